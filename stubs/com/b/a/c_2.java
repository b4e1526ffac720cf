// Stand-in for the background mail library (not served; package and letters from the app's
// obfuscated build): the callback run when a mail could not be sent (OnFailCallback.onFail).
package com.b.a;

public interface c_2 {
    void a();
}
