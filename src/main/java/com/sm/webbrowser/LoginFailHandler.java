package com.sm.webbrowser;

final class LoginFailHandler implements com.b.a.c_2 {
	final Loginscreen owner;
	LoginFailHandler(Loginscreen loginscreen) {
		owner = loginscreen;
	}
	public final void a() {
		System.out.println("Loginscreen.Email_open().new OnFailCallback() {...}.onFail()");
	}
}
