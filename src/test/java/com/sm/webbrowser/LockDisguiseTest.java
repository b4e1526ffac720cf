/*
 * Follows the way from the launcher into the disguise screen, from a long press on its menu button
 * into the PIN lock screen, and from there into the protected browser, PIN recovery and PIN reset.
 * Each activity is built by Robolectric from the intent the previous one started, so every launch
 * uses intents the app itself produced. State lives in shared preferences written through
 * PreferenceHelper and in static flags on several activities. The Before method clears those flags
 * because building new activities does not reset static fields.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanritor.view.Introduction;
import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The disguise screen, the PIN lock screen and its recovery, and the PIN reset. */
public class LockDisguiseTest extends AppTestBase {

    /**
     * The application context; preferences written through it are the same named stores the
     * activities read.
     */
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void resetStatics() {
        FakeActivity.isActive = false;
        SnapshotCache.webPageSnapshot = null;
        Loginscreen.isAuthenticated = false;
        SMWebBroMainActivityRed.directResume = false;
    }

    /** Launcher -> disguise screen (the security e-mail is set); firstRun false skips its first-run state. */
    ActivityController<FakeActivity> openDisguise(boolean firstRun) {
        // With the intro marked done and the security e-mail flag set, the launcher activity
        // forwards straight to the disguise screen, as the assert below checks.
        PreferenceHelper.setPreference("introdone", "Yes", context);
        PreferenceHelper.setPreference("EmailSecuritySet", "Yes", context);
        // An empty string marks the first run and "Yes" marks it as past; this is how firstRun
        // picks between the disguise's first-run page and its default page.
        context.getSharedPreferences("BrowserFirstTime", 0).edit().putString("isFirstTime", firstRun ? "" : "Yes").commit();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher activity is set up only to capture the intent it starts, and that intent is
        // the one that opens the disguise screen.
        Intent open = shadowOf(Robolectric.buildActivity(Introduction.class, launch).setup().get()).getNextStartedActivity();
        assertEquals(FakeActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(FakeActivity.class, open).setup();
    }

    ActivityController<FakeActivity> openLink(String url) {
        // Links are opened past the first run, so the link's URL is loaded rather than the
        // first-run page.
        context.getSharedPreferences("BrowserFirstTime", 0).edit().putString("isFirstTime", "Yes").commit();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(context, FakeActivity.class);
        return Robolectric.buildActivity(FakeActivity.class, view).setup();
    }

    static WebView web(Activity fake) {
        return (WebView) fake.findViewById(R.id.browser);
    }

    static View menuButton(FakeActivity fake) {
        // The menu button sits in the action bar's custom view, not in the content layout, so it
        // is looked up there.
        return fake.getSupportActionBar().getCustomView().findViewById(R.id.imageButton);
    }

    static String next(Activity activity) {
        // Throws NullPointerException if nothing was started, so callers use it only where a start
        // is expected.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static String message(AlertDialog dialog) {
        // String.valueOf turns the CharSequence message into a String for assertEquals and turns a
        // missing message into "null".
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    @Test
    public void disguiseShowsItsFirstRunPageTheDefaultPageOrALinkButNoLocalFile() {
        FakeActivity fake = openDisguise(true).get();
        // On the first run the page is loaded as inline data against the asset base URL, so its
        // text is looked for in that data, and the address field is disabled.
        assertEquals("file:///android_asset/", shadowOf(web(fake)).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web(fake)).getLastLoadDataWithBaseURL().data.contains(fake.getString(R.string.fakescreenhtmltext)));
        assertFalse(fake.titleText.isEnabled());

        fake = openDisguise(false).get();
        assertEquals("https://en.wikipedia.org/wiki/Main_Page", shadowOf(web(fake)).getLastLoadedUrl());
        assertEquals("https://example.org/page", shadowOf(web(openLink("https://example.org/page").get())).getLastLoadedUrl());

        // A file URL from outside is refused: the default page loads in its place and a toast
        // reports the block.
        fake = openLink("file:///sdcard/secret.html").get();
        assertEquals("https://en.wikipedia.org/wiki/Main_Page", shadowOf(web(fake)).getLastLoadedUrl());
        assertEquals(context.getString(R.string.message_blocked_local), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuTapOnFirstRunHintsToPressAndHold() {
        FakeActivity fake = openDisguise(true).get();
        menuButton(fake).performClick();
        // Idling the main looper runs any posted work before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.pressandholdhere), message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    /**
     * Native graphics and a fixed screen size give a real layout, so the bounds and colours below
     * are measured values, not zeros.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void longPressOnTheMenuOpensTheLockScreen() {
        FakeActivity fake = openDisguise(false).get();
        // with an address in the field, the menu button still stands on the bar, and the address reads on it
        Rect bar = new Rect();
        Rect button = new Rect();
        fake.getSupportActionBar().getCustomView().getGlobalVisibleRect(bar);
        // The button needs a visible, non-empty rectangle that lies inside the bar's rectangle, so
        // the address text must not push it off.
        assertTrue(menuButton(fake).getGlobalVisibleRect(button) && button.width() > 0 && bar.contains(button));
        // Luminance above 0.5 for the text and above 0.3 for the hint means both are light
        // colours.
        assertTrue(Color.luminance(fake.titleText.getCurrentTextColor()) > 0.5f);
        assertTrue(Color.luminance(fake.titleText.getCurrentHintTextColor()) > 0.3f);
        menuButton(fake).performLongClick();
        assertEquals(Loginscreen.class.getName(), next(fake));
        // The long press starts the lock screen, finishes the disguise and clears its static
        // active flag.
        assertTrue(fake.isFinishing());
        assertFalse(FakeActivity.isActive);
    }

    @Test
    public void firstRunLongPressAsksBeforeTheLockScreen() {
        FakeActivity fake = openDisguise(true).get();
        menuButton(fake).performLongClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        ((CheckBox) prompt.findViewById(R.id.checkBox1)).setChecked(true);
        assertEquals("Yes", context.getSharedPreferences("BrowserFirstTime", 0).getString("isFirstTime", null));
        prompt.findViewById(R.id.bmessageDialogYes).performClick();
        assertEquals(Loginscreen.class.getName(), next(fake));
        // Yes closes the prompt, starts the lock screen and finishes the disguise.
        assertFalse(prompt.isShowing());
        assertTrue(fake.isFinishing());
    }

    @Test
    public void pageLoadShowsProgressThenTheNativeAd() throws Exception {
        FakeActivity fake = openLink("https://example.org/page").get();
        // AppCompat 23.2's TintResources loads drawable classes through the system class loader,
        // which under Robolectric (unlike Android) does not hold the framework's
        for (String name : new String[] {"mClassLoader", "mDrawableInflater"}) {
            // For mClassLoader the field gets the loader that loaded Resources; mDrawableInflater
            // is set to null.
            Field field = Resources.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(fake.getResources(), name.equals("mClassLoader") ? Resources.class.getClassLoader() : null);
        }
        // The client's callbacks are called by hand because Robolectric's WebView loads no pages.
        WebViewClient client = shadowOf(web(fake)).getWebViewClient();
        client.onPageStarted(web(fake), "https://example.org/page", null);
        ProgressDialog progress = fake.progressDialog;
        // onPageStarted shows the progress dialog and onPageFinished hides it; the ad container is
        // checked only after the main looper has been idled.
        assertTrue(progress.isShowing());
        client.onPageFinished(web(fake), "https://example.org/page");
        assertFalse(progress.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((LinearLayout) fake.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void newIntentFromTheAppLoadsItsUrlButNoLocalFile() {
        ActivityController<FakeActivity> controller = openDisguise(false);
        // The package name plus ".Origin" extra marks the intent as coming from the app, and its
        // web URL is loaded.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/next"))
                .putExtra(context.getPackageName() + ".Origin", 1));
        assertEquals("https://example.org/next", shadowOf(web(controller.get())).getLastLoadedUrl());
        // Without that extra a file URL is refused with a toast.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/secret.html")));
        assertEquals("https://example.org/next", shadowOf(web(controller.get())).getLastLoadedUrl());
        assertEquals(context.getString(R.string.message_blocked_local), ShadowToast.getTextOfLatestToast());
        // With the extra a file URL is still not loaded, so the last loaded URL stays the earlier
        // page.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("file:///sdcard/secret.html"))
                .putExtra(context.getPackageName() + ".Origin", 1));
        assertEquals("https://example.org/next", shadowOf(web(controller.get())).getLastLoadedUrl());
    }

    @Test
    public void leavingKeepsASnapshotForTheNextFirstRunAndBackGoesHome() {
        ActivityController<FakeActivity> controller = openDisguise(false);
        web(controller.get()).setRight(320); // Robolectric's WebView is never laid out
        web(controller.get()).setBottom(400);
        // The pause must leave a snapshot in the static cache; the size set above gives the
        // WebView non-zero bounds for it.
        controller.pause();
        assertNotNull(SnapshotCache.webPageSnapshot);
        controller.resume();
        // With directResume set, Back clears the flag, starts the home screen and finishes the
        // disguise.
        SMWebBroMainActivityRed.directResume = true;
        controller.get().onBackPressed();
        assertFalse(SMWebBroMainActivityRed.directResume);
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(controller.get().isFinishing());

        // A later first-run disguise screen shows its image view while the cached snapshot is
        // still set.
        FakeActivity again = openDisguise(true).get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.imageView1).getVisibility());
    }

    /** Launcher -> disguise -> long press -> the lock screen. */
    Loginscreen openLockScreen() {
        FakeActivity fake = openDisguise(false).get();
        menuButton(fake).performLongClick();
        return Robolectric.buildActivity(Loginscreen.class, shadowOf(fake).getNextStartedActivity()).setup().get();
    }

    @Test
    public void lockScreenOpensTheProtectedBrowserOnlyForTheStoredPin() {
        PreferenceHelper.setPreference(AppSettings.passwordKey, "1234", context);
        Loginscreen login = openLockScreen();
        EditText pin = (EditText) login.findViewById(R.id.pinEditText);
        // Entering text is enough to trigger the check: a wrong PIN starts nothing, and the stored
        // PIN starts the protected browser with no button press.
        pin.setText("1243");
        assertNull(shadowOf(login).getNextStartedActivity());
        pin.setText("1234");
        assertEquals(SMWebBroMainActivityRed.class.getName(), next(login));
        // On success the lock screen sets both static flags and finishes.
        assertTrue(SMWebBroMainActivityRed.directResume);
        assertTrue(Loginscreen.isAuthenticated);
        assertTrue(login.isFinishing());
    }

    /**
     * Clicks a button of the newest alert, runs posted work, then returns whatever alert is newest
     * afterwards, which is the next dialog when one opened.
     */
    static AlertDialog click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    AlertDialog answer(Loginscreen login, String answer) {
        login.findViewById(R.id.forgotPin).performClick();
        // Forgot PIN opens a choice dialog; its positive button asks the stored question with an
        // EditText as the dialog's view.
        AlertDialog question = click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Name of your first pet?", String.valueOf(shadowOf(question).getTitle()));
        ((EditText) shadowOf(question).getView()).setText(answer);
        return click(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void securityQuestionTellsThePinOnlyForTheRightAnswer() {
        PreferenceHelper.setPreference(AppSettings.passwordKey, "1234", context);
        PreferenceHelper.setPreference(AppSettings.securityQuestionKey, "Name of your first pet?", context);
        PreferenceHelper.setPreference(AppSettings.answerKey, "Rex", context);
        Loginscreen login = openLockScreen();
        // The answer must match exactly in case: the lower-case answer gets the no-match message,
        // the exact one gets the message followed by the PIN.
        assertEquals(context.getString(R.string.your_password_not_match), message(answer(login, "rex")));
        assertEquals(context.getString(R.string.your_password_is) + "1234", message(answer(login, "Rex")));
    }

    @Test
    public void forgottenPinIsMailedToTheRecoveryAddress() throws Exception {
        PreferenceHelper.setPreference(AppSettings.passwordKey, "1234", context);
        Loginscreen login = openLockScreen();
        // Mail is checked through files in an outbox folder under the app's files dir.
        File outbox = new File(context.getFilesDir(), "outbox");
        login.findViewById(R.id.forgotPin).performClick();
        // no question stored: no question button
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // The negative button sends the PIN by mail; with no recovery address stored it says so
        // and writes no file.
        assertEquals(context.getString(R.string.no_recovery_email), message(click(DialogInterface.BUTTON_NEGATIVE)));
        assertFalse(outbox.exists());

        PreferenceHelper.setPreference(AppSettings.emailKey, "me@mail.example", context);
        login.findViewById(R.id.forgotPin).performClick();
        click(DialogInterface.BUTTON_NEGATIVE);
        // With an address stored, exactly one file appears; it starts with a To line for that
        // address and ends with the PIN message.
        File[] mails = outbox.listFiles();
        assertEquals(1, mails.length);
        String mail = new String(Files.readAllBytes(mails[0].toPath()), "UTF-8");
        assertTrue(mail, mail.startsWith("To: me@mail.example\n"));
        assertTrue(mail, mail.endsWith(context.getString(R.string.your_password_is) + "1234"));
    }

    /**
     * Fills the three reset fields and presses reset, returning the same activity so its error
     * dialog can be inspected.
     */
    ResetPin fill(ResetPin reset, String email, String pin, String again) {
        ((EditText) reset.findViewById(R.id.emailEditText)).setText(email);
        ((EditText) reset.findViewById(R.id.enterPinEditText)).setText(pin);
        ((EditText) reset.findViewById(R.id.reenterPinEditText)).setText(again);
        reset.findViewById(R.id.resetButton).performClick();
        return reset;
    }

    @Test
    public void resetPinNeedsTheRecoveryAddressAndTheNewPinTwice() {
        PreferenceHelper.setPreference(AppSettings.passwordKey, "1234", context);
        PreferenceHelper.setPreference(AppSettings.emailKey, "me@mail.example", context);
        Loginscreen login = openLockScreen();
        login.findViewById(R.id.resetPin).performClick();
        ResetPin reset = Robolectric.buildActivity(ResetPin.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Each try breaks one rule, matched by index to its error: a different address, a
        // two-digit PIN, and two PINs that differ; the second try also changes the address's case
        // and still gets the length message.
        int[] errors = {R.string.oldemailnotmatch, R.string.password_less_then_min_3_character, R.string.password_not_match};
        String[][] tries = {{"you@mail.example", "5678", "5678"}, {"ME@mail.example", "56", "56"}, {"me@mail.example", "5678", "5679"}};
        for (int i = 0; i < tries.length; i++) {
            fill(reset, tries[i][0], tries[i][1], tries[i][2]);
            assertEquals(context.getString(errors[i]), message(reset.errorDialog));
            assertTrue(reset.errorDialog.isShowing());
            // After every failed try the stored PIN is still the old one.
            assertEquals("1234", PreferenceHelper.getPreference(AppSettings.passwordKey, context, null));
        }
        // Only the stored address with two equal PINs of enough length replaces the PIN and
        // finishes the screen.
        fill(reset, "me@mail.example", "5678", "5678");
        assertEquals("5678", PreferenceHelper.getPreference(AppSettings.passwordKey, context, null));
        assertTrue(reset.isFinishing());
    }
}
