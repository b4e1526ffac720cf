/*
 * Serves the pages of the intro pager and runs the PIN and security-question setup form. The pager
 * calls instantiateItem for each position below getCount; each call inflates that position's
 * layout, wires its buttons to this adapter's onClick, adds the page to the pager and keeps it in
 * pageView. The enter button opens the green main browser. The save button, or the Done key on the
 * answer field, calls submit, which reads the form and checks it in a fixed order, then either
 * stores the credentials in preferences and opens FakeActivity or shows an alert. Alerts are built
 * here and shown on the UI thread through ShowDialogRunnable, which reads the dialog field.
 */
package com.lanritor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sm.ads.EventTracker;
import com.sm.hidden.webbrowser.android.R;
import com.sm.webbrowser.AppSettings;
import com.sm.webbrowser.FakeActivity;
import com.sm.webbrowser.PreferenceHelper;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own click listener for the enter and save buttons, dispatching on the view id.
 */
public final class SecuritySetupPagerAdapter extends PagerAdapter implements View.OnClickListener {
  private Button enterButton;
  /**
   * Holds the page inflated by the latest instantiateItem call, which also returns it; every call
   * overwrites it.
   */
  View pageView;
  ViewPager viewPager;
  EditText answerEditText;
  /**
   * Set by showAlertDialog; ShowDialogRunnable shows whatever this holds at the moment it runs.
   */
  AlertDialog dialog;
  
  View.OnClickListener clickListener = new EmptyClickListener(this);
  /**
   * These form values are copied from the input fields at the start of every submit call.
   */
  public String answer;
  public String email;
  public String selectedQuestion;
  public String pin;
  public String reenteredPin;
  public EditText pinEditText;
  public EditText reenterPinEditText;
  EditText emailEditText;
 
  /**
   * The form widgets are assigned when instantiateItem builds position 5, so submit needs that
   * page to exist first.
   */
  public Spinner questionSpinner;
  /**
   * Upper bound on the positions the pager asks for; the constructor replaces the default of 4.
   */
  private int pageCount = 4;
  public String[] questions;
  
  public SecuritySetupPagerAdapter(int pageCount) {
    super();
    this.pageCount = pageCount;
  }

  @Override
  public int getCount() {
    return pageCount;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return (view == object);
  }

  @Override
  public Object instantiateItem(View container, int position) {
    LayoutInflater inflater = (LayoutInflater) container.getContext()
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // The container is stored as the pager again on every call.
    viewPager = (ViewPager) container;


    // Each position inflates its own layout: 0 to 2 are plain pages, 3 and 4 add an enter button,
    // and 5 builds the setup form.
    switch (position) {
      case 0:
        pageView = inflater.inflate(R.layout.risk3, null);
        ((ViewPager) container).addView(pageView, 0);
        break;

      case 1:
        pageView = inflater.inflate(R.layout.risk2, null);
        ((ViewPager) container).addView(pageView, 0);
        break;
      case 2:
        pageView = inflater.inflate(R.layout.risk, null);
        ((ViewPager) container).addView(pageView, 0);
        break;
      case 3:
        pageView = inflater.inflate(R.layout.risk1, null);
        enterButton = (Button) pageView.findViewById(R.id.enter);
        // When opened from help, the enter button is hidden, but it still gets this adapter as its
        // listener.
        if(Help.openedFromHelp)
        	enterButton.setVisibility(View.GONE);
        enterButton.setOnClickListener(this);
        ((ViewPager) container).addView(pageView, 0);
        break;
        
      case 4:
    	  pageView = inflater.inflate(R.layout.risk4, null);
    	  enterButton = (Button) pageView.findViewById(R.id.enter);
          enterButton.setOnClickListener(this);
          ((ViewPager) container).addView(pageView, 0);
          break;
          
      case 5:
      
        // Logs a tutorial-completion event each time the form page is built.
        Introduction.instance.logger.logEvent("fb_mobile_tutorial_completion");
    	  
        String fontPath = "fonts/Amperzand.ttf";
        // The font is loaded from the app assets and then applied to the six labels on the form.
        Typeface tf = Typeface.createFromAsset(Introduction.instance.getAssets(), fontPath);

        pageView = inflater.inflate(R.layout.intro_risk1, null);
        ((TextView) pageView.findViewById(R.id.textView1)).setTypeface(tf);
        ((TextView) pageView.findViewById(R.id.textView2)).setTypeface(tf);
        ((TextView) pageView.findViewById(R.id.textView3)).setTypeface(tf);
        ((TextView) pageView.findViewById(R.id.textView4)).setTypeface(tf);
        ((TextView) pageView.findViewById(R.id.textView41)).setTypeface(tf);
        ((TextView) pageView.findViewById(R.id.textView42)).setTypeface(tf);
        

        questionSpinner = (Spinner) pageView.findViewById(R.id.osversions);
        questions = pageView.getResources().getStringArray(R.array.securirty_question_list);
        // The closed spinner uses the platform row layout, and its drop-down rows use the app's
        // layout, one row per question string.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(Introduction.instance,
            android.R.layout.simple_spinner_item, questions);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        questionSpinner.setAdapter(spinnerArrayAdapter);

        answerEditText = (EditText) pageView.findViewById(R.id.Answer);
        emailEditText = (EditText) pageView.findViewById(R.id.email_edit_text_box);

        pinEditText = (EditText) pageView.findViewById(R.id.enter_pin_edit_text);
        reenterPinEditText = (EditText) pageView.findViewById(R.id.Reenter_pin_edit_text);
        // Pressing Done on the answer field submits the form, the same as the save button.
        answerEditText.setOnEditorActionListener(new SubmitOnEditorActionListener(this));

        ImageView back = (ImageView) pageView.findViewById(R.id.backbtn);
        back.setVisibility(View.GONE);

        Button saveButton = (Button) pageView.findViewById(R.id.savebutton);
        saveButton.setOnClickListener(this);
        ((ViewPager) container).addView(pageView, 0);
        break;
    }
    // Returning the page view means destroyItem and isViewFromObject later receive this same view.
    return pageView;
  }

  @Override
  public void destroyItem(View container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }

  @Override
  public void onClick(View view) {
    // Only the save and enter button ids are handled; clicks from any other view do nothing.
    switch (view.getId()) {
      case R.id.savebutton:
        submit();
        break;
      case R.id.enter:
		// Marks the intro as finished before launching the green main activity and sending the
		// tracking event.
		PreferenceHelper.setPreference("introdone",
				"Yes", Introduction.instance.getApplicationContext());

		Intent i = new Intent(Introduction.instance, SMWebBroMainActivityGreen.class);
		Introduction.instance.startActivity(i);

		EventTracker.getInstance().sendEvent("Enter Normal Browser", Introduction.instance.getApplicationContext());
		break;

      default:
        break;
    }
  }

  /**
   * Checks run in this order: both PIN fields filled, both at least 3 characters long, the two
   * PINs equal, then email, answer and question present, then email format. The first failure
   * shows its alert and nothing is saved.
   */
  void submit() {
    answer = answerEditText.getText().toString();
    email = emailEditText.getText().toString();

    // The selected item is the question text itself, and that text is what gets saved.
    selectedQuestion = (String) questionSpinner.getSelectedItem();
    pin = pinEditText.getText().toString();

    reenteredPin = reenterPinEditText.getText().toString();
    
    
    System.out.println("USER_PASSWORD");

    if (pin.isEmpty() || reenteredPin.isEmpty()) {
      showAlertDialog(Introduction.instance.getString(R.string.Alert),
          Introduction.instance.getString(R.string.Please_Enter_Password),
          Introduction.instance.getString(R.string.TryAgain));
    } else if ((pin.length() >= 3) && (reenteredPin.length() >= 3)) {
      // Example: PIN "1234" with re-entry "1243" passes the length check but fails here with the
      // mismatch alert; "12" and "12345" already failed on length.
      if (pin.equals(reenteredPin)) {

        // position 0 is the placeholder entry of the question list
        int questionPosition = questionSpinner.getSelectedItemPosition();
        System.out.println("MyPagerAdapter.Datavalid() " + questionPosition);

        // All three must hold before the email format is checked.
        if ((email.length() > 0) && (answer.length() >= 3)
            && (questionSpinner.getSelectedItemPosition() != 0)) {
          if (isValidEmail(email)) {

            // Stores the PIN, email, question and answer under AppSettings keys, then flags email
            // security as set.
            PreferenceHelper.setPreference(AppSettings.passwordKey,
                pin, Introduction.instance.getApplicationContext());
            
            PreferenceHelper.setPreference(AppSettings.emailKey,
                email, Introduction.instance.getApplicationContext());
            
            PreferenceHelper.setPreference(
                AppSettings.securityQuestionKey, selectedQuestion,
                Introduction.instance.getApplicationContext());
        
            PreferenceHelper.setPreference(AppSettings.answerKey,
                answer, Introduction.instance.getApplicationContext());
                
            PreferenceHelper.setPreference("EmailSecuritySet", "Yes",
            	Introduction.instance.getApplicationContext());

            
            // saveFolderName gets the PIN only when nothing is stored under wbhfoldername yet, so
            // an existing folder name is kept.
            if(Introduction.instance.getSharedPreferences("wbhLockSetting", 0).getString("wbhfoldername", null)==null)
            {
            	SMWebBroMainActivityGreen.saveFolderName(Introduction.instance.getApplicationContext(), pin);
            }
            

            Introduction.instance.logger.logEvent("fb_mobile_complete_registration");
            
            PreferenceHelper.setPreference("introdone", "Yes", Introduction.instance.getApplicationContext());

    		Intent i = new Intent(Introduction.instance, FakeActivity.class);
    		// If FakeActivity is already running, the reorder flag brings that instance to the
    		// front instead of stacking a new one.
    		if(FakeActivity.isActive) 
    			i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT|Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    		
    		Introduction.instance.startActivity(i);
            
            
          } else {
            showAlertDialog(Introduction.instance.getString(R.string.Alert),
                Introduction.instance.getString(R.string.please_write_valid_email),
                Introduction.instance.getString(R.string.TryAgain));
          }
        } else if ((email.length() > 0) && (answer.length() < 3)
            && (questionSpinner.getSelectedItemPosition() != 0)) {
          showAlertDialog(Introduction.instance.getString(R.string.Alert),
              Introduction.instance.getString(R.string.answer_less_then),
              Introduction.instance.getString(R.string.TryAgain));
        } else {
          // Reached when the email is empty or the placeholder question is still selected,
          // whatever the answer length.
          showAlertDialog(Introduction.instance.getString(R.string.Alert),
              Introduction.instance.getString(R.string.please_fill_all_field),
              Introduction.instance.getString(R.string.TryAgain));
        }
      } else {
        showAlertDialog(Introduction.instance.getString(R.string.Alert),
            Introduction.instance.getString(R.string.password_not_match),
            Introduction.instance.getString(R.string.TryAgain));
      }
    } else {
      // Reached when either PIN is shorter than 3 characters, even if the other is long enough.
      showAlertDialog(Introduction.instance.getString(R.string.Alert),
          Introduction.instance.getString(R.string.password_less_then_min_3_character),
          Introduction.instance.getString(R.string.TryAgain));
    }

  }

  /**
   * Builds the alert on the calling thread but posts its display to the UI thread, so the dialog
   * field must be set before the post.
   */
  private void showAlertDialog(String title, String message,
      String buttonText) {
    AlertDialog.Builder builder = new AlertDialog.Builder(Introduction.instance);
    SpannableString ss1 = new SpannableString(title);
    ss1.setSpan(new ForegroundColorSpan(0xFFFF0000), 0, title.length(), 0);
    builder.setTitle(title);
    // The dialog cannot be cancelled, so back or an outside tap leave it open; the button, through
    // CancelDialogListener, closes it.
    builder.setMessage(message).setCancelable(false);
    builder.setIcon(R.drawable.icon);
    builder.setNegativeButton(buttonText, new CancelDialogListener(this));
    dialog = builder.create();
    Introduction.instance.runOnUiThread(new ShowDialogRunnable(this));
  }

  public static boolean isValidEmail(String email) {
    String regex = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
    Pattern patt = Pattern.compile(regex);
    Matcher matcher = patt.matcher(email);
    return matcher.matches();
  }

  @Override
  public Parcelable saveState() {
    return null;
  }
}
