package com.sm.webbrowser;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class UrlEnterKeyListener  implements View.OnKeyListener
{
  final SMWebBroMainActivityGreen activity;

  UrlEnterKeyListener(SMWebBroMainActivityGreen activity)
  {
    this.activity = activity;
  }

  /**
   * Only key code 66 is consumed; returning false lets every other key reach the field. Its
   * key-down submits; its key-up is consumed without a second submit. The keyboard is hidden
   * before the text is submitted, and focus then moves to the tab.
   */
  public final boolean onKey(View view, int keyCode, KeyEvent event)
  {
    boolean flag;
    switch(keyCode)
    {
      case KeyEvent.KEYCODE_ENTER:
        if (event.getAction() != KeyEvent.ACTION_DOWN)
          return true;
        ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.urlField.getWindowToken(), 0);
        this.activity.onSearchSubmit(activity.urlField.getText().toString());
        if (activity.currentTab != null)
          activity.currentTab.requestFocus();
        flag = true;
        break;
      default:
        flag = false;
        break;
    }

    return flag;
  }
}
