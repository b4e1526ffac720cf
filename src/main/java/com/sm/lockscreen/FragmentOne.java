/*
 * First step of PIN setup, in fragment form. The field's input type is TYPE_NULL and
 * NoTouchListener swallows its touches, so only the keypad buttons handled in onClick change its
 * text. OK saves a PIN of at least three digits under "Password" and swaps PasswordConfirmFragment
 * into R.id.fragment_place of PasswordSetting.instance. Previous clears the field and goes to the
 * home screen. savePassword and loadPassword are static because PasswordSetting also uses them.
 */
package com.sm.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.sm.hidden.webbrowser.android.R;

public class FragmentOne extends Fragment implements View.OnClickListener {
	View rootView;
	Button okButton, oneButton, twoButton, threeButton, fourButton, fiveButton,
			sixButton, sevenButton, eightButton, nineButton, zeroButton,
			deleteButton, previousButton;
	EditText passwordField;
	ImageView firstImage;

	/**
	 * commit writes synchronously, so a later loadPassword in the next step sees the new value.
	 */
	public static void savePassword(String key, String value, Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();

	}

	/**
	 * Returns "Nothing" when the key is absent. Keypad input holds only digits, so it can never
	 * equal that default.
	 */
	public static String loadPassword(String key, Context context) {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(context);
		String pass = prefs.getString(key, "Nothing");
		return pass;
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle bundle) {
		rootView = layoutInflater.inflate(R.layout.set_password1, viewGroup,
				false);

		firstImage = (ImageView) rootView.findViewById(R.id.firstimg);
		passwordField = (EditText) rootView.findViewById(R.id.editText_pass);
		// With TYPE_NULL the field accepts no keyboard input; together with NoTouchListener and
		// the focus check below, no soft keyboard appears.
		passwordField.setInputType(InputType.TYPE_NULL);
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
		passwordField.setOnTouchListener(new NoTouchListener(this));
		View cFocus = getActivity().getCurrentFocus();
		if (cFocus != null) {
			((InputMethodManager) getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					cFocus.getWindowToken(), 0);
		}
		// The cursor stays hidden until the first digit is typed.
		passwordField.setCursorVisible(false);
		return rootView;
	}

	@Override
	public void onClick(View currentButton) {
		Intent intent;
		switch (currentButton.getId()) {

		case R.id.button_ok_1:
			// "length > 2" means a three-digit minimum: "12" gets the toast, while "123" is saved.
			if (passwordField.getText().length() > 2) {

				// trim does not change digit-only text, but it matches the trimmed comparison in
				// PasswordSetting.
				savePassword("Password",
						passwordField.getText().toString().trim(),
						getActivity());
				Fragment nextFragment = new PasswordConfirmFragment();
				// The transaction goes through PasswordSetting.instance, so this fragment must run
				// inside that activity after its onCreate. addToBackStack lets Back return here.
				PasswordSetting.instance.getSupportFragmentManager()
						.beginTransaction().replace(R.id.fragment_place, nextFragment, "Dario")
						.addToBackStack(null).commit();

			} else {
				Toast.makeText(getActivity(),
						"Password can not be less than 3 digits",
						Toast.LENGTH_SHORT).show();
			}

			break;

		// Every digit button follows the same steps: show the cursor, append the digit, and move
		// the selection to the end, because setText resets the selection.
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

		// Removes the last character: "1234" becomes "123". An empty field is left alone, and the
		// cursor is hidden again once nothing remains.
		case R.id.button_delete:
			if (passwordField.getText().length() > 0) {

				passwordField.getText().delete(
						passwordField.getText().length() - 1,
						passwordField.getText().length());

			}
			if (passwordField.getText().length() == 0)
				passwordField.setCursorVisible(false);
			break;

		case R.id.button_previous:

			// The field is cleared before the home screen is launched, so the partial PIN is gone
			// if the user comes back.
			intent = new Intent(Intent.ACTION_MAIN);
			passwordField.setText("");
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			passwordField.setCursorVisible(false);

			break;

		default:
			break;
		}

	}
}
