/*
 * Activity hosting the add-site pages in a ViewPager fed by HiddenPagerAdapter, with action bar
 * tabs kept in step both ways. Selecting a tab moves the pager, and AddSitePageListener moves the
 * tab selection when a page changes. It publishes itself in the static instance that the fragments
 * and click listener read. It starts FaceDownLockController on resume and stops it on pause,
 * finishing itself at each pause.
 */
package com.sm.adnewsites;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.sm.hidden.webbrowser.android.R;
import com.sm.hiddenmedia.HiddenPagerAdapter;
import com.sm.webbrowser.FaceDownLockController;
import com.sm.webbrowser.SMWebBroMainActivityGreen;
import com.sm.webbrowser.SMWebBroMainActivityRed;

public class AddSiteMainActivity extends FragmentActivity implements
		ActionBar.TabListener {
	ActionBar actionBar;
	private ViewPager pager;
	private HiddenPagerAdapter pagerAdapter;
	/**
	 * The defaults are replaced by localized strings in onCreate before the tabs are built, so two
	 * entries give two tabs.
	 */
	private String[] tabTitles = new String[] { "Recommended", "Manual" };
	public static AddSiteMainActivity instance;
	

	@Override
	public void onBackPressed() {
		// Opens the protected browser when protection is on, otherwise the normal one.
		if(SMWebBroMainActivityRed.protectionEnabled){
			startActivity(new Intent(getApplicationContext(),SMWebBroMainActivityRed.class));
		}
		else if(!SMWebBroMainActivityRed.protectionEnabled){
			startActivity(new Intent(getApplicationContext(),SMWebBroMainActivityGreen.class));
		}
		// finish() runs after the browser activity is started, so this screen ends once control
		// passes to the browser.
		finish();
		super.onBackPressed();
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		// This is set before the pager adapter and fragments are created, because they read it
		// through the static instance.
		instance = this;
		tabTitles[0] = getString(R.string.recommended);
		tabTitles[1] = getString(R.string.menu_manual);
		pager = (ViewPager) findViewById(R.id.pager);
		actionBar = getActionBar();
		pagerAdapter = new HiddenPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		
		actionBar.setHomeButtonEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// Tabs are added in tabTitles order, so a tab's position is the same index that
		// onTabSelected passes to pager.setCurrentItem.
		for (String tabName : tabTitles) {
			actionBar.addTab(actionBar.newTab().setText(tabName)
					.setTabListener(this));
		}
		FaceDownLockController.getInstance(this,
			      this);
		pager.setOnPageChangeListener(new AddSitePageListener(this));
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
		// on tab selected
		// show respected fragment view
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction fragmentTransaction) {
	}

	
	@Override
	protected void onPause() {
		FaceDownLockController.stopListening();
		// Any pause ends this activity, not only leaving through back.
		finish();
		super.onPause();
	}
	@Override
	protected void onResume() {
		SMWebBroMainActivityRed.directResume = true;
		FaceDownLockController.startListening();
		super.onResume();
	}
}
