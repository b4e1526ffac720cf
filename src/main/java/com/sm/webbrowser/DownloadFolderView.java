/*
 * Lists the files in a download folder, keeps only the type chosen by currentFilter, and shows
 * them in a grid through VaultAdapter. When protectionEnabled is set, the folder is a hidden one
 * named from the lock settings and the start of each media file is scrambled in place. loadFiles
 * unscrambles each image, video or audio entry and renames it with a ".dec_" prefix. onBackPressed
 * scrambles them again under a ".enc_" prefix before leaving. The activity also finishes itself on
 * pause unless an interstitial ad is in front, and holds small helpers for a shared "browserQueue"
 * preference store.
 */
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
import com.google.android.gms.ads.AdRequest;
import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class DownloadFolderView extends Activity {

	/**
	 * Set in onCreate, then used as the dialog context by showDeleteAllDialog and as the ad
	 * activity by onBackPressed.
	 */
	public static DownloadFolderView instance;
	/**
	 * The type loadFiles keeps: 0 for images, 1 for videos, 2 for anything else.
	 */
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
	/**
	 * True from the moment an interstitial is shown until the next onResume; onPause reads it so
	 * it does not finish the activity behind the ad.
	 */
	public static boolean adShown = false;
	static InterstitialAd fbInterstitial;
	static com.google.android.gms.ads.InterstitialAd admobInterstitial;
	ProgressDialog progressDialog;

	/**
	 * Swaps the high and low four bits of a byte, so 0x3A becomes 0xA3. The 0xF masks drop the
	 * sign bits that the shift copies in for negative bytes, so 0xF0 gives 0x0F. Applying it twice
	 * returns the original byte, which is why encryptFile and decryptFile share it.
	 */
	private static byte swapNibbles(byte value) {
		return (byte) ((0xFF & (0xF & (byte) (value >> 4)) << 0)
				| (0xFF & (0xF & (byte) (value >> 0)) << 4));
	}

	// Shows the AdMob interstitial once it is ready
	static void showAdmobAd() {
		// Requires loadAdmobAd to have run first. If the ad has not finished loading, nothing is
		// shown and adShown stays false.
		if (admobInterstitial.isLoaded()) {
			admobInterstitial.show();
			adShown = true;
		}
	}

	/**
	 * Builds a new interstitial on each call, replacing the field's earlier value, and starts
	 * loading it. mode and activity are passed on to AdmobAdListener, and any exception is only
	 * printed.
	 */
	public static void loadAdmobAd(Activity activity, int mode) {
		try {
			System.out.println("showFull Admob 1");
			admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);

			System.out.println("showFull Admob 2");

			admobInterstitial.setAdUnitId(activity.getString(R.string.full_ad_unit_id));

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("FE2C9570A852AE943DCEF488799A1230").build();

			// Start loading the ad in the background.
			admobInterstitial.loadAd(adRequest);
			System.out.println("showFull Admob 3.1");
			admobInterstitial.setAdListener(new AdmobAdListener(mode,activity));

		} catch (Exception ex) {
			System.out.println("showFull Admob 2 Ex " + ex);
			ex.printStackTrace();
		}

	}

	/**
	 * Follows the same pattern for the Facebook interstitial: a new ad object on each call, with
	 * its listener set before loading starts.
	 */
	public static void loadFacebookAd(Activity activity) {
		try {
			System.out.println("showFull fb 3   1");
			fbInterstitial = new InterstitialAd(activity,
					activity.getString(R.string.full_ad_unit_idfb));

			// Set the adListener
			fbInterstitial.setAdListener(new FacebookInterstitialListener(activity));

			// Request an ad
			fbInterstitial.loadAd();

		} catch (Exception ex) {

			System.out.println("showFull fb 5 onAdLoad Ex ");
			ex.printStackTrace();
		}

	}

	/**
	 * Marks key by storing "true" in the private "browserQueue" preferences; commit writes
	 * synchronously. Read back with getQueuedValue and cleared with removeQueued.
	 */
	public static void markQueued(Context context, String key) {
		try {

			SharedPreferences queuePrefs = context.getSharedPreferences(
					"browserQueue", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = queuePrefs.edit();
			editor.putString(key, "true");
			editor.commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// Removes every entry through the adapter, last one first
	static void deleteAllEntries(DownloadFolderView view) {
		try {
			// Walks from the last index down. If deleteItem removes from this same list, the
			// indexes still to visit keep pointing at the same entries.
			for (int i = view.entries.size() - 1; i >= 0; i--) {
				view.adapter.deleteItem(i);
			}
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Uses the static instance as the dialog context, so onCreate must have run first. The dialog
	 * cannot be cancelled, so only its cancel or delete-all button closes it.
	 */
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

	/**
	 * Scrambles the first byteCount bytes of file, or fewer if the file is shorter, then renames
	 * it into the vault folder as ".enc_" plus its base name. Files already named ".enc_" are left
	 * alone. A ".dec_" prefix is stripped first, so ".dec_a.jpg" becomes ".enc_a.jpg".
	 */
	private void encryptFile(File file, String fileName, int byteCount) {
		boolean isDecrypted = fileName.startsWith(".dec_");
		if (isDecrypted || !fileName.startsWith(".enc_")) {
			try {
				RandomAccessFile rafFile = new RandomAccessFile(file, "rw");
				int i = 0;
				while (true) {
					// The exit test comes first, so the loop stops at byteCount or at the end of
					// the file, whichever is smaller. A 40-byte image with byteCount 100 gets all
					// 40 bytes swapped.
					if (i >= byteCount || i >= rafFile.length()) {
						rafFile.close();
						String baseName = isDecrypted ? fileName.substring(5) : fileName;
						String sDir;
						if (SMWebBroMainActivityRed.protectionEnabled) {
							SharedPreferences lockSettings = getSharedPreferences(
									"wbhLockSetting", Context.MODE_PRIVATE);
							String folderName = lockSettings.getString(
									"wbhfoldername", null);
							// The target folder is rebuilt from the lock settings rather than
							// taken from file, so it matches the folder that onCreate lists.
							sDir = "/.abcd_" + folderName;

						} else {
							sDir = 	"/abcd";
						}
						String encFilePath = Environment
								.getExternalStorageDirectory().toString()
								+ sDir + "/.enc_" + baseName;
						File newFile = new File(encFilePath);
						file.renameTo(newFile);
						return;
					}
					// Each byte is read and written back at the same offset. The second seek is
					// needed because readByte moved the file pointer forward.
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

	/**
	 * Reverses encryptFile, but only for ".enc_" files. It swaps the same leading bytes back,
	 * renames the file to ".dec_" plus its base name, and updates downloadEntry's name and path so
	 * the entry points at the renamed file.
	 */
	private void decryptFile(File file, String fileName, int byteCount,
			DownloadEntry downloadEntry) {

		SMWebBroMainActivityRed
				.printLog("DownloadImage inside sm_dncrypt fileName " + fileName);
		boolean shouldDecrypt = fileName.startsWith(".enc_");
		if (shouldDecrypt) {
			try {
				RandomAccessFile rafFile = new RandomAccessFile(file, "rw");
				int i = 0;
				while (true) {
					if (i >= byteCount || i >= rafFile.length()) {
						rafFile.close();
						String baseName = fileName.substring(5);
						String sDir;
						if (SMWebBroMainActivityRed.protectionEnabled) {
							SharedPreferences lockSettings = getSharedPreferences(
									"wbhLockSetting", Context.MODE_PRIVATE);
							String folderName = lockSettings.getString(
									"wbhfoldername", null);
							sDir = "/.abcd_" + folderName;
						} else {
							sDir = "/abcd";
						}
						String decFilePath = Environment
								.getExternalStorageDirectory().toString()
								+ sDir + "/.dec_" + baseName;
						File decFile = new File(decFilePath);
						file.renameTo(decFile);
						downloadEntry.name = decFile.getName();
						downloadEntry.path = decFile.getPath();
						String path = decFile.getAbsolutePath();
						try {
							// Notify System with new file for visibility
						
								Uri uri = Uri.fromFile(new File(path));
								// Asks the media scanner to index the renamed file. Any failure
								// here is ignored, so the rename and the entry update still stand.
								sendBroadcast( new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));				

						} catch (Exception ex) {
						}

						SMWebBroMainActivityRed
								.printLog("DownloadImage inside sm_dncrypt namechanged "
										+ decFile.getName());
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

	/**
	 * Returns the stored value for key, or the empty string when the key is missing or reading
	 * fails.
	 */
	public static String getQueuedValue(Context context, String key) {
		String value = "";
		try {

			SharedPreferences queuePrefs = context.getSharedPreferences(
					"browserQueue", Context.MODE_PRIVATE);
			value = queuePrefs.getString(key, "");

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return value;
	}

	/**
	 * Unscrambles each entry: images get their first 100 bytes swapped back, videos 1000 and audio
	 * 300. These match the counts onBackPressed uses, so exactly the scrambled bytes are restored.
	 * All other files are skipped.
	 */
	private void decryptAllEntries() {
		int i = 0;
		ArrayList entryList = entries;
		while (true) {
			if (i >= entryList.size())
				return;
			DownloadEntry downloadEntry = (DownloadEntry) entryList.get(i);
			File file = new File(downloadEntry.path);
			String fileName = file.getName();
			int byteCount = 0;
			boolean isImage = FileIcons.isImage(file);
			if (isImage)
				byteCount = 100;
			else {
				boolean isVideo = FileIcons.isVideo(file);
				if (isVideo)
					byteCount = 1000;
				else {
					boolean isAudio = FileIcons.isAudio(file);
					if (isAudio)
						byteCount = 300;
					else {
						++i;
						continue;
					}
				}
			}
			decryptFile(file, fileName, byteCount, downloadEntry);
			++i;
		}
	}

	/**
	 * Deletes key from "browserQueue", the counterpart of markQueued.
	 */
	public static void removeQueued(Context context, String key) {
		try {

			SharedPreferences queuePrefs = context.getSharedPreferences(
					"browserQueue", Context.MODE_PRIVATE);
			queuePrefs.edit().remove(key).commit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * The entries loadFiles kept for the current filter, in folder listing order; deleteAllEntries
	 * counts through this list.
	 */
	ArrayList entries;

	@Override
	public void onBackPressed() {

		// directResume is set true here and in onCreate, and set false in onPause only when
		// protection is on.
		SMWebBroMainActivityRed.directResume = true;

		// Scrambles every image, video and audio entry again before leaving, using the same byte
		// counts as decryptAllEntries. Without this step the ".dec_" files would stay in their
		// unscrambled form after the screen closes.
		if (SMWebBroMainActivityRed.protectionEnabled) {
			if (entries != null) {

				int i = 0;
				int byteCount = 0;
				ArrayList entryList = entries;
				while (true) {
					if (i >= entryList.size())
						break;
					DownloadEntry downloadEntry = (DownloadEntry) entryList
							.get(i);
					File file = new File(downloadEntry.path);
					String fileName = file.getName();
					boolean isImage = FileIcons.isImage(file);
					if (isImage)
						byteCount = 100;
					else {
						boolean isVideo = FileIcons.isVideo(file);
						if (isVideo)
							byteCount = 1000;
						else {
							boolean isAudio = FileIcons.isAudio(file);
							if (isAudio)
								byteCount = 300;
							else {
								++i;
								continue;
							}
						}
					}
					encryptFile(file, fileName, byteCount);
					++i;
				}
			}
		}
		super.onBackPressed();
		// Preloads a new interstitial with mode 1, using the static instance as its activity.
		loadAdmobAd(instance, 1);

	}

	/**
	 * Lists file's children and keeps only regular files whose type matches currentFilter. Images
	 * count as 0, videos as 1 and everything else as 2, so filter 2 also lists non-media files.
	 * The name, path and icon arrays are sized for every child, and slots for directories stay
	 * null. Any exception is printed, and a progress dialog that is showing gets cancelled.
	 */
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
			// Unscrambling runs after the whole list is built, so each entry's name and path
			// already have their ".dec_" form when the grid uses them.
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

		// Plain mode uses the fixed folder. Protected mode uses a dot-prefixed folder whose suffix
		// comes from the "wbhfoldername" lock setting.
		String sDir = "/abcd";
		if (SMWebBroMainActivityRed.protectionEnabled) {
			SharedPreferences lockSettings = getApplicationContext()
					.getSharedPreferences("wbhLockSetting", Context.MODE_PRIVATE);
			String folderName = lockSettings.getString("wbhfoldername",
					null);
			sDir = "/.abcd_" + folderName;
		}
		folder = new File(Environment.getExternalStorageDirectory().toString()
				+ sDir + "/");

		System.out.println("DownloadFolderView file " + folder.getAbsolutePath());

		deleteAllButton.setOnClickListener(new DeleteAllButtonListener(this));
		SMWebBroMainActivityRed.directResume = true;

		File[] folderFiles = folder.listFiles();
		// Files are loaded in a background LoadFilesTask only when the folder exists and is not
		// empty. Otherwise a dialog with a single try-again button is shown.
		if (folder.exists() && folderFiles != null && folderFiles.length > 0) {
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
		// An interstitial is preloaded in both cases.
		loadAdmobAd(instance,1);
	}

	@Override
	protected void onResume() {
		
		// Coming back from the ad clears the flag, so the next pause finishes the activity again.
		if(adShown)
			adShown = false;
		
		super.onResume();
		
	}

	@Override
	protected void onPause() {
		if (SMWebBroMainActivityRed.protectionEnabled)
			SMWebBroMainActivityRed.directResume = false;

		// Leaving the screen by any route other than an ad finishes it, so the next visit builds
		// it afresh through onCreate.
		if (!adShown)
			finish();

		
		super.onPause();
	}

}
