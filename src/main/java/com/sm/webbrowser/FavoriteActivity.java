/*
 * Shows the bookmarks layout and nothing else; all behaviour lives in that layout.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.os.Bundle;

import com.sm.hidden.webbrowser.android.R;

public class FavoriteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.bmactivity);
		
	}
}
