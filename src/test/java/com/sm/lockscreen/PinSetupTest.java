/*
 * Robolectric tests that walk the PIN set-up in PasswordSetting as a user reaches it: from the
 * launcher through the normal browser's lock image, then the keypad, confirm and e-mail steps. The
 * helpers press keys on whichever step is on top and idle the main looper after each click, so
 * fragment changes and toasts take effect. Static flags on PasswordSetting and both browsers are
 * reset after every test because the activities set them. RequestRecorder shows which reports
 * reach the network.
 */
package com.sm.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanritor.view.Introduction;
import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.AppSettings;
import com.sm.webbrowser.AppTestBase;
import com.sm.webbrowser.PreferenceHelper;
import com.sm.webbrowser.RequestRecorder;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;
import com.sm.webbrowser.SettingsActivityRed;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The PIN set-up and its recovery e-mail (changing the e-mail is in SettingsProtectedTest). */
public class PinSetupTest extends AppTestBase {

    final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetStatics() {
        // These statics outlive the activities, so a value left by one test would change the next
        // test's flow.
        PasswordSetting.mode = 1;
        SMWebBroMainActivityGreen.showHintOnStart = false;
        SMWebBroMainActivityRed.directResume = false;
    }

    static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Launcher -> normal browser -> its lock image -> the PIN set-up. */
    PasswordSetting openSetup() {
        // With "introdone" set, Introduction starts the normal browser at once, and that intent is
        // used to build it.
        PreferenceHelper.setPreference("introdone", "Yes", context);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Intent open = shadowOf(Robolectric.buildActivity(Introduction.class, launch).setup().get()).getNextStartedActivity();
        Activity green = Robolectric.buildActivity(SMWebBroMainActivityGreen.class, open).setup().get();
        green.findViewById(R.id.lockscreen).performClick();
        Intent setup = shadowOf(green).getNextStartedActivity();
        assertEquals("SET", setup.getStringExtra("caller"));
        return Robolectric.buildActivity(PasswordSetting.class, setup).setup().get();
    }

    /** The current step's view, on top: each step's view stacks on the first one in fragment_place. */
    static View step(PasswordSetting setup) {
        ViewGroup place = (ViewGroup) setup.findViewById(R.id.fragment_place);
        return place.getChildAt(place.getChildCount() - 1);
    }

    static void press(PasswordSetting setup, int... keys) {
        for (int key : keys) {
            step(setup).findViewById(key).performClick();
            // Idling after each click runs posted fragment transactions, so the next key is found
            // in the step now on top.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String field(PasswordSetting setup) {
        return ((EditText) step(setup).findViewById(R.id.editText_pass)).getText().toString();
    }

    /** PIN 159 set and confirmed: the e-mail step. */
    PasswordSetting emailStep() {
        PasswordSetting setup = openSetup();
        // Entered twice: once on the PIN step and once on the confirm step, which leaves the
        // e-mail step on top.
        press(setup, R.id.button_one, R.id.button_five, R.id.button_nine, R.id.button_ok_1);
        press(setup, R.id.button_one, R.id.button_five, R.id.button_nine, R.id.button_ok_1);
        return setup;
    }

    void saveEmail(PasswordSetting setup, String email, boolean subscribe) {
        ((EditText) step(setup).findViewById(R.id.editText_mail)).setText(email);
        ((CheckBox) step(setup).findViewById(R.id.subscribe)).setChecked(subscribe);
        press(setup, R.id.button_save);
    }

    @Test
    public void keypadPinOfThreeDigitsIsConfirmedThenStored() {
        PasswordSetting setup = openSetup();
        // Delete removes the last digit, so 1, 2, delete, 5 gives "15".
        press(setup, R.id.button_one, R.id.button_two, R.id.button_delete, R.id.button_five);
        assertEquals("15", field(setup));
        // A two-digit PIN is refused with a toast and the step stays put; one more digit then
        // moves on to the confirm step.
        press(setup, R.id.button_ok_1);
        assertEquals("Password can not be less than 3 digits", ShadowToast.getTextOfLatestToast());
        press(setup, R.id.button_nine, R.id.button_ok_1);
        assertTrue(setup.getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof PasswordConfirmFragment);

        // A mismatch stores nothing, and the confirm field keeps "158", so delete then 9 turns it
        // into "159".
        press(setup, R.id.button_one, R.id.button_five, R.id.button_eight, R.id.button_ok_1);
        assertEquals("Password doesn't match!", ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceHelper.getPreference(AppSettings.passwordKey, context, null));

        press(setup, R.id.button_delete, R.id.button_nine, R.id.button_ok_1);
        assertEquals("159", PreferenceHelper.getPreference(AppSettings.passwordKey, context, null));
        // The PIN is also written to the "wbhLockSetting" file under "wbhfoldername".
        assertEquals("159", context.getSharedPreferences("wbhLockSetting", 0).getString("wbhfoldername", null));
        assertTrue(setup.getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof EmailFragment);
    }

    @Test
    public void previousGoesBackOneStepThenLeavesTheApp() {
        PasswordSetting setup = openSetup();
        // Previous on the confirm step returns to FragmentOne; on the first step it starts the
        // home screen and leaves the app.
        press(setup, R.id.button_one, R.id.button_two, R.id.button_three, R.id.button_ok_1, R.id.button_previous);
        assertTrue(setup.getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof FragmentOne);
        press(setup, R.id.button_previous);
        assertTrue(shadowOf(setup).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void recoveryEmailIsStoredUnderTheKeyTheOthersRead() {
        PasswordSetting setup = emailStep();
        // "me@mail" is refused as malformed, and no e-mail is stored.
        saveEmail(setup, "me@mail", false);
        assertEquals("Email address format error", ShadowToast.getTextOfLatestToast());
        assertNull(PreferenceHelper.getPreference(AppSettings.emailKey, context, null));

        saveEmail(setup, "me@mail.test", false);
        // A valid address is stored under AppSettings.emailKey and sets showHintOnStart; the
        // normal browser opens and the set-up closes.
        assertEquals("me@mail.test", PreferenceHelper.getPreference(AppSettings.emailKey, context, null));
        assertTrue(SMWebBroMainActivityGreen.showHintOnStart);
        assertEquals(SMWebBroMainActivityGreen.class.getName(), next(setup));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void emptyEmailAsksBeforeSkippingToTheProtectedBrowser() throws Exception {
        PasswordSetting setup = emailStep();
        // Subscribe is checked, but with no address the nomail question comes first; confirming it
        // skips to the protected browser with directResume set.
        saveEmail(setup, "", true);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.nomail), String.valueOf(shadowOf(ask).getMessage()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SMWebBroMainActivityRed.class.getName(), next(setup));
        assertTrue(SMWebBroMainActivityRed.directResume);
        // the set-up leaves no entry under the browser for Back to return to
        assertTrue((context.getPackageManager().getActivityInfo(setup.getComponentName(), 0).flags
                & ActivityInfo.FLAG_NO_HISTORY) != 0);
    }

    @Test
    public void backLeavesForTheBrowserThatOpenedTheSetup() {
        PasswordSetting setup = openSetup();
        // Back returns to the browser the set-up came from: the normal one here, and below, from
        // the protected settings' change-password entry, the protected one with directResume set.
        setup.onBackPressed();
        assertEquals(SMWebBroMainActivityGreen.class.getName(), next(setup));
        assertTrue(setup.isFinishing());

        Activity settings = Robolectric.buildActivity(SettingsActivityRed.class).setup().get();
        settings.findViewById(R.id.changepassword).performClick();
        setup = Robolectric.buildActivity(PasswordSetting.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        setup.onBackPressed();
        assertEquals(SMWebBroMainActivityRed.class.getName(), next(setup));
        assertTrue(SMWebBroMainActivityRed.directResume);
    }

    @Test
    public void subscriptionReportIsSentOnlyWhenSubscribeIsChecked() throws Exception {
        String real = SendInfoTask.reportUrl;
        try (RequestRecorder server = new RequestRecorder()) {
            SendInfoTask.reportUrl = real.replace("https:", "http:"); // the recorder is a plain-HTTP proxy
            saveEmail(emailStep(), "me@mail.test", false);
            // With subscribe unchecked, no request for the report path reaches the recorder.
            assertFalse(server.received("/ec/ipaddress.php"));
            // Clearing the default preferences keeps the second walk-through from seeing state
            // stored by the first.
            PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
            saveEmail(emailStep(), "me@mail.test", true);
            assertTrue(server.requests.toString(), server.received("http://www.app-backend.example/ec/ipaddress.php?appid="));
            assertTrue(server.received("&email=me@mail.test"));
        } finally {
            SendInfoTask.reportUrl = real;
        }
    }

    @Test
    public void subscriptionReportIsNeverSentInPlainText() throws Exception {
        // The real URL is https, and the recorder only sees plain-HTTP requests, so a request it
        // did see would have gone out in plain text.
        assertTrue(SendInfoTask.reportUrl.startsWith("https://www.app-backend.example/ec/ipaddress.php?appid="));
        try (RequestRecorder server = new RequestRecorder()) {
            saveEmail(emailStep(), "me@mail.test", true);
            // A bare PasswordSetting gets its subscribe box and e-mail set directly, and
            // IpReportTask runs with them; its request must not reach the recorder either.
            PasswordSetting setup = Robolectric.buildActivity(PasswordSetting.class).setup().get(); // older screens' step
            setup.subscribeBox = new CheckBox(setup);
            setup.subscribeBox.setChecked(true);
            setup.enteredEmail = "me@mail.test";
            new IpReportTask(setup).execute();
            assertFalse(server.requests.toString(), server.received("ipaddress.php"));
        }
    }
}
