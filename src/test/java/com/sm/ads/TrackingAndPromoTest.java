/*
 * Robolectric tests for EventTracker, FirstLaunchTracker and WebViewActivityAdd. Both trackers
 * record their work as "Value" in the "SMTracking" preferences, so the tests read that entry
 * instead of watching traffic. setUp clears the EventTracker singleton so each test gets a fresh
 * instance.
 */
package com.sm.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.lanritor.view.Introduction;
import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Event reporting, the first-launch ping and the in-app web page. The maker's servers are not reached offline. */
public class TrackingAndPromoTest extends AppTestBase {

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        EventTracker.instance = null;
    }

    /**
     * Mode 0 is private mode; this is the file that both trackers write.
     */
    SharedPreferences tracking() {
        return context.getSharedPreferences("SMTracking", 0);
    }

    @Test
    public void launchEventIsMarkedDoneEvenWhenTheServerIsOutOfReach() throws Exception {
        // trackLaunch returns before the work is done. The loop polls up to 1000 times at 10 ms
        // (about 10 seconds), and "Done" is expected even though the request cannot succeed.
        EventTracker.getInstance().trackLaunch(context);
        for (int i = 0; i < 1000 && tracking().getString("Value", null) == null; i++) {
            Thread.sleep(10);
        }
        assertEquals("Done", tracking().getString("Value", null));
    }

    @Test
    public void firstLaunchPingIsMarkedOnlyWithANetwork() {
        NetworkInfo[] networks = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo();
        // Every network is marked disconnected, so building the tracker must write nothing.
        for (NetworkInfo network : networks) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        new FirstLaunchTracker(Robolectric.buildActivity(Activity.class).get());
        assertNull(tracking().getString("Value", null));

        // With one network connected again, launching Introduction runs the first-launch ping,
        // which now writes "Done".
        shadowOf(networks[0]).setConnectionStatus(NetworkInfo.State.CONNECTED);
        Robolectric.buildActivity(Introduction.class).setup();
        assertEquals("Done", tracking().getString("Value", null));
    }

    @Test
    public void inAppPageLoadsItsAddressAndHandsOtherSchemesOn() {
        Intent open = new Intent(context, WebViewActivityAdd.class).putExtra("urlToOpen", "http://promo.example/");
        WebViewActivityAdd page = Robolectric.buildActivity(WebViewActivityAdd.class, open).setup().get();
        WebView view = page.findViewById(R.id.webView);
        assertEquals("http://promo.example/", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // An http(s) link returns false and loads in the same WebView. Another scheme returns
        // true, is started as an intent carrying that data, and the page closes.
        assertEquals(false, shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://promo.example/b"));
        assertEquals("https://promo.example/b", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "market://details?id=x"));
        assertEquals("market://details?id=x", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(page.isFinishing());
    }
}
