/*
 * Carries out the choice made in the long-press options dialog on the entry at
 * adapter.selectedPosition: 0 deletes, 1 encrypts, 2 decrypts and 3 shares, following the item
 * order in VaultAdapter.showOptionsDialog. Encrypt and decrypt apply the same in-place transform,
 * VaultAdapter.swapNibbles, to the file's first bytes. Because swapping nibbles twice restores a
 * byte, each one undoes the other. They differ only in the name prefix they require and the prefix
 * they give the renamed file: .dec_ becomes .enc_, and .enc_ becomes .dec_.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;

import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

final class OptionsClickListener implements DialogInterface.OnClickListener {
	final VaultAdapter adapter;

	OptionsClickListener(VaultAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {

		case 0:
			adapter.deleteItem(adapter.selectedPosition);
			break;

		case 1:

			DownloadEntry item = (DownloadEntry) adapter.items
					.get(this.adapter.selectedPosition);

			File file = new File(item.path);
			String fileName = file.getName();

			// The number of leading bytes depends on the MIME class: 100 for images and
			// unclassified files, 1000 for video and 300 for audio. Encrypt and decrypt pick the
			// same count for a file because the prefix rename keeps its extension.
			int bytesToTransform = 100;
			if (FileIcons.isImage(file)) {
				bytesToTransform = 100;
			} else if (FileIcons.isVideo(file)) {
				bytesToTransform = 1000;
			} else if (FileIcons.isAudio(file)) {
				bytesToTransform = 300;
			}

			// A file without the .dec_ prefix is left untouched, and an alert is shown instead.
			if (fileName.startsWith(".dec_")) {
				try {
					try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
						// The loop also stops at the file length, so a 40-byte file has all 40
						// bytes transformed and an empty file has none. Each byte is read, swapped
						// and written back at the same offset, so 0x3A becomes 0xA3.
						for (int i = 0; i < bytesToTransform && i < raf.length(); i++) {
							raf.seek(i);
							byte oneByte = VaultAdapter.swapNibbles(raf.readByte());
							raf.seek(i);
							raf.write(oneByte);
						}
					}

					// Drops the five-character .dec_ prefix, so .dec_photo.jpg gives photo.jpg.
					String baseName = fileName.substring(5);

					SharedPreferences sp = null;
					String parentLocation = "/abcd";
					// With protection enabled, the target directory name comes from the
					// wbhfoldername preference; if the preference is missing, the null is
					// concatenated as the text null.
					if (SMWebBroMainActivityRed.protectionEnabled) {
						sp = adapter.context.getSharedPreferences("wbhLockSetting",
								Context.MODE_PRIVATE);
						String folderName = sp.getString("wbhfoldername", null);
						parentLocation = "/" + ".abcd_" + folderName;
					}
					// The renamed file always goes to this computed directory under external
					// storage, whatever its current parent is.
					String newPath = Environment
							.getExternalStorageDirectory().toString()
							+ parentLocation + "/.enc_" + baseName;
					file.renameTo(new File(newPath));
					// The list entry takes the new path and name, and the grid is redrawn to show
					// them.
					item.path = newPath;
					item.name = ".enc_" + baseName;
					adapter.notifyDataSetChanged();

				} catch (IOException e) {
					// Reached if opening or rewriting the file fails; the rename is then skipped,
					// while any bytes already written stay swapped.
					e.printStackTrace();
				}
			} else {
				adapter.showDialog(adapter.context.getString(R.string.Alert),
						adapter.context.getString(R.string.allreadyencrypt),
						adapter.context.getString(R.string.TryAgain));
			}

			break;
		case 2:

			DownloadEntry item2 = (DownloadEntry) adapter.items
					.get(this.adapter.selectedPosition);

			File file2 = new File(item2.path);
			String fileName2 = file2.getName();
			int bytesToTransform2 = 100;

			if (FileIcons.isImage(file2)) {
				bytesToTransform2 = 100;
			} else if (FileIcons.isVideo(file2)) {
				bytesToTransform2 = 1000;
			} else if (FileIcons.isAudio(file2)) {
				bytesToTransform2 = 300;
			}

			// Mirror of case 1: requires the .enc_ prefix and renames the file to .dec_ in the
			// same directory scheme.
			if (fileName2.startsWith(".enc_")) {
				try {
					try (RandomAccessFile raf = new RandomAccessFile(file2, "rw")) {
						for (int i = 0; i < bytesToTransform2 && i < raf.length(); i++) {
							raf.seek(i);
							byte oneByte = VaultAdapter.swapNibbles(raf.readByte());
							raf.seek(i);
							raf.write(oneByte);
						}
					}

					String baseName = fileName2.substring(5);

					SharedPreferences sp = null;
					String parentLocation = "/abcd";
					if (SMWebBroMainActivityRed.protectionEnabled) {
						sp = adapter.context.getSharedPreferences("wbhLockSetting",
								Context.MODE_PRIVATE);
						String folderName = sp.getString("wbhfoldername", null);
						parentLocation = "/" + ".abcd_" + folderName;
					}
					String newPath = Environment
							.getExternalStorageDirectory().toString()
							+ parentLocation + "/.dec_" + baseName;
					file2.renameTo(new File(newPath));
					item2.path = newPath;
					item2.name = ".dec_" + baseName;
					adapter.notifyDataSetChanged();

				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				adapter.showDialog(adapter.context.getString(R.string.Alert),
						adapter.context.getString(R.string.allreadydecrypt),
						adapter.context.getString(R.string.TryAgain));
			}

			break;
		case 3:
			Intent shareIntent = new Intent(
					android.content.Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			DownloadEntry item1 = (DownloadEntry) adapter.items
					.get(this.adapter.selectedPosition);
			shareIntent.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(item1.path)));
			DownloadFolderView.instance.startActivity(Intent.createChooser(
					shareIntent,
					adapter.context
							.getText(R.string.menu_share)));
			break;

		default:
			break;
		}
	}
}
