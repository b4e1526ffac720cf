// Stand-in for the background mail library (not served; package and letters from the app's
// obfuscated build): the callback run when a mail was sent (OnSuccessCallback.onSuccess).
package com.b.a;

public interface d_2 {
    void a();
}
