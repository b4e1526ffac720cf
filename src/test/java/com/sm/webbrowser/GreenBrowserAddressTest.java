/*
 * Robolectric tests for the normal browser's address bar. They use the base class's start, go,
 * loaded, page and idle to drive the activity and read the last URL the tab loaded. Typed text
 * becomes either a URL or a search query. Suggestions come from history and from search. Typing
 * the stored PIN switches to the protected browser and moves cookies between the two modes'
 * preference stores. Other tests cover the refresh and R.id.back controls, focus handling, the
 * progress bar and the lock icon.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;

import com.sm.hidden.webbrowser.android.R;
import com.sm.lockscreen.PasswordSetting;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;

/** Normal browser: the address bar and the rules it rests on. */
public class GreenBrowserAddressTest extends GreenBrowserTestBase {

    /**
     * Default search prefix; the query is appended with spaces encoded as +, as in cats+and+dogs.
     */
    static final String SEARCH = "https://www.google.com/search?client=lightning&ie=UTF-8&oe=UTF-8&q=";

    @Test
    public void typedAddressLoadsInTheTab() {
        start();
        go("example.com");
        assertEquals("http://example.com", loaded());
        assertEquals(View.VISIBLE, page().getVisibility());
    }

    @Test
    public void hardwareEnterLoadsOnce() {
        start();
        // A one-element array lets the anonymous client increment the counter.
        int[] loads = {0};
        page().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loads[0]++;
            }
        });
        shadowOf(page()).performSuccessfulPageLoadClientCallbacks();
        green.urlField.setText("example.com");
        // Both key down and key up are dispatched. The URL must load and onPageStarted must be
        // counted only once.
        green.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        green.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals("http://example.com", loaded());
        assertEquals(1, loads[0]);
    }

    @Test
    public void typedTextRules() {
        start();
        go("cats and dogs");
        assertEquals(SEARCH + "cats+and+dogs", loaded());
        go("word");
        assertEquals(SEARCH + "word", loaded());
        go("www.example.com");
        assertEquals("http://www.example.com", loaded());
        go("ftp.example.com");
        assertEquals("ftp://ftp.example.com", loaded());
        go("about:blank");
        assertEquals("about:blank", loaded());
        go("https://example.com/a");
        assertEquals("https://example.com/a", loaded());
        String before = loaded();
        go("");
        assertEquals(before, loaded());
    }

    @Test
    public void chosenSearchEngineIsUsedWhenItIsAWebAddress() {
        // A custom search URL with a scheme is used as the query prefix.
        context.getSharedPreferences("settings", 0).edit().putInt("search", 0).putString("searchurl", "https://search.example/?q=").commit();
        start();
        go("two words");
        assertEquals("https://search.example/?q=two+words", loaded());
        // The schemeless URL only takes effect after pause and resume. After that the default
        // search prefix is used instead.
        context.getSharedPreferences("settings", 0).edit().putString("searchurl", "search.example/?q=").commit();
        controller.pause().resume();
        go("two words");
        assertEquals(SEARCH + "two+words", loaded());
    }

    /** Waits for the suggestions of the text and taps the row at position. */
    void chooseSuggestion(String text, int position) throws InterruptedException {
        // Suggestions are filtered asynchronously, so the loop waits up to about 2 seconds for
        // rows before tapping the chosen one.
        ListAdapter adapter = green.urlField.getAdapter();
        ((SearchSuggestAdapter) adapter).getFilter().filter(text);
        for (int i = 0; i < 200 && adapter.getCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        View row = adapter.getView(position, null, null);
        AdapterView.OnItemClickListener click = green.urlField.getOnItemClickListener();
        click.onItemClick(null, row, position, position);
        idle();
    }

    @Test
    public void suggestionsFromHistoryAndSearch() throws Exception {
        start();
        green.historyDatabase.recordVisit("http://wiki.example.com/", "Wiki");
        // The history match is row 0, and the search row for the typed text is row 1.
        chooseSuggestion("wiki", 0);
        assertEquals("http://wiki.example.com/", loaded());
        chooseSuggestion("wiki", 1);
        assertEquals(SEARCH + "wiki", loaded());
    }

    @Test
    public void passwordInTheAddressFieldOpensTheProtectedBrowser() {
        PreferenceHelper.setPreference(AppSettings.passwordKey, "4321", context);
        context.getSharedPreferences("setGreenModeCookie", 0).edit()
                .putStringSet("http://hidden.example/", Collections.singleton("b=2")).commit();
        start();
        CookieManager.getInstance().setCookie("http://example.com/", "a=1");
        SMWebBroMainActivityGreen.greenModeUrls.add("http://example.com/");
        // A wrong PIN starts nothing and leaves the normal cookie in place. The switch happens on
        // setText alone, with no Enter.
        green.urlField.setText("4320");
        assertNull(shadowOf(green).getNextStartedActivity());
        assertEquals("a=1", CookieManager.getInstance().getCookie("http://example.com/"));

        // With the right PIN, the example.com cookie is saved under setRedModeCookie and cleared
        // from the CookieManager. The b=2 cookie is restored from setGreenModeCookie,
        // cookiesNumber is set to 2, and the field is emptied.
        green.urlField.setText("4321");
        Intent started = shadowOf(green).getNextStartedActivity();
        assertEquals(SMWebBroMainActivityRed.class.getName(), started.getComponent().getClassName());
        assertTrue(SMWebBroMainActivityRed.directResume);
        assertTrue(SMWebBroMainActivityRed.protectionEnabled);
        assertTrue(context.getSharedPreferences("setRedModeCookie", 0).getStringSet("http://example.com/", null).contains("a=1"));
        assertNull(CookieManager.getInstance().getCookie("http://example.com/"));
        assertEquals("b=2", CookieManager.getInstance().getCookie("http://hidden.example/"));
        assertEquals(2, context.getSharedPreferences("wbhLockSetting", 0).getInt("cookiesNumber", 0));
        assertEquals("", green.urlField.getText().toString());
    }

    @Test
    public void refreshIconReloadsAndTheStopButtonLoadsTheShownPage() {
        start();
        go("http://example.com/");
        green.urlField.clearFocus();
        // A touch at the field's right edge while it is unfocused hits the refresh icon and
        // reloads exactly once.
        int x = green.urlField.getWidth();
        long now = SystemClock.uptimeMillis();
        green.urlField.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        green.urlField.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals(1, shadowOf(page()).getReloadInvocations());

        // After a new page has started, the R.id.back button loads that started URL.
        shadowOf(page()).getWebViewClient().onPageStarted(page(), "http://example.com/next", null);
        green.findViewById(R.id.back).performClick();
        assertEquals("http://example.com/next", loaded());
    }

    @Test
    public void fieldShowsTheAddressWhenItLosesFocus() {
        start();
        go("http://example.com/a");
        green.urlField.requestFocus();
        green.urlField.setText("half typed");
        // Losing focus replaces the half-typed text with the current address shown without its
        // scheme.
        green.urlField.getOnFocusChangeListener().onFocusChange(green.urlField, false);
        assertEquals("example.com/a", green.urlField.getText().toString());
    }

    @Test
    public void progressIsShownAndHiddenAtTheEnd() {
        start();
        go("http://example.com/");
        ProgressBar bar = (ProgressBar) green.findViewById(R.id.progressBar);
        shadowOf(page()).getWebChromeClient().onProgressChanged(page(), 40);
        // Idling 300 ms lets any delayed progress-bar updates run before visibility is checked. At
        // 100 the bar becomes INVISIBLE rather than GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        assertTrue(green.currentTab.isLoading());
        shadowOf(page()).getWebChromeClient().onProgressChanged(page(), 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void lockIconOpensPinSetup() {
        start();
        View lock = green.findViewById(R.id.lockscreen);
        // Without a stored PIN the lock icon is shown, and tapping it opens PasswordSetting with
        // caller SET.
        assertEquals(View.VISIBLE, lock.getVisibility());
        lock.performClick();
        Intent started = shadowOf(green).getNextStartedActivity();
        assertEquals(PasswordSetting.class.getName(), started.getComponent().getClassName());
        assertEquals("SET", started.getStringExtra("caller"));
    }

    @Test
    public void lockIconIsHiddenOnceAPinIsStored() {
        PreferenceHelper.setPreference(AppSettings.passwordKey, "4321", context);
        start();
        // Once a PIN is stored, the lock icon is GONE.
        assertEquals(View.GONE, green.findViewById(R.id.lockscreen).getVisibility());
    }

    @Test
    public void hintAfterPinSetup() {
        // start consumes the static flag: it sets the hint on the field, shows a dialog with the
        // same message, animates the field, and clears the flag.
        SMWebBroMainActivityGreen.showHintOnStart = true;
        start();
        assertEquals(context.getString(R.string.hidden_hint1), green.urlField.getHint().toString());
        assertEquals(context.getString(R.string.hidden_hint1), shadowOf(dialog()).getMessage().toString());
        assertNotNull(green.urlField.getAnimation());
        assertFalse(SMWebBroMainActivityGreen.showHintOnStart);
    }
}
