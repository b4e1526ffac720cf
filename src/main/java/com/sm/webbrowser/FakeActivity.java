/*
 * Runs the browser's cover screen: it decides from saved preferences whether this is an early
 * launch, then loads a built-in page, a cached snapshot, an incoming link or a page reached after
 * login into one WebView. Static helpers show the native ad, the custom alert and a launch counter
 * that flips the first-time state, while static fields such as activeInstance and currentUrl let
 * other classes reach the running screen. onPause keeps a bitmap of the WebView in SnapshotCache,
 * which a later onCreate in first-time mode shows in place of the page.
 */
package com.sm.webbrowser;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanritor.view.Introduction;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.appevents.AppEventsLogger;
import com.sm.ads.AdConstants;
import com.sm.hidden.webbrowser.android.R;

import java.io.IOException;
import java.io.InputStream;

public class FakeActivity extends ActionBarActivity {

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it with the platform
     * charset; any IOException yields the empty string, so a missing asset just drops its part of
     * the assembled page.
     */
    private static String readAssetFile(String fileName, Context context) {
        String text = "";
        try {
            InputStream input = context.getAssets().open(fileName);
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            text = new String(buffer);
        } catch (IOException e) {
            // missing asset leaves the text empty
        }
        return text;
    }

    private WebView webView;
    /**
     * Set in onCreate and onResume and cleared in onDestroy, so other classes can tell whether
     * this screen is alive.
     */
    public static boolean isActive = false;
    public static boolean showWelcomePage = true;
    public static FakeActivity activeInstance = null;
    public static String currentUrl = "";
    public EditText titleText;

    Dialog alertDialog;

    public String savedText = null;
    /**
     * Starts true and turns false in onCreate only when the stored "isFirstTime" value equals
     * "Yes", ignoring case.
     */
    boolean isFirstTime = true;
    public ProgressDialog progressDialog = null;
    String appName = "";

    /**
     * Uses commit rather than apply, so the value is on disk before the next launch reads it in
     * onCreate.
     */
    void saveFirstTimeState(String firstTimeState) {
        SharedPreferences.Editor editor = this.getSharedPreferences("BrowserFirstTime",
                Context.MODE_PRIVATE).edit();
        editor.putString("isFirstTime", firstTimeState);
        editor.commit();
    }

    LinearLayout adContainer;
    LinearLayout adView;
    NativeAd nativeAd;
    AdChoicesView adChoicesView;

    /**
     * The listener receives this activity, so the ad callbacks can reach its fields.
     */
    static void loadNativeAd(FakeActivity activity) {
        activity.nativeAd = new NativeAd(activity, AdConstants.facebookPlacementId);
        activity.nativeAd.setAdListener(new FakeActivityAdListener(activity));
        activity.nativeAd.loadAd();
    }

    static void showNativeAd(FakeActivity activity, Ad ad) {
        // Callbacks for any ad other than the current nativeAd are ignored.
        if (ad == activity.nativeAd) {
            activity.adContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
            activity.adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_unit,
                    activity.adContainer, false);
            // Each matching callback adds another inflated ad view to the container; nothing here
            // removes an earlier one.
            activity.adContainer.addView(activity.adView);
            ImageView adIcon = (ImageView) activity.adView.findViewById(R.id.native_ad_icon);
            ImageView adCover = (ImageView) activity.adView.findViewById(R.id.adconver);
            TextView adTitle = (TextView) activity.adView.findViewById(R.id.native_ad_title);
            TextView adBody = (TextView) activity.adView.findViewById(R.id.native_ad_body);
            TextView adSocialContext = (TextView) activity.adView.findViewById(R.id.native_ad_social_context);
            Button callToAction = (Button) activity.adView.findViewById(R.id.native_ad_call_to_action);
            adSocialContext.setText(activity.nativeAd.getAdSocialContext());
            callToAction.setText(activity.nativeAd.getAdCallToAction());
            adTitle.setText(activity.nativeAd.getAdTitle());
            adBody.setText(activity.nativeAd.getAdBody());
            // The AdChoices badge is created once per activity and placed at index 0, ahead of the
            // other ad children.
            if (activity.adChoicesView == null) {
                activity.adChoicesView = new AdChoicesView(activity, activity.nativeAd, true);
                activity.adView.addView(activity.adChoicesView, 0);
            }
            NativeAd.downloadAndDisplayImage(activity.nativeAd.getAdIcon(), adIcon);
            NativeAd.downloadAndDisplayImage(activity.nativeAd.getAdCoverImage(), adCover);
            // Registration comes after all texts and images are set, so the whole filled ad view
            // takes clicks.
            activity.nativeAd.registerViewForInteraction(activity.adView);
            callToAction.setOnTouchListener(new NoOpTouchListener(activity));
        }
    }

    static void showCustomAlert(FakeActivity activity) {
        activity.alertDialog = new Dialog(activity, R.style.FullHeightDialog);
        activity.alertDialog.setContentView(R.layout.customalert);
        // Not cancelable, so the dialog closes only through its own controls.
        activity.alertDialog.setCancelable(false);
        ((CheckBox) activity.alertDialog.findViewById(R.id.checkBox1))
                .setOnCheckedChangeListener(new DontShowAgainListener(activity));
        ((Button) activity.alertDialog.findViewById(R.id.bmessageDialogYes))
                .setOnClickListener(new LoginRedirectClickListener(activity));
        activity.alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Clearing directResume before leaving tells the main activity that it is not resuming
        // directly.
        SMWebBroMainActivityRed.directResume=false;
        this.finish();
        // After finishing, a home intent with FLAG_ACTIVITY_NEW_TASK sends the user to the
        // launcher instead of a previous screen.
        Intent setIntent = new Intent(Intent.ACTION_MAIN);
        setIntent.addCategory(Intent.CATEGORY_HOME);
        setIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(setIntent);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fake);
        isActive = true;
        activeInstance = this;
        ImageView imageMain = (ImageView) findViewById(R.id.imageView1);
        // The snapshot image stays hidden unless the first-time branch finds a cached bitmap.
        imageMain.setVisibility(View.GONE);
        System.out.println("FakeActivity.onCreate() 1");

        appName = getString(R.string.app_name);
        SharedPreferences pref = this.getSharedPreferences("BrowserFirstTime",
                Context.MODE_PRIVATE);
        String firstTimeState = pref.getString("isFirstTime", "");
        System.out.println("FakeActivity.onCreate() 4" + firstTimeState);
        if (firstTimeState.equalsIgnoreCase("Yes")) {
            isFirstTime = false;
        }

        Intent receivedIntent = getIntent();
        String url = null;
        if (receivedIntent != null) {
            url = receivedIntent.getDataString();
            System.out.println(" URL " + url);
        }
        // Links starting with "file:" in any letter case are refused with a message, and url
        // becomes null so later branches treat the launch as having no link.
        if (url != null && url.regionMatches(true, 0, "file:", 0, 5)) {
            DialogHelper.showMessage(
                    FakeActivity.this,
                    getResources().getString(
                            R.string.message_blocked_local));
            url = null;
        }
        System.out.println(" URL NAHI MILA KYA");
        System.out.println("onResumedebug FakeActivity onCreate");
        View actionBarView = null;
        // The stock home icon and title are turned off so the inflated custom bar is the only
        // header; it is attached at the end of onCreate.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);
        actionBarView = mInflater.inflate(R.layout.custom_action_bar, null);

        titleText = (EditText) actionBarView.findViewById(R.id.title_text);
        if (isFirstTime) {
            titleText.setEnabled(false);
        }
        webView = (WebView) findViewById(R.id.browser);

        if (!isFirstTime) {
            // isAuthenticated is a one-shot flag: it is cleared before the bundled wp.html page
            // loads, so the next launch falls back to the other branches.
            if (Loginscreen.isAuthenticated) {
                Loginscreen.isAuthenticated = false;
                String investorUrl = "file:///android_asset/wp.html";
                titleText.setText(investorUrl);
                // The boolean passed to ProgressWebViewClient is false for bundled and default
                // pages and true when the page came from an incoming link.
                webView.setWebViewClient(new ProgressWebViewClient(this, false));
                webView.loadUrl(investorUrl);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
            }

            else if (url == null) {
                webView.setWebViewClient(new ProgressWebViewClient(this, false));
                titleText.setText("https://en.wikipedia.org/wiki/Main_Page");
                webView.loadUrl("https://en.wikipedia.org/wiki/Main_Page");
            } else {
                webView.setWebViewClient(new ProgressWebViewClient(this, true));
                titleText.setText(url);
                webView.loadUrl(url);
            }
        } else {
            System.out.println("FakeActivity.onCreate() load local data ");

            if (url == null) {

                // With no cached snapshot, the cover page is assembled as html1.txt + the
                // fakescreenhtmltext string + html2.txt and loaded with the asset folder as base,
                // so relative paths resolve inside assets.
                if (SnapshotCache.webPageSnapshot == null) {
                    String html1 = readAssetFile("html1.txt",
                            getApplicationContext());
                    String html2 = readAssetFile("html2.txt",
                            getApplicationContext());
                    String html = html1 + getString(R.string.fakescreenhtmltext)
                            + html2;

                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);

                    webView.loadDataWithBaseURL("file:///android_asset/",
                            html, "text/html", "UTF-8", null);

                    webView.setWebViewClient(new PageFinishedClient(this));
                } else {
                    // With a cached snapshot, only the bitmap is shown in imageMain and the
                    // WebView gets no content in this launch.
                    BitmapDrawable bd = new BitmapDrawable(this.getResources(),
                            SnapshotCache.webPageSnapshot);
                    imageMain.setVisibility(View.VISIBLE);
                    imageMain.setBackground(bd);

                }

            } else {
                webView.setWebViewClient(new ProgressWebViewClient(this, true));
                titleText.setText(url);
                webView.loadUrl(url);
            }
        }
        // These settings apply on every branch, after whichever load was started.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        ImageButton menuButton = (ImageButton) actionBarView
                .findViewById(R.id.imageButton);

        // The zoom animation on the menu button runs only in first-time mode, to draw attention to
        // it.
        if (isFirstTime) {
            AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(this,
                    R.anim.zoom_in_out_animation);
            set.setTarget(menuButton);
            set.start();
        }

        // Long click and plain click on the menu button have separate handlers.
        menuButton.setOnLongClickListener(new LongClickHandler(this));
        menuButton.setOnClickListener(new PressAndHoldClickListener(this));

        SharedPreferences prefs = this.getSharedPreferences("BrowserFirstTime",
                Context.MODE_PRIVATE);
        // The stored count climbs only while the new value is below 5, so it stops at 4 and later
        // launches compute 5. Worked through: launches one to three store 1, 2, 3; the third calls
        // saveFirstTimeState("Yes"), so from the fourth launch onCreate sees isFirstTime false.
        int count = prefs.getInt("count", 0) + 1;
        if (count < 5) {
            SharedPreferences.Editor editor = this.getSharedPreferences("BrowserFirstTime",
                    Context.MODE_PRIVATE).edit();
            editor.putInt("count", count);
            editor.commit();
        }

        System.out.println("FakeActivity.onCreate() count " + count);

        if (count == 3) {
            saveFirstTimeState("Yes");
        }

        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayShowCustomEnabled(true);

    }

    @Override
    protected void onDestroy() {
        isActive = false;
        System.out.println("onResumedebug FakeActivity onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String url = null;
        if (intent != null) {
            url = intent.getDataString();
        }
        // Only an extra named package name + ".Origin" with value 1 lets the new intent load its
        // URL in the existing WebView.
        int fromOtherApp = 0;
        if (intent != null && intent.getExtras() != null) {
            fromOtherApp = intent.getExtras().getInt(
                    getPackageName() + ".Origin");
        }
        if (fromOtherApp == 1 && (url == null || !url.startsWith("file://"))) {
            webView.loadUrl(url);
        } else if (url!=null && url.startsWith("file://")) {
            DialogHelper.showMessage(
                    FakeActivity.this,
                    getResources().getString(
                            R.string.message_blocked_local));
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        System.out.println("onResumedebug FakeActivity pause");
        AppEventsLogger.deactivateApp(this);
        // The bitmap is stored only when no snapshot is cached and capture succeeded, so the first
        // captured page is kept and later pauses do not replace it.
        Bitmap b=captureView(webView);
        if(SnapshotCache.webPageSnapshot==null && b!=null){
            SnapshotCache.webPageSnapshot=b;
        }
        super.onPause();
    }
    /**
     * Draws the view into a fresh ARGB_8888 bitmap of its current size; returns null when the view
     * has no width or height yet or drawing throws.
     */
    private static Bitmap captureView(View  v) {
        try {
            int width=v.getWidth();
            int height=v.getHeight();

            if (width>0 && height>0) {
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.draw(c);
                return b;
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResume() {
        isActive = true;
        super.onResume();
        AppEventsLogger.activateApp(this);
        try {
            // launchedWithPhone becomes true when the launch intent has an "extra_phone" string,
            // false when it has extras without one, and stays unchanged when there are no extras.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String number = bundle.getString("extra_phone");
                if (number != null) {
                    Introduction.launchedWithPhone = true;
                } else {
                    Introduction.launchedWithPhone = false;
                }
            }

            System.out.println("onResumedebug FakeActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        System.out.println("onResumedebug FakeActivity onStop");
        super.onStop();
    }

}
