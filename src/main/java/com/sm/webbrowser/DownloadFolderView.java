package com.sm.webbrowser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.Button;
import android.widget.GridView;

import com.facebook.ads.InterstitialAd;
import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class DownloadFolderView extends Activity {

	public static DownloadFolderView instance;
	public static int currentFilter = 0;
	Drawable[] thumbnails;
	String fileNames[];
	String filePaths[];
	File folder;
	File files[];
	DownloadEntry currentEntry;
	GridView gridView;
	Button deleteAllButton;
	VaultAdapter adapter;
	public static boolean adShown = false;
	static InterstitialAd fbInterstitial;
	static com.google.android.gms.ads.g admobInterstitial;
	ProgressDialog progressDialog;

	private static byte swapNibbles(byte paramByte) {
		return (byte) ((0xFF & (0xF & (byte) (paramByte >> 4)) << 0)
				| (0xFF & (0xF & (byte) (paramByte >> 0)) << 4));
	}

	// Shows the AdMob interstitial once it is ready
	static void showAdmobAd() {
		if (admobInterstitial.a()) {
			admobInterstitial.b();
			adShown = true;
		}
	}

	public static void loadAdmobAd(Activity activity, int mode) {
		try {
			System.out.println("showFull Admob 1");
			admobInterstitial = new com.google.android.gms.ads.g(activity);

			System.out.println("showFull Admob 2");

			admobInterstitial.a(activity.getString(R.string.full_ad_unit_id));

			com.google.android.gms.ads.d_2 adRequest = new com.google.android.gms.ads.e()
					.b("FE2F8B6AE815C8CAF3CC765C9D4A8507").a();

			// Start loading the ad in the background.
			admobInterstitial.a(adRequest);
			System.out.println("showFull Admob 3.1");
			admobInterstitial.a(new AdmobAdListener(mode,activity));

		} catch (Exception ex) {
			System.out.println("showFull Admob 2 Ex " + ex);
			ex.printStackTrace();
		}

	}

	public static void loadFacebookAd(Activity activity) {
		try {
			System.out.println("showFull fb 3   1");
			fbInterstitial = new InterstitialAd(activity,
					activity.getString(R.string.full_ad_unit_idfb));

			// Set the adListener
			fbInterstitial.setAdListener(new InterstitialAdListener(activity));

			// Request an ad
			fbInterstitial.loadAd();

		} catch (Exception ex) {

			System.out.println("showFull fb 5 onAdLoad Ex ");
			ex.printStackTrace();
		}

	}

	public static void markQueued(Context context, String key) {
		try {

			SharedPreferences wbh = context.getSharedPreferences(
					"browserQueue", 0);
			SharedPreferences.Editor editor = wbh.edit();
			editor.putString(key, "true");
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Removes every entry through the adapter, last one first
	static void deleteAllEntries(DownloadFolderView view) {
		try {
			for (int i = view.entries.size() - 1; i >= 0; i--) {
				view.adapter.deleteItem(i);
			}
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	static void showDeleteAllDialog(DownloadFolderView view, String title, String body) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);

		SpannableString ss1 = new SpannableString(title);
		ss1.setSpan(new ForegroundColorSpan(Color.RED), 0, title.length(),
				0);
		SpannableStringBuilder ssb = new SpannableStringBuilder();

		alertDialog.setTitle(title);

		alertDialog.setMessage(body).setCancelable(false);

		alertDialog.setIcon(R.drawable.icon);

		alertDialog.setNegativeButton(view.getString(R.string.menu_cancel),
				new DeleteAllCancelListener(view));
		alertDialog.setPositiveButton(view.getString(R.string.deleteall),
				new DeleteAllConfirmListener(view));
		alertDialog.create().show();
	}

	private void encryptFile(File file, String paramString, int paramInt) {
		boolean startsWith = paramString.startsWith(".dec_");
		if (startsWith || !paramString.startsWith(".enc_")) {
			try {
				RandomAccessFile rafFile = new RandomAccessFile(file, "rw");
				int i = 0;
				while (true) {
					if (i >= paramInt || i >= rafFile.length()) {
						rafFile.close();
						String str1 = startsWith ? paramString.substring(5) : paramString;
						String sDir;
						if (SMWebBroMainActivityRed.protectionEnabled) {
							SharedPreferences localSharedPreferences = getSharedPreferences(
									"wbhLockSetting", 0);
							String str2 = localSharedPreferences.getString(
									"wbhfoldername", null);
							sDir = "/.abcd_" + str2;

						} else {
							sDir = 	"/abcd";
						}
						String encFilePath = Environment
								.getExternalStorageDirectory().toString()
								+ sDir + "/.enc_" + str1;
						encFilePath = encFilePath.toString();
						File newFile = new File(encFilePath);
						file.renameTo(newFile);
						return;
					}
					rafFile.seek(i);
					byte readByte = rafFile.readByte();
					byte swappedByte = swapNibbles(readByte);

					rafFile.seek(i);
					rafFile.write(swappedByte);
					++i;

				}

			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	private void decryptFile(File file, String fileName, int paramInt,
			DownloadEntry downloadEntry) {

		SMWebBroMainActivityRed
				.printLog("DownloadImage inside sm_dncrypt fileName " + fileName);
		boolean shouldDecrypt = fileName.startsWith(".enc_");
		if (shouldDecrypt) {
			try {
				RandomAccessFile rafFile = new RandomAccessFile(file, "rw");
				int i = 0;
				while (true) {
					if (i >= paramInt || i >= rafFile.length()) {
						rafFile.close();
						String str1 = fileName.substring(5);
						String str2;
						if (SMWebBroMainActivityRed.protectionEnabled) {
							SharedPreferences localSharedPreferences = getSharedPreferences(
									"wbhLockSetting", 0);
							String str3 = localSharedPreferences.getString(
									"wbhfoldername", null);
							str2 = "/.abcd_" + str3;
						} else {
							str2 = "/abcd";
						}
						String decFilePath = Environment
								.getExternalStorageDirectory().toString()
								+ str2 + "/.dec_" + str1;
						decFilePath = decFilePath.toString();
						File localFile2 = new File(decFilePath);
						file.renameTo(localFile2);
						downloadEntry.name = localFile2.getName();
						downloadEntry.path = localFile2.getPath();
						String path = localFile2.getAbsolutePath();
						try {
							// Notify System with new file for visibility
						
								Uri uri = Uri.fromFile(new File(path));
								sendBroadcast( new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));				

						} catch (Exception ex) {
						}

						SMWebBroMainActivityRed
								.printLog("DownloadImage inside sm_dncrypt namechanged "
										+ localFile2.getName());
						return;
					}
					rafFile.seek(i);
					byte readByte = rafFile.readByte();
					byte swappedByte = swapNibbles(readByte);

					rafFile.seek(i);
					rafFile.write(swappedByte);
					++i;
				}

			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

	}

	public static String getQueuedValue(Context context, String key) {
		String value = "";
		try {

			SharedPreferences wbh = context.getSharedPreferences(
					"browserQueue", 0);
			value = wbh.getString(key, "");

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return value;
	}

	private void decryptAllEntries() {
		int i = 0;
		ArrayList entryList = entries;
		while (true) {
			if (i >= entryList.size())
				return;
			DownloadEntry downloadEntry = (DownloadEntry) entryList.get(i);
			File localFile = new File(downloadEntry.path);
			String fileName = localFile.getName();
			int paramInt = 0;
			boolean isImage = FileIcons.isImage(localFile);
			if (isImage)
				paramInt = 100;
			else {
				boolean isVideo = FileIcons.isVideo(localFile);
				if (isVideo)
					paramInt = 1000;
				else {
					boolean isAudio = FileIcons.isAudio(localFile);
					if (isAudio)
						paramInt = 300;
					else {
						++i;
						continue;
					}
				}
			}
			decryptFile(localFile, fileName, paramInt, downloadEntry);
			++i;
		}
	}

	public static void removeQueued(Context context, String key) {
		try {

			SharedPreferences wbh = context.getSharedPreferences(
					"browserQueue", 0);
			wbh.edit().remove(key).commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	ArrayList entries;

	@Override
	public void onBackPressed() {

		SMWebBroMainActivityRed.directResume = true;

		if (SMWebBroMainActivityRed.protectionEnabled) {
			if (entries != null) {

				int i = 0;
				int paramInt = 0;
				ArrayList entryList = entries;
				while (true) {
					if (i >= entryList.size())
						break;
					DownloadEntry downloadEntry = (DownloadEntry) entryList
							.get(i);
					File localFile = new File(downloadEntry.path);
					String fileName = localFile.getName();
					boolean isImage = FileIcons.isImage(localFile);
					if (isImage)
						paramInt = 100;
					else {
						boolean isVideo = FileIcons.isVideo(localFile);
						if (isVideo)
							paramInt = 1000;
						else {
							boolean isAudio = FileIcons.isAudio(localFile);
							if (isAudio)
								paramInt = 300;
							else {
								++i;
								continue;
							}
						}
					}
					encryptFile(localFile, fileName, paramInt);
					++i;
				}
			}
		}
		super.onBackPressed();
		loadAdmobAd(instance, 1);

	}

	public final void loadFiles(Context context, File file) {

		try {
			if (file.isDirectory()) {
				int j = 0;
				entries = new ArrayList();
				files = file.listFiles();
				fileNames = new String[files.length];
				filePaths = new String[files.length];
				thumbnails = new Drawable[files.length];

				while (j < files.length) {
					if (files[j].isFile()) {
						fileNames[j] = files[j].getName();
						Log.i("", "FileName " + fileNames[j]);
						filePaths[j] = files[j].getPath();
						thumbnails[j] = FileIcons.getFileIcon(context,
								files[j]);

						int t = 0;
						if (FileIcons.isImage(files[j])) {

							t = 0;
						}

						else if (FileIcons.isVideo(files[j]))
							t = 1;
						else
							t = 2;

						if (currentFilter == t) {
							currentEntry = new DownloadEntry(filePaths[j],
									fileNames[j], thumbnails[j], t);
							entries.add(currentEntry);

						}
					}
					j++;
				}
			}
			if (SMWebBroMainActivityRed.protectionEnabled)
				decryptAllEntries();
		} catch (Exception ex) {
			if (progressDialog != null && progressDialog.isShowing())
				progressDialog.cancel();
			ex.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadfolderview);
		instance = this;

		gridView = (GridView) findViewById(R.id.gridView1);

		deleteAllButton = (Button) findViewById(R.id.deleteall);

		String sDir = "/abcd";
		if (SMWebBroMainActivityRed.protectionEnabled) {
			SharedPreferences localSharedPreferences = getApplicationContext()
					.getSharedPreferences("wbhLockSetting", 0);
			String str2 = localSharedPreferences.getString("wbhfoldername",
					null);
			sDir = "/.abcd_" + str2;
		}
		folder = new File(Environment.getExternalStorageDirectory().toString()
				+ sDir + "/");

		System.out.println("DownloadFolderView file " + folder.getAbsolutePath());

		deleteAllButton.setOnClickListener(new DeleteAllButtonListener(this));
		SMWebBroMainActivityRed.directResume = true;

		File[] entries = folder.listFiles();
		if (folder.exists() && entries != null && entries.length > 0) {
			new LoadFilesTask(this, folder).execute();
		} else {
			String title = getString(R.string.menu_download);
			String body = getString(R.string.nodownlodedfile);
			String re_try = getString(R.string.TryAgain);
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);

			SpannableString ss1 = new SpannableString(title);
			ss1.setSpan(new ForegroundColorSpan(Color.RED), 0, title.length(),
					0);
			SpannableStringBuilder ssb = new SpannableStringBuilder();

			alertDialog.setTitle(title);

			alertDialog.setMessage(body).setCancelable(false);

			// Setting Icon to Dialog
			alertDialog.setIcon(R.drawable.icon);

			// Setting Negative "Try again" Button
			alertDialog.setNegativeButton(re_try,
					new TryAgainDialogListener(this));
			// Showing Alert Message
			AlertDialog alertBox = alertDialog.create();
			alertBox.show();

		}
		loadAdmobAd(instance,1);
	}

	@Override
	protected void onResume() {
		
		if(adShown)
			adShown = false;
		
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		if (SMWebBroMainActivityRed.protectionEnabled)
			SMWebBroMainActivityRed.directResume = false;

		if (!adShown)
			finish();

		
		super.onPause();
	}

}
