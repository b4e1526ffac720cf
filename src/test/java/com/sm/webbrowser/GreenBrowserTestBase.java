/*
 * Shared base for the normal-browser tests: a reset of static flags and preferences before each
 * test, activity launch through a Robolectric controller, and helpers that drive the screen as a
 * user would. Each helper drains the main looper after acting, so posted work has run before a
 * test asserts. The context, controller and green fields are set by resetBrowser and start and
 * used by subclasses; a test that restarts destroys through controller and calls start again,
 * which replaces them.
 */
package com.sm.webbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.ListView;

import com.sm.hidden.webbrowser.android.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the normal browser screen as its launcher does, and drives it as a user does. */
public abstract class GreenBrowserTestBase extends AppTestBase {

    /**
     * The TemporaryFolder gives each test a fresh external storage root and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    Context context;
    ActivityController<SMWebBroMainActivityGreen> controller;
    SMWebBroMainActivityGreen green;

    @Before
    public void resetBrowser() {
        context = RuntimeEnvironment.getApplication();
        // External storage is redirected so saved files land in the temporary folder.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
        // The default-site refresh has its own test; elsewhere it is not due.
        context.getSharedPreferences("hB_udi_t", 0).edit().putLong("LastSavedTime", System.currentTimeMillis()).commit();
        // These statics outlive a single test in the same JVM, so each one is reset; a leftover
        // flag or URL would change how the next start behaves.
        SMWebBroMainActivityGreen.showHintOnStart = false;
        SMWebBroMainActivityGreen.shareInProgress = false;
        SMWebBroMainActivityGreen.resumedFromPause = false;
        SMWebBroMainActivityGreen.greenModeUrls.clear();
        SMWebBroMainActivityRed.protectionEnabled = false;
        SMWebBroMainActivityRed.shareInProgress = false;
        SMWebBroMainActivityRed.directResume = false;
        BrowserTab.showingHome = false;
        BrowserTab.pendingDownloadUrl = "";
    }

    SMWebBroMainActivityGreen start(Intent intent) {
        // setup drives the activity through create, start, resume and visible, and idle then runs
        // the tasks those steps posted.
        controller = Robolectric.buildActivity(SMWebBroMainActivityGreen.class, intent).setup();
        green = controller.get();
        idle();
        return green;
    }

    SMWebBroMainActivityGreen start() {
        return start(new Intent(context, SMWebBroMainActivityGreen.class));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * page() follows currentTab, so after a tab switch it returns the new tab's WebView.
     */
    WebView page() {
        return green.currentTab.getWebView();
    }

    /**
     * The shadow records the last URL passed to the WebView, and it is null if nothing was loaded.
     */
    String loaded() {
        return shadowOf(page()).getLastLoadedUrl();
    }

    /** Types into the address field and presses Go. */
    void go(String text) {
        green.urlField.setText(text);
        green.urlField.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    /** Loads a page and lets the WebView report it as started, titled and finished. */
    void visit(String url, String title) {
        go(url);
        // Calls arrive in the order a WebView reports them: started, titled, then finished.
        shadowOf(page()).getWebViewClient().onPageStarted(page(), url, null);
        shadowOf(page()).getWebChromeClient().onReceivedTitle(page(), title);
        shadowOf(page()).getWebViewClient().onPageFinished(page(), url);
        idle();
    }

    /** Opens the left sliding menu and taps one of its rows. */
    void leftMenuRow(int position) {
        green.findViewById(R.id.options).performClick();
        // The row list is looked up inside the sliding menu; performItemClick with a null view
        // calls the item listener for that position.
        ListView rows = (ListView) green.slidingMenu.findViewById(R.id.smboptions);
        rows.performItemClick(null, position, position);
        idle();
    }

    /** The result of a long press on a link: what the WebView hands to the screen's handler. */
    void longPressLink(String src, String url) {
        // src is an image source and url a link address; either may be null, as the tests for
        // image saving and page downloads pass.
        handLongPress(green, src, url);
        idle();
    }

    static AlertDialog dialog() {
        // The latest dialog comes from the shadow and is null when none has been shown.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void press(int button) {
        // The looper is drained after the click so the button's callback and the dismissal have
        // taken effect.
        dialog().getButton(button).performClick();
        idle();
    }
}
