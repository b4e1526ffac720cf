/*
 * Activity that creates or changes the PIN. mode comes from the "caller" extra: 1 for SET, 2 for
 * UPDATE. On API levels above 20 it only sets the set_password_activity layout, and fragments such
 * as FragmentOne and EmailFragment reach back through the static instance. On older levels onClick
 * runs the flow itself, stepping the static stage through 1 (enter), 2 (confirm) and, in mode 1, 3
 * (email screen). A confirmed PIN is stored under several preference keys and passed to
 * SMWebBroMainActivityGreen.saveFolderName.
 */
package com.sm.lockscreen;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sm.ads.EventTracker;
import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.AppSettings;
import com.sm.webbrowser.SMWebBroMainActivityRed;
import com.sm.webbrowser.PreferenceHelper;
import com.sm.webbrowser.SMWebBroMainActivityGreen;

public class PasswordSetting extends FragmentActivity implements
		View.OnClickListener {
	Button okButton, oneButton, twoButton, threeButton, fourButton, fiveButton,
			sixButton, sevenButton, eightButton, nineButton, zeroButton,
			deleteButton, previousButton;
	EditText passwordField;
	ImageView firstImage;
	/**
	 * Set in every onCreate, so it points at the most recently created PasswordSetting; fragments
	 * use it for their fragment manager and content resolver.
	 */
	public static PasswordSetting instance;
	// mode: 1 for set password, 2 for update password
	public static int stage = 1, mode = 1;
	EditText emailField;
	Button saveButton;
	CheckBox subscribeBox;
	String androidId = "", email = "", enteredEmail = "";

	@Override
	public void onBackPressed() {
		// Back returns to SMWebBroMainActivityGreen in set mode. Otherwise it sets
		// SMWebBroMainActivityRed.directResume first and then opens that activity.
		if (mode == 1) {
			Intent intent = new Intent(this,
					SMWebBroMainActivityGreen.class);
			startActivity(intent);
			finish();
		} else {
			SMWebBroMainActivityRed.directResume = true;
			Intent intent = new Intent(this, SMWebBroMainActivityRed.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A caller other than "SET" or "UPDATE", or no extras at all, leaves mode at whatever
			// an earlier run set.
			String caller = extras.getString("caller");
			if (caller.equalsIgnoreCase("SET")) {
				mode = 1;
			} else if (caller.equalsIgnoreCase("UPDATE")) {
				mode = 2;
			}
		}

		// "SDK_INT > 20" selects API 21 and newer.
		if (Build.VERSION.SDK_INT > 20) {
			setContentView(R.layout.set_password_activity);
		} else {
			// Resetting stage is needed because the static value may still be 2 or 3 from an
			// earlier visit.
			stage = 1;
			setContentView(R.layout.set_password1);

			firstImage = (ImageView) findViewById(R.id.firstimg);
			passwordField = (EditText) findViewById(R.id.editText_pass);
			passwordField.setInputType(InputType.TYPE_NULL);
			okButton = (Button) findViewById(R.id.button_ok_1);
			oneButton = (Button) findViewById(R.id.button_one);
			twoButton = (Button) findViewById(R.id.button_two);
			threeButton = (Button) findViewById(R.id.button_three);
			fourButton = (Button) findViewById(R.id.button_four);
			fiveButton = (Button) findViewById(R.id.button_five);
			sixButton = (Button) findViewById(R.id.button_six);
			sevenButton = (Button) findViewById(R.id.button_seven);
			eightButton = (Button) findViewById(R.id.button_eight);
			nineButton = (Button) findViewById(R.id.button_nine);
			zeroButton = (Button) findViewById(R.id.button_zero);
			deleteButton = (Button) findViewById(R.id.button_delete);
			previousButton = (Button) findViewById(R.id.button_previous);
			oneButton.setOnClickListener(this);
			twoButton.setOnClickListener(this);
			threeButton.setOnClickListener(this);
			fourButton.setOnClickListener(this);
			fiveButton.setOnClickListener(this);
			sixButton.setOnClickListener(this);
			sevenButton.setOnClickListener(this);
			eightButton.setOnClickListener(this);
			nineButton.setOnClickListener(this);
			zeroButton.setOnClickListener(this);
			deleteButton.setOnClickListener(this);
			previousButton.setOnClickListener(this);
			okButton.setOnClickListener(this);
		}
	}

	/**
	 * Same notice dialog as EmailFragment.showSkipDialog, but its buttons go to this activity's
	 * SkipEmailListener and ClearEmailListener for the stage-3 email screen.
	 */
	public final void showSkipDialog() {
		(new AlertDialog.Builder(this))
				.setTitle(getString(R.string.notice))
				.setMessage(getString(R.string.nomail))
				.setPositiveButton(getString(R.string.skip),
						new SkipEmailListener(this))
				.setNegativeButton(android.R.string.no,
						new ClearEmailListener(this))
				.setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	@Override
	public void onClick(View currentButton) {
		Intent intent;
		switch (currentButton.getId()) {

		case R.id.button_ok_1:
			// In stage 1, input of three or more digits is saved under "Password", the field is
			// emptied for re-entry, and the progress images move to step two. Shorter input is
			// ignored here without a toast.
			if (stage == 1) {
				if (passwordField.getText().length() > 2) {
					FragmentOne.savePassword("Password",
							passwordField.getText().toString().trim(), this);
					stage = 2;
					passwordField.setText("");
					passwordField
							.setHint("Please re-enter your password");
					firstImage.setBackgroundResource(R.drawable.bdot1);
					ImageView secondImage = (ImageView) findViewById(R.id.secondimg);
					secondImage.setBackgroundResource(R.drawable.bdot2);
					ImageView firstLine = (ImageView) findViewById(R.id.fline);
					firstLine.setBackgroundResource(R.drawable.l1);

				}
			} else if (stage == 2) {
				// Stage 2 compares the trimmed entry with the stored "Password". Stored "1234" and
				// typed "1234" continues; typed "1243" shows the mismatch toast and stays in stage
				// 2.
				if (passwordField
						.getText()
						.toString()
						.trim()
						.equalsIgnoreCase(
								FragmentOne.loadPassword("Password",
										getApplicationContext()))) {
					// The confirmed PIN goes to "ConfirmedPassword", to AppSettings.passwordKey
					// and to saveFolderName before the mode branch, so both set and update store
					// it.
					PasswordConfirmFragment.savePreference(
							"ConfirmedPassword",
							passwordField.getText().toString().trim(),
							getApplicationContext());
					PreferenceHelper.setPreference(AppSettings.passwordKey,
							passwordField.getText().toString().trim(),
							getApplicationContext());
					SMWebBroMainActivityGreen.saveFolderName(instance
							.getApplicationContext(), passwordField.getText()
							.toString().trim());
					// Set mode replaces the whole content view with the email layout in place.
					// From here the keypad views of set_password1 are no longer on screen.
					if (mode == 1) {
						stage = 3;
						setContentView(R.layout.save_email);
						emailField = (EditText) findViewById(R.id.editText_mail);
						saveButton = (Button) findViewById(R.id.button_save);
						subscribeBox = (CheckBox) findViewById(R.id.subscribe);
						subscribeBox.setChecked(true);
						AccountManager accountManager = AccountManager.get(this);
						// As in EmailFragment, only the first Google account pre-fills the field.
						Account accounts[] = accountManager
								.getAccountsByType("com.google");
						Account account = null;
						if (accounts.length > 0) {
							account = accounts[0];
						}
						email = account == null ? null : account.name;
						if (email == null) {
							email = "";
						}
						emailField.setText(email);

						try {
							androidId = Settings.Secure.getString(
									getContentResolver(),
									Settings.Secure.ANDROID_ID);
						} catch (Exception e) {
							e.printStackTrace();
						}
						saveButton
								.setOnClickListener(new EmailSubmitListener(this));
						EventTracker.getInstance().sendEvent(
								"Enter Hidden Browser",
								getApplicationContext());
					} else if (mode == 2) {
						// Update mode skips the email step and goes straight to
						// SMWebBroMainActivityGreen as "LoginScreen".
						intent = new Intent(instance,
								SMWebBroMainActivityGreen.class);
						intent.putExtra("caller", "LoginScreen");
						startActivity(intent);
						finish();
					}

				} else {
					Toast.makeText(this, "Password doesn't match!",
							Toast.LENGTH_SHORT).show();
				}

			}

			break;

		// The digit handling is the same as in FragmentOne: show the cursor, append the digit, and
		// keep the selection at the end.
		case R.id.button_one:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "1");
			passwordField.setSelection(passwordField.getText().length());
			break;

		case R.id.button_two:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "2");
			passwordField.setSelection(passwordField.getText().length());
			break;

		case R.id.button_three:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "3");
			passwordField.setSelection(passwordField.getText().length());
			break;

		case R.id.button_four:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "4");
			passwordField.setSelection(passwordField.getText().length());
			break;

		case R.id.button_five:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "5");
			passwordField.setSelection(passwordField.getText().length());
			break;

		case R.id.button_six:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "6");
			passwordField.setSelection(passwordField.getText().length());
			break;

		case R.id.button_seven:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "7");
			passwordField.setSelection(passwordField.getText().length());
			break;

		case R.id.button_eight:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "8");
			passwordField.setSelection(passwordField.getText().length());
			break;

		case R.id.button_nine:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "9");
			passwordField.setSelection(passwordField.getText().length());
			break;

		case R.id.button_zero:
			passwordField.setCursorVisible(true);
			passwordField.setText(passwordField.getText() + "0");
			passwordField.setSelection(passwordField.getText().length());
			break;

		// Deletes the last digit and hides the cursor once the field is empty, as in FragmentOne.
		case R.id.button_delete:
			if (passwordField.getText().length() > 0) {

				passwordField.getText().delete(
						passwordField.getText().length() - 1,
						passwordField.getText().length());

			}
			if (passwordField.getText().length() == 0)
				passwordField.setCursorVisible(false);
			break;

		// Previous only acts in stage 2: it returns to stage 1 and restores the step-one images.
		// In stage 1 it does nothing. The stored "Password" keeps its value until OK saves a new
		// one.
		case R.id.button_previous:
			if (stage == 2) {
				stage = 1;
				passwordField.setText("");
				passwordField.setHint("Welcome, please create your password first");
				ImageView secondImage = (ImageView) findViewById(R.id.secondimg);
				secondImage.setBackgroundResource(R.drawable.dot2);
				ImageView firstLine = (ImageView) findViewById(R.id.fline);
				firstLine.setBackgroundResource(R.drawable.l2);
			}
			break;

		default:
			break;
		}

	}
}
