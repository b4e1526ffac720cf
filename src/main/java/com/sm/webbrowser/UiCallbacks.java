/*
 * Lets a tab push load progress, a link's menu, a swipe toast and file-chooser requests back to
 * the screen that hosts it.
 */
package com.sm.webbrowser;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * The calls a BrowserTab makes on its screen beyond BrowserCallback. Both browser screens
 * implement it.
 */
public interface UiCallbacks {

  void updateProgress(int progress);

  void showLinkMenu(String url, String title);

  void showSwipeToast(int swipeType);

  void openFileChooser(ValueCallback<Uri> uploadMsg);

}
