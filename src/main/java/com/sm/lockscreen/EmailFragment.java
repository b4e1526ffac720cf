/*
 * Email screen of the lock-screen setup, in fragment form. onCreateView pre-fills the field with
 * the first Google account name, reads ANDROID_ID through PasswordSetting.instance, and attaches
 * EmailSaveListener to the save button. That listener copies the field into enteredEmail, checks
 * it with isValidEmail, and either stores it through savePref or opens showSkipDialog, whose
 * buttons go to SkipDialogListener and CancelDialogListener. The fields are package-visible
 * because those listeners and SendInfoTask read androidId, enteredEmail, emailField and
 * subscribeBox directly.
 */
package com.sm.lockscreen;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sm.hidden.webbrowser.android.R;

import java.util.regex.Pattern;

public final class EmailFragment extends Fragment {
	View rootView;
	String email;
	EditText emailField;
	CheckBox subscribeBox;
	Button saveButton;
	String androidId, enteredEmail;

	/**
	 * Values start empty, so a failed ANDROID_ID lookup leaves "" for SendInfoTask to append.
	 */
	public EmailFragment() {
		androidId = "";
		email = "";
		enteredEmail = "";

	}

	/**
	 * Writes to the default shared preferences with commit, which saves synchronously before the
	 * caller goes on to finish the activity.
	 */
	public static void savePref(String key, String value, Context context) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString(key, value);
		editor.commit();
	}

	public static boolean isValidEmail(String s) {
		return Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$",
				Pattern.CASE_INSENSITIVE).matcher(s).matches();
	}

	/**
	 * Opened by EmailSaveListener when save is pressed with an empty field.
	 */
	public final void showSkipDialog() {
		(new AlertDialog.Builder(getActivity()))
				.setTitle(getString(R.string.notice))
				.setMessage(getString(R.string.nomail))
				.setPositiveButton(getString(R.string.skip),
						new SkipDialogListener(this))
				.setNegativeButton(android.R.string.no,
						new CancelDialogListener(this))
				.setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	@Override
	public final View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewgroup, Bundle bundle) {
		rootView = layoutinflater.inflate(R.layout.save_email, viewgroup, false);
		emailField = (EditText) rootView.findViewById(R.id.editText_mail);
		saveButton = (Button) rootView.findViewById(R.id.button_save);
		subscribeBox = (CheckBox) rootView.findViewById(R.id.subscribe);
		// The box starts checked; SendInfoTask sends its report only while it stays checked.
		subscribeBox.setChecked(true);
		AccountManager accountManager = AccountManager.get(getActivity());
		Account account = null;
		// Only the first "com.google" account is used; with none, the field starts empty.
		Account accounts[] = accountManager.getAccountsByType("com.google");
		if (accounts.length > 0)
			account = accounts[0];
		email = account == null ? null : account.name ;
		if (email == null)
			email = "";
		emailField.setText(email);
		// The content resolver comes from PasswordSetting.instance, so that activity must already
		// have run onCreate. Any exception is caught, and androidId keeps its earlier value.
		try {
			androidId = Settings.Secure.getString(
					PasswordSetting.instance.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The soft keyboard is hidden only if some view currently has focus.
		View v = getActivity().getCurrentFocus();

		if (v != null)
			((InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					v.getWindowToken(), 0);
		saveButton.setOnClickListener(new EmailSaveListener(this));
		return rootView;
	}
}
