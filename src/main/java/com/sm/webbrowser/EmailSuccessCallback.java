/*
 * Implements com.b.a.d_2 for Loginscreen, and its a() only prints a trace line to standard output.
 */
package com.sm.webbrowser;

final class EmailSuccessCallback implements com.b.a.d_2 {
	final Loginscreen owner;
	EmailSuccessCallback(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void a() {
		System.out.println("Loginscreen.Email_open().new OnSuccessCallback() {...}.onSuccess()");
	}
}
