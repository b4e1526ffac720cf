/*
 * Drives the hide-icon flow from the settings screen through the help screen to the launcher
 * entry. The hide row in settings starts the help screen. A first hide attempt there only shows an
 * alert and leaves the launcher component untouched. The try button then starts the disguise
 * screen with a phone extra. After a pause and resume, a second hide attempt disables the launcher
 * component, stores the hide status in the settings preferences, shows a toast and finishes, so
 * the steps must run in this order.
 */
package com.sm.webbrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.lanritor.view.Introduction;
import com.sm.hidden.webbrowser.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Hiding the launcher icon once the way in that stays has been tried. */
public class HideIconTest extends AppTestBase {

    @Test
    public void tryItThenHideDisablesTheLauncherEntry() {
        Context context = RuntimeEnvironment.getApplication();
        // The Introduction activity is the launcher entry whose enabled state is read before and
        // after hiding.
        ComponentName launcher = new ComponentName(context, Introduction.class);
        Activity settings = Robolectric.buildActivity(SettingsActivityRed.class).setup().get();
        settings.findViewById(R.id.layouthideicon).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(HideIconHelp.class.getName(), open.getComponent().getClassName());

        ActivityController<HideIconHelp> controller = Robolectric.buildActivity(HideIconHelp.class, open).setup();
        HideIconHelp help = controller.get();
        // not tried yet: a hint, and the icon stays
        help.findViewById(R.id.hideicon).performClick();
        assertEquals(context.getString(R.string.hideiconsecoundalert),
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        // The state must still be the default, neither enabled nor disabled, which shows the first
        // click wrote nothing to the package manager.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT,
                context.getPackageManager().getComponentEnabledSetting(launcher));

        help.findViewById(R.id.tryit).performClick();
        Intent disguise = shadowOf(help).getNextStartedActivity();
        assertEquals(FakeActivity.class.getName(), disguise.getComponent().getClassName());
        // The disguise screen is opened with a non-null phone extra.
        assertNotNull(disguise.getStringExtra("extra_phone"));
        // Pausing and resuming stands for coming back from the disguise screen, and the second
        // hide click is made only after this return.
        controller.pause().resume();

        help.findViewById(R.id.hideicon).performClick();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                context.getPackageManager().getComponentEnabledSetting(launcher));
        assertEquals("HIDE", context.getSharedPreferences("settings", 0).getString("apphideunhidestatus", null));
        assertEquals(context.getString(R.string.iconhidesuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(help.isFinishing());
    }
}
