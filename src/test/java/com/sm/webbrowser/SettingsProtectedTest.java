/*
 * Opens SettingsActivityRed under Robolectric and checks the face-down lock row, the
 * change-password row that starts PasswordSetting with caller "UPDATE", and the change-e-mail
 * dialog. The dialog test stores an address, opens the dialog and feeds it three attempts through
 * changeEmail: a wrong old address, a confirmation that differs, and an old address that differs
 * only in case, which is accepted and saved. Checkbox state is read with
 * SettingsScreensTest.checked.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.sm.hidden.webbrowser.android.R;
import com.sm.lockscreen.PasswordSetting;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The protected settings screen's own rows (the licence is tested from the launcher in StartIntroTest). */
public class SettingsProtectedTest extends AppTestBase {

    Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    static Activity openRed() {
        // setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(SettingsActivityRed.class).setup().get();
    }

    @Test
    public void faceDownRowTogglesTheLock() {
        Activity a = openRed();
        // Tapping the row, not the box, must tick the box and store facedownlock as true.
        a.findViewById(R.id.facedownlock).performClick();
        assertTrue(SettingsScreensTest.checked(a, R.id.cbfacedownlock));
        assertTrue(context.getSharedPreferences("settings", 0).getBoolean("facedownlock", false));
    }

    @Test
    public void changePasswordOpensThePinSetupInUpdateMode() {
        Activity a = openRed();
        a.findViewById(R.id.changepassword).performClick();
        Intent setup = shadowOf(a).getNextStartedActivity();
        assertEquals(PasswordSetting.class.getName(), setup.getComponent().getClassName());
        assertEquals("UPDATE", setup.getStringExtra("caller"));
    }

    /**
     * The e-mail dialog reuses the password dialog's field ids: old_passwd takes the current
     * address, new_passwd the new one and confirm_passwd its confirmation, and
     * change_password_button submits.
     */
    static void changeEmail(Dialog dialog, String old, String email, String confirmation) {
        ((EditText) dialog.findViewById(R.id.old_passwd)).setText(old);
        ((EditText) dialog.findViewById(R.id.new_passwd)).setText(email);
        ((EditText) dialog.findViewById(R.id.confirm_passwd)).setText(confirmation);
        dialog.findViewById(R.id.change_password_button).performClick();
    }

    @Test
    public void changeEmailStoresTheNewAddressOnceTheOldOneMatches() {
        PreferenceHelper.setPreference(AppSettings.emailKey, "old@mail.example", context);
        ActivityController<SettingsActivityRed> controller = Robolectric.buildActivity(SettingsActivityRed.class).setup();
        controller.get().findViewById(R.id.changeemail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the screen stays while its dialog is up
        controller.pause();
        assertFalse(controller.get().isFinishing());
        controller.resume();
        // A wrong old address keeps the dialog open and shows the oldemailnotmatch toast.
        changeEmail(dialog, "wrong@mail.example", "new@mail.example", "new@mail.example");
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.oldemailnotmatch), ShadowToast.getTextOfLatestToast());
        // A confirmation that differs keeps the dialog open with its own fixed message.
        changeEmail(dialog, "old@mail.example", "new@mail.example", "other@mail.example");
        assertTrue(dialog.isShowing());
        assertEquals("The new e-mail address and its confirmation differ.", ShadowToast.getTextOfLatestToast());
        changeEmail(dialog, "OLD@mail.example", "new@mail.example", "new@mail.example");
        assertFalse(dialog.isShowing());
        assertEquals("new@mail.example", PreferenceHelper.getPreference(AppSettings.emailKey, context, null));
    }
}
