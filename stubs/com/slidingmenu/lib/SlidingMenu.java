// Stand-in for the SlidingMenu library (not served), under the package and the letter names the
// app's build gave it. It lays the two menus over the activity's content instead of sliding it:
//   new SlidingMenu(activity)        the menu of that activity (its LayoutInflater builds the menus,
//                                    so <fragment> tags in the menu layouts are created)
//   a(activity, int)                 attach: added over the activity's content (android.R.id.content)
//   a(int layout) / c()              the menu (left) / the secondary menu (right, R.layout.menu_secondary)
//   f() / g()                        show the menu / the secondary menu, then call the open listener
//   h()                              close both (the content shows again)
//   j()                              whether a menu is showing
//   refresh()                        lays the menus out again, so the open-tabs list shows the tabs left
//   a(o)                             the open listener
//   a(float)                         the fade: how dark the strip of content beside a menu is
//   b(int), c(int), d(int), e(), k(), l()   mode, touch mode, shadows, offset: accepted, no effect here
// A tap on the strip of content beside an open menu closes it.
package com.slidingmenu.lib;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sm.hidden.webbrowser.android.R;

public class SlidingMenu extends FrameLayout implements View.OnClickListener {

    private final Activity activity;
    private View menu;
    private View secondaryMenu;
    private o openListener;

    public SlidingMenu(Activity activity) {
        super(activity);
        this.activity = activity;
        setVisibility(GONE);
        setOnClickListener(this);
        a(0f);
    }

    public void a(Activity activity, int slideStyle) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void a(int layoutRes) {
        menu = addMenu(layoutRes, Gravity.LEFT);
    }

    public void c() {
        secondaryMenu = addMenu(R.layout.menu_secondary, Gravity.RIGHT);
    }

    private View addMenu(int layoutRes, int gravity) {
        View view = activity.getLayoutInflater().inflate(layoutRes, this, false);
        // Each menu is fixed at four fifths of the screen width, so a 720 px screen gives 576 px.
        // The real library sizes the menu from its behind offset instead, which this stub ignores.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 4 / 5, LayoutParams.MATCH_PARENT, gravity);
        view.setClickable(true);
        view.setVisibility(GONE);
        addView(view, params);
        return view;
    }

    public void f() {
        show(menu, secondaryMenu);
    }

    public void g() {
        show(secondaryMenu, menu);
    }

    private void show(View shown, View hidden) {
        if (hidden != null) {
            hidden.setVisibility(GONE);
        }
        shown.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        bringToFront();
        if (openListener != null) {
            openListener.a();
        }
    }

    public void h() {
        for (View view : new View[] {menu, secondaryMenu}) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        setVisibility(GONE);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public boolean j() {
        return getVisibility() == VISIBLE;
    }

    public void a(o listener) {
        openListener = listener;
    }

    public void a(float fadeDegree) {
        setBackgroundColor(Color.argb((int) (fadeDegree * 255), 0, 0, 0));
    }

    @Override
    public void onClick(View view) {
        h();
    }

    public void b(int mode) {
    }

    public void c(int touchMode) {
    }

    public void d(int shadowRes) {
    }

    public void e() {
    }

    public void k() {
    }

    public void l() {
    }
}
