/*
 * Decides on each call whether to show a rate-this-app prompt. It counts calls in a private
 * "apprater" preference file and shows a dialog once there have been at least five calls and five
 * days have passed since the first one. The editor opened here is handed to the rate-now and
 * no-thanks listeners, which later set "dontshowagain" through it; once that flag is true, later
 * calls return before counting. The static packageName is read by RateNowClickListener, so this
 * method must run before that listener's click.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sm.hidden.webbrowser.android.R;

public final class AppRater {
    /**
     * Reassigned on every call to showRatePromptIfDue.
     */
    static SharedPreferences prefs;
    static String packageName;
    private static String appName;

    public static void showRatePromptIfDue(Context context) {

        appName = context.getResources().getString(R.string.app_name);

        packageName = context.getPackageName();

        // Store info about SharedPreferences
        prefs = context.getSharedPreferences("apprater",
                Context.MODE_PRIVATE);
        // Don't even need to do any more work if already not enabled
        if (!prefs.getBoolean("dontshowagain", false)) {

            // Increment launch counter
            final SharedPreferences.Editor editor = prefs.edit();
            // Example: a stored count of 4 becomes 5 here, which meets the launch threshold below;
            // the new value is only saved by the commit at the end.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Get date of first launch
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // Zero means no first launch is recorded yet, so the current time is stored once and
            // kept on later calls.
            if (date_firstLaunch == 0) {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least n days before opening
            if (launch_count >= 5) {
                // 5 * DAY_IN_MILLIS = 432,000,000 ms, which is five days.
                if (System.currentTimeMillis() >= date_firstLaunch + 5 * DateUtils.DAY_IN_MILLIS) {
                    // Nothing in this method resets the count, so once both limits pass the dialog
                    // is built on every call until the flag is set.
                    Dialog dialog = new Dialog(context);
                    dialog.setTitle(appName);
                    // Touches outside the dialog do not dismiss it.
                    dialog.setCanceledOnTouchOutside(false);
                    LinearLayout viewLayout = new LinearLayout(context);
                    viewLayout.setOrientation(LinearLayout.VERTICAL);

                    TextView text = new TextView(context);

                    text.setText(context.getString(R.string.rateus1) + " " + appName + " " + context.getString(R.string.rateus2));

                    text.setWidth(240);
                    text.setPadding(4, 0, 4, 10);
                    viewLayout.addView(text);

                    Button btn_ratenow = new Button(context);

                    btn_ratenow.setText(context.getString(R.string.Rate) + " " + appName);
                    btn_ratenow.setOnClickListener(new RateNowClickListener(context, dialog, editor));

                    viewLayout.addView(btn_ratenow);

                    Button btn_remindme = new Button(context);
                    btn_remindme.setText(context.getString(R.string.remindlater));
                    btn_remindme.setOnClickListener(new RemindLaterListener(context, dialog));
                    viewLayout.addView(btn_remindme);

                    Button btn_nothanks = new Button(context);
                    btn_nothanks.setText(context.getString(R.string.neverremindme));
                    btn_nothanks.setOnClickListener(new RatePromptDismissListener(dialog, editor));
                    viewLayout.addView(btn_nothanks);

                    dialog.setContentView(viewLayout);
                    try {
                        // Shown on the calling screen. Without an activity the dialog is built but
                        // never shown, and the launch still counts.
                        if (context instanceof Activity) {
                            ((Activity) context).runOnUiThread(new ShowRatePromptRunnable(dialog));
                        }
                    } catch (Exception e) {

                        System.out.println("dddddddd" + e);

                    }
                }
            }

            // Saves the incremented count and any first-launch time, whether or not the dialog was
            // shown.
            editor.commit();
        }
    }

}
