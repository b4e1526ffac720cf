/*
 * Lists the download folder as a grid of three fixed entries, shows a native ad above it and, when
 * protection is on, hands control back to the green main screen whenever this screen is paused
 * while still visible. isVisible decides that: onResume sets it, and back navigation or markHidden
 * clear it so that leaving on purpose does not trigger the redirect.
 */
package com.sm.webbrowser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.sm.ads.AdConstants;
import com.sm.hidden.webbrowser.android.R;

import java.util.ArrayList;

public class FileManagerDirectory extends Activity {

	ArrayList items;
	/**
	 * Filled from the default display in onCreate and kept static so other classes can size grid
	 * cells.
	 */
	public static int screenWidth;
	public static int screenHeight;
	FolderGridAdapter adapter;
	GridView gridView;
	/**
	 * Set in onCreate and never cleared here, so it may point to a destroyed instance.
	 */
	public static FileManagerDirectory instance = null;

	LinearLayout adContainer;
	LinearLayout adView;
	NativeAd nativeAd;
	AdChoicesView adChoicesView;

	/**
	 * Clears isVisible so the next onPause skips the redirect to the green screen.
	 */
	static void markHidden(FileManagerDirectory directory) {
		directory.isVisible = false;
	}

	static void showNativeAd(FileManagerDirectory directory, Ad ad) {
		// Ad callbacks for any other ad object are ignored.
		if (ad == directory.nativeAd) {
			directory.adContainer = (LinearLayout) directory.findViewById(R.id.native_ad_container);
			// The container is made visible only once an ad has loaded.
			directory.adContainer.setVisibility(View.VISIBLE);
			directory.adView = (LinearLayout) LayoutInflater.from(directory).inflate(R.layout.ad_unit,
					directory.adContainer, false);
			directory.adContainer.addView(directory.adView);
			ImageView adIcon = (ImageView) directory.adView.findViewById(R.id.native_ad_icon);
			ImageView adCover = (ImageView) directory.adView.findViewById(R.id.adconver);
			TextView adTitle = (TextView) directory.adView.findViewById(R.id.native_ad_title);
			TextView adBody = (TextView) directory.adView.findViewById(R.id.native_ad_body);
			TextView adSocialContext = (TextView) directory.adView.findViewById(R.id.native_ad_social_context);
			Button callToAction = (Button) directory.adView.findViewById(R.id.native_ad_call_to_action);
			adSocialContext.setText(directory.nativeAd.getAdSocialContext());
			callToAction.setText(directory.nativeAd.getAdCallToAction());
			adTitle.setText(directory.nativeAd.getAdTitle());
			adBody.setText(directory.nativeAd.getAdBody());
			// The AdChoices badge is added only once per activity, at index 0.
			if (directory.adChoicesView == null) {
				directory.adChoicesView = new AdChoicesView(directory, directory.nativeAd, true);
				directory.adView.addView(directory.adChoicesView, 0);
			}
			NativeAd.downloadAndDisplayImage(directory.nativeAd.getAdIcon(), adIcon);
			NativeAd.downloadAndDisplayImage(directory.nativeAd.getAdCoverImage(), adCover);
			directory.nativeAd.registerViewForInteraction(directory.adView);
			callToAction.setOnTouchListener(new DirectoryTouchListener(directory));
		}
	}

	@Override
	public void onBackPressed() {
		isVisible=false;
		Log.i("", "FileManagerDirectory onBackPressed");
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.downloadfolderview);
		instance = this;
		gridView = (GridView) this.findViewById(R.id.gridView1);

		Button deleteall = (Button) this.findViewById(R.id.deleteall);
		deleteall.setVisibility(View.GONE);
		Display display = this.getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		items = new ArrayList();
		// Builds one entry per icon in iconResIds, each with the same placeholder title, so the
		// grid always has three cells.
		for (int x = 0; x < iconResIds.length; x++) {
			DirectoryEntry entry = new DirectoryEntry(this);
			entry.title = "Not Required";
			entry.iconResId = iconResIds[x];

			items.add(entry);
		}
		
		deleteall.setVisibility(View.GONE);
		adapter = new FolderGridAdapter(getApplicationContext(), items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new FolderItemClickListener(this));
		
		// Ad setup errors are caught and printed so the grid still works without an ad.
		try {
			nativeAd = new NativeAd(this, AdConstants.facebookPlacementId);
			nativeAd.setAdListener(new DirectoryAdListener(this));
			
			nativeAd.loadAd();

		} catch (Exception e) {

			e.printStackTrace();

		}



	}

	boolean isVisible=false;

	@Override
	protected void onPause() {
		Log.i("", "FileManagerDirectory onPause");
		// Only a pause while still visible and with protection enabled sends the user back: green
		// mode cookies are restored first, the green activity is reordered to the front if already
		// visible or started fresh otherwise, and this screen finishes.
		if(isVisible) {
			if (SMWebBroMainActivityRed.protectionEnabled) {
				Log.d("", "YC :: call  setGreenModeCookie from filemanager on pause");
				SMWebBroMainActivityRed.restoreGreenModeCookies(getApplicationContext());
				if (SMWebBroMainActivityGreen.activityVisible) {
					Intent i = new Intent(this, SMWebBroMainActivityGreen.class);
					int flag = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
							| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
					i.addFlags(flag);
					this.startActivity(i);
				} else {
					this.startActivity(new Intent(this, SMWebBroMainActivityGreen.class));
				}
				this.finish();
			}
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		isVisible=true;
		// Setting directResume tells the main activity that the user came back from here.
		SMWebBroMainActivityRed.directResume = true;
		super.onResume();
	}

	/**
	 * Field initializers run before onCreate, so the array is ready when the grid is built.
	 */
	private int[] iconResIds = { R.drawable.pics, R.drawable.videoicon, R.drawable.others };

}
