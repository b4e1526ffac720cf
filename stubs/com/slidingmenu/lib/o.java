// Stand-in for the SlidingMenu library (not served): its listener interface under the name the
// app's build gave it. SlidingMenu.a(o) registers one; a() runs each time a menu is opened.
package com.slidingmenu.lib;

public interface o {
    void a();
}
