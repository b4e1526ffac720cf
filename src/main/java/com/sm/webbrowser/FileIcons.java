/*
 * Chooses an icon drawable for a file or directory and sorts files into audio, video or image.
 * getFileIcon first separates directories from files, then checks access, then fixed name
 * suffixes, and last the MIME-based isAudio, isVideo and isImage tests. VaultAdapter,
 * ItemClickListener and OptionsClickListener also call those tests directly. The MIME tests take
 * the type only from the extension in the file name, through MimeTypeMap, and never look at file
 * contents.
 */
package com.sm.webbrowser;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.sm.hidden.webbrowser.android.R;

import java.io.File;
import java.io.IOException;

public final class FileIcons {

	public static Drawable getFileIcon(final Context context, final File file) {
		Drawable drawable;

		// Anything that is not a regular file takes the directory branch, including a path that
		// does not exist.
		if (!file.isFile()) {
			if (isUnreadable(file))
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_sys_dir);
			else if (isExternalStorageRoot(file))
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_sdcard);
			else
				drawable = context.getResources().getDrawable(R.drawable.folder);
		} else {
			String fileName = file.getName();

			// Order matters here: a file that is neither readable nor writable gets the system
			// icon before any suffix check. The .apk, .zip and .pdf tests are case-sensitive
			// literal suffix matches.
			if (isUnreadable(file)) {
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_sys_file);
			} else if (fileName.endsWith(".apk"))
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_apk);
			else if (fileName.endsWith(".zip"))
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_zip);
			else if (fileName.endsWith(".pdf"))
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_pdf);

			else if (isAudio(file))
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_music);
			else if (isVideo(file))
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_video);

			else if (isImage(file))
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_image);

			else
				drawable = context.getResources().getDrawable(
						R.drawable.filetype_sys_file);
		}

		return drawable;
	}

	public static boolean isAudio(File f) {
		boolean isAudio = false;
		String type;
		Uri myUri = Uri.fromFile(f);
		String extension = MimeTypeMap.getFileExtensionFromUrl(myUri
				.toString());
		type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

		// An unknown extension, or no extension at all, gives a null type and so counts as not
		// audio.
		if (type == null)
			isAudio = false;
		else {
			type = type.toLowerCase();
			if (type.startsWith("audio/")) {
				isAudio = true;
			}
		}

		return isAudio;
	}

	public static boolean isVideo(File f) {
		boolean isVideo = false;
		String type;
		// Same lookup as isAudio, but tests for the video/ prefix.
		Uri myUri = Uri.fromFile(f);
		String extension = MimeTypeMap.getFileExtensionFromUrl(myUri
				.toString());
		type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

		if (type == null) {
			isVideo = false;
		} else {
			type = type.toLowerCase();
			if (type.startsWith("video/")) {
				isVideo = true;
			}
		}

		return isVideo;
	}

	public static boolean isImage(File f) {
		boolean isImage = false;
		String type;
		// Same lookup as isAudio, but tests for the image/ prefix.
		Uri myUri = Uri.fromFile(f);

		String extension = MimeTypeMap.getFileExtensionFromUrl(myUri
				.toString());
		type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

		if (type == null) {
			isImage = false;
		} else {
			type = type.toLowerCase();
			if (type.startsWith("image/")) {
				isImage = true;
			}
		}

		return isImage;
	}

	private static boolean isUnreadable(final File file) {
		// True only when the file is neither readable nor writable, so a file that is write-only
		// is not treated as unreadable.
		return (!((file.canRead()) || (file.canWrite())));
	}

	private static boolean isExternalStorageRoot(final File file) {
		boolean isExtStorageRoot = false;

		try {
			// Canonical paths are compared so that a symlink or a path with relative segments that
			// resolves to the storage root still matches; an IOException leaves the result false.
			isExtStorageRoot = file.getCanonicalPath().equals(
					Environment.getExternalStorageDirectory()
							.getCanonicalPath());
		} catch (IOException e) {
		}

		return isExtStorageRoot;
	}
}
