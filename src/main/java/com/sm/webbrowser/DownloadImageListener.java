package com.sm.webbrowser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;

import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

/**
 * Dialog handler for an image link: the neutral code saves the image, and the other codes load it
 * or open it in a tab.
 */
final class DownloadImageListener implements DialogInterface.OnClickListener {

	final SMWebBroMainActivityGreen activity;
	private final String url;

	DownloadImageListener(SMWebBroMainActivityGreen activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	/**
	 * The neutral and negative buttons work on activity.linkUrl, while the positive one uses the
	 * captured url.
	 */
	public final void onClick(DialogInterface dialog,
			int which) {
		switch (which) {
		case DialogInterface.BUTTON_NEUTRAL:
			// At apiLevel 8 or lower, the neutral button does nothing.
			if (activity.apiLevel > Build.VERSION_CODES.FROYO) {
				SMWebBroMainActivityGreen.logMessage("DownloadImage caller 1 downloadFile "
						+ this.activity.linkUrl);
				if (this.activity.linkUrl.startsWith("data:image")) {
					// inline base64 image: decode and write it to the download folder
					try {
						// Everything up to and including the first comma counts as the header, and
						// everything after it as base64 data. activity.linkUrl is overwritten with
						// that data and stays changed afterwards.
						int headerLength = this.activity.linkUrl.indexOf(',') + 1;
						String header = this.activity.linkUrl.substring(0, headerLength);
						this.activity.linkUrl = this.activity.linkUrl.substring(
								headerLength, this.activity.linkUrl.length());
						String imageType = SMWebBroMainActivityGreen.extractImageType(header);

						// Base64 uses '+' and has no space, so spaces are turned back into '+'
						// before decoding.
						this.activity.linkUrl = this.activity.linkUrl.replaceAll(
								Pattern.quote(" "), "+");
						SMWebBroMainActivityGreen.logMessage("InewURL "
								+ this.activity.linkUrl);
						byte[] imageBytes = Base64.decode(this.activity.linkUrl, Base64.DEFAULT);
						Context appContext = activity.getApplicationContext();
						long counter = DownloadCounter.getFileCount(appContext);
						String filename = "hwb_" + counter + "." + imageType;
						// The counter is stored before the file is written, so a failed write
						// still uses a number. Counter 5 gives "hwb_5.<type>" and stores 6.
						counter = counter + 1L;
						DownloadCounter.setFileCount(appContext, counter);

						String folderName = null;

						if (SMWebBroMainActivityRed.protectionEnabled) {
							SharedPreferences lockSettings = activity
									.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
							// If no folder name is stored, the concatenation yields "/.abcd_null".
							String name = lockSettings.getString("wbhfoldername", null);
							folderName = "/.abcd_" + name;
						} else {
							folderName = "/abcd";
						}

						File file = new File(
								Environment.getExternalStorageDirectory()
										+ File.separator + folderName
										+ File.separator + filename);
						// IO and decode errors land in the catch below, which reports the failure.
						file.getParentFile().mkdirs();
						file.createNewFile();
						try (FileOutputStream outputStream = new FileOutputStream(
								file)) {
							outputStream.write(imageBytes);
						}

						SMWebBroMainActivityGreen.showToast(this.activity,
								activity.getString(R.string.downloadComplete)
										+ filename);
					} catch (Exception e) {
						SMWebBroMainActivityGreen.showToast(this.activity,
								activity.getString(R.string.downloadexception));
						e.printStackTrace();
					}
				} else {
					DialogHelper.startDownload(activity.hostActivity, activity.linkUrl,
							activity.currentTab.getUserAgent(), "attachment");
				}

			}
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			this.activity.currentTab.loadUrl(this.activity.linkUrl);
			break;

		case DialogInterface.BUTTON_POSITIVE:
			this.activity.openNewTab(url, 3);
			break;

		default:
			break;
		}
	}
}
