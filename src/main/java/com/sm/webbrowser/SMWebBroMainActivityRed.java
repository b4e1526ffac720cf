/*
 * An Android browser activity that keeps a strip of tabs over one content frame, builds a local
 * bookmarks page, and runs a lock check on resume that can hand control to the green-mode
 * activity. onCreate loads preferences, fills the start-page site grid and calls initialize, which
 * wires the URL bar and menus and then calls initializeTabs; newTab creates each BrowserTab in
 * this file. tabs and iTabIDs are parallel lists that newTab and closeTab keep index-aligned, and
 * currentTab is the tab whose WebView sits in content_frame. onPause stores the open tab URLs, and
 * onResume runs the lock check before applyPreferences reapplies settings to every tab. Static
 * fields share mode, lock and cookie state with other classes, and restoreGreenModeCookies swaps
 * the cookies of one mode for those stored for the other.
 */
package com.sm.webbrowser;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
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
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.slidingmenu.lib.SlidingMenu;
import com.sm.adnewsites.AddSitesFragment;
import com.sm.ads.AdConstants;
import com.sm.ads.FirstLaunchTracker;
import com.sm.hidden.webbrowser.android.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMWebBroMainActivityRed extends Activity implements BrowserCallback, UiCallbacks {
    /**
     * Shared with other classes; recreated by initializeSearchSuggestions, then reloaded and saved
     * on every applyPreferences.
     */
    static SearchSuggestAdapter suggestionAdapter;
    /**
     * Start-page grid items in this order: default sites, then saved sessions, then the Add tile;
     * rebuilt in each onCreate.
     */
    public static ArrayList<GridItem> siteItems;
    /**
     * Set in onCreate; static code such as restoreGreenModeCookies, and newTab's network check,
     * reach the activity through it.
     */
    public static SMWebBroMainActivityRed activeInstance;
    public static int pendingDownloads = 0;
    /**
     * Set by shareApp and cleared in onResume; onPause reads it to keep directResume true, so
     * returning from the share chooser skips the lock check.
     */
    public static boolean shareInProgress = false;
    public static boolean activityVisible = false;
    /**
     * When false, onResume runs the lock check and initializeTabs may open green mode; onResume
     * sets it true at its end, and onPause resets it to false unless a share is in progress.
     */
    public static boolean directResume = false;
    public static String defaultHiddenFolder = "/abcd";
    public static boolean fullAdPending = false;
    /**
     * Set true in onCreate and onResume, so getHiddenFolderPath returns the per-user folder and
     * the background code takes its else branch.
     */
    public static boolean protectionEnabled = false;
    /**
     * Updated from Loginscreen.hasStoredPassword in onCreate and onResume; when true the lock icon
     * is swapped and hidden.
     */
    public static boolean loginScreenEnabled = false;
    /**
     * URLs whose cookies restoreGreenModeCookies saves; emptied at the end of each call.
     */
    static HashSet<String> cookieUrls = new HashSet<>();
    /**
     * Set by newTab when the stored new-tab counter reaches a multiple of five.
     */
    public static boolean nativeAdDue = false;
    /**
     * True only while restoreGreenModeCookies is copying cookies.
     */
    public static boolean syncingCookies = false;
    public static String credit = "sampleuser";
    private LinearLayout newTab;
    private ImageView back;
    private ImageView options;
    private ImageView rightmenu;
    LinearLayout tabLayout;
    private RelativeLayout content_frame;
    AutoCompleteTextView enterUrl;
    ProgressBar progressBar;
    private String searchUrl;
    private PopupMenu browserMenu;
    private MenuInflater menuInflater;
    List<HistoryItem> bookmarks;
    HistoryDatabase historyDatabase;
    SharedPreferences sp;
    SharedPreferences.Editor speditor;
    private ValueCallback<Uri> fileUploadCallback;
    private MessageHandler clickHandler;
    private View customView;
    private int originalOrientation;
    private FullscreenContainer fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    Activity activity;
    private SwipeDetector swipeDetector;
    private Bitmap mDefaultFavicon;
    private View videoProgressView;
    private boolean fullScreen;
    private Drawable closeTabIcon;
    private Drawable refreshIcon;
    Drawable currentIcon;
    private String homepage;
    private Animation panelIn;
    private RelativeLayout backgroundLayout;
    RelativeLayout bottomBar;
    private Animation hideUrl;
    private Animation showUrl;
    HorizontalScrollView tabScroll;
    private VideoView videoView;
    LinearLayout nativeAdContainer;
    LinearLayout nativeAdLayout;
    NativeAd nativeAd;
    AdChoicesView adChoicesView;
    Context context;
    public BookmarkStore bookmarkStore;
    GridView siteGrid;
    public ThumbnailGridAdapter siteAdapter;
    SessionStore sessionStore;
    List<SimpleRecord> savedSessions;
    AppEventsLogger logger;
    public SlidingMenu slidingMenu;
    ImageView lockIcon;
    /**
     * Parallel to iTabIDs: the tab at index i has the id iTabIDs.get(i); newTab appends to both
     * lists and closeTab removes the same index from both.
     */
    private List<BrowserTab> tabs = new ArrayList<>();
    private List<Bitmap> viewTabs = new ArrayList<>();
    /**
     * Tab ids by position; setTabIndex and closeTab map an id to its index with indexOf, so ids
     * must stay unique.
     */
    private List<Integer> iTabIDs = new ArrayList<>();
    public BrowserTab currentTab = null;
    /**
     * Next id to hand out; only newTab changes it, by incrementing, so ids are not reused while
     * the activity lives, even after initialize clears the lists.
     */
    private int iTabID = 0;
    /**
     * Shared layout params that make the fullscreen container fill the decor view and the custom
     * view fill the container.
     */
    private final FrameLayout.LayoutParams COVER_SCREEN_GRAVITY_CENTER = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    final int sdkVersion = Build.VERSION.SDK_INT;
    boolean tabSwitchPending = false;
    /**
     * While this is true, closeTab ignores every request.
     */
    boolean deleteLocked = false;
    private String pendingText = "";
    private String defaultIcon = "defaulticonjson.txt";
    String bookmarkFile = "hwbbmr.dat";
    /**
     * Registered in onCreate for DOWNLOAD_COMPLETE broadcasts and unregistered in onDestroy.
     */
    BroadcastReceiver downloadReceiver = new RedDownloadCompleteReceiver(this);
    /**
     * Last link address from a long press; showLinkMenu sets it, URL-decoded when possible, before
     * showing its dialog.
     */
    String lastLinkUrl = "";

    /**
     * Called at the end of onResume. With a current tab it resumes and reconfigures that tab and
     * reopens the history database that onPause closed; without one it rebuilds the whole UI
     * through initialize. Any exception is caught and dropped, so a failure partway leaves the
     * later steps undone and activityVisible unchanged.
     */
    private void applyPreferences() {
        try {
            SettingsActivityRed.consumeCacheCleared();
            if (suggestionAdapter != null) {
                suggestionAdapter.reloadHistory();
                suggestionAdapter.save();
            }
            if (currentTab != null) {
                currentTab.resume();
                currentTab.applySettings();
                currentTab.activate();
                // onPause closes the database, so it is reopened here when the shared open flag
                // reports it closed.
                if (historyDatabase == null) {
                    historyDatabase = new HistoryDatabase(this);
                } else {
                    if (!HistoryDatabase.isDatabaseOpen()) {
                        historyDatabase = new HistoryDatabase(this);
                    }
                }
                // Bookmarks are reread from bookmarkFile on each resume.
                bookmarks = bookmarkStore.loadBookmarks(true, bookmarkFile);
            } else {
                initialize();
            }
            // loadSettings runs after the tab work, so fullScreen below reflects the current
            // preference.
            loadSettings();
            // In fullscreen the URL bar moves from backgroundLayout into content_frame, over the
            // pages; otherwise it moves back. indexOfChild guards each move, because a view that
            // still has a parent cannot be added to another and addView would throw.
            if (fullScreen && backgroundLayout != null) {
                if (backgroundLayout.indexOfChild(bottomBar) != -1) {
                    backgroundLayout.removeView(bottomBar);
                    content_frame.addView(bottomBar);
                    bottomBar.bringToFront();
                }
            } else if (backgroundLayout != null && content_frame.indexOfChild(bottomBar) != -1) {
                content_frame.removeView(bottomBar);
                backgroundLayout.addView(bottomBar);
                bottomBar.bringToFront();
            }
            // Every tab gets the new settings; null entries are dropped from the list.
            if (tabs != null) {
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i) != null) {
                        tabs.get(i).applySettings();
                    } else {
                        tabs.remove(i);
                    }
                }
            } else {
                initialize();
            }
            activityVisible = true;
        } catch (Exception e) {}
    }

    /**
     * Binds views, empties the tab lists, reads the homepage, builds the popup menu, listeners and
     * animations, opens the history and icon databases, then opens tabs. It needs sp and context
     * set beforehand, as onCreate does. initializeTabs comes last because newTab uses enterUrl,
     * content_frame, tabLayout, progressBar and panelIn, all assigned above.
     */
    private synchronized void initialize() {
        clickHandler = new MessageHandler(this);
        bookmarkStore = new BookmarkStore(this, bookmarkFile);
        backgroundLayout = (RelativeLayout) findViewById(R.id.background);
        bottomBar = (RelativeLayout) findViewById(R.id.urlBar);
        newTab = (LinearLayout) findViewById(R.id.action_new_tab);
        back = (ImageView) findViewById(R.id.back);
        options = (ImageView) findViewById(R.id.options);
        rightmenu = (ImageView) findViewById(R.id.rightmenu);
        tabLayout = (LinearLayout) findViewById(R.id.TabLayout);
        content_frame = (RelativeLayout) findViewById(R.id.holder);
        tabScroll = (HorizontalScrollView) findViewById(R.id.tabScroll);
        enterUrl = (AutoCompleteTextView) findViewById(R.id.enterUrl);
        closeTabIcon = getResources().getDrawable(R.drawable.deletetab);
        // Both URL-bar icons get 24dp bounds because setCompoundDrawables, used by showCloseIcon
        // and showRefreshIcon, draws a drawable only at the bounds set on it.
        closeTabIcon.setBounds(0, 0, DialogHelper.dpToPx(context, 24), DialogHelper.dpToPx(context, 24));
        refreshIcon = getResources().getDrawable(R.drawable.refresh);
        refreshIcon.setBounds(0, 0, DialogHelper.dpToPx(context, 24), DialogHelper.dpToPx(context, 24));
        // The refresh icon is the starting state of the URL field's end icon.
        currentIcon = refreshIcon;
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Emptying the lists lets a second initialize from applyPreferences start with no tabs;
        // iTabID keeps counting.
        if (tabs != null) {
            tabs.clear();
        } else {
            tabs = new ArrayList<>();
        }
        if (viewTabs != null) {
            viewTabs.clear();
        } else {
            viewTabs = new ArrayList<>();
        }
        if (iTabIDs != null) {
            iTabIDs.clear();
        } else {
            iTabIDs = new ArrayList<>();
        }
        // The homepage is read once here. saveOpenTabs and closeTab compare tab URLs against it.
        homepage = sp.getString("home", "about:home");
        // Popup menu anchored to the options button; MainMenuItemListener handles its items.
        browserMenu = new PopupMenu(context, options);
        browserMenu.setOnMenuItemClickListener(new MainMenuItemListener(this));
        menuInflater = browserMenu.getMenuInflater();
        menuInflater.inflate(R.menu.main, browserMenu.getMenu());
        View.OnTouchListener dragListener = null;
        // PopupMenu.getDragToOpenListener exists from API 19, so on older levels only the click
        // listener opens the menu.
        if (sdkVersion > 18) {
            dragListener = browserMenu.getDragToOpenListener();
        }
        if (dragListener != null) {
            options.setOnTouchListener(dragListener);
        }
        options.setOnClickListener(new RedOptionsButtonListener(this));
        rightmenu.setOnClickListener(new RedRightMenuButtonListener(this));
        back.setOnClickListener(new ToggleActionListener(this));
        newTab.setOnClickListener(new NewTabClickListener(this));
        newTab.setOnLongClickListener(new SavedTabLongClickListener(this));
        enterUrl.setOnFocusChangeListener(new UrlFocusChangeListener(this));
        enterUrl.setOnKeyListener(new UrlKeyListener(this));
        enterUrl.setOnTouchListener(new RedUrlIconTouchListener(this));
        enterUrl.setOnEditorActionListener(new RedUrlEditorActionListener(this));
        // panelIn plays on each new tab label; showUrl and hideUrl slide the URL bar in and out in
        // fullscreen through goBack and refresh.
        panelIn = AnimationUtils.loadAnimation(context, R.anim.up);
        showUrl = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        hideUrl = AnimationUtils.loadAnimation(context, R.anim.slide_up);
        showUrl.setAnimationListener(new ShowAnimationListener(this));
        hideUrl.setAnimationListener(new HideAnimationListener(this));
        if (historyDatabase == null) {
            historyDatabase = new HistoryDatabase(this);
        } else {
            if (!HistoryDatabase.isDatabaseOpen()) {
                historyDatabase = new HistoryDatabase(this);
            }
        }
        // The icon database is opened only on SDK levels below 19, stored in the app's private
        // icons directory.
        if (sdkVersion < 19) {
            WebIconDatabase.getInstance().open(getDir("icons", 0).getPath());
        }
        initializeSearchSuggestions(enterUrl);
        initializeTabs();
    }

    private synchronized void loadSettings() {
        if (sp == null) {
            sp = getSharedPreferences("settings", 0);
        }
        fullScreen = sp.getBoolean("fullscreen", false);
        // The window flag follows "hidestatus"; hideCustomView reads the same preference when
        // leaving fullscreen.
        if (sp.getBoolean("hidestatus", false)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(1024);
        }
        switch (sp.getInt("search", 1)) {
            case 0:
                searchUrl = sp.getString("searchurl", "https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=");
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
        onSettingsLoaded();
    }

    /**
     * Swaps the two 4-bit halves of a byte. Example: 0x2A gives 0xA2; for a negative byte such as
     * 0xF1, value >> 4 sign-extends, but the 0xf mask keeps only 0xF, so the result is 0x1F.
     */
    static byte swapNibbles(byte value) {
        return (byte) (((byte) (value >> 0 & 0xf) << 4 | (byte) (value >> 4 & 0xf) << 0) & 0xff);
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. A view not yet laid out has
     * width or height 0, createBitmap throws, and null is returned, so a stored snapshot may be
     * null.
     */
    private static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Stores the lock-screen flag that onResume reads under lock setting 2; onResume writes 0 back
     * after acting on a 1.
     */
    public static void saveLockScreenState(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("wbhLockSetting", 0).edit();
        editor.putInt("wbhLockscreenoffon", value);
        editor.commit();
    }

    /**
     * Stores the time used by onResume's one-minute lock window; commit writes synchronously.
     */
    public static void saveLockTime(Context context, long time) {
        SharedPreferences.Editor editor = context.getSharedPreferences("wbhLockSetting", 0).edit();
        editor.putLong("wbhLockTime", time);
        editor.commit();
    }

    /**
     * Attaches the suggestion adapter to the URL field and a listener for picked suggestions. A
     * failure while building the adapter is printed and the field keeps its previous adapter.
     */
    private synchronized void initializeSearchSuggestions(AutoCompleteTextView view) {
        try {
            view.setOnItemClickListener(new RedSuggestionClickListener(this, view));
            suggestionAdapter = new SearchSuggestAdapter(context, bookmarkFile);
            view.setAdapter(suggestionAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("initializeSearchSuggestions  Exception " + e);
        }
    }

    /**
     * Shrinks a closing tab's label from its measured size: the width animation runs 350 ms with
     * deceleration and starts 150 ms later through a posted runnable. The listener receives
     * pinned, the closed tab's selected state.
     */
    private synchronized void animateView(TextView view, boolean pinned) {
        RedTabCloseAnimationListener listener = new RedTabCloseAnimationListener(this, pinned, view);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        Animation animation = new WidthAnimation(this, view, measuredHeight, measuredWidth);
        animation.setAnimationListener(listener);
        animation.setDuration(350L);
        animation.setInterpolator(new DecelerateInterpolator());
        new Handler().postDelayed(new RedStartAnimationRunnable(this, view, animation), 150L);
    }

    /**
     * Stores the native-ad time in default preferences; getNativeAdLastTime reads it with a
     * default of 1.
     */
    static void saveNativeAdLastTime(SMWebBroMainActivityRed red, long time) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(red.getApplicationContext())
                .edit();
        editor.putLong("setNAALastTimeRed", time);
        editor.commit();
    }

    /**
     * Fills the native ad unit only when the ad is this activity's nativeAd, so callbacks for
     * another ad object do nothing. The ad_unit layout is inflated into native_ad_container, its
     * texts and icon are set from the ad, the whole layout is registered for clicks, and the
     * AdChoices view is added at index 0 only while adChoicesView is still null.
     */
    static void showNativeAd(SMWebBroMainActivityRed red, Ad ad) {
        if (ad == red.nativeAd) {
            red.nativeAdContainer = (LinearLayout) red.findViewById(R.id.native_ad_container);
            red.nativeAdLayout = (LinearLayout) LayoutInflater.from(red)
                    .inflate(R.layout.ad_unit, red.nativeAdContainer, false);
            red.nativeAdContainer.addView(red.nativeAdLayout);
            ImageView icon = (ImageView) red.nativeAdLayout.findViewById(R.id.native_ad_icon);
            red.nativeAdLayout.findViewById(R.id.adconver);
            TextView title = (TextView) red.nativeAdLayout.findViewById(R.id.native_ad_title);
            TextView body = (TextView) red.nativeAdLayout.findViewById(R.id.native_ad_body);
            TextView socialContext = (TextView) red.nativeAdLayout.findViewById(R.id.native_ad_social_context);
            Button callToAction = (Button) red.nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
            callToAction.setTextColor(Color.rgb(0, 0, 0));
            socialContext.setText(red.nativeAd.getAdSocialContext());
            callToAction.setText(red.nativeAd.getAdCallToAction());
            title.setText(red.nativeAd.getAdTitle());
            body.setText(red.nativeAd.getAdBody());
            NativeAd.downloadAndDisplayImage(red.nativeAd.getAdIcon(), icon);
            red.nativeAd.registerViewForInteraction(red.nativeAdLayout);
            if (red.adChoicesView == null) {
                red.adChoicesView = new AdChoicesView(red, red.nativeAd, true);
                red.nativeAdLayout.addView(red.adChoicesView, 0);
            }
            callToAction.setOnTouchListener(new RedNoOpTouchListener(red));
        }
    }

    static void showToast(SMWebBroMainActivityRed red, String message) {
        Toast.makeText(red.getApplicationContext(), message, 1).show();
    }

    /**
     * Snapshots the outgoing page, swaps WebViews in content_frame and makes the given tab
     * current. A null tab changes nothing except that snapshot. Exceptions are printed and leave
     * the state as far as the switch got.
     */
    private synchronized void switchTab(BrowserTab tab) {
        try {
            if (currentTab != null) {
                // The snapshot is taken while the view is still attached and sized;
                // getBitmapFromView returns null for a view with no size.
                currentTab.snapshot = getBitmapFromView((View) currentTab.getWebView());
            }
            if (tab != null) {
                if (currentTab != null) {
                    content_frame.removeView(currentTab.getWebView());
                    currentTab.hideView();
                }
                // The new WebView is added last, so it draws over bottomBar; in fullscreen
                // bottomBar is brought to the front again below.
                content_frame.addView(tab.getWebView());
                currentTab = tab;
                // showingHome is static, shared by all tabs, and recomputed on every switch
                // from the new current URL.
                if (BrowserTab.getLastUrl().startsWith("about:home")) {
                    BrowserTab.showingHome = true;
                } else {
                    BrowserTab.showingHome = false;
                }
                currentTab.activate();
                currentTab.restoreView();
                // The bars now show the new tab's state; 3 only labels this caller in
                // updateTabProgress's log line.
                updateProgress(tab.getProgress());
                updateTabProgress(tab.getUrl(), 3);
                if (fullScreen) {
                    bottomBar.bringToFront();
                    bottomBar.requestLayout();
                    bottomBar.invalidate();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides a file by renaming it with a dot prefix in the same folder, for example /x/a.jpg to
     * /x/.a.jpg.
     */
    public static void hideFile(File file) {
        file.renameTo(new File(file.getParent(), "." + file.getName()));
    }

    /**
     * Sets or clears one window attribute flag bit; showCustomView passes true. On clearing,
     * system UI visibility is reset on the custom view when one is showing, otherwise on
     * content_frame.
     */
    private void setFullscreenFlags(boolean enabled) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (enabled) {
            attributes.flags |= 0x400;
        } else {
            attributes.flags &= ~0x400;
            if (customView != null) {
                customView.setSystemUiVisibility(0);
            } else {
                content_frame.setSystemUiVisibility(0);
            }
        }
        window.setAttributes(attributes);
    }

    /**
     * Removes every entry from the setGreenModeCookie preferences; errors are printed.
     */
    public static void clearGreenModeCookies(Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("setGreenModeCookie", 0).edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a newly created tab: prepares it, adds its WebView to content_frame, adds its label to
     * the tab strip and plays panelIn on it. panelIn is a single shared Animation, so each call
     * replaces its listener with one bound to this tab.
     */
    private synchronized void addTabView(BrowserTab tab) {
        tab.prepare();
        content_frame.addView(tab.getWebView());
        if (fullScreen) {
            bottomBar.bringToFront();
            bottomBar.requestLayout();
            bottomBar.invalidate();
        }
        tabLayout.addView(tab.getTabView());
        panelIn.setAnimationListener(new RedTabOpenAnimationListener(this, tab));
        tab.getTabView().startAnimation(panelIn);
    }

    /**
     * Copies every entry of setGreenModeCookie into a map keyed by URL. Each stored value must be
     * a set, as putStringSet writes, or the cast throws.
     */
    public static HashMap getGreenModeCookies(Context context) {
        HashMap<String, HashSet> map = new HashMap<>();
        for (Map.Entry entry : context.getSharedPreferences("setGreenModeCookie", 0).getAll().entrySet()) {
            map.put((String) entry.getKey(), (HashSet) entry.getValue());
        }
        return map;
    }

    public static void printLog(String message) {
        System.out.println(message);
    }

    // Saves the cookies collected in this mode and restores the ones stored by the green mode.
    public static void restoreGreenModeCookies(Context context) {
        // The current tab's cache is cleared before any cookie is copied.
        if (activeInstance != null && activeInstance.currentTab != null) {
            activeInstance.currentTab.clearCache();
            Log.d("", "YC clear Cache");
        }
        // A null context falls back to this activity's or the green activity's application
        // context; if neither exists, context stays null and the preference calls below throw.
        if (context == null) {
            if (activeInstance != null) {
                context = activeInstance.getApplicationContext();
            } else if (SMWebBroMainActivityGreen.currentActivity != null) {
                context = SMWebBroMainActivityGreen.currentActivity.getApplicationContext();
            }
        }
        // Public and static, so other classes can see that a copy is running; it is reset on the
        // last line.
        syncingCookies = true;
        Iterator iterator = cookieUrls.iterator();
        Log.d("", "YC :: setGreenModeCookie url count of Red  " + cookieUrls.size());
        while (iterator.hasNext()) {
            String url = (String) iterator.next();
            BrowserTab.normalizeUrl(url);
            // Only URLs that have cookies in the CookieManager are saved; the rest are dropped
            // when cookieUrls is cleared.
            String cookie = CookieManager.getInstance().getCookie(url);
            if (cookie != null) {
                Log.d("", "YC :: Cookie For URL " + url);
                HashSet<String> cookies = (HashSet<String>) getGreenModeCookies(context).get(url);
                if (cookies != null) {
                    cookies.clear();
                } else {
                    cookies = new HashSet<>();
                }
                // The cookie header is split on ";", so "a=1; b=2" yields "a=1" and " b=2", the
                // second keeping its leading space.
                for (String singleCookie : cookie.split(";")) {
                    Log.d("", "YC :: Cookie " + url + " single cookie");
                    cookies.add(singleCookie);
                }
                Log.d("", "YC :: removeCookiesRedMode " + url);
                // The old set for the URL is removed and committed first, then the new set is put
                // with a second editor and committed.
                SharedPreferences.Editor editor = context.getSharedPreferences("setGreenModeCookie", 0).edit();
                editor.remove(url);
                editor.commit();
                editor.apply();
                Log.d("", "YC :: SaveCookiesRedMode " + url);
                SharedPreferences.Editor editor2 = context.getSharedPreferences("setGreenModeCookie", 0).edit();
                editor2.putStringSet(url, cookies);
                editor2.commit();
            }
        }
        // After saving, all cookies are removed so the CookieManager holds only the sets loaded
        // next.
        cookieUrls.clear();
        if (CookieManager.getInstance().hasCookies()) {
            CookieManager.getInstance().removeAllCookie();
        }
        // Sets stored through SMWebBroMainActivityGreen are read back, domain by domain, and every
        // cookie in them is set again.
        for (Map.Entry entry : (Set<Map.Entry>) SMWebBroMainActivityGreen.loadRedModeCookies(context).entrySet()) {
            String domain = (String) entry.getKey();
            HashSet value = (HashSet) entry.getValue();
            Log.d("", "YC :: domain " + domain + " Values " + value.size());
            for (String cookie : (HashSet<String>) value) {
                // Each saved cookie is set against the URL that normalizeUrl builds from its stored
                // domain key.
                String cookieUrl = BrowserTab.normalizeUrl(domain);
                cookieUrl.contains("google");
                CookieManager.getInstance().setCookie(cookieUrl, cookie);
            }
        }
        // Runs only after all cookies are copied back.
        SMWebBroMainActivityGreen.saveCookiesNumber(context, 1);
        syncingCookies = false;
    }

    /**
     * Lock mode read by onResume and initializeTabs; 0, the default when nothing is stored, makes
     * both open green mode.
     */
    public static int getLockSetting(Context context) {
        return context.getSharedPreferences("wbhLockSetting", 0).getInt("wbhLock", 0);
    }

    /**
     * Returns the first line of the response at url, with a 25 s connect and 10 s read timeout,
     * and "0" when the URL is malformed, the connection fails or a timeout hits. An empty body
     * makes readLine return null, which is returned. The call blocks, so it has to run off the
     * main thread, where Android throws NetworkOnMainThreadException.
     */
    public static String fetchServerVersion(String url) {
        String result = "0";
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(25000);
            connection.setReadTimeout(10000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            result = reader.readLine();
            }
        } catch (SocketTimeoutException e) {
            result = "0";
            System.out.println("ads_v2 getVesrionOnServer SocketTimeoutException");
        } catch (MalformedURLException e) {
            System.out.println("ads_v2 getVesrionOnServer MalformedURLException");
        } catch (IOException e) {
            System.out.println("ads_v2 getVesrionOnServer IOException");
            e.printStackTrace();
        } catch (Exception e) {
            System.out.println("ads_v2 getVesrionOnServer Exception");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Time written by saveLockTime; 0 when never stored, so the first one-minute comparison in
     * onResume always passes.
     */
    public static long getLockTime(Context context) {
        return context.getSharedPreferences("wbhLockSetting", 0).getLong("wbhLockTime", 0L);
    }

    public static void printMessage(String message) {
        System.out.println(message);
    }

    /**
     * With protection off returns "/abcd"; with it on, "/.abcd_" plus the stored folder name, for
     * example "/.abcd_x" for the name "x". With no name stored, string concatenation yields
     * "/.abcd_null".
     */
    public static String getHiddenFolderPath(Context context) {
        return !protectionEnabled ? "/abcd"
                : "/.abcd_" + context.getSharedPreferences("wbhLockSetting", 0).getString("wbhfoldername", null);
    }

    /**
     * Flag read by onResume under lock setting 2; 0 when unset.
     */
    public static int getLockScreenState(Context context) {
        return context.getSharedPreferences("wbhLockSetting", 0).getInt("wbhLockscreenoffon", 0);
    }

    /**
     * True when text parses as a JSON object or, failing that, as a JSON array. Example: "[1,2]"
     * fails as an object and passes as an array.
     */
    private static boolean isValidJson(String text) {
        try {
            new JSONObject(text);
        } catch (JSONException e) {
            try {
                new JSONArray(text);
            } catch (JSONException e2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the subtype from a MIME type with parameters: "image/png;base64" gives "png". Without
     * ";" substring throws and the default "jpeg" is kept; without "/" the start index becomes 0,
     * so "png;x" gives "png".
     */
    static String getImageExtension(String fullType) {
        String type = "jpeg";
        try {
            type = fullType.substring(fullType.indexOf("/") + 1, fullType.indexOf(";"));
        } catch (Exception e) {}
        return type;
    }

    /**
     * Below 100 percent progress a tap stops loading; at 100 the page reloads. A null currentTab
     * does nothing.
     */
    static void refreshOrStop(SMWebBroMainActivityRed red) {
        if (red.currentTab != null) {
            if (red.currentTab.getProgress() < 100) {
                red.currentTab.stopLoading();
            } else {
                red.currentTab.reload();
            }
        }
    }

    /**
     * Defaults to 1 when no time has been stored.
     */
    static long getNativeAdLastTime(SMWebBroMainActivityRed red) {
        return PreferenceManager.getDefaultSharedPreferences(red.getApplicationContext())
                .getLong("setNAALastTimeRed", 1L);
    }

    static void clearTabSwitchPending(SMWebBroMainActivityRed red) {
        red.tabSwitchPending = false;
    }

    /**
     * Asks the current WebView for the href of the focused node; the WebView fills the message and
     * sends it to clickHandler, which is created here if initialize has not run. Setting the
     * target makes the reply reach that handler. currentTab must not be null.
     */
    @Override
    public final void hideLoading() {
        if (clickHandler == null) {
            clickHandler = new MessageHandler(context);
        }
        Message message = clickHandler.obtainMessage();
        if (message != null) {
            message.setTarget(clickHandler);
        }
        currentTab.getWebView().requestFocusNodeHref(message);
    }

    /**
     * Animates the bar over 200 ms: forward when progress rises, from 0 when it falls, as when a
     * new page starts, and not at all when equal. At 100 or more the bar is hidden 200 ms later by
     * a posted runnable; below 100 it is shown with the close icon. Example: bar at 80, new value
     * 10, animated 0 to 10 and visible.
     */
    @Override
    public final void updateProgress(int progress) {
        if (progress > progressBar.getProgress()) {
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{progress});
            animator.setDuration(200L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        } else if (progress < progressBar.getProgress()) {
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", new int[]{0, progress});
            animator.setDuration(200L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
        if (progress >= 100) {
            new Handler().postDelayed(new RedHideProgressRunnable(this), 200L);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            showCloseIcon();
        }
    }

    /**
     * Serves a page's request for a new window: newTab makes a fresh tab current first, so the
     * transport receives that tab's WebView before the message goes back. A null message opens
     * nothing.
     */
    @Override
    public final void sendMessage(Message message) {
        if (message != null) {
            newTab("", 1);
            ((WebView.WebViewTransport) message.obj).setWebView(currentTab.getWebView());
            message.sendToTarget();
        }
    }

    /**
     * Only one custom view can show at a time: a second request is refused through its callback.
     * The orientation saved here is restored by hideCustomView. The video listeners let an error
     * or the end of playback leave full screen.
     */
    @Override
    public final void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        if (view != null) {
            if (customView != null && callback != null) {
                callback.onCustomViewHidden();
            } else {
                view.setKeepScreenOn(true);
                originalOrientation = getRequestedOrientation();
                FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
                fullscreenContainer = new FullscreenContainer(this);
                customView = view;
                fullscreenContainer.addView(customView, COVER_SCREEN_GRAVITY_CENTER);
                decorView.addView(fullscreenContainer, COVER_SCREEN_GRAVITY_CENTER);
                setFullscreenFlags(true);
                currentTab.setControlsVisibility(8);
                // Listeners are attached only when the fullscreen view is a FrameLayout whose
                // focused child is a VideoView; other custom views leave only through the callback
                // path.
                if (view instanceof FrameLayout && ((FrameLayout) view).getFocusedChild() instanceof VideoView) {
                    videoView = (VideoView) ((FrameLayout) view).getFocusedChild();
                    videoView.setOnErrorListener(new PlaybackListener(this, (byte) 0));
                    videoView.setOnCompletionListener(new PlaybackListener(this, (byte) 0));
                }
                // Kept for hideCustomView, which needs both customView and this callback to leave
                // fullscreen.
                customViewCallback = callback;
            }
        }
    }

    /**
     * Writes the bookmarks page to Favorite.html in app files and loads it into the given WebView.
     * Bookmarks are reread and sorted with RedBookmarkComparator; in this markup getTitle supplies
     * the link target and favicon domain and getUrl the label, both HTML-escaped. With no
     * bookmarks a single box with the nobookmark text is added. The file is overwritten each time,
     * and showLinkMenu recognises the page by this path.
     */
    @Override
    public final void attachWebView(WebView view) {
        boolean noBookmarks = true;
        resetTabState();
        String bookmarkHtml = HtmlTemplates.getHeaderHtml(context);
        bookmarks = bookmarkStore.loadBookmarks(true, bookmarkFile);
        Collections.sort(bookmarks, new RedBookmarkComparator(this));
        for (HistoryItem bookmark : (List<HistoryItem>) bookmarks) {
            String link = TextUtils.htmlEncode(String.valueOf(bookmark.getTitle()));
            String label = TextUtils.htmlEncode(String.valueOf(bookmark.getUrl()));
            bookmarkHtml = bookmarkHtml + "<div class=\"box\"><a href=\"" + link
                    + "\" ></a><div class=\"stuff\" ><img height=\"20\" width=\"20\" src='http://www.google.com/s2/favicons?domain="
                    + link
                    + "' /><span style=\"font-size:15px; margin-top:1px; margin-left:10px; zposition:absolute;\">"
                    + label + "</span></p></div></div>";
            noBookmarks = false;
        }
        String bookmarkHtml1 = noBookmarks
                ? bookmarkHtml
                + "<div class=\"box\"><a href=\"\" ></a><div class=\"stuff\" ><img height=\"20\" width=\"20\" src='http://www.google.com/s2/favicons?domain=' /><span style=\"font-size:15px; margin-top:1px; margin-left:10px; zposition:absolute;\">"
                + getString(R.string.nobookmark)
                + "</span></p></div></div>" : bookmarkHtml;
        String bookmarkHtml2 = bookmarkHtml1 + "</div></body></html>";
        File bookmarkPageFile = new File(context.getFilesDir(), "Favorite.html");
        try {
            FileWriter writer = new FileWriter(bookmarkPageFile, false);
            writer.write(bookmarkHtml2);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("SMWebBroMainActivity.openBookmarkPage() bookmarkHtml " + bookmarkHtml2);
        view.loadUrl("file://" + bookmarkPageFile);
    }

    /**
     * savedSessions is null until onCreate loads it; any failure while adding is ignored.
     */
    public final void addSavedSession(SimpleRecord record) {
        try {
            savedSessions.add(record);
        } catch (Exception e) {}
    }

    /**
     * Opens FakeActivity with extra as "extra_phone"; REORDER_TO_FRONT brings an existing instance
     * forward instead of stacking a new one.
     */
    public final void launchFakeActivity(String extra) {
        Intent intent = new Intent(getApplicationContext(), FakeActivity.class);
        intent.putExtra("extra_phone", extra);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * The package of the task in front, from ActivityManager; an empty string when none is known.
     */
    public static String getForegroundPackage(Context context) {
        // getRunningTasks(1) asks only for the top task.
        List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null)
            return "";
        return tasks.get(0).topActivity.getPackageName();
    }

    @Override
    public final void updateTabProgress(String url, int caller) {
        System.out.println("updateUrl caller " + caller + " URL " + url);
        if (url == null) {
            if (enterUrl != null) {
                enterUrl.setText("");
            }
        } else {
            String withoutScheme = url.replaceFirst("http://", "");
            String text = withoutScheme.startsWith("file://") ? "" : withoutScheme;
            enterUrl.setText(text);
        }
    }

    @Override
    public void updateTabTitle(String title, String url) {
        // Visited pages other than local files are recorded in the history in the background.
        if (url != null && !url.startsWith("file://")) {
            new Thread(new RedHistoryRecordRunnable(this, url, title)).start();
        }
    }

    /**
     * Long-press requests from tabs go straight to showLinkMenu.
     */
    @Override
    public final void addTab(String url, String href) {
        showLinkMenu(url, href);
    }

    /**
     * The page's file input: the callback is kept for onActivityResult request 1.
     */
    @Override
    public final void openFileChooser(ValueCallback<Uri> uploadMsg) {
        fileUploadCallback = uploadMsg;
        Intent chooser = new Intent(Intent.ACTION_GET_CONTENT);
        chooser.addCategory(Intent.CATEGORY_OPENABLE);
        chooser.setType("*/*");
        startActivityForResult(Intent.createChooser(chooser, null), 1);
    }

    /**
     * Leaves fullscreen only when a custom view, its callback and a current tab all exist:
     * restores tab controls, the flag from "hidestatus" and the orientation saved by
     * showCustomView, and removes the fullscreen container. The callback is told only on SDK
     * levels below 19, with any error ignored; video listeners are cleared so a later error or
     * completion no longer calls back here.
     */
    @Override
    public final void hideCustomView() {
        if (customView != null && customViewCallback != null && currentTab != null) {
            Log.i("hwb", "onHideCustomView");
            currentTab.setControlsVisibility(0);
            customView.setKeepScreenOn(false);
            setFullscreenFlags(sp.getBoolean("hidestatus", false));
            FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
            if (decorView != null) {
                decorView.removeView(fullscreenContainer);
            }
            if (sdkVersion < 19) {
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (Throwable e) {}
            }
            fullscreenContainer = null;
            customView = null;
            if (videoView != null) {
                videoView.setOnErrorListener(null);
                videoView.setOnCompletionListener(null);
                videoView = null;
            }
            setRequestedOrientation(originalOrientation);
        }
    }

    /**
     * Switches to the tab with this id; an unknown id leaves the current tab showing. indexOf
     * boxes id to an Integer and matches by value.
     */
    @Override
    public final synchronized void setTabIndex(int id) {
        tabSwitchPending = false;
        int pos = iTabIDs.indexOf(id);
        if (pos != -1) {
            switchTab(tabs.get(pos));
        }
    }

    /**
     * Finds the first bookmark whose getTitle equals url by a linear scan; with no match no dialog
     * opens. The first field shows getUrl and the second getTitle, matching attachWebView's use of
     * them, and RedBookmarkSaveListener receives the position and both fields.
     */
    public final synchronized void editBookmark(String url) {
        int size = bookmarks.size();
        int pos = 0;
        while (true) {
            if (pos >= size) {
                pos = -1;
                break;
            }
            if (bookmarks.get(pos).getTitle().equals(url)) {
                break;
            }
            pos++;
        }
        if (pos != -1) {
            AlertDialog.Builder editBookmarkDialog = new AlertDialog.Builder(activity);
            editBookmarkDialog.setTitle(getResources().getString(R.string.title_edit_bookmark));
            EditText bookmarkTitle = new EditText(context);
            bookmarkTitle.setHint(getResources().getString(R.string.hint_title));
            bookmarkTitle.setText(bookmarks.get(pos).getUrl());
            bookmarkTitle.setSingleLine();
            EditText bookmarkUrl = new EditText(context);
            bookmarkUrl.setHint(getResources().getString(R.string.hint_url));
            bookmarkUrl.setText(bookmarks.get(pos).getTitle());
            bookmarkUrl.setSingleLine();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(1);
            layout.addView(bookmarkTitle);
            layout.addView(bookmarkUrl);
            editBookmarkDialog.setView(layout);
            editBookmarkDialog.setPositiveButton(getResources().getString(R.string.menu_ok),
                    new RedBookmarkSaveListener(this, pos, bookmarkTitle, bookmarkUrl));
            editBookmarkDialog.show();
        }
    }

    /**
     * Creates a tab for url, appends it and its new id to the parallel lists, makes it current,
     * updates the bars, then shows it. The outgoing tab is snapshotted first: the site grid when
     * the start page is showing, otherwise its WebView. caller is logged, and 11 also clears
     * showingHome. Exceptions are caught and only printed.
     */
    public final synchronized void newTab(String url, int caller) {
        try {
            System.out.println("Tab Added caller " + caller);
            if (currentTab != null) {
                if (BrowserTab.showingHome) {
                    if (siteGrid != null) {
                        currentTab.snapshot = getBitmapFromView(siteGrid);
                    }
                } else {
                    currentTab.snapshot = getBitmapFromView((View) currentTab.getWebView());
                }
            }
            Log.i("hwb", "new Tab");
            tabSwitchPending = false;
            BrowserTab tab = new BrowserTab(activity, url, true);
            enterUrl.setText("");
            if (caller == 11) {
                BrowserTab.showingHome = false;
            }
            tabs.add(tab);
            tab.setId(iTabID);
            iTabIDs.add(Integer.valueOf(iTabID));
            iTabID++;
            if (currentTab != null) {
                content_frame.removeView(currentTab.getWebView());
                currentTab.hideView();
            }
            currentTab = tab;
            currentTab.activate();
            currentTab.restoreView();
            updateProgress(tab.getProgress());
            updateTabProgress(tab.getUrl(), 2);
            addTabView(tab);
            try {
                // Online only: a stored counter rises by one per new tab, starting from 1, so the
                // first stored value is 2; each multiple of 5 sets nativeAdDue. Example: stored 4
                // becomes 5 and sets it. RedNativeAdDueRunnable then runs on its own thread.
                if (FirstLaunchTracker.isNetworkConnected(activeInstance)) {
                    int adCounter = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .getInt("setNativeAdMobAdsCounterRed", 1) + 1;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editor.putInt("setNativeAdMobAdsCounterRed", adCounter);
                    editor.commit();
                    if (adCounter % 5 == 0) {
                        nativeAdDue = true;
                    }
                    new Thread(new RedNativeAdDueRunnable(this)).start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            String message = "Exception in newTab" + e;
            System.out.println(message);
        }
    }

    /**
     * Picks a long-press dialog from the current page and the hit-test result: bookmark page,
     * history page, a link URL from the tab, or the WebView's hit extra. Hit types 5 and 8 get a
     * download choice in place of copy. lastLinkUrl is set, decoded when possible, before each
     * dialog. All exceptions, including those from a null currentTab, are ignored.
     */
    @Override
    public final void showLinkMenu(String url, String href) {
        try {
            lastLinkUrl = url;
            WebView.HitTestResult result;
            if (currentTab.getWebView() != null) {
                result = currentTab.getWebView().getHitTestResult();
            } else {
                result = null;
            }
            if (currentTab.getUrl().equals("file://" + context.getFilesDir() + "/Favorite.html")) {
                if (href != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(context.getResources()
                            .getString(R.string.menu_bookmarks));
                    builder.setMessage(getResources()
                            .getString(R.string.pleaseselectaction))
                            .setCancelable(true)
                            .setPositiveButton(getResources()
                            .getString(R.string.menu_new_tab), new RedBookmarkNewTabListener(this, href))
                            .setNegativeButton(getResources()
                            .getString(R.string.menu_delete), new RedBookmarkDeleteListener(this, href))
                            .setNeutralButton(getResources()
                            .getString(R.string.menu_edit), new RedBookmarkEditListener(this, href));
                    builder.create().show();
                }
            } else if (currentTab.getUrl().equals("file://" + context.getFilesDir() + "/his.html")) {
                if (href != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(context.getResources()
                            .getString(R.string.menu_bookmarks));
                    builder.setMessage(getResources()
                            .getString(R.string.pleaseselectaction))
                            .setCancelable(true)
                            .setPositiveButton(getResources()
                            .getString(R.string.menu_new_tab), new RedHistoryNewTabListener(this, href))
                            .setNegativeButton(getResources()
                            .getString(R.string.menu_delete), new RedHistoryDeleteListener(this, href))
                            .setNeutralButton(getResources()
                            .getString(R.string.menu_open), new UrlActionListener(this, href));
                    builder.create().show();
                }
            } else if (url != null) {
                if (result != null) {
                    lastLinkUrl = url;
                    if (result.getType() != 8 && result.getType() != 5) {
                        try {
                            lastLinkUrl = URLDecoder.decode(url, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            // When decoding fails, the pending download URL is decoded instead and
                            // cleared, so it is read only once.
                            try {
                                String fileName = new String(BrowserTab.pendingDownloadUrl);
                                BrowserTab.pendingDownloadUrl = "";
                                lastLinkUrl = URLDecoder.decode(fileName, "UTF-8");
                            } catch (UnsupportedEncodingException e2) {
                                e2.printStackTrace();
                            }
                        }
                        LinkMenuListener linkListener = new LinkMenuListener(this, href);
                        new AlertDialog.Builder(activity).setTitle(url)
                                .setMessage(getResources()
                                .getString(R.string.pleaseselectaction))
                                .setPositiveButton(getResources()
                                .getString(R.string.menu_new_tab), linkListener)
                                .setNegativeButton(getResources()
                                .getString(R.string.menu_open), linkListener)
                                .setNeutralButton(getResources()
                                .getString(R.string.menu_copy), linkListener).show();
                    } else {
                        ImageDownloadDialogListener imageListener = new ImageDownloadDialogListener(this, href);
                        new AlertDialog.Builder(activity).setTitle(url.replace("http://", ""))
                                .setMessage(getResources()
                                .getString(R.string.pleaseselectaction))
                                .setPositiveButton(getResources()
                                .getString(R.string.menu_new_tab), imageListener)
                                .setNegativeButton(getResources()
                                .getString(R.string.menu_open), imageListener)
                                .setNeutralButton(getResources()
                                .getString(R.string.menu_download), imageListener).show();
                    }
                } else {
                    // With no hit-test result, the listener gets both href and url.
                    LinkCopyListener linkListener = new LinkCopyListener(this, href, url);
                    new AlertDialog.Builder(activity).setTitle(url)
                            .setMessage(getResources()
                            .getString(R.string.pleaseselectaction))
                            .setPositiveButton(getResources()
                            .getString(R.string.menu_new_tab), linkListener)
                            .setNegativeButton(getResources()
                            .getString(R.string.menu_open), linkListener)
                            .setNeutralButton(getResources()
                            .getString(R.string.menu_copy), linkListener).show();
                }
            } else if (result != null) {
                if (result.getExtra() != null) {
                    String extra = result.getExtra();
                    try {
                        lastLinkUrl = URLDecoder.decode(extra, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        try {
                            String fileName = new String(BrowserTab.pendingDownloadUrl);
                            BrowserTab.pendingDownloadUrl = "";
                            lastLinkUrl = URLDecoder.decode(fileName, "UTF-8");
                        } catch (UnsupportedEncodingException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Same choice as above, but for the hit extra.
                    if (result.getType() != 8 && result.getType() != 5) {
                        ClipboardUrlListener linkListener = new ClipboardUrlListener(this, extra);
                        new AlertDialog.Builder(activity).setTitle(extra)
                                .setMessage(getResources()
                                .getString(R.string.pleaseselectaction))
                                .setPositiveButton(getResources()
                                .getString(R.string.menu_new_tab), linkListener)
                                .setNegativeButton(getResources()
                                .getString(R.string.menu_open), linkListener)
                                .setNeutralButton(getResources()
                                .getString(R.string.menu_copy), linkListener).show();
                    } else {
                        ImageDownloadListener imageListener = new ImageDownloadListener(this, href);
                        new AlertDialog.Builder(activity).setTitle(extra.replace("http://", ""))
                                .setMessage(getResources()
                                .getString(R.string.pleaseselectaction))
                                .setPositiveButton(getResources()
                                .getString(R.string.menu_new_tab), imageListener)
                                .setNegativeButton(getResources()
                                .getString(R.string.menu_open), imageListener)
                                .setNeutralButton(getResources()
                                .getString(R.string.menu_download), imageListener).show();
                    }
                } else if (result.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    // With no extra and an unknown hit type, the pending download URL titles the
                    // dialog and is cleared after it is read.
                    String message = "DownloadImage caller 5 downloadFile " + BrowserTab.pendingDownloadUrl;
                    System.out.println(message);
                    String realPath = new String(BrowserTab.pendingDownloadUrl);
                    BrowserTab.pendingDownloadUrl = "";
                    RedPendingDownloadListener downloadListener = new RedPendingDownloadListener(this, href, realPath);
                    new AlertDialog.Builder(activity).setTitle(realPath)
                            .setMessage(getResources()
                            .getString(R.string.pleaseselectaction))
                            .setPositiveButton(getResources()
                            .getString(R.string.menu_new_tab), downloadListener)
                            .setNegativeButton(getResources()
                            .getString(R.string.menu_open), downloadListener)
                            .setNeutralButton(getResources()
                            .getString(R.string.menu_download), downloadListener).show();
                }
            }
        } catch (Exception e) {}
    }

    /**
     * The default favicon is decoded once from a platform drawable and reused.
     */
    @Override
    public final Bitmap getFavicon() {
        if (mDefaultFavicon == null) {
            mDefaultFavicon = BitmapFactory.decodeResource(getResources(), android.R.drawable.ic_media_play);
        }
        return mDefaultFavicon;
    }

    /**
     * Removes the tab with this id from both parallel lists and, when the closed tab is selected,
     * shows a neighbour: its left one when it lies left of the current tab or is rightmost,
     * otherwise its right one. Example: ids [0,1,2] with 2 current, closing 2: no tab to its
     * right, so index 1 is shown. Closing the only tab finishes the activity.
     */
    @Override
    public final synchronized void closeTab(int id) {
        System.out.println("Tab Deleted");
        if (!deleteLocked) {
            tabLayout.clearDisappearingChildren();
            int pos = iTabIDs.indexOf(id);
            // Unknown ids are ignored, as is a current tab whose id is missing from iTabIDs.
            if (pos < tabs.size() && pos != -1) {
                int currentPos = iTabIDs.indexOf(currentTab.getId());
                if (currentPos != -1) {
                    BrowserTab tab = tabs.get(pos);
                    if (tab != null) {
                        if (tab.getUrl() != null && !tab.getUrl().startsWith("file://")) {
                            // The closed tab's web URL is stored as "saveUrl" and written with
                            // apply.
                            speditor.putString("saveUrl", tab.getUrl()).apply();
                        }
                        tabScroll.smoothScrollTo(currentTab.getTabView().getLeft(), 0);
                        boolean pinned = tab.isSelected();
                        if (currentPos > pos) {
                            if (tab.isSelected()) {
                                switchTab(tabs.get(pos - 1));
                            }
                            // The label animation starts before the tab is destroyed and removed;
                            // it holds the TextView itself, which outlives the removal from the
                            // list.
                            animateView(tabs.get(pos).getTabView(), pinned);
                            tab.destroy();
                            tabs.remove(pos);
                            // remove(int) removes by position, which keeps iTabIDs aligned with
                            // tabs.
                            iTabIDs.remove(pos);
                        } else if (tabs.size() > pos + 1) {
                            // A tab at or right of the current one with another tab after it: its
                            // right neighbour is shown.
                            if (tab.isSelected()) {
                                switchTab(tabs.get(pos + 1));
                            }
                            animateView(tabs.get(pos).getTabView(), pinned);
                            tab.destroy();
                            tabs.remove(pos);
                            iTabIDs.remove(pos);
                        } else if (tabs.size() > 1) {
                            // The rightmost of several tabs: its left neighbour is shown.
                            if (tab.isSelected()) {
                                switchTab(tabs.get(pos - 1));
                            }
                            animateView(tabs.get(pos).getTabView(), pinned);
                            tab.destroy();
                            tabs.remove(pos);
                            iTabIDs.remove(pos);
                        } else if (currentTab.getUrl() != null && !currentTab.getUrl().startsWith("file://")
                                && !currentTab.getUrl().equals(homepage)) {
                            tabs.remove(pos);
                            iTabIDs.remove(pos);
                            if (sp.getBoolean("cache", false) && currentTab != null) {
                                currentTab.clearCache();
                            }
                            if (tab != null) {
                                tab.pauseTab();
                                tab.destroy();
                            }
                            currentTab = null;
                            finish();
                        } else {
                            closeActivity();
                        }
                        Log.i("hwb", "Tab Deleted");
                    }
                }
            }
        }
    }

    /**
     * The vlp layout is inflated once with no parent and reused.
     */
    @Override
    public final View getContentView() {
        if (videoProgressView == null) {
            videoProgressView = LayoutInflater.from(this).inflate(R.layout.vlp, null);
        }
        return videoProgressView;
    }

    /**
     * Directions 1 to 4 are up, down, left and right; any other value shows an empty toast.
     */
    @Override
    public final void showSwipeToast(int direction) {
        String message = "";
        switch (direction) {
            case 1:
                message = "Swipe Up";
                break;
            case 2:
                message = "Swipe Down";
                break;
            case 3:
                message = "Swipe Left";
                break;
            case 4:
                message = "Swipe Right";
                break;
            default:
                break;
        }
        Toast.makeText(this, message, 0).show();
    }

    final void searchTheWeb(String query) {
        boolean isSearch = false;
        String message = "deleteThisCookie inside searchTheWeb " + query;
        System.out.println(message);
        if (!query.equals("")) {
            resetTabState();
            String searchPrefix = searchUrl;
            String text = query.trim();
            // Any load in progress is stopped before the new one starts.
            currentTab.stopLoading();
            if (text.startsWith("www.")) {
                text = "http://" + text;
            } else if (text.startsWith("ftp.")) {
                text = "ftp://" + text;
            }
            boolean containsDot = text.contains(".");
            boolean isIp = TextUtils.isDigitsOnly(text.replace(".", "")) && text.replace(".", "").length() >= 4
                    && text.contains(".");
            boolean isAboutPage = text.contains("about:");
            boolean hasScheme = text.startsWith("ftp://") || text.startsWith("http://") || text.startsWith("file://")
                    || text.startsWith("https://") || isIp || isAboutPage;
            if ((text.contains(" ") || !containsDot) && !isAboutPage) {
                isSearch = true;
            }
            if (isIp && (!text.startsWith("http://") || !text.startsWith("https://"))) {
                text = "http://" + text;
            }
            if (isSearch) {
                try {
                    text = URLEncoder.encode(text, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                currentTab.loadUrl(searchPrefix + text);
            } else if (!hasScheme) {
                currentTab.loadUrl("http://" + text);
            } else {
                currentTab.loadUrl(text);
            }
        }
    }

    @Override
    public final Activity getActivity() {
        return activity;
    }

    /**
     * In fullscreen, slides a visible URL bar away with hideUrl; otherwise nothing happens.
     */
    @Override
    public final void refresh() {
        if (fullScreen && bottomBar.isShown()) {
            bottomBar.bringToFront();
            bottomBar.startAnimation(hideUrl);
        }
    }

    /**
     * In fullscreen, slides a hidden URL bar back with showUrl; onBackPressed calls it first, so
     * Back reveals the bar.
     */
    @Override
    public final void goBack() {
        if (fullScreen && !bottomBar.isShown()) {
            bottomBar.bringToFront();
            bottomBar.startAnimation(showUrl);
        }
    }

    /**
     * Reports whether bottomBar is on screen; false before initialize assigns it.
     */
    @Override
    public final boolean isLoading() {
        return bottomBar == null ? false : bottomBar.isShown();
    }

    /**
     * Empty hook run at the end of every loadSettings; subclasses can override it.
     */
    public void onSettingsLoaded() {}

    public synchronized void initializeTabs() {
        int restored = 0;
        String dataString;
        if (getIntent() != null) {
            dataString = getIntent().getDataString();
            if (dataString != null && dataString.startsWith("file://")) {
                DialogHelper.showMessage(this, getResources().getString(R.string.message_blocked_local));
                dataString = null;
            }
        } else {
            dataString = null;
        }
        // Unless this start follows a direct resume, lock mode 0 opens green mode.
        if (!directResume && getLockSetting(getApplicationContext()) == 0) {
            launchGreenMode();
        }
        if (sp.getBoolean("restoreclosed", true)) {
            String memory = sp.getString("memory", "");
            System.out.println("DebugInfo URL db memory protectionOn " + protectionEnabled + " mem " + memory);
            // The stored list is blanked in the editor only; it reaches storage with the next
            // commit or apply on speditor, such as saveOpenTabs in onPause.
            speditor.putString("memory", "");
            // "|" and "$" are regex metacharacters, hence the escapes.
            String[] urls = memory.split("\\|\\$\\|SEPARATOR\\|\\$\\|");
            for (int n = 0; n < urls.length; n++) {
                if (urls[n].length() > 0) {
                    newTab(urls[n], 13);
                    restored++;
                }
            }
            if (dataString != null) {
                newTab(dataString, 14);
                return;
            }
            if (restored == 0) {
                newTab(null, 15);
            }
            return;
        }
        newTab(dataString, 16);
    }

    /**
     * closeTab calls this when the last tab is on the homepage or a local page.
     */
    public void closeActivity() {
        System.out.println("onResumedebug closeActivity called =================== ");
        finish();
    }

    /**
     * Leaves the start page: clears the shared showingHome flag and shows the current tab's
     * controls.
     */
    public final void resetTabState() {
        BrowserTab.showingHome = false;
        if (currentTab != null) {
            currentTab.setControlsVisibility(0);
        }
    }

    /**
     * Returns the live list, not a copy, so changes through it affect closeTab and setTabIndex.
     */
    public final List getTabList() {
        return tabs;
    }

    public final void saveOpenTabs() {
        if (sp.getBoolean("restoreclosed", true)) {
            String memory = "";
            for (int n = 0; n < tabs.size(); n++) {
                memory = tabs.get(n).getUrl() != null && !tabs.get(n).getUrl().equals(homepage)
                        && !tabs.get(n).getUrl().startsWith("file://")
                        ? memory + tabs.get(n).getUrl() + "|$|SEPARATOR|$|" : memory;
            }
            String message = "DebugInfo saveOpenTabs key memory value " + memory;
            System.out.println(message);
            speditor.putString("memory", memory);
            speditor.commit();
            return;
        }
    }

    /**
     * Starts SMWebBroMainActivityGreen; the intent carries extra flags when that activity is
     * visible, otherwise it starts with none.
     */
    public final void launchGreenMode() {
        Log.d("", "YC :: call  setGreenModeCookie from callFakeORLogin");
        if (SMWebBroMainActivityGreen.activityVisible) {
            Intent intent = new Intent(this, SMWebBroMainActivityGreen.class);
            intent.addFlags(4325376);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, SMWebBroMainActivityGreen.class));
        }
    }

    /**
     * Answers the chooser opened by openFileChooser: the picked Uri when a result with data came
     * back, otherwise null. The callback is then dropped, so it is answered only once. Other
     * request codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1 && fileUploadCallback != null) {
            Uri uri = intent != null && resultCode == -1 ? intent.getData() : null;
            fileUploadCallback.onReceiveValue(uri);
            fileUploadCallback = null;
        }
    }

    /**
     * A tab that can go back steps back first. With several tabs, the current tab is closed only
     * when it cannot go back. With one tab on the start page, the start page is left and the tab
     * view hidden. super is never called, so Back does not finish the activity from here.
     */
    @Override
    public synchronized void onBackPressed() {
        System.out.println("debug share back 2");
        goBack();
        if (currentTab.canGoBack()) {
            // A tab that can go back but is not selected only leaves the custom view here.
            if (!currentTab.isSelected()) {
                hideCustomView();
            } else {
                currentTab.goBackInTab();
            }
        } else {
            int size;
            try {
                // A failure while reading the list size counts as one tab.
                size = tabs.size();
            } catch (Exception e) {
                e.printStackTrace();
                size = 1;
            }
            if (size > 1) {
                if (!currentTab.canGoBack()) {
                    closeTab(currentTab.getId());
                }
            } else if (BrowserTab.showingHome) {
                // One tab on the start page: the flag is cleared, the URL bar emptied and the tab
                // controls hidden.
                BrowserTab.showingHome = false;
                enterUrl.setText("");
                currentTab.setControlsVisibility(8);
            }
        }
    }

    /**
     * Sets up the layout, sliding menu, preferences and start-page grid before initialize opens
     * tabs; sp and speditor must exist before loadSettings and initialize read them. Also
     * registers the download receiver, loads the banner ad and requests a native ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser_activity);
        System.out.println("DebugInfo oncreate");
        activity = this;
        activeInstance = this;
        context = this;
        // protectionEnabled is set just before the check below, so only the else branch runs here.
        protectionEnabled = true;
        RelativeLayout browser = (RelativeLayout) findViewById(R.id.relativeLayout1);
        System.out.println("DebugInfo dummy invisiable");
        if (!protectionEnabled) {
            browser.setBackgroundColor(-16744448);
            ((ImageView) findViewById(R.id.new_tab_img))
                    .setImageDrawable(getResources().getDrawable(R.drawable.addnewtabp));
        } else {
            browser.setBackgroundColor(-5957094);
            ((ImageView) findViewById(R.id.new_tab_img))
                    .setImageDrawable(getResources().getDrawable(R.drawable.addnewtabp));
        }
        this.slidingMenu = new SlidingMenu(this);
        this.slidingMenu.b(2);
        this.slidingMenu.c(1);
        this.slidingMenu.l();
        this.slidingMenu.d(R.drawable.shadow);
        this.slidingMenu.k();
        this.slidingMenu.a(0.35F);
        this.slidingMenu.a(this, 1);
        this.slidingMenu.a(R.layout.menu);
        this.slidingMenu.c();
        this.slidingMenu.e();
        this.slidingMenu.a(new RedSlidingMenuOpenListener(this));
        swipeDetector = new SwipeDetector(this, this);
        protectionEnabled = true;
        FaceDownLockController.getInstance(this, this);
        sp = getSharedPreferences("settings", 0);
        speditor = sp.edit();
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(activeInstance);
        }
        logger = AppEventsLogger.newLogger(activeInstance);
        siteItems = new ArrayList<>();
        // The default site list is copied from assets to storage and read back; if that copy is
        // not valid JSON, the asset text is parsed instead.
        AddSitesFragment.copyAssetToStorage(defaultIcon, getApplicationContext());
        String defaultIconContent = AddSitesFragment.readLocalFile(getApplicationContext(), defaultIcon);
        if (isValidJson(defaultIconContent)) {
            DefaultSiteLoader.setSites(defaultIconContent);
        } else {
            DefaultSiteLoader.setSites(AddSitesFragment.readAssetText(this, defaultIcon));
        }
        Bitmap addNew = BitmapFactory.decodeResource(getResources(), R.drawable.add_tab);
        int iconCount = DefaultSiteLoader.defaultSites.size();
        // The green activity gets the count of default sites only, without saved sessions or the
        // Add tile.
        SMWebBroMainActivityGreen.gridItemCount = iconCount;
        for (int n = 0; n < iconCount; n++) {
            PageInfo page = (PageInfo) DefaultSiteLoader.defaultSites.get(n);
            SimpleRecord record = new SimpleRecord();
            record.url = page.url;
            record.link = page.url;
            record.title = page.title;
            record.icon = page.thumbnail;
            siteItems.add(new GridItem(null, page.title, record, ""));
        }
        this.sessionStore = new SessionStore(getApplicationContext());
        savedSessions = this.sessionStore.loadSessions();
        int savedCount = savedSessions.size();
        for (int n = 0; n < savedCount; n++) {
            SimpleRecord record = savedSessions.get(n);
            siteItems.add(new GridItem(null, record.title, record, ""));
        }
        // The Add tile, with the add_tab bitmap and no record, always comes last.
        siteItems.add(new GridItem(addNew, "Add", null, ""));
        siteGrid = (GridView) findViewById(R.id.siteicons);
        siteAdapter = new ThumbnailGridAdapter(this, siteItems);
        siteGrid.setAdapter(siteAdapter);
        siteGrid.setOnItemClickListener(new RedSiteClickListener(this));
        siteGrid.setOnItemLongClickListener(new RedSiteLongClickListener(this));
        lockIcon = (ImageView) findViewById(R.id.lockscreen);
        // Assignment inside the condition: loginScreenEnabled takes the stored-password result,
        // and when it is true the lock icon is swapped and hidden.
        if (loginScreenEnabled = Loginscreen.hasStoredPassword(getApplicationContext())) {
            lockIcon.setImageDrawable(getResources().getDrawable(R.drawable.hiddendoor));
            lockIcon.setVisibility(View.GONE);
        } else {
            lockIcon.setImageDrawable(getResources().getDrawable(R.drawable.lockscreen));
        }
        lockIcon.setOnClickListener(new PasswordSettingClickListener(this));
        lockIcon.setOnLongClickListener(new LoginLongClickListener(this));
        loadSettings();
        initialize();
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(downloadReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
        ((AdView) findViewById(R.id.adView)).loadAd(new AdRequest.Builder().build());
        // The rate dialog runnable runs 100 ms later, after onCreate has returned.
        new Handler().postDelayed(new RateDialogRunnable(this), 100L);
        nativeAd = new NativeAd(this, AdConstants.facebookPlacementId);
        nativeAd.setAdListener(new RedNativeAdListener(this));
        nativeAd.loadAd();
        logger.logEvent("fb_mobile_content_view");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Closes the history database if it is open and unregisters the download receiver.
     */
    @Override
    protected void onDestroy() {
        System.out.println("onResumedebug onDestroy calling broswerActivity ");
        activityVisible = false;
        if (historyDatabase != null) {
            if (HistoryDatabase.isDatabaseOpen()) {
                historyDatabase.close();
            }
        }
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("debug share back 1");
        // Enter in the URL field loads its text; the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_ENTER && enterUrl.hasFocus()) {
            searchTheWeb(enterUrl.getText().toString());
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A long Back clears the cache when "cache" is set, destroys every tab and finishes. Every
     * other key is also reported as handled.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (sp.getBoolean("cache", false) && currentTab != null) {
                currentTab.clearCache();
                Log.i("hwb", "Cache Cleared");
            }
            currentTab = null;
            for (int n = 0; n < tabs.size(); n++) {
                if (tabs.get(n) != null) {
                    tabs.get(n).destroy();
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
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * directResume ends up true here only when shareApp started the chooser; every other pause
     * makes the next onResume run the lock check.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Open tab URLs are saved first, so initializeTabs can reopen them.
        saveOpenTabs();
        AppEventsLogger.deactivateApp(this);
        directResume = false;
        if (shareInProgress) {
            directResume = true;
        }
        System.out.println("onResumedebug broswerActivity pause");
        FaceDownLockController.stopListening();
        // Set true here as in applyPreferences; only onDestroy sets it false.
        activityVisible = true;
        if (currentTab != null) {
            currentTab.pauseTab();
            // The current tab is paused and its state saved.
            currentTab.saveState();
        }
        // Closed here; applyPreferences reopens it on resume.
        if (historyDatabase != null) {
            if (HistoryDatabase.isDatabaseOpen()) {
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
     * Runs the lock check unless directResume is set, refreshes the lock icon and colours, marks
     * later resumes as direct until onPause resets the flag, then reapplies preferences. Lock
     * setting 0 always opens green mode; 1 opens it when more than 60000 ms passed since the
     * stored lock time, then stores now; 2 opens it when the lock-screen flag is 1, resetting the
     * flag to 0; other values do nothing. Example for 1: a lock time stored 30 s ago does nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        protectionEnabled = true;
        FaceDownLockController.startListening();
        System.out.println("DebugInfo onResume");
        System.out.println("onResumedebug broswerActivity checkDirectResume " + directResume);
        if (!directResume) {
            int lockSetting = getLockSetting(getApplicationContext());
            if (lockSetting == 0) {
                launchGreenMode();
            } else if (lockSetting != 1) {
                if (lockSetting == 2) {
                    int lockSettingOnOff = getLockScreenState(getApplicationContext());
                    String message = "Debug  Phone Lock lockSettingOnOff " + lockSettingOnOff;
                    System.out.println(message);
                    if (lockSettingOnOff == 1) {
                        saveLockScreenState(getApplicationContext(), 0);
                        launchGreenMode();
                        System.out.println("Debug  Phone Lock callFakeORLogin ");
                    }
                }
            } else {
                long lastTime = getLockTime(getApplicationContext());
                if (System.currentTimeMillis() - lastTime > 60000L) {
                    launchGreenMode();
                    saveLockTime(getApplicationContext(), System.currentTimeMillis());
                }
            }
        } else {
            // A direct resume skips the check but refreshes the lock time, restarting the
            // one-minute window.
            saveLockTime(getApplicationContext(), System.currentTimeMillis());
        }
        if (loginScreenEnabled = Loginscreen.hasStoredPassword(getApplicationContext())) {
            lockIcon.setImageDrawable(getResources().getDrawable(R.drawable.hiddendoor));
            lockIcon.setVisibility(View.GONE);
        } else {
            lockIcon.setImageDrawable(getResources().getDrawable(R.drawable.lockscreen));
        }
        RelativeLayout browser = (RelativeLayout) findViewById(R.id.relativeLayout1);
        if (!protectionEnabled) {
            browser.setBackgroundColor(-16744448);
            ((ImageView) findViewById(R.id.new_tab_img))
                    .setImageDrawable(getResources().getDrawable(R.drawable.addnewtabp));
        } else {
            browser.setBackgroundColor(-5957094);
            ((ImageView) findViewById(R.id.new_tab_img))
                    .setImageDrawable(getResources().getDrawable(R.drawable.addnewtab));
        }
        System.out.println("DebugInfo onResume 1");
        // Until onPause runs again, any further onResume counts as direct.
        directResume = true;
        System.out.println("showAdMobFull 4 " + fullAdPending);
        if (fullAdPending) {
            fullAdPending = false;
        }
        if (shareInProgress) {
            shareInProgress = false;
        }
        applyPreferences();
    }

    /**
     * Opens the store page through a market: URI, falling back to the web page when no app handles
     * it; other failures are ignored.
     */
    public final void rateApp() {
        try {
            String packageName = getApplicationContext().getPackageName();
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(1208483840);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
            }
        } catch (Exception e) {}
    }

    /**
     * Returns the current tab to its start state: showingHome cleared, URL bar emptied, tab reset
     * and controls hidden. Failures, such as from a null currentTab, are printed.
     */
    public final void goHome() {
        try {
            BrowserTab.showingHome = false;
            enterUrl.setText("");
            currentTab.reset(getApplicationContext());
            currentTab.setControlsVisibility(8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current tab steps back when it can; otherwise it is closed.
     */
    public final void goBackOrClose() {
        try {
            if (currentTab.canGoBack()) {
                currentTab.goBackInTab();
            } else {
                closeTab(currentTab.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves forward only when the tab has forward history.
     */
    public final void goForwardTab() {
        try {
            if (currentTab.canGoForward()) {
                currentTab.goForward();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bookmarkPages() {
        String url = currentTab.getUrl();
        if (!TextUtils.isEmpty(url) && !url.startsWith("file://")) {
            bookmarkStore.addBookmark(new HistoryItem(currentTab.getUrl(), currentTab.getTitle()), bookmarkFile);
            suggestionAdapter.save();
        }
    }

    /**
     * Opens a share chooser with a store link; shareInProgress makes the pause this causes keep
     * directResume, so coming back skips the lock check.
     */
    public final void shareApp() {
        shareInProgress = true;
        String appName = getString(R.string.app_name);
        String packageName = getApplicationContext().getPackageName();
        String body = getString(R.string.menu_download) + " " + appName + " " + getString(R.string.fromtext)
                + " https://play.google.com/store/apps/details?id=" + packageName;
        Intent send = new Intent("android.intent.action.SEND");
        send.setType("text/plain");
        send.putExtra("android.intent.extra.SUBJECT", appName);
        send.putExtra("android.intent.extra.TEXT", body);
        startActivity(Intent.createChooser(send, getResources().getString(R.string.dialog_title_share)));
    }

    /**
     * The typed text reaches RedFindDialogListener when the positive button is pressed.
     */
    public final void showFindDialog() {
        AlertDialog.Builder findDialog = new AlertDialog.Builder(activity);
        findDialog.setTitle(getResources().getString(R.string.menu_find));
        EditText findField = new EditText(this);
        findField.setHint(getResources().getString(R.string.search_hint));
        findDialog.setView(findField);
        findDialog.setPositiveButton(getResources().getString(R.string.search_hint),
                new RedFindDialogListener(this, findField));
        findDialog.show();
    }

    /**
     * run() executes RedHistoryPageRunnable on the calling thread; no new thread is started.
     */
    public final void showHistory() {
        new Thread(new RedHistoryPageRunnable(this)).run();
    }

    /**
     * Shows the close icon at the URL field's end unless the field has focus; currentIcon records
     * which icon is showing.
     */
    public final void showCloseIcon() {
        if (!enterUrl.hasFocus()) {
            currentIcon = closeTabIcon;
            enterUrl.setCompoundDrawables(null, null, closeTabIcon, null);
        }
    }

    /**
     * Same as showCloseIcon, with the refresh icon.
     */
    public final void showRefreshIcon() {
        if (!enterUrl.hasFocus()) {
            currentIcon = refreshIcon;
            enterUrl.setCompoundDrawables(null, null, refreshIcon, null);
        }
    }
}
