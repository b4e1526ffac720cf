/*
 * Implements c_2 for a Loginscreen; its a method only prints a fixed line to standard output.
 */
package com.sm.webbrowser;

final class EmailFailCallback implements com.b.a.c_2 {
	final Loginscreen owner;
	EmailFailCallback(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void a() {
		System.out.println("Loginscreen.Email_open().new OnFailCallback() {...}.onFail()");
	}
}
