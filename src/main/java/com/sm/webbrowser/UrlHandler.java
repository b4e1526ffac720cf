/*
 * Decides whether a URL should be opened by another app. handleUrl parses it as an intent URI. If
 * nothing resolves it, handleUrl opens a market search for a named package or returns false.
 * Otherwise it starts the intent as browsable. Web-like URLs are handed out only when some app
 * claims their authority and path, so ordinary pages return false. The result is true only when an
 * activity was started.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class UrlHandler {
    static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");
    private Activity activity;
    private BrowserCallback callback;

    public UrlHandler(BrowserCallback theCallback) {
        this.callback = theCallback;
        this.activity = this.callback.getActivity();
    }

    private boolean canHandleIntent(Intent intent) {
        PackageManager pm = this.activity.getPackageManager();
        // Flag 64 is PackageManager.GET_RESOLVED_FILTER, needed so each ResolveInfo carries the
        // filter read below.
        List resolvingActivities = pm.queryIntentActivities(intent, 64);
        boolean ret = false;
        if (resolvingActivities != null && !resolvingActivities.isEmpty()) {
            Iterator iterator = resolvingActivities.iterator();

            while (true) {
                while (iterator.hasNext()) {
                    ResolveInfo resolveInfo = (ResolveInfo) iterator.next();
                    IntentFilter filter = resolveInfo.filter;
                    // Only a filter naming both a data authority and a data path counts, so apps
                    // matching just the scheme do not.
                    if (filter != null && filter.countDataAuthorities() != 0 && filter.countDataPaths() != 0) {
                        ret = true;
                        break;
                    }
                }

                return ret;
            }
        } else {
            return ret;
        }
    }

    public final boolean handleUrl(WebView view, String url) {
        Intent intent;
        try {
            // A plain URL becomes an ACTION_VIEW intent with the URL as data, while "intent:" URIs
            // carry their own action, package and extras.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Log.w("Browser", "Bad URI " + url + ": " + e.getMessage());
            return false;
        }

        if (this.activity.getPackageManager().resolveActivity(intent, 0) == null) {
            String packagename = intent.getPackage();
            if (packagename != null) {
                intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pname:" + packagename));
                intent.addCategory("android.intent.category.BROWSABLE");
                this.activity.startActivity(intent);
                return true;
            } else {
                return false;
            }
        } else {
            intent.addCategory("android.intent.category.BROWSABLE");
            // Adding BROWSABLE and clearing the component leave the choice to activities that
            // accept browsable intents, instead of a component named in the URI.
            intent.setComponent(null);
            if (view != null) {
                // The Origin extra is added only when a WebView is given.
                intent.putExtra(this.activity.getPackageName() + ".Origin", 1);
            }

            if (URL_PATTERN.matcher(url).matches() && !this.canHandleIntent(intent)) {
                return false;
            }
            this.activity.startActivity(intent);
            return true;
        }
    }
}
