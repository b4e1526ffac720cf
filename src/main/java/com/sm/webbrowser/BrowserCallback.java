/*
 * Declares what the browser host gives tab and page code: tab title, progress and selection,
 * opening and closing tabs, navigation, full-screen custom views, loading state, favicon, and the
 * activity and content view.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient.CustomViewCallback;
import android.webkit.WebView;

public interface BrowserCallback {

  void updateTabTitle(String title, String url);

  void updateTabProgress(String title, int progress);

  void closeTab(int id);

  void setTabIndex(int position);

  void addTab(String url, String title);


  void sendMessage(Message message);

  void goBack();

  void refresh();


  void showCustomView(View view, CustomViewCallback callback);

  void hideCustomView();


  boolean isLoading();

  Bitmap getFavicon();

  void attachWebView(WebView view);

  public View getContentView();
  
  public void setProgress(int progress);

  /**
   * UrlHandler reads this once, in its constructor, to use the package manager and start
   * activities.
   */
  public Activity getActivity();

  public void hideLoading();

}
