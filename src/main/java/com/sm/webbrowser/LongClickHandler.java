/*
 * Decides where a long press leads. Outside the first launch, a pending dialer request reopens the
 * main browser screen, reusing its instance if it is visible; otherwise the login screen opens.
 * Both paths mark the activity inactive and finish it, while on first launch only the custom alert
 * is shown.
 */
package com.sm.webbrowser;

import android.content.Intent;
import android.view.View;

import com.lanritor.view.Introduction;

final class LongClickHandler implements View.OnLongClickListener {

	 final FakeActivity activity;

	    LongClickHandler(FakeActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public final boolean onLongClick(View view) {
	    	
	    	System.out.println("onResumedebug click long  isFirstLaunch " + activity.isFirstTime);
	    	if (!activity.isFirstTime) {
	    		
	    		System.out.println("onResumedebug click long  callFromDialer " + Introduction.callFromDialer);
	    		if (Introduction.callFromDialer) {
	    			// The flag is cleared at once, so the next long press goes to the login
	    			// screen.
	    			Introduction.callFromDialer = false;
	    			
	    			boolean isBroActivityVisible = SMWebBroMainActivityRed.activityVisible;	

					System.out.println("onResumedebug call from diler " + isBroActivityVisible);

					// Set before the start, so the browser screen can see it when it resumes.
					SMWebBroMainActivityRed.directResume = true;
					if (isBroActivityVisible) {

					    Intent intent;
					    intent = new Intent(activity.getApplicationContext(), SMWebBroMainActivityRed.class);
					    // REORDER_TO_FRONT brings the visible instance forward instead of creating
					    // a second one.
					    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					    activity.startActivity(intent);
					} else {

					    Intent intent;
					    intent = new Intent(activity.getApplicationContext(), SMWebBroMainActivityRed.class);
					    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    activity.startActivity(intent);
					}
	    			
	    		} else {
	    			System.out.println("onResumedebug click long call login ");
					Intent intent = new Intent(activity, Loginscreen.class);
				    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    activity.startActivity(intent);
	    		}
	    		
				FakeActivity.isActive = false;
				System.out.println("onResumedebug FakeActivity finish");
				activity.finish();
	    		
	    	} else {
	    		FakeActivity.showCustomAlert(activity);
	    	}
	    	
			// Returning false leaves the long press unconsumed, so the view may still send a click
			// when the finger lifts.
			return false;
	    }

}
