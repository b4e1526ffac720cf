/*
 * Runs the confirm step of numeric password setup, a keypad screen where the user re-enters the
 * PIN stored by FragmentOne. Digit buttons append to passwordField, delete removes the last
 * character, and previous swaps FragmentOne back into fragment_place. OK compares the trimmed
 * entry with the stored Password preference. On a match it saves the value, then either moves on
 * to EmailFragment when PasswordSetting.mode is 1 or opens the red browser activity and finishes
 * the host.
 */
package com.sm.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sm.ads.EventTracker;
import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.AppSettings;
import com.sm.webbrowser.SMWebBroMainActivityRed;
import com.sm.webbrowser.PreferenceHelper;
import com.sm.webbrowser.SMWebBroMainActivityGreen;

public final class PasswordConfirmFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Keypad buttons; each one gets this fragment as its listener in onCreateView, and onClick
	 * tells them apart by view id.
	 */
	Button oneButton, twoButton, threeButton, fourButton, fiveButton,
			sixButton, sevenButton, eightButton, nineButton, zeroButton, okButton,
			deleteButton, previousButton;
	View rootView;
	EditText passwordField;
	ImageView secondImage ;

	/**
	 * Writes one string to the default shared preferences; commit writes synchronously and returns
	 * only after the value is stored, unlike apply.
	 */
	public static void savePreference(String key, String value, Context context) {

		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context)
				.edit();
		editor.putString(key, value);
		editor.commit();

	}

	@Override
	public final void onClick(View v) {
		// All thirteen buttons share this handler, and any other id falls to default and does
		// nothing.
		switch (v.getId()) {
		// Each digit case rebuilds the text with its digit appended, so "12" plus button_three
		// gives "123". setSelection then moves the cursor to the end of the new text.
		case R.id.button_zero:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("0"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_one:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("1"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_two:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("2"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_three:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("3"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_four:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("4"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_five:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("5"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_six:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("6"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_seven:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("7"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_eight:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("8"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_nine:
			passwordField.setCursorVisible(true);
			passwordField
					.setText(passwordField.getText().toString().concat("9"));
			passwordField.setSelection(passwordField.getText().length());
			break;
		case R.id.button_delete:
			// The length guard keeps delete from running on an empty field; for "123" it calls
			// delete(2, 3), which leaves "12".
			if (passwordField.getText().length() > 0)
				passwordField.getText().delete(
						passwordField.getText().length() - 1,
						passwordField.getText().length());
			// After the last digit is removed the cursor is hidden again, which is the same state
			// onCreateView leaves.
			if (passwordField.getText().length() == 0)
				passwordField.setCursorVisible(false);
			break;

		case R.id.button_previous:
			// FragmentOne replaces this fragment in fragment_place, and the transaction goes on
			// the back stack, so Back can return to this screen.
			passwordField.setText("");
			FragmentOne pinFragment = new FragmentOne();
			PasswordSetting.instance.getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_place, pinFragment, "Dana").addToBackStack(null)
					.commit();
			break;
			
		case R.id.button_ok_1:
			// The trimmed entry is compared, ignoring case, with
			// FragmentOne.loadPassword("Password"). The keypad only produces digits, so "1234"
			// matches only a stored "1234".
			if (passwordField.getText().toString().trim()
					.equalsIgnoreCase(FragmentOne.loadPassword("Password", getActivity()))) {

					// On a match the same trimmed text is stored three ways: as ConfirmedPassword,
					// through SMWebBroMainActivityGreen.saveFolderName, and under
					// AppSettings.passwordKey via PreferenceHelper.
					savePreference("ConfirmedPassword",
							passwordField.getText().toString().trim(),
							getActivity());
					
					SMWebBroMainActivityGreen.saveFolderName(PasswordSetting.instance.getApplicationContext(),passwordField.getText().toString().trim());
					// Password saving
					PreferenceHelper.setPreference(
							AppSettings.passwordKey,
							passwordField.getText().toString().trim(), getActivity());

					// Mode 1 goes on to the email step, clears the field and sends a tracking
					// event; any other mode ends setup here.
					if (PasswordSetting.mode == 1) {
						EmailFragment emailFragment = new EmailFragment();
						PasswordSetting.instance.getSupportFragmentManager()
								.beginTransaction().replace(R.id.fragment_place, emailFragment, "Dana")
								.addToBackStack(null).commit();
						passwordField.setText("");
						EventTracker.getInstance().sendEvent("Enter Hidden Browser", getActivity().getApplicationContext());
					} else {
						Toast.makeText(getActivity(), "Saved Successfully",
								Toast.LENGTH_SHORT).show();
						// The static directResume flag is set before the red activity starts. The
						// caller extra is LoginScreen, the same value EmailSubmitListener passes
						// to the green activity.
						SMWebBroMainActivityRed.directResume = true;
						Intent i = new Intent(getActivity(),
								SMWebBroMainActivityRed.class);
						i.putExtra("caller", "LoginScreen");
						startActivity(i);
						getActivity().finish();
					}
			} else {

				Toast.makeText(getActivity(), "Password doesn't match!",
						Toast.LENGTH_SHORT).show();

			}
			break;

		default:
			break;
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Shows the confirm-step drawables on the two dots and the line, sets the re-entry hint,
		// and gives every button this fragment as its listener.
		rootView = inflater.inflate(R.layout.set_password1, container, false);
		ImageView firstimg = (ImageView) rootView.findViewById(R.id.firstimg);
		firstimg.setBackgroundResource(R.drawable.bdot1);
		secondImage = (ImageView) rootView.findViewById(R.id.secondimg);
		secondImage.setBackgroundResource(R.drawable.bdot2);
		ImageView fline = (ImageView) rootView.findViewById(R.id.fline);
        fline.setBackgroundResource(R.drawable.l1);
		passwordField = (EditText) rootView.findViewById(R.id.editText_pass);
		passwordField.setHint("Please re-enter your password");
		okButton = (Button) rootView.findViewById(R.id.button_ok_1);
		oneButton = (Button) rootView.findViewById(R.id.button_one);
		twoButton = (Button) rootView.findViewById(R.id.button_two);
		threeButton = (Button) rootView.findViewById(R.id.button_three);
		fourButton = (Button) rootView.findViewById(R.id.button_four);
		fiveButton = (Button) rootView.findViewById(R.id.button_five);
		sixButton = (Button) rootView.findViewById(R.id.button_six);
		sevenButton = (Button) rootView.findViewById(R.id.button_seven);
		eightButton = (Button) rootView.findViewById(R.id.button_eight);
		nineButton = (Button) rootView.findViewById(R.id.button_nine);
		zeroButton = (Button) rootView.findViewById(R.id.button_zero);
		deleteButton = (Button) rootView.findViewById(R.id.button_delete);
		previousButton = (Button) rootView.findViewById(R.id.button_previous);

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
		// Hides a soft keyboard still attached to the focused view; when nothing has focus this
		// step is skipped.
		View view = this.getActivity().getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

		}
		// The cursor starts hidden and becomes visible with the first digit typed.
		passwordField.setCursorVisible(false);

		return rootView;
	}

}
