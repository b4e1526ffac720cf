/*
 * Base for protected-browser tests: keeps the activity's static flags at known values around each
 * test, launches SMWebBroMainActivityRed with directResume already true, and offers helpers that
 * read the current tab's WebView through Robolectric shadows. The static fields live on the
 * activity and tab classes and outlast any one test in the JVM, so @Before clears them and @After
 * undoes what a launch leaves set. The page and URL helpers read red and need launch() to have
 * run.
 */
package com.sm.webbrowser;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the protected browser as its callers do: directResume set first, then the activity. */
public abstract class RedBrowserTestBase extends AppTestBase {

    ActivityController<SMWebBroMainActivityRed> controller;
    SMWebBroMainActivityRed red;

    /**
     * Clears shared static state: the redirect and share flags, the cookie URL list, the green
     * activity's visibility flag and the pending download URL.
     */
    @Before
    public void resetRedStatics() {
        SMWebBroMainActivityRed.directResume = false;
        SMWebBroMainActivityRed.shareInProgress = false;
        SMWebBroMainActivityRed.cookieUrls.clear();
        SMWebBroMainActivityGreen.activityVisible = false;
        BrowserTab.pendingDownloadUrl = "";
    }

    /**
     * Drops the static activity reference so no destroyed activity reaches the next test, and
     * turns protection and directResume off.
     */
    @After
    public void leaveNoRedStatics() {
        SMWebBroMainActivityRed.activeInstance = null;
        SMWebBroMainActivityRed.protectionEnabled = false;
        SMWebBroMainActivityRed.directResume = false;
    }

    SMWebBroMainActivityRed launch() {
        // directResume must be true before setup(), which runs create, start and resume.
        SMWebBroMainActivityRed.directResume = true;
        controller = Robolectric.buildActivity(SMWebBroMainActivityRed.class,
                new Intent(RuntimeEnvironment.getApplication(), SMWebBroMainActivityRed.class)).setup();
        red = controller.get();
        // Runs what create and resume posted to the main looper.
        idle(0);
        return red;
    }

    /**
     * Advances the paused main looper's clock by millis and runs every task due by then.
     */
    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    WebView page() {
        return red.currentTab.getWebView();
    }

    String lastUrl() {
        // Only loadUrl calls show here; the callbacks faked in visit() do not change it.
        return shadowOf(page()).getLastLoadedUrl();
    }

    /** The current tab loads url as WebView reports it: page started, title received, loaded. */
    void visit(String url, String title) {
        // The calls follow the order WebView reports a load: page started, title received,
        // progress 100; idle(300) then runs the work posted when loading completes.
        red.currentTab.loadUrl(url);
        shadowOf(page()).getWebViewClient().onPageStarted(page(), url, null);
        shadowOf(page()).getWebChromeClient().onReceivedTitle(page(), title);
        shadowOf(page()).getWebChromeClient().onProgressChanged(page(), 100);
        idle(300);
    }

    Intent nextStarted() {
        // Removes the intent from the shadow's queue, so each call returns the next one, or null
        // when none was started.
        return shadowOf(red).getNextStartedActivity();
    }

    static void clickDialogButton(int which) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(which).performClick();
        idle(0);
    }
}
