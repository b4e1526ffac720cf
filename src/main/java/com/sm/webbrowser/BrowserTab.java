/*
 * Wraps one WebView and its tab-strip TextView, and wires the WebView's clients and listeners to
 * the owning activity, which is cast to BrowserCallback (tabManager) and UiCallbacks. The screen
 * drives a tab through prepare, activate, hideView, saveState/resume and destroy. The inner
 * clients report page starts, progress, titles, new windows, custom views and file choosers back
 * through tabManager. Started addresses go into SMWebBroMainActivityRed.cookieUrls when redMode is
 * set and into SMWebBroMainActivityGreen.greenModeUrls otherwise. The static fields are shared by
 * every tab.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sm.hidden.webbrowser.android.R;

import java.io.ByteArrayInputStream;

/**
 * One browser tab: its WebView and its TextView in the tab strip. Both browser screens create it
 * and hear from it through BrowserCallback and UiCallbacks. redMode decides which mode's URL list
 * the visited pages join, so each mode's cookies can be saved apart.
 */
public final class BrowserTab {

	private static final String HOME = "about:home";
	// Text zoom for the "textsize" setting 1 (largest) to 5 (smallest).
	private static final int[] TEXT_ZOOM = {200, 150, 100, 75, 50};

	public static boolean showingHome = false;
	/**
	 * The download listener sets this and the long-press listener reads it; it stays empty until a
	 * download has started.
	 */
	public static String pendingDownloadUrl = "";
	public static boolean fromUserInput = false;
	/**
	 * Because it is static, every tab's loadUrl, page start, reset and construction overwrites it,
	 * so it holds the address most recently touched by any tab, or HOME.
	 */
	private static String lastUrl = HOME;

	public Bitmap snapshot;
	public Bitmap icon;
	private Activity activity;
	public BrowserCallback tabManager;
	private final boolean redMode;
	private final WebView webView;
	private final TextView tabView;
	private final AdBlockFilter adBlock;
	private final SwipeDetector swipeDetector;
	private String url = "";
	private String title = "";
	/**
	 * 100 means idle, and isLoading is true only below 100. The chrome client sets it, and it goes
	 * back to 100 when a page finishes or the tab is reset.
	 */
	private int progress = 100;
	private int id;
	/**
	 * True only between activate and hideView. Page-start and progress events update the screen
	 * only while this is true.
	 */
	private boolean selected;
	/**
	 * Set by destroy and never cleared, so a destroyed tab always reports itself closed.
	 */
	private boolean closed;
	/**
	 * Holds the Y of the last ACTION_DOWN, which is used to measure the vertical swipe on
	 * ACTION_UP.
	 */
	private float touchStartY;

	/**
	 * A null or empty url gives a tab showing the site grid. The activity must implement
	 * BrowserCallback and UiCallbacks.
	 */
	public BrowserTab(Activity activity, String url, boolean redMode) {
		this.redMode = redMode;
		// Must run first because it sets activity and tabManager, and applySettings below reads
		// the activity's preferences.
		attachActivity(activity);
		adBlock = new AdBlockFilter(activity);
		swipeDetector = new SwipeDetector(activity, (UiCallbacks) activity);
		webView = new WebView(activity);
		// Multiple-window support must be on for the chrome client's onCreateWindow to be called,
		// which then passes the window message to tabManager.
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setWebViewClient(new TabWebViewClient());
		webView.setWebChromeClient(new TabChromeClient());
		webView.setDownloadListener(new TabDownloadListener());
		webView.setOnLongClickListener(new PageLongClickListener());
		webView.setOnTouchListener(new PageTouchListener());
		tabView = new TextView(activity);
		tabView.setText(R.string.menu_new_tab);
		tabView.setSingleLine();
		tabView.setEllipsize(TextUtils.TruncateAt.END);
		tabView.setMaxWidth(DialogHelper.dpToPx(activity, 150));
		tabView.setPadding(DialogHelper.dpToPx(activity, 10), DialogHelper.dpToPx(activity, 6), DialogHelper.dpToPx(activity, 10), DialogHelper.dpToPx(activity, 6));
		tabView.setTextColor(Color.BLACK);
		tabView.setOnClickListener(new TabClickListener());
		tabView.setOnLongClickListener(new TabClickListener());
		// Needs both webView and adBlock, so it runs after they exist.
		applySettings();
		// Each new tab resets the shared lastUrl to HOME; a non-empty url then overwrites it again
		// in loadUrl.
		lastUrl = HOME;
		if (url != null && url.length() > 0) {
			loadUrl(url);
		}
	}

	public static String getLastUrl() {
		return lastUrl;
	}

	/**
	 * The address that cookies of this page are set against: scheme and host, so "example.com/a"
	 * gives "http://example.com/".
	 */
	public static String normalizeUrl(String address) {
		Uri uri = Uri.parse(address.contains("://") ? address : "http://" + address);
		return uri.getHost() == null ? address : uri.getScheme() + "://" + uri.getHost() + "/";
	}

	public WebView getWebView() {
		return webView;
	}

	public TextView getTabView() {
		return tabView;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/** Empty while the tab shows the site grid. */
	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public int getProgress() {
		return progress;
	}

	public boolean isLoading() {
		return progress < 100;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getUserAgent() {
		return webView.getSettings().getUserAgentString();
	}

	/**
	 * Lets the tab move to another activity, which must implement BrowserCallback or the cast
	 * throws ClassCastException. The WebView keeps the context it was created with.
	 */
	public void attachActivity(Activity activity) {
		this.activity = activity;
		tabManager = (BrowserCallback) activity;
	}

	/** Re-reads the "settings" preferences: JavaScript, cookies, text size and ad blocking. */
	public void applySettings() {
		SharedPreferences prefs = activity.getSharedPreferences("settings", Context.MODE_PRIVATE);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(prefs.getBoolean("java", true));
		// The setting is clamped to 1..5 before it indexes TEXT_ZOOM. A stored 0 gives 200, a
		// stored 9 gives 50, and the default 3 gives 100.
		webSettings.setTextZoom(TEXT_ZOOM[Math.min(Math.max(prefs.getInt("textsize", 3), 1), 5) - 1]);
		// CookieManager is a single instance for the whole app, so this switch affects every tab,
		// not just this one.
		CookieManager.getInstance().setAcceptCookie(prefs.getBoolean("cookies", true));
		adBlock.updateSetting();
	}

	/** Sizes both views for the screen's tab holder and tab strip. */
	public void prepare() {
		webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void onPanelShown() {
		tabView.setVisibility(View.VISIBLE);
	}

	/** The tab comes on screen: its page shows, or the site grid while it has no page. */
	public void activate() {
		selected = true;
		tabView.setBackgroundColor(Color.WHITE);
		// An empty url means the site grid is showing, so the WebView is hidden instead of
		// covering it.
		webView.setVisibility(url.length() == 0 ? View.GONE : View.VISIBLE);
	}

	public void restoreView() {
		webView.onResume();
	}

	/** The tab leaves the screen. */
	public void hideView() {
		selected = false;
		tabView.setBackgroundColor(Color.TRANSPARENT);
		// The WebView stays paused until restoreView or resume calls onResume.
		webView.onPause();
	}

	public void pauseTab() {
		webView.onPause();
	}

	/** WebView timers are shared by all tabs, so they stop while the screen is paused. */
	public void saveState() {
		webView.pauseTimers();
	}

	public void resume() {
		webView.onResume();
		webView.resumeTimers();
	}

	public void setControlsVisibility(int visibility) {
		webView.setVisibility(visibility);
	}

	public void requestFocus() {
		webView.requestFocus();
	}

	public void loadUrl(String address) {
		if (address == null) {
			return;
		}
		// url and lastUrl take the requested address before loading starts; onPageStarted later
		// replaces them with each address that actually starts, redirects included.
		url = address;
		lastUrl = address;
		webView.loadUrl(address);
	}

	public void stopLoading() {
		webView.stopLoading();
	}

	public void reload() {
		webView.reload();
	}

	public void clearCache() {
		webView.clearCache(true);
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public void goBackInTab() {
		webView.goBack();
	}

	public boolean canGoForward() {
		return webView.canGoForward();
	}

	public void goForward() {
		webView.goForward();
	}

	/** Finds the text in the page. */
	public void findInPage(String text) {
		webView.findAllAsync(text);
	}

	/** Back to the site grid: the page is left and the tab is named "New tab" again. */
	public void reset(Context context) {
		webView.stopLoading();
		// With the history cleared, Back can no longer return to the pages that were left. The
		// WebView keeps its last page, but activate hides it because url is now empty.
		webView.clearHistory();
		url = "";
		title = "";
		// Progress goes back to 100 so the tab no longer counts as loading.
		progress = 100;
		lastUrl = HOME;
		tabView.setText(context.getString(R.string.menu_new_tab));
	}

	public boolean isClosed() {
		return closed;
	}

	public void destroy() {
		// The tab is marked closed first, and the WebView is detached from its parent before it is
		// destroyed. After destroy, none of the WebView calls above may be made on this tab.
		closed = true;
		if (webView.getParent() != null) {
			((ViewGroup) webView.getParent()).removeView(webView);
		}
		webView.stopLoading();
		webView.destroy();
	}

	private final class TabClickListener implements View.OnClickListener, View.OnLongClickListener {
		@Override
		public void onClick(View view) {
			// Uses the id last given through setId, which is 0 before any setId call.
			tabManager.setTabIndex(id);
		}

		/** A long press on the tab closes it. */
		@Override
		public boolean onLongClick(View view) {
			tabManager.closeTab(id);
			return true;
		}
	}

	private final class TabWebViewClient extends WebViewClient {
		/** Web addresses load here; other schemes go to the app that handles them. */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String address) {
			// Addresses that match UrlHandler.URL_PATTERN return false, so the WebView loads them
			// itself. Every other address goes to a new UrlHandler, and its answer decides whether
			// the load is cancelled.
			if (UrlHandler.URL_PATTERN.matcher(address).matches()) {
				return false;
			}
			return new UrlHandler(tabManager).handleUrl(view, address);
		}

		/** A blocked ad host gets an empty answer. */
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String address) {
			if (adBlock.isBlocked(address)) {
				// A blocked request is answered with an empty text/plain body. Returning null lets
				// the WebView fetch the resource normally.
				return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
			}
			return null;
		}

		@Override
		public void onPageStarted(WebView view, String address, Bitmap favicon) {
			url = address;
			lastUrl = address;
			icon = favicon;
			// This runs for every page start, redirects included, so every started address is
			// added to the list of the tab's mode.
			if (redMode) {
				SMWebBroMainActivityRed.cookieUrls.add(address);
			} else {
				SMWebBroMainActivityGreen.greenModeUrls.add(address);
			}
			// Background tabs load without notice; only the selected tab is made visible and
			// reports to the screen.
			if (selected) {
				view.setVisibility(View.VISIBLE);
				tabManager.updateTabProgress(address, 4);
			}
		}

		@Override
		public void onPageFinished(WebView view, String address) {
			progress = 100;
			// Writes the cookies to storage after each page, so they outlive the process.
			CookieManager.getInstance().flush();
		}
	}

	private final class TabChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress is always stored, so a background tab's getProgress is correct when it is
			// selected later.
			progress = newProgress;
			if (selected) {
				((UiCallbacks) tabManager).updateProgress(newProgress);
			}
		}

		/** The title names the tab, and the screen records the visit in its history. */
		@Override
		public void onReceivedTitle(WebView view, String pageTitle) {
			title = pageTitle;
			tabView.setText(pageTitle);
			// Runs on every title change and passes the current url, which onPageStarted has
			// already set for this page.
			tabManager.updateTabTitle(pageTitle, url);
		}

		@Override
		public void onReceivedIcon(WebView view, Bitmap favicon) {
			icon = favicon;
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			// Returning true tells the WebView that a new window is coming; whoever handles
			// resultMsg has to supply it.
			tabManager.sendMessage(resultMsg);
			return true;
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			tabManager.showCustomView(view, callback);
		}

		@Override
		public void onHideCustomView() {
			tabManager.hideCustomView();
		}

		@Override
		public Bitmap getDefaultVideoPoster() {
			return tabManager.getFavicon();
		}

		@Override
		public View getVideoLoadingProgressView() {
			return tabManager.getContentView();
		}

		@Override
		public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
			((UiCallbacks) tabManager).openFileChooser(new UploadCallback(filePathCallback));
			// Returning true commits to calling filePathCallback later; the screen's chooser
			// answers through UploadCallback.
			return true;
		}
	}

	/** Hands the one file the screen's chooser returns on to the page. */
	private static final class UploadCallback implements ValueCallback<Uri> {
		private final ValueCallback<Uri[]> callback;

		UploadCallback(ValueCallback<Uri[]> callback) {
			this.callback = callback;
		}

		@Override
		public void onReceiveValue(Uri uri) {
			// A single Uri is wrapped in a one-element array, and a null, as on cancel, is passed
			// on as null so that the page's file input is released.
			callback.onReceiveValue(uri == null ? null : new Uri[] {uri});
		}
	}

	/** A file the page sends starts downloading, and its address stays for the link menu. */
	private final class TabDownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String address, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Kept in the shared static field so that the long-press handler can see a download is
			// pending.
			pendingDownloadUrl = address;
			DialogHelper.startDownload(activity, address, userAgent, contentDisposition);
		}
	}

	/** A long press on a link or image, or while a download is pending, opens the screen's link menu. */
	private final class PageLongClickListener implements View.OnLongClickListener {
		@Override
		public boolean onLongClick(View view) {
			int type = webView.getHitTestResult().getType();
			// Text fields keep their own long press, and an unknown target is ignored unless a
			// download address is pending. Returning false leaves the press to the WebView.
			if (type == WebView.HitTestResult.EDIT_TEXT_TYPE
					|| (type == WebView.HitTestResult.UNKNOWN_TYPE && pendingDownloadUrl.length() == 0)) {
				return false;
			}
			// Every other target calls tabManager.hideLoading, and returning true consumes the
			// press.
			tabManager.hideLoading();
			return true;
		}
	}

	/**
	 * Swipes go to the swipe detector. Scrolling the page down hides the address bar and
	 * scrolling up shows it again (the screen does so only in full-screen mode).
	 */
	private final class PageTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// The swipe detector sees every event first, and returning false at the end still lets
			// the WebView scroll and take clicks.
			swipeDetector.onTouch(view, event);
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				touchStartY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				float distance = event.getY() - touchStartY;
				int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
				// The vertical travel on ACTION_UP is compared with the touch slop. Moving up by
				// more than the slop calls tabManager.refresh, moving down by more calls
				// tabManager.goBack, and smaller moves do nothing. For example, with a slop of 24
				// px, going from y=500 to y=450 gives -50, which calls refresh.
				if (distance < -slop) {
					tabManager.refresh();
				} else if (distance > slop) {
					tabManager.goBack();
				}
			}
			return false;
		}
	}
}
