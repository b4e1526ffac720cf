/*
 * Shows the red-mode settings screen. It has the same rows as the green one plus face-down lock,
 * change password, change e-mail and hide icon. onCreate loads each checkbox from the private
 * "settings" preferences file, then wires rows and checkboxes to listener objects. Those listeners
 * receive this activity and use its package-visible fields and static helpers.
 * showChangeEmailDialog raises dialogShowing and clearDialogShowing lowers it. onPause finishes
 * the activity only while the flag is false, so pausing with the e-mail dialog open keeps the
 * screen. onCreate must run first, since it creates prefsEditor and messageHandler.
 */
package com.sm.webbrowser;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.sm.hidden.webbrowser.android.R;

/**
 * Settings activity
 */
public class SettingsActivityRed extends Activity {

	// android version
	static int sdkVersion = Build.VERSION.SDK_INT;
	/**
	 * Static flag raised by clearWebData and read and reset by consumeCacheCleared. It is separate
	 * from the green screen's flag of the same name.
	 */
	static boolean cacheCleared = false;
	/**
	 * Starts true, and onCreate can only turn it false, so one failed check keeps it false for the
	 * rest of the process.
	 */
	public static boolean telephonyReady = true;

	
	/**
	 * Writes to the default preferences file, not the "settings" file used by onCreate. commit
	 * writes synchronously, and a null value removes the key.
	 */
	public static void savePreference(String prefname, String prefvalue, Context context){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(prefname, prefvalue);
		editor.commit();
	}
	
	/**
	 * Returns the flag and lowers it, so each clearing is reported once. After clearWebData the
	 * first call gives true and the next gives false until history is cleared again.
	 */
	public static boolean consumeCacheCleared() {
		boolean result = cacheCleared;
		// unset 
		if (cacheCleared) {
			cacheCleared = false;
		}

		return result;
	}

	// opens an e-mail chooser with the device details for support
	static void sendSupportEmail(SettingsActivityRed red) {
		// The outer catch swallows every other exception, so a failure here ends with no chooser
		// and no toast.
		try {
			// Builds a three-line body with the kernel version, the release and API level, and the
			// device model.
			String body = "Help" + "\n OS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
			body = body + "\n OS API Level: " + Build.VERSION.RELEASE + "(" + Build.VERSION.SDK_INT + ")";
			body = body + "\n Model : " + Build.MODEL;
			Intent intent = new Intent(Intent.ACTION_SEND);
			String subject = red.getString(R.string.app_name);
			// The message/rfc822 type limits the chooser to apps that handle e-mail.
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, body);
			try {
				red.startActivity(Intent.createChooser(intent, red.getString(R.string.msg_sending_email)));
			} catch (ActivityNotFoundException e) {
				// Reached when no app can take the chooser intent; the user gets a short toast.
				Toast.makeText(red, red.getString(R.string.noemailclient), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Lowers the flag raised by showChangeEmailDialog, so the next pause finishes the activity
	 * again.
	 */
	static void clearDialogShowing(SettingsActivityRed red) {
		red.dialogShowing = false;
	}

	// asks for device admin rights, or gives them up when they are enabled
	static void toggleDeviceAdmin(SettingsActivityRed red) {
		// Null starts an admin request. A value equal to "Enable", ignoring case, removes the
		// admin. Any other value does nothing.
		String adminPermission = PreferenceManager.getDefaultSharedPreferences(red).getString("AdminPermission", null);
		if (adminPermission == null) {
			ComponentName adminReceiver = new ComponentName(red, SMDeviceAdminReceiver.class);
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);
			intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, red.getString(R.string.deviceadminmsg1));
			// The outcome comes back through the activity result with request code 1003; this
			// branch writes neither preference.
			red.startActivityForResult(intent, 1003);
		} else if (adminPermission.equalsIgnoreCase("Enable")) {
			((DevicePolicyManager) red.getSystemService(Context.DEVICE_POLICY_SERVICE))
					.removeActiveAdmin(new ComponentName(red, SMDeviceAdminReceiver.class));
			// Needs prefsEditor from onCreate; this clears the flag that drives the
			// uninstall-prevent checkbox.
			red.prefsEditor.putBoolean("DEVICEADMIN", false);
			red.prefsEditor.commit();
			// Passing null removes AdminPermission, so the next call asks for admin rights again.
			savePreference("AdminPermission", null, red.getApplicationContext());
			Toast.makeText(red.getApplicationContext(), red.getString(R.string.devicadmindisable), Toast.LENGTH_LONG).show();
		}
	}

	static void showFlashDialog(SettingsActivityRed red) {
		// activity is this same instance, so the dialog belongs to the settings window.
		AlertDialog.Builder builder = new AlertDialog.Builder(red.activity);
		builder.setTitle(red.appContext.getResources().getString(R.string.title_flash));
		// The positive button is labelled manual and the negative auto. Back or an outside touch
		// goes to the cancel listener, since setCancelable is true.
		builder.setMessage(red.getResources().getString(R.string.flash)).setCancelable(true)
				.setPositiveButton(red.getResources().getString(R.string.menu_manual), new RedFlashAllowListener(red))
				.setNegativeButton(red.getResources().getString(R.string.menu_auto), new RedFlashAlwaysListener(red))
				.setOnCancelListener(new RedFlashCancelListener(red));
		builder.create().show();
	}

	static void showChangeEmailDialog(SettingsActivityRed red) {
		try {
			// Raised before the dialog is built, so a pause while it is open does not finish the
			// activity.
			red.dialogShowing = true;
			Dialog dialog = new Dialog(red);
			dialog.setContentView(R.layout.changeemail);
			dialog.setTitle(red.getString(R.string.changeemail));
			// Outside touches do not close the dialog; only its buttons or back do.
			dialog.setCanceledOnTouchOutside(false);
			Button changeButton = dialog.findViewById(R.id.change_password_button);
			Button cancelButton = dialog.findViewById(R.id.cancel_button);
			// The three fields are kept on the activity so the confirm listener can read them
			// after this method returns. Each new dialog overwrites them.
			red.oldEmailEdit = dialog.findViewById(R.id.old_passwd);
			red.newEmailEdit = dialog.findViewById(R.id.new_passwd);
			red.confirmEmailEdit = dialog.findViewById(R.id.confirm_passwd);
			changeButton.setOnClickListener(new EmailChangeConfirmListener(red, dialog));
			cancelButton.setOnClickListener(new DialogDismissClickListener(red, dialog));
			// Showing is posted through runOnUiThread rather than done inline.
			red.runOnUiThread(new RedShowDialogRunnable(red, dialog));
		} catch (Exception e) {
			// Any failure while building the dialog only prints the trace.
			e.printStackTrace();
		}
	}
	
	public final void clearCookies()
	{
		// Removes every WebView cookie, then both mode-specific cookie stores, and only then posts
		// message 2. If a helper throws, no message is sent.
		CookieManager.getInstance().removeAllCookie();
		try
		{
			SMWebBroMainActivityGreen.clearRedModeCookies(this.getApplicationContext());
			SMWebBroMainActivityRed.clearGreenModeCookies(this.getApplicationContext());
			messageHandler.sendEmptyMessage(2);
		}
		catch(Exception le)
		{le.printStackTrace();}
	}
	
	@SuppressWarnings("deprecation")
	public final void clearWebData(){
		//clear History
		deleteDatabase("HSDBManagerRed");
		WebViewDatabase db = WebViewDatabase.getInstance(this);
		db.clearFormData();
		db.clearHttpAuthUsernamePassword();
		// Saved passwords and the icon database are cleared only below API 18.
		if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN_MR2) {
			db.clearUsernamePassword();
			WebIconDatabase.getInstance().removeAllIcons();
		}
		// Raised before the dialog helper and the handler message run; consumeCacheCleared reports
		// it once.
		cacheCleared = true;
		DialogHelper.onHistoryCleared(this);
		// What code 1 reports history cleared; clearCookies posts code 2.
		messageHandler.sendEmptyMessage(1);
	}
    
    public final void clearCache(){
    	// A throwaway WebView is made only to reach clearCache. true also deletes disk files, and
    	// destroy releases the view. This must run on the UI thread.
    	WebView webView = new WebView(this);
    	webView.clearCache(true);
    	webView.destroy();
    	DialogHelper.showMessage(appContext, getResources().getString(R.string.message_cache_cleared));
    }
	
	// widgets
	RelativeLayout fullScreenLayout, flashLayout, clearCookiesLayout, clearHistoryLayout, javascriptLayout, textSizeLayout, 
				   cookiesLayout, clearCacheLayout, adBlockLayout, changePasswordLayout, changeEmailLayout, faceDownLockLayout
				   , uninstallPreventLayout;
	
	CheckBox flashCheckBox, cookiesCheckBox, javascriptCheckBox
			, fullScreenCheckBox, adBlockCheckBox, faceDownCheckBox, uninstallPreventCheckBox;
	/**
	 * Filled by showChangeEmailDialog and null until it first runs.
	 */
	EditText oldEmailEdit, newEmailEdit, confirmEmailEdit;
	
	/**
	 * Created in onCreate. The clear methods post to it, so calling them earlier throws a
	 * NullPointerException.
	 */
	private Handler messageHandler;
	Context appContext;
	Activity activity;
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingsred);
		appContext = this;
		activity = this;
		// All the per-screen settings below are read from this "settings"
		// file.
		prefs = getSharedPreferences("settings", Context.MODE_PRIVATE);
		messageHandler = new ClearHistoryHandler(appContext);
		//enable home button in action bar.
		ActionBar ab = getActionBar();
		if(ab != null){
			ab.setHomeButtonEnabled(true);
			ab.setDisplayHomeAsUpEnabled(true);
			// A transparent drawable hides the action bar icon while keeping the up arrow.
			ab.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent))); 
		}
		if(prefs.getBoolean("hidestatus", false)){
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// One editor shared by the listeners and toggleDeviceAdmin for the activity's lifetime.
		prefsEditor = prefs.edit();
		//set layouts
		fullScreenLayout = findViewById(R.id.layoutFullScreen);
		changePasswordLayout = findViewById(R.id.changepassword);
		changeEmailLayout = findViewById(R.id.changeemail);
		uninstallPreventLayout = findViewById(R.id.uninstallpreventL);
		clearHistoryLayout = findViewById(R.id.rClearHistory);
		clearCacheLayout = findViewById(R.id.rClearCache);
		flashLayout = findViewById(R.id.layoutFlash);
		cookiesLayout = findViewById(R.id.renablecookies);
		javascriptLayout = findViewById(R.id.rjavascript);
		textSizeLayout = findViewById(R.id.r10);
		faceDownLockLayout = findViewById(R.id.facedownlock);
		adBlockLayout = findViewById(R.id.layoutAdBlock);
		//set checkboxes
		faceDownCheckBox = findViewById(R.id.cbfacedownlock);
		adBlockCheckBox = findViewById(R.id.adblockcheckbox);
		javascriptCheckBox = findViewById(R.id.cbjavascript);
		fullScreenCheckBox = findViewById(R.id.cbfullscreenlayout);
		uninstallPreventCheckBox = findViewById(R.id.uninstallpreventC);
		flashCheckBox = findViewById(R.id.cbflash);
		cookiesCheckBox = findViewById(R.id.cbenablecookies);
		clearCookiesLayout = findViewById(R.id.rclearcookies);
		javascriptCheckBox.setChecked(prefs.getBoolean("java", true));
		
		// telephonyReady stays true only with a subscriber id, the telephony feature and a ready SIM
		try{
			TelephonyManager telephonyManager=(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
			// getSubscriberId can throw without the phone-state permission; the catch treats that
			// as not ready.
			String subscriberid=telephonyManager.getSubscriberId();
			if(subscriberid!=null && subscriberid.length()>0)
			{
				if(getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY))
				{
					System.out.println("FEATURE_TELEPHONY Persend");
					if(telephonyManager.getSimState() != TelephonyManager.SIM_STATE_READY)				
						telephonyReady=false;
				}
				else
				{
					System.out.println("NO FEATURE_TELEPHONY");
					telephonyReady=false;
				}
			}
			else
			{
				telephonyReady=false;
			}
		}catch(Exception e)
		{
			telephonyReady=false;
		}
		
		// flash is always off from API 19
		if(sdkVersion >= Build.VERSION_CODES.KITKAT){
			// From API 19 the stored flash value is forced to 0, so the read below yields 0 and
			// the box starts unchecked.
			prefsEditor.putInt("enableflash", 0);
			prefsEditor.commit();
			
		}
		
		// Any positive value counts as on, e.g. a stored 2 below API 19 checks the box.
		int enableFlash = prefs.getInt("enableflash", 0);
		
		//set view state from preferences
		boolean fullScreen = prefs.getBoolean("fullscreen", false);
		fullScreenCheckBox.setChecked(fullScreen);
		// Face-down lock exists only on this screen and defaults to off.
		faceDownCheckBox.setChecked(prefs.getBoolean("facedownlock", false));
		
		//set AdBlock
		adBlockCheckBox.setChecked(prefs.getBoolean("AdsRem", true));
		cookiesCheckBox.setChecked(prefs.getBoolean("cookies", true));
		
		uninstallPreventCheckBox.setChecked(prefs.getBoolean("DEVICEADMIN", false));
		
		if(enableFlash > 0){
			flashCheckBox.setChecked(true);
		}else{
			flashCheckBox.setChecked(false);
		}
		
		// All states are set above before any listener is attached here, so loading them fires no
		// change listener.
		faceDownLockLayout.setOnClickListener(new RedFaceDownLockRowClickListener(SettingsActivityRed.this));
		adBlockLayout.setOnClickListener(new RedAdBlockRowClickListener(SettingsActivityRed.this));
		uninstallPreventLayout.setOnClickListener(new RedUninstallPreventRowClickListener(SettingsActivityRed.this));
		faceDownCheckBox.setOnCheckedChangeListener(new RedFaceDownLockListener(SettingsActivityRed.this));
		adBlockCheckBox.setOnCheckedChangeListener(new RedAdBlockListener(SettingsActivityRed.this));
		// Replaced by the flashLayout listener set near the end of onCreate.
		flashLayout.setOnClickListener(new RedFlashRowClickListener(SettingsActivityRed.this));
		cookiesLayout.setOnClickListener(new RedCookiesRowClickListener(SettingsActivityRed.this));
		cookiesCheckBox.setOnCheckedChangeListener(new RedCookiesListener(SettingsActivityRed.this));
		uninstallPreventCheckBox.setOnCheckedChangeListener(new RedDeviceAdminListener(SettingsActivityRed.this));
		flashCheckBox.setOnCheckedChangeListener(new RedFlashCheckListener(SettingsActivityRed.this));
		fullScreenCheckBox.setOnCheckedChangeListener(new RedFullscreenListener(SettingsActivityRed.this));
		javascriptCheckBox.setOnCheckedChangeListener(new RedJavaListener(SettingsActivityRed.this));
		javascriptLayout.setOnClickListener(new RedJavascriptRowClickListener(SettingsActivityRed.this));
		clearHistoryLayout.setOnClickListener(new RedHistoryClearPromptListener(SettingsActivityRed.this));
		clearCookiesLayout.setOnClickListener(new RedCookiesClearPromptListener(SettingsActivityRed.this));
		clearCacheLayout.setOnClickListener(new RedClearCacheClickListener(SettingsActivityRed.this));
		textSizeLayout.setOnClickListener(new TextSizeDialogListener(SettingsActivityRed.this));

		//agent
		agentChoice = prefs.getInt("agentchoose", 1);
		//homepage
		homePage = prefs.getString("home", "about:home");
		//download directory
		downloadDir = prefs.getString("download", Environment.DIRECTORY_DOWNLOADS);

		String appVersion = "";
		try {
			// appVersion stays empty if the lookup fails.
			appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		findViewById(R.id.layouthelp).setOnClickListener(new RedHelpClickListener(SettingsActivityRed.this));
		//set onclick listener for button
		findViewById(R.id.feedback).setOnClickListener(
				new RedFeedbackClickListener(SettingsActivityRed.this));
		
		// These switches are local and never attached to a layout here. The full-screen and flash
		// rows flip the visible checkboxes instead, as every other row does.
		Switch fullscreenSwitch = new Switch(activity);
		Switch flashSwitch = new Switch(activity);
		Switch adblockSwitch = new Switch(activity);
		
		//init values for switches
		fullscreenSwitch.setChecked(fullScreen);
		if(enableFlash > 0){
			flashSwitch.setChecked(true);
		}else{
			flashSwitch.setChecked(false);
		}
		adblockSwitch.setChecked(prefs.getBoolean("AdsRem", false));
		adblockSwitch.setOnCheckedChangeListener(new RedAdBlockSwitchListener(SettingsActivityRed.this));
		// Enabled only below API 19, matching the forced flash reset.
		flashSwitch.setEnabled(sdkVersion < Build.VERSION_CODES.KITKAT);
		flashSwitch.setOnCheckedChangeListener(new RedFlashPrefListener(SettingsActivityRed.this));
		fullscreenSwitch.setOnCheckedChangeListener(new RedFullscreenPrefListener(SettingsActivityRed.this));
		
		// The row passes its visible checkbox, so a click toggles it and runs that checkbox's
		// change listener.
		fullScreenLayout.setOnClickListener(new ToggleSwitchClickListener(SettingsActivityRed.this, fullScreenCheckBox));
		flashLayout.setOnClickListener(new RedFlashSwitchClickListener(SettingsActivityRed.this, flashCheckBox));
		// These rows, and hide icon below, have no counterpart on the green screen.
		changePasswordLayout.setOnClickListener(new RedPasswordSettingClickListener(SettingsActivityRed.this));
		changeEmailLayout.setOnClickListener(new RedEmailClickListener(SettingsActivityRed.this));
		findViewById(R.id.aboutus).setOnClickListener(new AboutUsClickListener(SettingsActivityRed.this));
		findViewById(R.id.layouthideicon).setOnClickListener(new RedHideIconClickListener(SettingsActivityRed.this));
		// Passes this activity as both arguments; onPause and onResume stop and start its
		// listening.
		FaceDownLockController.getInstance(this, this);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the up button, just closes the screen.
		finish();
		return true;
	}

	/**
	 * Package-visible so the static helpers can raise and lower it; onPause reads it.
	 */
	boolean dialogShowing = false;
	SharedPreferences prefs;
	
	
	SharedPreferences.Editor prefsEditor;
	private int agentChoice;
	private String homePage;
	private String downloadDir;

	@Override
	protected void onPause() {
		// Listening stops before the finish decision.
		FaceDownLockController.stopListening();
		if(!dialogShowing)
			finish();
		super.onPause();
	}

	@Override
	protected void onResume() {
		FaceDownLockController.startListening();
		// Static flag on the red main activity, raised on every resume of this screen.
		SMWebBroMainActivityRed.directResume = true;
		super.onResume();
	}
}
