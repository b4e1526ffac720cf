/*
 * Runs the main browser screen for the green mode. It keeps a strip of BrowserTab web views inside
 * one holder layout, sends URL-bar input to a search URL or a direct load, and answers tab
 * callbacks for progress, fullscreen video, link long-presses, file choosing and new-window
 * requests. Tab state lives in the tabs and tabIdList lists plus currentTab; openNewTab and
 * closeTab keep the two lists index-aligned. onCreate must set settings and settingsEditor and run
 * loadSettings before initViews, and initViews ends by reopening the URLs that onPause saved under
 * "memorygr". Typing the stored password into the URL field moves the current cookies into a
 * separate preference store and starts SMWebBroMainActivityRed.
 */
package com.sm.webbrowser;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdView;
import com.slidingmenu.lib.SlidingMenu;
import com.sm.ads.AdConstants;
import com.sm.ads.EventTracker;
import com.sm.ads.FirstLaunchTracker;
import com.sm.adnewsites.AddSitesFragment;
import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.CookieHandler;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements BrowserCallback and UiCallbacks so each BrowserTab and the SwipeDetector can call
 * back into this activity. Many static fields act as process-wide flags that listeners and the red
 * activity read and write.
 */
public class SMWebBroMainActivityGreen extends Activity implements BrowserCallback, UiCallbacks
{

	/**
	 * Backs the home grid. onCreate rebuilds it in this order: default sites, then saved session
	 * records, then one final "Add" entry that has a bitmap and no record.
	 */
	public static ArrayList<GridItem> siteShortcuts;
	AutoCompleteTextView urlField;
	LinearLayout nativeAdContainer;
	LinearLayout nativeAdView;

	ProgressBar progressBar;
	private String searchUrl = null;
	private PopupMenu optionsMenu;
	private SwipeDetector swipeDetector;
	public BookmarkStore bookmarkManager;
	static SearchSuggestAdapter searchAdapter;
	private MenuInflater menuInflater;
	/**
	 * Set by openFileChooser and consumed once in onActivityResult for request code 1. It is then
	 * cleared so a later result cannot be delivered twice.
	 */
	private ValueCallback fileChooserCallback;
	Activity hostActivity;
	public static boolean showHintOnStart = false;
	Context context;
	private FullscreenContainer fullscreenContainer;
	private String homeUrl;
	RelativeLayout urlBar;
	private ImageView optionsButton;
	private ImageView rightMenuButton;
	private ImageView backButton;
	private RelativeLayout tabHolder;
	SharedPreferences settings;
	SharedPreferences.Editor settingsEditor;
	private LinearLayout newTabButton;
	List bookmarks;
	private VideoView fullscreenVideo;
	private Animation urlBarShowAnimation;
	private Animation urlBarHideAnimation;
	HorizontalScrollView tabScroll;
	private Animation slideUpAnimation;
	private View customView;
	GridView siteGrid;
	public SlidingMenu slidingMenu;
	public ThumbnailGridAdapter siteIconAdapter;
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * Requested orientation captured when a custom view goes fullscreen, and restored by
	 * hideCustomView.
	 */
	private int savedOrientation;
	private boolean fullscreenPref;
	LinearLayout tabLayout;
	/**
	 * tabs and tabIdList stay index-aligned: position i of tabIdList holds the id of the
	 * BrowserTab at position i of tabs. setTabIndex and closeTab turn an id into a position with
	 * indexOf.
	 */
	private List tabs = new ArrayList();
	private List tabIds = new ArrayList();
	private List tabIdList = new ArrayList();
	public BrowserTab currentTab = null;
	/**
	 * Id source that only grows, so ids are never reused. After closing id 1 out of ids 0, 1 and
	 * 2, the next tab gets id 3, and list positions no longer equal ids.
	 */
	private int nextTabId = 0;
	/**
	 * The same MATCH_PARENT params are used both for the custom view inside its container and for
	 * the container on the decor view.
	 */
	private final FrameLayout.LayoutParams fullLayoutParams =
	new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	private MessageHandler tabHandler;
	final int apiLevel = Build.VERSION.SDK_INT;
	boolean tabSwitchPending = false;
	private View contentView;
	private Bitmap cachedBitmap;
	private Drawable refreshDrawable;
	private Drawable refreshDrawableAlt;
	Drawable currentUrlIcon;
	/**
	 * closeTab returns at once while this is true.
	 */
	boolean deletingTab = false;
	SessionStore sessionStore;
	List savedSessions;
	public static boolean activityVisible = false;
	public static boolean resumedFromPause = false;
	/**
	 * Static set of URLs whose WebView cookies openHiddenModeIfPasswordMatches copies into the
	 * "setRedModeCookie" store. It is cleared right after that copy.
	 */
	static HashSet greenModeUrls = new HashSet();
	public static boolean adShownFlag = false;
	private RelativeLayout backgroundLayout;
	Animation blinkAnimation;
	ImageView lockScreenImage;
	public static boolean lockScreenEnabled = false;
	private String emptyText = "";
	public static int maxVisibleTabs=7;
	static int gridItemCount = 0;
	/**
	 * Set to true by openNewTab when its persisted tab counter reaches a multiple of five.
	 */
	public static boolean nativeAdDue = false;
	AdChoicesView adChoicesView;
	NativeAd nativeAd;


	private String defaultIconJsonFile = "defaulticonjson.txt";

	public static int sessionMode = 0;
	public static int pendingDownloads=0;
	public static String userTag = "sampleuser";

	AppEventsLogger facebookLogger;
	/**
	 * The same file name is passed to BookmarkStore, to loadBookmarks and to SearchSuggestAdapter,
	 * so bookmarks and suggestions read one store.
	 */
	String bookmarkFile = "hwbbmg.dat";
	public static boolean shareInProgress = false;
	/**
	 * Static reference to the most recently created instance. Static helpers such as
	 * openHiddenModeIfPasswordMatches and the ad counter in openNewTab reach the activity through
	 * it.
	 */
	public static SMWebBroMainActivityGreen currentActivity;



	/**
	 * Binds the views and listeners, empties the tab lists, opens the history database and ends
	 * with restoreOrOpenHome, which creates the first tabs. It needs settings and settingsEditor
	 * already set, because it reads "home" and restoreOrOpenHome writes through the editor;
	 * context must be set for the dp conversion.
	 */
	private synchronized void initViews()
	{

		tabHandler = new MessageHandler(this);
		bookmarkManager = new BookmarkStore(this,bookmarkFile);
		backgroundLayout = (RelativeLayout)findViewById(R.id.background);

		urlBar = (RelativeLayout)findViewById(R.id.urlBar);
		newTabButton = (LinearLayout)findViewById(R.id.action_new_tab);
		backButton = (ImageView)findViewById(R.id.back);
		optionsButton = (ImageView)findViewById(R.id.options);
		rightMenuButton = (ImageView)findViewById(R.id.rightmenu);

		tabLayout = (LinearLayout)findViewById(R.id.TabLayout);
		tabHolder = (RelativeLayout)findViewById(R.id.holder);
		tabScroll = (HorizontalScrollView)findViewById(R.id.tabScroll);
		urlField = (AutoCompleteTextView)findViewById(R.id.enterUrl);

		// One-shot start hint. The URL field gets a red hint, a dialog repeats the hint, and the
		// field blinks. The static flag is then reset, so the hint appears only once per time the
		// flag is set.
		if(showHintOnStart){

			urlField.setHint(getString(R.string.hidden_hint1));
			urlField.setHintTextColor(Color.RED);

			AlertDialog.Builder adb=new AlertDialog.Builder(this);
			adb.setTitle(getString(R.string.app_name));
			adb.setMessage(getString(R.string.hidden_hint1));
			adb.setIcon(R.drawable.icon);

			adb.setPositiveButton("Ok", new GreenHintOkListener(this));
			adb.show();

			showHintOnStart=false;
			
			blinkAnimation = AnimationUtils.loadAnimation( getApplicationContext(), R.anim.blink);
			urlField.startAnimation(blinkAnimation);
		}

		// Two separate drawable instances are made from the same resource, each with 24dp bounds.
		// setCompoundDrawables uses the bounds as given, so they must be set here. showRefreshIcon
		// and showStopIcon switch between the two.
		refreshDrawable = getResources().getDrawable(R.drawable.refresh);
		refreshDrawable.setBounds(0, 0, DialogHelper.dpToPx(context,24), DialogHelper.dpToPx(context,24));

		refreshDrawableAlt = getResources().getDrawable(R.drawable.refresh);
		refreshDrawableAlt.setBounds(0, 0, DialogHelper.dpToPx(context,24), DialogHelper.dpToPx(context,24));

		currentUrlIcon = refreshDrawableAlt;
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		// The lists are emptied or created here because initViews can run again from
		// refreshOnResume when there is no current tab, and stale entries would break the index
		// alignment.
		if(tabs!=null)
		{
			tabs.clear();
		}
		else 
		{
			tabs = new ArrayList();
		}
		if(tabIds!=null)
		{
			tabIds.clear();

		}
		else 
		{
			tabIds = new ArrayList();
		}
		if(tabIdList!=null)
		{
			tabIdList.clear();
		}
		else 
		{
			tabIdList = new ArrayList();
		}

		// Defaults to "about:home". saveOpenTabs and closeTab compare tab URLs against this value
		// to skip or recognise the home page.
		homeUrl = settings.getString("home", "about:home");
		optionsMenu = new PopupMenu(context,optionsButton);
		optionsMenu.setOnMenuItemClickListener(new MainMenuItemClickListener(this));		
		menuInflater = optionsMenu.getMenuInflater();
		menuInflater.inflate(R.menu.main,optionsMenu.getMenu());
		View.OnTouchListener popupListener = null;
		// The popup's drag-to-open touch listener is only requested above API 18. On older levels
		// only the click listener opens the menu.
		if (apiLevel > 18) 
		{
			popupListener = optionsMenu.getDragToOpenListener();
		}
		if (popupListener != null) {
			optionsButton.setOnTouchListener(popupListener);
		}

		optionsButton.setOnClickListener(new GreenOptionsButtonListener(this));
		rightMenuButton.setOnClickListener(new GreenRightMenuButtonListener(this));

		backButton.setOnClickListener(new StopOrReloadListener(this));
		newTabButton.setOnClickListener(new NewTabButtonListener(this));
		newTabButton.setOnLongClickListener(new UndoCloseTabListener(this));

		urlField.setOnFocusChangeListener(new UrlBarFocusListener(this));
		urlField.setOnKeyListener(new UrlEnterKeyListener(this));
		urlField.setOnTouchListener(new GreenUrlIconTouchListener(this));
		urlField.addTextChangedListener(new GreenPinTextWatcher(this));
		urlField.setOnEditorActionListener(new GreenUrlEditorActionListener(this));
		slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.up);
		urlBarShowAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
		urlBarHideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);

		urlBarShowAnimation.setAnimationListener(new ShowOnAnimationListener(this));
		urlBarHideAnimation.setAnimationListener(new HideOnAnimationEndListener(this));

		// The helper is recreated when it is missing or when its static open check reports it
		// closed. onPause and onDestroy close it.
		if(historyDatabase == null)
		{
			historyDatabase = new HistoryDatabaseHelper(SMWebBroMainActivityGreen.this);
		}		
		else if(!HistoryDatabaseHelper.isDatabaseOpen())
		{
			historyDatabase = new HistoryDatabaseHelper(SMWebBroMainActivityGreen.this);
		}
		
		// Below API 19 the legacy favicon database is opened against the app's private "icons"
		// directory.
		if (apiLevel < 19) {
			WebIconDatabase.getInstance().open(getDir("icons", 0).getPath());
		}

		// Suggestions are attached before any tab exists. restoreOrOpenHome then opens tabs, and
		// each openNewTab clears the URL field.
		initSearchSuggestions(urlField);
		restoreOrOpenHome();
		settings.getBoolean("useProxy", false);

	}

	/**
	 * Reads the "settings" preferences, creating the handle if onCreate has not. It applies the
	 * status-bar fullscreen flag from "hidestatus" and picks the search prefix used by
	 * onSearchSubmit.
	 */
	private synchronized void loadSettings()
	{

		if (settings == null) {
			settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		}

		fullscreenPref = settings.getBoolean("fullscreen", false);
		if (settings.getBoolean("hidestatus", false)) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else
		{
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Source 0 takes the custom "searchurl" but falls back to the built-in prefix when it
		// lacks an http or https scheme. Source 1 always uses the built-in prefix. Any other value
		// leaves searchUrl as it was.
		int source = settings.getInt("search", 1);
		switch (source) {
		case 0:
			searchUrl = settings.getString("searchurl",
					"https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=");
			if (!searchUrl.startsWith("http://") && !searchUrl.startsWith("https://")) {
				searchUrl = "https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=";
			}
			break;
		case 1:
			searchUrl = "https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=";
			break;
		default:
			break;
		}


		onSettingsChanged();
	}

	/**
	 * Draws the view into an ARGB_8888 bitmap of its current size, which costs 4 bytes per pixel,
	 * so about 8.3 MB for 1080 by 1920. Any exception yields null; for example, createBitmap
	 * throws when a view not yet laid out has width or height 0.
	 */
	private static Bitmap captureView(View view) 
	{
		try 
		{
			final int width = view.getWidth();
			final int height = view.getHeight();
			Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(b);
			view.draw(c);
			return b;
		}
		catch (Exception ex) 
		{
			return null;
		}
	}

	/**
	 * Removes every entry from the "setRedModeCookie" store. commit writes synchronously, and any
	 * failure is only printed.
	 */
	public static void clearRedModeCookies(Context context)
	{
		try
		{
			SharedPreferences cookieprefs = context.getSharedPreferences("setRedModeCookie", Context.MODE_PRIVATE);		
			SharedPreferences.Editor editor = cookieprefs.edit();
			editor.clear();
			editor.commit();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}		
	}

	/**
	 * Stores the value in "wbhLockSetting" under "cookiesNumber". openHiddenModeIfPasswordMatches
	 * writes 2, and onResume, which reads a default of 1, restores the green cookies when it sees
	 * 2.
	 */
	public static void saveCookiesNumber(Context context, int number)
	{
		SharedPreferences appPrefs = context.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPrefs.edit();
		editor.putInt("cookiesNumber", number);				
		editor.commit();
	}

	/**
	 * Stores the folder name in the same "wbhLockSetting" file under "wbhfoldername", written
	 * synchronously.
	 */
	public static void saveFolderName(Context context,String foldername)
	{		
		SharedPreferences appPrefs = context.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = appPrefs.edit();
		editor.putString("wbhfoldername", foldername);				
		editor.commit();		
	}

	/**
	 * Replaces the static searchAdapter with a new one on each call and installs the click
	 * listener that handles picked suggestions. A failure is printed and leaves the field without
	 * a new adapter.
	 */
	private synchronized void initSearchSuggestions(AutoCompleteTextView autocomplete) {

		try {
            autocomplete.setOnItemClickListener(new GreenSuggestionClickListener(SMWebBroMainActivityGreen.this,autocomplete));
            Log.d("","Debuggmailcookies :: call adapter from 1");
            searchAdapter = new SearchSuggestAdapter(context, bookmarkFile);
            autocomplete.setAdapter(searchAdapter);	        
        } catch (Exception ex) {
            ex.printStackTrace();
            System.out.println("initializeSearchSuggestions  Exception " + ex);
        }
	}

    /**
     * Builds a 350 ms decelerating collapse from the tab view's measured height and width. It
     * starts the collapse through a runnable posted 150 ms later on a Handler bound to the calling
     * thread's looper. GreenTabCloseAnimationListener receives whether the closed tab was
     * selected.
     */
    private synchronized void animateViewOut(TextView tabitem, boolean isSelectedTab) 
    {
				
		GreenTabCloseAnimationListener animationList = new GreenTabCloseAnimationListener(this, isSelectedTab,tabitem);
		int initialWidth = tabitem.getMeasuredWidth();
		int initialHeight = tabitem.getMeasuredHeight();
		Animation a = new ExpandCollapseAnimation(this,tabitem, initialHeight, initialWidth);
		a.setAnimationListener(animationList);
		a.setDuration(350);
		a.setInterpolator(new DecelerateInterpolator());

		Handler waitForTabViews = new Handler();
		Runnable startAnimation = new GreenStartAnimationRunnable(this,tabitem,a);

		waitForTabViews.postDelayed(startAnimation, 150);
	}

	/**
	 * Writes the time under "setNAALastTime" in the default preferences. getNativeAdLastTime reads
	 * it back with a default of 1.
	 */
	static void saveNativeAdLastTime(SMWebBroMainActivityGreen green, long time)
	{
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(green.getApplicationContext()).edit();
		editor.putLong("setNAALastTime", time);
		editor.commit();
	}

	/**
	 * Acts only when the callback's ad is the same instance as green.nativeAd. Each call inflates
	 * and adds a new ad_unit view, fills its text and icon, and registers it for interaction. The
	 * AdChoices view is created and placed at index 0 only while the field is still null.
	 */
	static void showNativeAd(SMWebBroMainActivityGreen green, Ad ad)
	{
		if (ad == green.nativeAd)
		{
			green.nativeAdContainer = (LinearLayout)green.findViewById(R.id.native_ad_container);
			green.nativeAdView = (LinearLayout)LayoutInflater.from(green).inflate(R.layout.ad_unit, green.nativeAdContainer, false);
			green.nativeAdContainer.addView(green.nativeAdView);
			ImageView adIcon = (ImageView)green.nativeAdView.findViewById(R.id.native_ad_icon);
			green.nativeAdView.findViewById(R.id.adconver);
			TextView adTitle = (TextView)green.nativeAdView.findViewById(R.id.native_ad_title);
			TextView adBody = (TextView)green.nativeAdView.findViewById(R.id.native_ad_body);
			TextView adSocialContext = (TextView)green.nativeAdView.findViewById(R.id.native_ad_social_context);
			Button callToAction = (Button)green.nativeAdView.findViewById(R.id.native_ad_call_to_action);
			callToAction.setTextColor(Color.rgb(0, 0, 0));
			adSocialContext.setText(green.nativeAd.getAdSocialContext());
			callToAction.setText(green.nativeAd.getAdCallToAction());
			adTitle.setText(green.nativeAd.getAdTitle());
			adBody.setText(green.nativeAd.getAdBody());
			NativeAd.downloadAndDisplayImage(green.nativeAd.getAdIcon(), adIcon);
			green.nativeAd.registerViewForInteraction(green.nativeAdView);
			if (green.adChoicesView == null)
			{
				green.adChoicesView = new AdChoicesView(green, green.nativeAd, true);
				green.nativeAdView.addView(green.adChoicesView, 0);
			}
			callToAction.setOnTouchListener(new GreenNoOpTouchListener(green));
		}
	}

	static void showToast(SMWebBroMainActivityGreen green, String message)
	{
		Toast.makeText(green.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * Snapshots the current tab's web view before detaching it, then swaps the holder's child to
	 * the new tab. showingHome is set from the static BrowserTab.getLastUrl, not from the new
	 * tab's own URL. Progress and URL are then pushed to the bar with caller code 3. A null tab
	 * only refreshes the old snapshot, and exceptions are printed.
	 */
	private synchronized void showTab(BrowserTab tab) 
	{
		Log.i("", "YC :: showTab ");

		try
		{
			if (currentTab != null) 
			{
				currentTab.snapshot =  captureView(currentTab.getWebView());
			}

			if(tab!=null)
			{
				if (currentTab != null) 
				{
					tabHolder.removeView(currentTab.getWebView());
					currentTab.hideView();
				}
				tabHolder.addView(tab.getWebView());
				currentTab = tab;
				if (BrowserTab.getLastUrl().startsWith("about:home")) 
				{
					BrowserTab.showingHome = true;
				}
				else
				{
					BrowserTab.showingHome = false;
				}
				BrowserTab current = this.currentTab;
				current.activate();
				currentTab.restoreView();
				updateProgress(currentTab.getProgress());
				current = this.currentTab;
				updateTabProgress(current.getUrl(), 3);
				// In fullscreen mode refreshOnResume puts the URL bar inside tabHolder. A newly
				// added web view would cover it, so the bar is raised and laid out again.
				if (fullscreenPref) 
				{
					urlBar.bringToFront();
					urlBar.requestLayout();
					urlBar.invalidate();
				}
			}
		}
		catch(Exception ex)
		{

			ex.printStackTrace();

		}
	}

	/**
	 * Edits FLAG_FULLSCREEN through the window attributes. When clearing the flag, it also resets
	 * system UI visibility on the custom view if one is shown, otherwise on tabHolder.
	 */
	private void setFullscreenFlag(boolean paramBoolean)
	{
		Window localWindow = getWindow();
		WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
		if (paramBoolean)
		{
			localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		}
		else
		{
			localLayoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			if (customView != null)
			{
				customView.setSystemUiVisibility(0);
			}
			else
			{
				tabHolder.setSystemUiVisibility(0);
			}
		}
		localWindow.setAttributes(localLayoutParams); 
	}  

	/**
	 * Copies every entry of the "setRedModeCookie" store into a new map, casting each value to
	 * HashSet. The store must therefore hold only string sets, as written by putStringSet.
	 */
	public static HashMap loadRedModeCookies(Context context)
	{
		HashMap resultMap = new HashMap();
		SharedPreferences cookieprefs = context.getSharedPreferences("setRedModeCookie", Context.MODE_PRIVATE);	
		Map<String,?> keys = cookieprefs.getAll();

		for(Map.Entry<String,?> entry : keys.entrySet())
		{
			resultMap.put(entry.getKey(), (HashSet) entry.getValue());	     
		}
		return resultMap;
	} 

	// When the typed text matches the stored password, stores the current cookies and switches to hidden mode
	static void openHiddenModeIfPasswordMatches(SMWebBroMainActivityGreen green, String input)
	{
		// The stored password is read with a null default, so without one nothing ever matches.
		// equalsIgnoreCase lets input that differs only in letter case still match. Several later
		// steps go through currentActivity rather than green.
		String savedPassword = PreferenceHelper.getPreference(AppSettings.passwordKey, green.getApplicationContext(), null);
		if (savedPassword != null && input.equalsIgnoreCase(savedPassword))
		{
			green.urlField.setText("");
			Context appContext = green.getApplicationContext();
			if (currentActivity.currentTab != null)
			{
				currentActivity.currentTab.clearCache();
				Log.d("", "YC clear Cache");
			}
			// syncingCookies stays true while cookies move between the WebView cookie jar and
			// preferences, and is reset at the end of this block.
			SMWebBroMainActivityRed.syncingCookies = true;
			// For each visited green URL that has cookies, the stored set for that URL is reloaded
			// and emptied, or created. The cookie header is split on semicolons, so "a=1; b=2"
			// gives "a=1" and " b=2" with the leading space kept. The old key is removed before
			// the new set is written.
			Iterator urlIterator = greenModeUrls.iterator();
			Log.d("", "YC :: setGreenModeCookie url count of Green  " + greenModeUrls.size());
			while (urlIterator.hasNext())
			{
				String url = (String) urlIterator.next();
				BrowserTab.normalizeUrl(url);
				String cookie = CookieManager.getInstance().getCookie(url);
				if (cookie != null)
				{
					Log.d("", "YC :: Cookie For URL " + url);
					HashSet cookieSet = (HashSet) loadRedModeCookies(currentActivity.getApplicationContext()).get(url);
					if (cookieSet != null)
					{
						cookieSet.clear();
					}
					else
					{
						cookieSet = new HashSet();
					}
					for (String singleCookie : cookie.split(";"))
					{
						Log.d("", "YC :: Cookie " + url + " single cookie");
						cookieSet.add(singleCookie);
					}
					Context activityContext = currentActivity.getApplicationContext();
					Log.d("", "YC :: Remove Cookie " + url);
					SharedPreferences.Editor removeEditor = activityContext.getSharedPreferences("setRedModeCookie", Context.MODE_PRIVATE).edit();
					removeEditor.remove(url);
					removeEditor.commit();
					removeEditor.apply();
					Log.d("", "YC :: Save Cookie count " + cookieSet.size());
					SharedPreferences.Editor saveEditor = currentActivity.getSharedPreferences("setRedModeCookie", Context.MODE_PRIVATE).edit();
					saveEditor.putStringSet(url, cookieSet);
					saveEditor.commit();
				}
			}
			// After the green cookies are stored, the URL set and the whole WebView cookie jar are
			// emptied. The red mode's saved cookies are then written back one value at a time
			// against the normalised domain URL.
			greenModeUrls.clear();
			CookieManager.getInstance().removeAllCookie();
			Iterator entryIterator = SMWebBroMainActivityRed.getGreenModeCookies(currentActivity.getApplicationContext()).entrySet().iterator();
			Log.d("", "YC :: get all red Cookie size ");
			while (entryIterator.hasNext())
			{
				Map.Entry entry = (Map.Entry) entryIterator.next();
				String domain = (String) entry.getKey();
				HashSet values = (HashSet) entry.getValue();
				Log.d("", "YC :: domain " + domain + " Values " + values.size());
				for (String value : (HashSet<String>) values)
				{
					String domainUrl = BrowserTab.normalizeUrl(domain);
					domainUrl.contains("google");
					CookieManager.getInstance().setCookie(domainUrl, value);
				}
			}
			// The value 2 records that the cookie jar now holds the other mode's cookies. onResume
			// of this activity reads it and calls restoreGreenModeCookies.
			saveCookiesNumber(appContext, 2);
			SMWebBroMainActivityRed.syncingCookies = false;
			SMWebBroMainActivityRed.activityVisible = true;
			try
			{
				green.urlField.setHint(green.getString(R.string.search_hint));
				green.urlField.setHintTextColor(Color.BLACK);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			SMWebBroMainActivityRed.directResume = true;
			// While a share is in progress in the red activity, any live FakeActivity is finished
			// and the existing red activity is reordered to the front. Otherwise the red activity
			// is started with NEW_TASK.
			if (SMWebBroMainActivityRed.shareInProgress)
			{
				if (FakeActivity.isActive && FakeActivity.activeInstance != null)
				{
					FakeActivity.activeInstance.finish();
				}
				Intent intent = new Intent(green, SMWebBroMainActivityRed.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				green.startActivity(intent);
				green.overridePendingTransition(R.anim.trangtionanimation, R.anim.trangtionanimationexit);
			}
			else
			{
				System.out.println("showAdMobFull 5 " + SMWebBroMainActivityRed.fullAdPending);
				Intent intent = new Intent(green, SMWebBroMainActivityRed.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				green.startActivity(intent);
				green.overridePendingTransition(R.anim.trangtionanimation, R.anim.trangtionanimationexit);
			}
			// The "First Time Hidden Mode" event is sent only while the "setFirtTimeHidden" flag
			// is false, and the flag is then set, so it is sent once per install data.
			if (!green.getApplicationContext().getSharedPreferences("setFirtTimeHidden", Context.MODE_PRIVATE).getBoolean("booleanvalue", false))
			{
				EventTracker.getInstance().sendEvent("First Time Hidden Mode", green.getApplicationContext());
				SharedPreferences.Editor editor = green.getApplicationContext().getSharedPreferences("setFirtTimeHidden", Context.MODE_PRIVATE).edit();
				editor.putBoolean("booleanvalue", true);
				editor.commit();
			}
			SMWebBroMainActivityRed.protectionEnabled = true;
		}
	}

	/**
	 * Prepares the tab, adds its web view to the holder, keeps the URL bar on top in fullscreen,
	 * appends the tab label to the strip and slides it up. slideUpAnimation is a single shared
	 * Animation, so each call replaces its listener with one bound to the newest tab.
	 */
	private synchronized void openNewTabLayout(BrowserTab tab)
	{
		tab.prepare();
		tabHolder.addView(tab.getWebView());
		if(this.fullscreenPref)
		{
			urlBar.bringToFront();
			urlBar.requestLayout();
			urlBar.invalidate();
		}
		tabLayout.addView(tab.getTabView());
		this.slideUpAnimation.setAnimationListener(new GreenTabOpenAnimationListener(this,tab));
		tab.getTabView().startAnimation(this.slideUpAnimation);

	}

	public static void logMessage(String message){

		System.out.println(message);  
	}

	/**
	 * Returns true when the text parses as a JSON object or, failing that, as a JSON array. Text
	 * that is neither returns false.
	 */
	private static boolean isValidJson(String jsonString) {
		try {
			new JSONObject(jsonString);
		} catch (JSONException e1) {
			try {
				new JSONArray(jsonString);
			} catch (JSONException e2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the text between the first "/" and the first ";", so "data:image/png;base64,..."
	 * gives "png". If there is no ";", or it comes before the "/", substring throws and the
	 * default "jpeg" is returned.
	 */
	static String extractImageType(String url)
	{
		String imageType = "jpeg";
		try
		{
			int s = url.indexOf("/")+1;
			int e = url.indexOf(";");
			imageType = url.substring(s,e);
		}
		catch(Exception ex)
		{

		}
		return imageType;
	}
	private static void logCookie(String message)
	{
		Log.i("","URLCOOKIES inside deleteThisCookie "+message);
	}

	/**
	 * Deletes the "HSDBManagerGreen" database and clears WebView form and HTTP auth data. Below
	 * API 18 it also clears saved passwords and all favicons. It then marks the cache as cleared
	 * and clears web data through DialogHelper.
	 */
	static void clearHistory(SMWebBroMainActivityGreen green)
	{
		green.deleteDatabase("HSDBManagerGreen");
		WebViewDatabase webViewDatabase = WebViewDatabase.getInstance(green);
		webViewDatabase.clearFormData();
		webViewDatabase.clearHttpAuthUsernamePassword();
		if (green.apiLevel < 18)
		{
			webViewDatabase.clearUsernamePassword();
			WebIconDatabase.getInstance().removeAllIcons();
		}
		SettingsActivityGreen.markCacheCleared();
		DialogHelper.clearWebData(green);
	}

	/**
	 * Below 100 percent progress the current tab's load is stopped; at 100 it is reloaded. Nothing
	 * happens without a current tab.
	 */
	static void stopOrReload(SMWebBroMainActivityGreen green)
	{
		if (green.currentTab != null)
		{
			if (green.currentTab.getProgress() < 100)
			{
				green.currentTab.stopLoading();
			}
			else
			{
				green.currentTab.reload();
			}
		}
	}

	static long getNativeAdLastTime(SMWebBroMainActivityGreen green)
	{
		return PreferenceManager.getDefaultSharedPreferences(green.getApplicationContext()).getLong("setNAALastTime", 1);
	}

	static void resetTabSwitchPending(SMWebBroMainActivityGreen green)
	{
		green.tabSwitchPending = false;
	}

	/**
	 * With a current tab, this reloads suggestion history, resumes the tab and reapplies its
	 * settings, reopens the history database and reloads bookmarks. Without a current tab,
	 * initViews rebuilds everything, including the first tabs. Any exception ends the method
	 * silently, leaving activityVisible as it was.
	 */
	private void refreshOnResume()
	{
		try
		{
			SettingsActivityRed.consumeCacheCleared();
			if (searchAdapter != null)
			{
				searchAdapter.reloadHistory();
				searchAdapter.save();
			}
			if (currentTab != null)
			{
				currentTab.resume();
				currentTab.applySettings();
				currentTab.activate();
				if(historyDatabase == null)
				{
					historyDatabase = new HistoryDatabaseHelper(this);
				}
				else if(!HistoryDatabaseHelper.isDatabaseOpen())
				{
					historyDatabase = new HistoryDatabaseHelper(this);
				}
				bookmarks = bookmarkManager.loadBookmarks(true, bookmarkFile);
			}
			else
			{
				initViews();
			}
			// Settings are reloaded before the URL bar is placed, because fullscreenPref decides
			// the parent. Fullscreen moves the bar into tabHolder so it overlays web views;
			// otherwise it goes back to backgroundLayout. Each move happens only when the bar is
			// in the other parent.
			loadSettings();
			if (fullscreenPref && backgroundLayout != null)
			{
				if (backgroundLayout.indexOfChild(urlBar) != -1)
				{
					backgroundLayout.removeView(urlBar);
					tabHolder.addView(urlBar);
					urlBar.bringToFront();
				}
			}
			else if (backgroundLayout != null && tabHolder.indexOfChild(urlBar) != -1)
			{
				tabHolder.removeView(urlBar);
				backgroundLayout.addView(urlBar);
				urlBar.bringToFront();
			}
			if (tabs != null)
			{
				// Null entries are removed from the list; every other tab gets this activity
				// attached again.
				for (int i = 0; i < tabs.size(); i++)
				{
					if (tabs.get(i) != null)
					{
						((BrowserTab) tabs.get(i)).attachActivity(this);
					}
					else
					{
						tabs.remove(i);
					}
				}
			}
			else
			{
				initViews();
			}
			activityVisible = true;
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Animates the bar over 200 ms. A rise animates from the current value, while a drop restarts
	 * from 0, so going from 80 to 10 animates 0 to 10. At 100 or more the bar is hidden 200 ms
	 * later by GreenHideProgressRunnable; below 100 it is shown with the refresh icon.
	 */
	private void setTabProgressBar(int progress)
	{
		if(progress > progressBar.getProgress())
		{
			ObjectAnimator animation = ObjectAnimator.ofInt (progressBar, "progress", progress);
			animation.setDuration (200); //in milliseconds
			animation.setInterpolator (new DecelerateInterpolator());
			animation.start ();
		}
		else if(progress < progressBar.getProgress())
		{
			ObjectAnimator animation = ObjectAnimator.ofInt (progressBar, "progress", 0,progress);
			animation.setDuration (200); //in milliseconds
			animation.setInterpolator (new DecelerateInterpolator());
			animation.start ();
		}


		if(progress >= 100)
		{			
			Handler waitForTabViews = new Handler();
			Runnable startAnimation = new GreenHideProgressRunnable(this);

			waitForTabViews.postDelayed(startAnimation, 200);
		}
		else
		{

			progressBar.setVisibility(View.VISIBLE);
			showRefreshIcon();

		}
	}

	/**
	 * Takes a message from tabHandler, recreating the handler if needed, and targets it there.
	 * requestFocusNodeHref then fills the message with the href of the current web view's focused
	 * node, and MessageHandler handles the reply.
	 */
	@Override
	public final void hideLoading() 
	{
		if(tabHandler==null)
		{
			tabHandler = new MessageHandler(context);
		}
		Message m = tabHandler.obtainMessage();
		if (m != null) 
		{
			m.setTarget(tabHandler);
		}
		currentTab.getWebView().requestFocusNodeHref(m);
	}

	@Override
	public final void updateProgress(int progress)
	{
		Log.i("", "YC :: updateProgress "+progress);
		setTabProgressBar(progress);
	}

	/**
	 * Serves a new-window request. An empty tab is opened first with caller code 1 so that it
	 * becomes currentTab. Its web view is then handed to the transport, and sending the message
	 * lets WebView load the new window into it.
	 */
	@Override
	public final void sendMessage(Message resultMsg)
	{
		if (resultMsg != null) 
		{
			openNewTab("", 1);
			WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(currentTab.getWebView());
			resultMsg.sendToTarget();
		}

	}

	/**
	 * A null view is ignored. If a custom view is already shown, the new callback is told it is
	 * hidden and nothing else changes. Otherwise the view is wrapped in a FullscreenContainer on
	 * the decor view, the screen is kept on, orientation is saved and tab controls are hidden. A
	 * focused VideoView gets listeners for completion and errors.
	 */
	@Override
	public final void showCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback)
	{
		if (paramView == null)
		{
			return;
		}
		if (this.customView != null && paramCustomViewCallback != null)
		{
			paramCustomViewCallback.onCustomViewHidden();
			return;
		}
		paramView.setKeepScreenOn(true); 
		this.savedOrientation = getRequestedOrientation();

		FrameLayout decorView = ((FrameLayout)getWindow().getDecorView());

		this.fullscreenContainer = new FullscreenContainer(this);

		this.customView = paramView;

		this.fullscreenContainer.addView(this.customView, fullLayoutParams);

		decorView.addView(this.fullscreenContainer, fullLayoutParams);

		setFullscreenFlag(true);
		this.currentTab.setControlsVisibility(View.GONE);
		if (((paramView instanceof FrameLayout)) 
				&& (((FrameLayout)paramView).getFocusedChild() instanceof VideoView))
		{
			this.fullscreenVideo = ((VideoView)((FrameLayout)paramView).getFocusedChild());
			this.fullscreenVideo.setOnErrorListener(new MediaCompletionListener(this, (byte)0));
			this.fullscreenVideo.setOnCompletionListener(new MediaCompletionListener(this, (byte)0));
		}
		customViewCallback = paramCustomViewCallback;		
	}  

	/**
	 * Builds the bookmark page from the header template, adding one HTML-encoded box per bookmark
	 * after sorting with GreenBookmarkComparator. getTitle fills the link and favicon domain, and
	 * getUrl fills the visible text. With no bookmarks a single placeholder box is written. The
	 * page overwrites Favorite.html in the app files directory, the exact path showLinkMenu checks
	 * for bookmark actions.
	 */
	@Override
	public final void attachWebView(WebView currentWebView)
	{
		hideFindUi();
		boolean empty = true;
		String header =  HtmlTemplates.getHeaderHtml(context);
		bookmarks = bookmarkManager.loadBookmarks(true,bookmarkFile); 
		Collections.sort(bookmarks, new GreenBookmarkComparator(this));
		List bookmarkList = bookmarks;                
		for(HistoryItem item : (List<HistoryItem>) bookmarkList)
		{ 
			String itemUrl = TextUtils.htmlEncode(String.valueOf(item.getTitle()));
			String itemTitle = TextUtils.htmlEncode(String.valueOf(item.getUrl()));
			header = header+"<div class=\"box\"><a href=\""+itemUrl+"\" ></a><div class=\"stuff\" ><img height=\"20\" width=\"20\" src='http://www.google.com/s2/favicons?domain="+itemUrl+"' /><span style=\"font-size:15px; margin-top:1px; margin-left:10px; zposition:absolute;\">"+itemTitle+"</span></p></div></div>";				 
			empty = false;
		}
		if(empty)
		{
			header = header+"<div class=\"box\"><a href=\"\" ></a><div class=\"stuff\" ><img height=\"20\" width=\"20\" src='http://www.google.com/s2/favicons?domain=' /><span style=\"font-size:15px; margin-top:1px; margin-left:10px; zposition:absolute;\">"+getString(R.string.nobookmark)+"</span></p></div></div>";	
		}
		header = header+"</div></body></html>";

		File thisFile = new File(context.getFilesDir(),"Favorite.html");
		try
		{
			FileWriter thisWriter = new FileWriter(thisFile,false);
			thisWriter.write(header);        
			thisWriter.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		System.out.println("SMWebBroMainActivity.openBookmarkPage() bookmarkHtml "+header);
		currentWebView.loadUrl("file://" + thisFile);      
	}

	/**
	 * Appends the record to the saved sessions. Any exception, such as savedSessions still being
	 * null, is ignored.
	 */
	public final void addSavedSession(SimpleRecord r)
	{
		try
		{
			savedSessions.add(r);
		}
		catch(Exception ex)
		{


		}

	}
	/**
	 * Finds the first bookmark whose getTitle equals the argument; with no match nothing is shown.
	 * The first field is prefilled from getUrl and the second from getTitle.
	 * GreenBookmarkSaveListener receives the index found now together with both fields.
	 */
	public final synchronized void editBookmark(String url)
	{  
		int size = bookmarks.size();
		int index = -1;

		for(int i = 0;i<size;i++)
		{
			if(((HistoryItem)bookmarks.get(i)).getTitle().equals(url))
			{
				index = i;
				break;
			}
		}
		if(index != -1)
		{
			final int idx = index;
			AlertDialog.Builder editalert = new AlertDialog.Builder(hostActivity);  
			editalert.setTitle(getResources().getString(R.string.title_edit_bookmark));

			final EditText edit_title = new EditText(context);
			edit_title.setHint(getResources().getString(R.string.hint_title));
			edit_title.setText(((HistoryItem)bookmarks.get(index)).getUrl());
			edit_title.setSingleLine();

			final EditText edit_url = new EditText(context);
			edit_url.setHint(getResources().getString(R.string.hint_url));
			edit_url.setText(((HistoryItem)bookmarks.get(index)).getTitle());
			edit_url.setSingleLine();

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(edit_title);
			layout.addView(edit_url);


			editalert.setView(layout);	


			editalert.setPositiveButton(getResources().getString(R.string.menu_ok),new GreenBookmarkSaveListener(this,idx, edit_title, edit_url));
			editalert.show();
		}		 
	}

	@Override
	public final void updateTabProgress(String paramString, int paramInt)
	{
		System.out.println("updateUrl caller "+paramInt+" URL "+paramString);
		updateUrl(paramString, paramInt);		 
	}
	private void updateUrl(String url, int progress)
	{
		if (url == null) 
		{
			if (urlField != null) 
			{
				urlField.setText("");
			}
		}
		else
		{
			url = url.replaceFirst("http://","");
			if(url.startsWith("file://"))
			{
				url = "";
			}
			urlField.setText(url);
		} 
	}

	@Override
	public void updateTabTitle( String title,String url) {
		// Visited pages other than local files are recorded in the history in the background.
		if (url != null && !url.startsWith("file://")) {
			new Thread(new GreenHistoryRecordRunnable(this, url, title)).start();
		}
	}

	@Override
	public final void addTab(String src, String url)
	{
		showLinkMenu(src, url);
	}

	/**
	 * Opens a chooser for any openable content type with request code 1. onActivityResult passes
	 * the result to the stored callback.
	 */
	@Override
	public final void openFileChooser(ValueCallback<Uri> uploadMsg)
	{
		fileChooserCallback = uploadMsg;
		Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
		chooser.addCategory(Intent.CATEGORY_OPENABLE);
		chooser.setType("*/*");
		startActivityForResult(Intent.createChooser(chooser, null), 1);
	}

	/**
	 * Does nothing when no custom view, callback or current tab exists. Otherwise it restores tab
	 * controls and the "hidestatus" status-bar state and removes the container from the decor
	 * view. Below API 19 it also notifies the callback, ignoring errors. Finally it drops the
	 * view, container and video listeners and restores the saved orientation.
	 */
	@Override
	public final void hideCustomView()
	{   
		if (this.customView == null)
			return;
		else
		{
			if (this.customViewCallback != null)
			{
				if (this.currentTab == null)
					return;
				Log.i("hwb", "onHideCustomView");
				this.currentTab.setControlsVisibility(View.VISIBLE);
				this.customView.setKeepScreenOn(false);

				setFullscreenFlag(settings.getBoolean("hidestatus",false));


				FrameLayout localObject = (FrameLayout)getWindow().getDecorView();

				if (localObject != null)
				{
					((FrameLayout)localObject).removeView(this.fullscreenContainer);
				}
				if (apiLevel < 19)
				{	        	
					try
					{
						this.customViewCallback.onCustomViewHidden();
					}
					catch (Throwable localThrowable)
					{
					}
				}
				this.fullscreenContainer = null;
				this.customView = null;
				if (this.fullscreenVideo != null)
				{
					this.fullscreenVideo.setOnErrorListener(null);
					this.fullscreenVideo.setOnCompletionListener(null);  
					this.fullscreenVideo = null;
				}
				setRequestedOrientation(savedOrientation);
			}
		}
	}  
	@Override
	public final synchronized void setTabIndex(int index)
	{
		tabSwitchPending = false;
		// The argument is a tab id, not a position. The int is autoboxed, so indexOf finds the
		// matching Integer, and an unknown id is ignored.
		index = tabIdList.indexOf(index);
		if (index != -1)
		{
			showTab((BrowserTab)tabs.get(index));
		}
	} 

	/**
	 * Snapshots the outgoing tab, using the home grid when showingHome is set and the web view
	 * otherwise. It then appends the new BrowserTab to tabs and its new id to tabIdList, detaches
	 * the old web view and makes the new tab current. Progress and URL are pushed with caller code
	 * 2 before the tab label is added. Of the caller codes, only 11 changes behaviour, by clearing
	 * showingHome.
	 */
	public final synchronized void openNewTab(String url,int caller)
	{

		try
		{
			Log.i("", "YC :: newTab intentURL 2 "+url);
			if (currentTab != null) 
			{
				if (BrowserTab.showingHome) 
				{
					if(siteGrid!=null)
					{
						currentTab.snapshot =  captureView(siteGrid);
					}

				}
				else
				{
					currentTab.snapshot =  captureView(currentTab.getWebView());
				}

			}

			Log.i("hwb", "new Tab");
			this.tabSwitchPending = false;
			BrowserTab newTab = new BrowserTab(this.hostActivity,url,false);
			this.urlField.setText("");
			if (caller == 11)
			{
				BrowserTab.showingHome = false;
			}

			this.tabs.add(newTab);
			newTab.setId(this.nextTabId);

			this.tabIdList.add(Integer.valueOf(this.nextTabId));
			this.nextTabId += 1;
			if (currentTab != null) 
			{
				this.tabHolder.removeView(currentTab.getWebView());
				currentTab.hideView();
			}

			currentTab = newTab;
			currentTab.activate();
			currentTab.restoreView();
			updateProgress(newTab.getProgress());
			updateTabProgress(newTab.getUrl(), 2);
			openNewTabLayout(newTab);
			
			   try
			   {
			      // When online, the counter in the default preferences, which defaults to 1, is
			      // incremented and saved. Starting fresh, successive opens store 2, 3, 4 and 5,
			      // so the fourth counted open sets nativeAdDue. GreenNativeAdDueRunnable starts
			      // on every counted open, and a failure here is printed after the tab is already
			      // open.
			      if (FirstLaunchTracker.isNetworkConnected(currentActivity)) 
			      {
				       int noads = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("setNativeAdMobAdsCounter", 1);

				       noads++;

				       SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				       SharedPreferences.Editor editor = pref.edit();
				       editor.putInt("setNativeAdMobAdsCounter", noads);
				       editor.commit();


				       if(noads%5==0)
				       {
					      nativeAdDue = true;
				       }
				       Thread th = new Thread(new GreenNativeAdDueRunnable(this));          
				       th.start();
              }
           }
			   catch(Exception ex)
			   {
			     ex.printStackTrace();
			   }


		}
		catch(Exception ex)
		{
			String exception = "Exception in newTab" +ex;
			System.out.println(exception);
		}
	}

	/**
	 * Sets linkUrl and reads the current web view's hit test. On the bookmark or history page, it
	 * shows title-keyed actions when a title is given. With a URL, an image hit offers download;
	 * otherwise the decoded URL, falling back to pendingDownloadUrl, offers copy.
	 */
	@Override
	public final void showLinkMenu(String url, String  title)
	{
		try
		{
			linkUrl = url;	    
			WebView.HitTestResult result;
			if (currentTab.getWebView() != null)
			{
				result = currentTab.getWebView().getHitTestResult();
			}
			else
			{
				result = null;
			}
			// The bookmark and history pages are recognised by their exact file URL in the app
			// files directory, matching where attachWebView writes Favorite.html.
			if(currentTab.getUrl().equals("file://"+context.getFilesDir()+"/Favorite.html"))
			{
				if(title!=null)
				{
					AlertDialog.Builder a_builder = new AlertDialog.Builder(hostActivity);
					a_builder.setTitle(context.getResources().getString(R.string.menu_bookmarks));
					a_builder.setMessage(getResources().getString(R.string.pleaseselectaction))
					.setCancelable(true)
					.setPositiveButton(getResources().getString(R.string.menu_new_tab), new GreenBookmarkNewTabListener(this,title))
					.setNegativeButton(getResources().getString(R.string.menu_delete), new GreenBookmarkDeleteListener(this,title))
					.setNeutralButton(getResources().getString(R.string.menu_edit), new GreenBookmarkEditListener(this,title));
					AlertDialog alert = a_builder.create();
					alert.show();
				}

			}    
			else if(currentTab.getUrl().equals("file://"+context.getFilesDir()+"/his.html"))
			{	    	  
				if(title!=null)
				{
					AlertDialog.Builder a_builder = new AlertDialog.Builder(hostActivity);
					a_builder.setTitle(context.getResources().getString(R.string.menu_bookmarks));
					a_builder.setMessage(getResources().getString(R.string.pleaseselectaction))
					.setCancelable(true)
					.setPositiveButton(getResources().getString(R.string.menu_new_tab), new OpenInNewTabListener(this,title))
					.setNegativeButton(getResources().getString(R.string.menu_delete), new GreenHistoryDeleteListener(this,title))
					.setNeutralButton(getResources().getString(R.string.menu_open), new LoadTabListener(this,title));
					AlertDialog alert = a_builder.create();
					alert.show();
				}
			}

			else if(url!=null)
			{
				if (result != null) {
					linkUrl = url;
					if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
							|| result.getType() == WebView.HitTestResult.IMAGE_TYPE){
						DownloadImageListener listner = new DownloadImageListener(this, title);

						AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
						builder.setTitle(url.replace("http://", "")).setMessage(getResources().getString(R.string.pleaseselectaction))
						.setPositiveButton(getResources().getString(R.string.menu_new_tab), listner)
						.setNegativeButton(getResources().getString(R.string.menu_open), listner)
						.setNeutralButton(getResources().getString(R.string.menu_download), listner).show();
					} else {
						try {
							linkUrl = URLDecoder.decode(url, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							try {
								String tmpstr = new String(BrowserTab.pendingDownloadUrl);
								BrowserTab.pendingDownloadUrl = "";
								linkUrl = URLDecoder.decode(tmpstr, "UTF-8");
							} catch (UnsupportedEncodingException ee) {
								ee.printStackTrace();
							}
						}
						CopyLinkListener listner = new CopyLinkListener(this, title);

						AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
						builder.setTitle(url).setMessage(getResources().getString(R.string.pleaseselectaction))
						.setPositiveButton(getResources().getString(R.string.menu_new_tab), listner)
						.setNegativeButton(getResources().getString(R.string.menu_open), listner)
						.setNeutralButton(getResources().getString(R.string.menu_copy), listner).show();
					}
				} else {
					CopyTextListener listner = new CopyTextListener(this, title, url);

					AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
					builder.setTitle(url).setMessage(getResources().getString(R.string.pleaseselectaction))
					.setPositiveButton(getResources().getString(R.string.menu_new_tab), listner)
					.setNegativeButton(getResources().getString(R.string.menu_open), listner)
					.setNeutralButton(getResources().getString(R.string.menu_copy), listner).show();
				}

			}	    		  
			else if(result != null)
			{
				if (result.getExtra() != null) {
					url = result.getExtra();
					try {
						linkUrl = URLDecoder.decode(url, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						try {
							String tmpstr = new String(BrowserTab.pendingDownloadUrl);
							BrowserTab.pendingDownloadUrl = "";
							linkUrl = URLDecoder.decode(tmpstr, "UTF-8");
						} catch (UnsupportedEncodingException ee) {
							ee.printStackTrace();
						}
					}
					if (result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
							|| result.getType() == WebView.HitTestResult.IMAGE_TYPE){
						DownloadLinkListener listner = new DownloadLinkListener(this, title);

						AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
						builder.setTitle(url.replace("http://", "")).setMessage(getResources().getString(R.string.pleaseselectaction))
						.setPositiveButton(getResources().getString(R.string.menu_new_tab), listner)
						.setNegativeButton(getResources().getString(R.string.menu_open), listner)
						.setNeutralButton(getResources().getString(R.string.menu_download), listner).show();

					} else {
						CopyUrlListener listner = new CopyUrlListener(this, url);

						AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
						builder.setTitle(url).setMessage(getResources().getString(R.string.pleaseselectaction))
						.setPositiveButton(getResources().getString(R.string.menu_new_tab), listner)
						.setNegativeButton(getResources().getString(R.string.menu_open), listner)
						.setNeutralButton(getResources().getString(R.string.menu_copy), listner).show();
					}
				} else if (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
					url = new String(BrowserTab.pendingDownloadUrl);
					String caller = "DownloadImage caller 5 downloadFile "+url;
					System.out.println(caller);

					BrowserTab.pendingDownloadUrl = "";
					PendingDownloadListener listener = new PendingDownloadListener(this, title, url);

					AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
					builder.setTitle(url).setMessage(getResources().getString(R.string.pleaseselectaction))
					.setPositiveButton(getResources().getString(R.string.menu_new_tab), listener)
					.setNegativeButton(getResources().getString(R.string.menu_open), listener)
					.setNeutralButton(getResources().getString(R.string.menu_download), listener).show();
				}
			}

		}
		catch(Exception ex)
		{	

		}
	}
	/**
	 * Decodes a platform media-play icon on first use and returns the same cached bitmap
	 * afterwards.
	 */
	@Override
	public final Bitmap getFavicon() {
		if (this.cachedBitmap == null) {
			this.cachedBitmap = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_media_play);
		}
		return this.cachedBitmap;
	}

	/**
	 * Turns the id into a position and requires the current tab's id to be found too. A non-file
	 * URL is saved under "saveUrl" through apply. When the tab is not the only one, a neighbour is
	 * shown if the closed tab was selected, the label is animated out and the tab is destroyed and
	 * removed from both lists.
	 */
	@Override
	public final synchronized void closeTab(int idValue)
	{

		System.out.println("Tab Deleted");
		if (deletingTab) {
			return;
		}
		tabLayout.clearDisappearingChildren();
		int index = tabIdList.indexOf(idValue);
		if ((index < tabs.size()) && (index != -1))
		{
			int indexOfCurrentTab = tabIdList.indexOf(currentTab.getId());
			if (indexOfCurrentTab != -1)
			{
				BrowserTab localBrowserTab = (BrowserTab)this.tabs.get(index);

				if (localBrowserTab != null)
				{

					if (localBrowserTab.getUrl() != null){
						if (!localBrowserTab.getUrl().startsWith("file://")) {
							settingsEditor.putString("saveUrl", localBrowserTab.getUrl()).apply();
						}
					}

					tabScroll.smoothScrollTo(currentTab.getTabView().getLeft(), 0);
					boolean isSelectedTab = localBrowserTab.isSelected();
					// Worked case with ids 0, 1 and 2 and id 1 selected and closed: the current
					// position is not after it and a tab follows, so id 2 is shown. Closing the
					// selected last tab, id 2, falls to the third branch and shows id 1.
					if (indexOfCurrentTab > index)			
					{			
						if(localBrowserTab.isSelected())
						{
							showTab((BrowserTab)tabs.get(index -1));
						}

						animateViewOut(((BrowserTab) tabs.get(index)).getTabView(),isSelectedTab);

						localBrowserTab.destroy();
						tabs.remove(index);
						tabIdList.remove(index);
					}
					else if (tabs.size() > index + 1)
					{   						
						if(localBrowserTab.isSelected())
						{
							showTab((BrowserTab)tabs.get(index + 1));
						}
						animateViewOut(((BrowserTab) tabs.get(index)).getTabView(),isSelectedTab);
						localBrowserTab.destroy();   						
						tabs.remove(index);
						tabIdList.remove(index);
					}
					else if (tabs.size() > 1)
					{   							
						if(localBrowserTab.isSelected())
						{
							showTab((BrowserTab)tabs.get(index -1));
						}
						animateViewOut(((BrowserTab) tabs.get(index)).getTabView(),isSelectedTab);
						localBrowserTab.destroy();
						tabs.remove(index);
						tabIdList.remove(index);
					}
					else if (currentTab.getUrl() != null
							&& !currentTab.getUrl().startsWith("file://") 
							&& !currentTab.getUrl().equals(homeUrl))   						
					{
						tabs.remove(index);
						tabIdList.remove(index);
						// finish also
						if (settings.getBoolean("cache", false) && currentTab != null) {
							currentTab.clearCache();
						}
						if (localBrowserTab != null) {
							localBrowserTab.pauseTab();
							localBrowserTab.destroy();
						}
						currentTab = null;
						finish();						
					}
					else
					{
						closeActivity();
					}
					Log.i("hwb", "Tab Deleted");
				}
			}
		}
	}

	final void onSearchSubmit(String unsanitizedInput)
	{
		String logMessage = "Click On Item 6 searchTheWeb "+unsanitizedInput;
		System.out.println(logMessage);
		if(unsanitizedInput.equals(""))
		{

		}
		else
		{

			hideFindUi();
			String searchTerm = unsanitizedInput;
			String addressPrefixes = searchUrl;
			String processedInput = searchTerm;
			processedInput = processedInput.trim();
			currentTab.stopLoading();
			if (processedInput.startsWith("www.")) {
				processedInput = "http://" + processedInput;
			}
			else if (processedInput.startsWith("ftp.")) {
				processedInput = "ftp://" + processedInput;
			}

			boolean isDomain = processedInput.contains(".");
			boolean isIpAddress = (TextUtils.isDigitsOnly(processedInput.replace(".","")))&&(processedInput.replace(".","").length()>=4)&&(processedInput.contains("."));
			boolean isAboutPage = processedInput.contains("about:");
			boolean hasProtocol = processedInput.startsWith("ftp://") ||
					processedInput.startsWith("http://") ||
					processedInput.startsWith("file://") ||
					processedInput.startsWith("https://") ||
					isIpAddress || isAboutPage;

			boolean containsSpace = processedInput.contains(" ");
			boolean shouldSearch = containsSpace || !isDomain;
			if(isAboutPage) {
				shouldSearch = false;
			}

			if (isIpAddress && (!processedInput.startsWith("http://") || !processedInput.startsWith("https://"))) {
				processedInput = "http://" + processedInput;
			} 

			if (shouldSearch)
			{
				try
				{
					processedInput = URLEncoder.encode(processedInput, "UTF-8");
				}
				catch (UnsupportedEncodingException e) {
					e.printStackTrace();		        
				}
				logCookie(addressPrefixes+processedInput);		        	
				BrowserTab localObject = currentTab;				
				localObject.loadUrl(addressPrefixes+processedInput);
			}
			else
			{
				if (!hasProtocol)
				{
					logCookie("http://"+processedInput);		        		

					currentTab.loadUrl("http://"+processedInput);
				}
				else
				{
					logCookie(processedInput);

					currentTab.loadUrl(processedInput);
				}
			}    	

		}  
	}

	/**
	 * Inflates the vlp layout on first call and returns the same view afterwards.
	 */
	@Override
	public final View getContentView()
	{
		if (this.contentView == null)
			this.contentView = LayoutInflater.from(this).inflate(R.layout.vlp, null);
		return this.contentView;
	}

	/**
	 * Values 1 to 4 map to up, down, left and right. Any other value shows a toast with empty
	 * text.
	 */
	@Override
	public final void showSwipeToast(int swipeType)
	{
		String msg = "";

		switch (swipeType)
		{
		case 1:
			msg = "Swipe Up";
			break;

		case 2:
			msg = "Swipe Down";
			break;

		case 3:
			msg = "Swipe Left";
			break;
		case 4:
			msg = "Swipe Right";
			break;
		}

		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();		
	}

	@Override
	public final Activity getActivity()
	{
		return hostActivity;
	}  

	/**
	 * Only in fullscreen mode: refresh slides a visible URL bar away, goBack slides a hidden one
	 * in, and isLoading reports whether the bar is shown, returning false before it is bound.
	 */
	@Override
	public final void refresh()
	{
		if ((this.fullscreenPref) && (this.urlBar.isShown())) 
		{
			urlBar.bringToFront();
			urlBar.startAnimation(this.urlBarHideAnimation);
		}
	}   

	@Override
	public final void goBack()
	{
		if ((this.fullscreenPref) && (!this.urlBar.isShown()))
		{
			urlBar.bringToFront();
			urlBar.startAnimation(this.urlBarShowAnimation);
		}
	}

	@Override
	public final boolean isLoading()
	{
		return urlBar == null ? false:urlBar.isShown();
	} 

	public void onSettingsChanged() 
	{
	}

	public synchronized void restoreOrOpenHome()
	{
		Intent localIntent = getIntent();
		String str = null;
		if (localIntent != null)
		{

			str = getIntent().getDataString();

			if (str != null)
			{

				if (str.startsWith("file://"))
				{
					DialogHelper.showMessage(this, getResources().getString(R.string.message_blocked_local));
					str = null;
				}  
			}
		}
		else
		{
			str = null;
		}

		if (!resumedFromPause) 
		{
			SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
			appPrefs.getInt("wbhLock", 0);
		}

		if (settings.getBoolean("restoreclosed", true))
		{
			String savedTabs = settings.getString("memorygr", "");			
			// Clearing "memorygr" goes through the shared editor and is written only when that
			// editor is next committed or applied, for example by saveOpenTabs or closeTab.
			settingsEditor.putString("memorygr", "");			
			
			// The separator is escaped as a regex. "a|$|SEPARATOR|$|b|$|SEPARATOR|$|" splits into
			// "a" and "b" because split drops trailing empty strings, giving two restored tabs.
			String[] tabs = savedTabs.split("\\|\\$\\|SEPARATOR\\|\\$\\|");
			int numberOfTabs = 0;
			for (int i = 0; i < tabs.length; i++) {
				if (tabs[i].length() > 0) {
					openNewTab(tabs[i], 13);
					numberOfTabs++;
				}
			}
			if (str != null)
			{
				openNewTab(str, 14);
				return;
			}
			if (numberOfTabs == 0)
			{
				openNewTab(null, 15);
				return;
			}
		}
		else
		{
			openNewTab(str, 16);
		}
	}  

	public void closeActivity() 
	{  
		System.out.println("onResumedebug closeActivity called =================== ");
		finish();        	
	}

	/**
	 * Leaves the home-grid state and makes the current tab's controls visible again.
	 */
	public final void hideFindUi()
	{

		BrowserTab.showingHome = false;
		if (currentTab != null)
		{
			currentTab.setControlsVisibility(View.VISIBLE);
		}
	} 

	public final List getTabList()
	{

		return tabs;
	}

	public final void saveOpenTabs()
	{
		if (settings.getBoolean("restoreclosed", true)) 
		{
			String memorystring = "";
			for( int i =0;i<tabs.size();i++)
			{
				if (((BrowserTab)tabs.get(i)).getUrl() != null && !((BrowserTab)tabs.get(i)).getUrl().equals(homeUrl) && !((BrowserTab)tabs.get(i)).getUrl().startsWith("file://"))
					memorystring = memorystring+((BrowserTab)tabs.get(i)).getUrl()+"|$|SEPARATOR|$|";     	 
			}
			String debuginfo = "DebugInfo saveOpenTabs key memorygr value "+memorystring ;
			System.out.println(debuginfo);
			
			settingsEditor.putString("memorygr", memorystring);
			settingsEditor.commit();
		}	
	}  

	/**
	 * Opens the app's store page through a market intent. When no activity handles it, a web store
	 * page opens instead, and any other failure is ignored.
	 */
	public final void openMarketPage() 
	{
		try
		{
			String appPackageName = getApplicationContext().getPackageName(); 
			Uri uri = Uri.parse("market://details?id=" + appPackageName);
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			int flags = Intent.FLAG_ACTIVITY_NO_HISTORY |
					Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
					Intent.FLAG_ACTIVITY_NEW_DOCUMENT;
			goToMarket.addFlags(flags);

			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
			}
			
			

		}
		catch(Exception ex)
		{

		}

	}

	/**
	 * Only request code 1 is handled. A cancelled pick or missing data delivers null to the stored
	 * callback, which is then cleared.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data)
	{
		if (requestCode == 1) 
		{
			Uri result = null;
			if ((data != null) && (resultCode == RESULT_OK)) 
			{
				result = data.getData();
			}
			if (this.fileChooserCallback != null) {
				fileChooserCallback.onReceiveValue(result);
				fileChooserCallback = null;
			}
		}
	}

	/**
	 * First slides the URL bar back in when in fullscreen. If the tab has history, an unselected
	 * tab leaves custom-view fullscreen and a selected one goes back. Without history, several
	 * tabs close the current one. A single tab on the home grid leaves it; otherwise an exit
	 * dialog is shown.
	 */
	@Override
	public synchronized void onBackPressed()
	{
		System.out.println("debug share back 2");
		goBack();
		if (this.currentTab.canGoBack())
		{
			if (!this.currentTab.isSelected())
			{
				hideCustomView();      		
			}
			else
			{
				this.currentTab.goBackInTab();
			}
		}
		else
		{
			int tabCount = 1;
			try
			{
				tabCount = this.tabs.size();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (tabCount > 1)
			{
				if (!this.currentTab.canGoBack())
				{
					closeTab(this.currentTab.getId());
					return;
				}
			}
			else
			{
				if (BrowserTab.showingHome) 
				{
					BrowserTab.showingHome = false;
					urlField.setText("");
					currentTab.setControlsVisibility(View.GONE);
				}
				else
				{
					AlertDialog.Builder adb=new AlertDialog.Builder(this);       
					adb.setTitle(getString(R.string.app_name));		    		 
					adb.setMessage(getString(R.string.deletebrowserhistory));
					adb.setIcon(R.drawable.icon);

					adb.setPositiveButton("YES", new ExitAppListener(this));
					adb.setNegativeButton("NO", new ExitCancelListener(this));
					adb.show();							
				}
			}
		}

	}

	/**
	 * Sets static references before anything reads currentActivity, then the green background and
	 * the sliding menu. settings and the editor are created before initViews. The site grid comes
	 * from saved or asset JSON plus session records, and loadSettings runs before initViews. The
	 * download receiver registered here is unregistered in onDestroy.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser_activity);          

		System.out.println("DebugInfo oncreate");
		hostActivity = this;
		currentActivity = this;
		context = this;
		SMWebBroMainActivityRed.protectionEnabled = false;
		
		RelativeLayout l = (RelativeLayout)findViewById(R.id.relativeLayout1);
		l.setBackgroundColor(Color.rgb(0, 128, 0));
		ImageView img = (ImageView)findViewById(R.id.new_tab_img);
		img.setImageDrawable(getResources().getDrawable(R.drawable.addnewtabp));


		// Installs a java.net CookieManager as the default handler for the process's java.net HTTP
		// connections. WebView cookies are kept separately by android.webkit.CookieManager.
		CookieHandler.setDefault(new java.net.CookieManager());
		// configure the SlidingMenu
		slidingMenu = new SlidingMenu(this);

		slidingMenu.b(2);
		slidingMenu.c(1);
		slidingMenu.l();

		slidingMenu.d(R.drawable.shadow);

		slidingMenu.k();
		slidingMenu.a(0.35f);

		slidingMenu.a(this, 1);


		sessionMode = 0;


		slidingMenu.a(R.layout.menu);

		slidingMenu.c();
		slidingMenu.e();

		slidingMenu.a(new GreenSlidingMenuOpenListener(this));
		
		swipeDetector = new SwipeDetector(this,this);
		settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
		settingsEditor = settings.edit();

		if (!FacebookSdk.isInitialized())
		{
			FacebookSdk.sdkInitialize(currentActivity);
		}
		facebookLogger = AppEventsLogger.newLogger(currentActivity);

		Bitmap addiconbmp = null;              
		siteShortcuts = new ArrayList<GridItem>();

		// The default JSON asset is copied to storage first. Saved JSON is used when it parses as
		// an object or array; otherwise the asset text is read directly.
		AddSitesFragment.copyAssetToStorage(defaultIconJsonFile, getApplicationContext());
		String previousJson = DefaultSiteLoader.loadSavedJson(getApplicationContext());
		if(isValidJson(previousJson))
		{                
			DefaultSiteLoader.setSites(previousJson);
		}
		else
		{                
			DefaultSiteLoader.setSites(AddSitesFragment.readAssetText(SMWebBroMainActivityGreen.this,defaultIconJsonFile));         
		}               

		addiconbmp = BitmapFactory.decodeResource(getResources(),R.drawable.add_tab);
		int sitescounttoadd = DefaultSiteLoader.defaultSites.size();
		gridItemCount = sitescounttoadd;
		for(int i = 0;i<sitescounttoadd;i++)
		{
			PageInfo sitedata = (PageInfo) DefaultSiteLoader.defaultSites.get(i);            		
			SimpleRecord record = new SimpleRecord();
			record.link = sitedata.url;
			record.title = sitedata.title;
			record.icon = sitedata.thumbnail;
			siteShortcuts.add(new GridItem(null,sitedata.title,record,""));
		}     	
		sessionStore = new SessionStore(getApplicationContext());                     	
		savedSessions = sessionStore.loadSessions();
		int siteCount = savedSessions.size();  
		for(int i = 0;i<siteCount;i++)
		{						
			SimpleRecord record = (SimpleRecord)savedSessions.get(i);            		               		
			siteShortcuts.add(new GridItem(null,record.title,record,""));
		}           			            	

		siteShortcuts.add(new GridItem(addiconbmp,"Add",null,""));
		siteGrid = (GridView)findViewById(R.id.siteicons);

		siteIconAdapter = new ThumbnailGridAdapter(this,SMWebBroMainActivityGreen.siteShortcuts);
		siteGrid.setAdapter(siteIconAdapter);             
		siteGrid.setOnItemClickListener(new GreenSiteClickListener(this));  
		siteGrid.setOnItemLongClickListener(new GreenSiteLongClickListener(this));     


		lockScreenImage = (ImageView)findViewById(R.id.lockscreen);


		// With a stored password the lock image is hidden. Without one it shows the lock drawable
		// with a zoom animation. In both cases a click opens the password setting.
		lockScreenEnabled = Loginscreen.hasStoredPassword(getApplicationContext());
		if(lockScreenEnabled)
		{
			lockScreenImage.setVisibility(View.GONE);
		}
		else
		{
			lockScreenImage.setImageDrawable(getResources().getDrawable(R.drawable.lockscreen));
			Animator lrdShowAnimate = (AnimatorSet) AnimatorInflater.loadAnimator(this,R.anim.zoom_in_out_animation);
			lrdShowAnimate.setTarget(lockScreenImage);
			lrdShowAnimate.start();
		}
		lockScreenImage.setOnClickListener(new OpenPasswordSettingListener(this));

		loadSettings();  
		initViews();  
		this.registerReceiver(this.downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)); 
		AdView mAdView = (AdView) findViewById(R.id.adView);
		mAdView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

		GreenRateDialogRunnable rateDialogRunnable = new GreenRateDialogRunnable(this);

		new Handler().postDelayed(rateDialogRunnable, 100);

		nativeAd = new NativeAd(this, AdConstants.facebookPlacementId);
		nativeAd.setAdListener(new GreenNativeAdListener(this));
		nativeAd.loadAd();		


		facebookLogger.logEvent(AppEventsConstants.EVENT_NAME_CONTENT_VIEW);
		SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("hB_udi_t", Context.MODE_PRIVATE);

		// "LastSavedTime" defaults to 1, so on a first run the difference is huge and the sites
		// are refreshed. Later refreshes need at least 3,600,000 ms, or one hour, since the stored
		// time.
		long savedVersion = appPrefs.getLong("LastSavedTime", 1);
		System.out.println("ads_v2 saved ver "+savedVersion);
		long currentTime = System.currentTimeMillis();
		long diff = currentTime-savedVersion;
		if(diff>=3600*1000)
		{

			DefaultSiteLoader dfl = new DefaultSiteLoader(hostActivity);
			dfl.refreshSites();
		}  


		Intent intent = getIntent();
		if(intent!=null)
		{
			String intentURL = intent.getDataString();
			Log.i("", " intentURL 1 "+intentURL);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);

	}   

	/**
	 * Closes the history database if it is open, and unregisters the receiver that onCreate
	 * registered.
	 */
	@Override
	protected void onDestroy()
	{
		System.out.println("onResumedebug onDestroy calling broswerActivity ");
		activityVisible = false;
		if(historyDatabase!=null)
		{
			if(HistoryDatabaseHelper.isDatabaseOpen())
			{
				historyDatabase.close();
			}
			
		}

		this.unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		System.out.println("debug share back 1");
		// Enter while the URL field has focus submits its text. The event still goes on to the
		// superclass.
		if(keyCode == KeyEvent.KEYCODE_ENTER)
		{
			if (urlField.hasFocus()) //Check if urlfield has focus
			{

				onSearchSubmit(urlField.getText().toString());
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * A long-press of back clears the cache when "cache" is set, destroys every tab, empties the
	 * list and finishes. True is returned for every key code, so all long presses are consumed.
	 */
	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK)
		{        	

			if (settings.getBoolean("cache", false) && currentTab != null) {
				currentTab.clearCache();                
				Log.i("hwb", "Cache Cleared");
			}

			currentTab = null;
			for(int i = 0;i<tabs.size();i++)
			{
				if(tabs.get(i)!=null)
				{
					((BrowserTab)tabs.get(i)).destroy();
				}            	
			}        	
			tabs.clear();
			finish();

			return true;
		} 
		return true;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{        
		super.onNewIntent(intent);
	}

	/**
	 * resumedFromPause ends true only when a share is in progress. The current tab is paused, its
	 * state saved and the open URLs persisted. The history database is closed here and reopened by
	 * refreshOnResume.
	 */
	@Override
	protected void onPause() 
	{
		super.onPause();
		AppEventsLogger.deactivateApp(this);    
		System.out.println("DebugInfo onPause");
		resumedFromPause = false;

		if(shareInProgress)
		{
			resumedFromPause = true;
		}

		System.out.println("onResumedebug broswerActivity pause");
		activityVisible = true;

		if(currentTab!=null){
			currentTab.pauseTab();
			currentTab.saveState();
			saveOpenTabs();
		}
		if(historyDatabase!=null)
		{
			if(HistoryDatabaseHelper.isDatabaseOpen())
			{
				
				historyDatabase.close();
			}
		}


	}
	@Override
	protected void onRestart() {
		System.out.println("onResumedebug onRestart calling broswerActivity ");
		super.onRestart();  
	}
	/**
	 * A "cookiesNumber" of 2 means the cookie jar still holds the other mode's cookies, so the
	 * green ones are restored first. The lock image switches between the hidden-door and lock
	 * drawables by whether a password is stored. Ad and share flags are then cleared before
	 * refreshOnResume.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();

		SharedPreferences appPrefs = getApplicationContext().getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
		int cookiesNumber = appPrefs.getInt("cookiesNumber", 1);
		if(cookiesNumber==2)
		{
			SMWebBroMainActivityRed.restoreGreenModeCookies(getApplicationContext());
		}
		AppEventsLogger.activateApp(this);     

		SMWebBroMainActivityRed.protectionEnabled = false;     
		lockScreenEnabled = Loginscreen.hasStoredPassword(getApplicationContext());
		if(lockScreenEnabled)
		{
			lockScreenImage.setVisibility(View.GONE);
		}
		lockScreenEnabled = Loginscreen.hasStoredPassword(getApplicationContext());
		if(lockScreenEnabled)
		{
			lockScreenImage.setImageDrawable(getResources().getDrawable(R.drawable.hiddendoor));
		}
		else
		{
			lockScreenImage.setImageDrawable(getResources().getDrawable(R.drawable.lockscreen)); 
		}  

		
		RelativeLayout l = (RelativeLayout)findViewById(R.id.relativeLayout1);
		l.setBackgroundColor(Color.rgb(0, 128, 0));
		ImageView img = (ImageView)findViewById(R.id.new_tab_img);
		img.setImageDrawable(getResources().getDrawable(R.drawable.addnewtabp));
		System.out.println("DebugInfo onResume 1");

		resumedFromPause = true;

		System.out.println("showAdMobFull 4 "+adShownFlag);

		if(adShownFlag)
		{
			adShownFlag = false;
		}


		if(shareInProgress)
		{
			shareInProgress = false;
		}

		refreshOnResume();
	}

	String linkUrl = "";
	/**
	 * Registered in onCreate for DownloadManager completion broadcasts and unregistered in
	 * onDestroy.
	 */
	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

	HistoryDatabaseHelper historyDatabase;

	/**
	 * Relabels and resets the current tab, then opens a blank tab. openNewTab makes that blank tab
	 * currentTab, so its id is what closeTab receives. Exceptions are printed.
	 */
	public final void reloadTab() 
	{
		try
		{
			BrowserTab opentab = currentTab;
			opentab.getTabView().setText(getString(R.string.menu_new_tab));
			opentab.reset(context);
			openNewTab(null,22);
			closeTab(currentTab.getId());	    	
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Goes back in the tab's history when possible, otherwise closes the tab. Exceptions are
	 * printed.
	 */
	public final void goBackOrClose() 
	{
		try
		{
			if (this.currentTab.canGoBack())
				this.currentTab.goBackInTab();
			else
				closeTab(this.currentTab.getId());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}    	
	}

	public final void goForwardTab() 
	{
		try
		{
			if (this.currentTab.canGoForward()) {
				currentTab.goForward();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}



	public final void addBookmarkCurrent() 
	{
		 String currUrl = currentTab.getUrl();
	      if(!TextUtils.isEmpty(currUrl)&&!currUrl.startsWith("file://"))
	      {
	    	  bookmarkManager.addBookmark(new HistoryItem(currentTab.getUrl(),currentTab.getTitle()),bookmarkFile);
		      searchAdapter.save();
	      }
	}

	
	/**
	 * Setting shareInProgress makes onPause mark resumedFromPause and lets the password flow
	 * reorder the red activity; onResume clears the flag. The text combines the download label,
	 * app name and store page address.
	 */
	public final void shareApp() 
	{
		
		shareInProgress = true;

		String shareBody = getString(R.string.app_name);


		String packageName = getApplicationContext().getPackageName();
		String fName = getString(R.string.menu_download)+ " " + shareBody + " " +getString(R.string.fromtext) + " https://play.google.com/store/apps/details?id=" + packageName;
		
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareBody);
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, fName);
		startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.dialog_title_share)));
	}


	/**
	 * The entered text is handled by GreenFindDialogListener when the positive button is pressed.
	 */
	public final void showFindDialog()
	{
		AlertDialog.Builder findDialog = new AlertDialog.Builder(hostActivity);

		findDialog.setTitle(getResources().getString(R.string.menu_find));

		EditText input = new EditText(this);

		input.setHint(getResources().getString(R.string.search_hint));

		findDialog.setView(input);

		findDialog.setPositiveButton(getResources().getString(R.string.search_hint),new GreenFindDialogListener(this,input));

		findDialog.show();
	}

	public final void showHistory()
	{		
		Thread th = new Thread(new GreenHistoryPageRunnable(this));          
		// run is called directly, so the history page runnable executes on the calling thread
		// rather than on the new Thread.
		th.run();
	}

	/**
	 * Changes the icon only while the URL field is unfocused, and records the drawable shown in
	 * currentUrlIcon. showStopIcon works the same way with the other instance.
	 */
	public final void showRefreshIcon()
	{
		if (!this.urlField.hasFocus()) {
			currentUrlIcon = this.refreshDrawable;
			urlField.setCompoundDrawables(null, null, this.refreshDrawable, null);
		}
	}
	public final void showStopIcon()
	{
		if (!this.urlField.hasFocus()) {
			currentUrlIcon = this.refreshDrawableAlt;
			urlField.setCompoundDrawables(null, null, this.refreshDrawableAlt, null);
		}
	}
}
