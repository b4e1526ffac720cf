/*
 * Decodes a bitmap from a file on a background thread and sets it on the ImageView given at
 * construction. When SMWebBroMainActivityRed.protectionEnabled is set, the image is downsampled
 * toward 70 pixels. Otherwise it is decoded at full size. A failed read produces null, which is
 * still set on the view.
 */
package com.sm.webbrowser;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ImageLoadTask extends AsyncTask {
	private ImageView imageView;

	public ImageLoadTask(ImageView imageView) {
		this.imageView = imageView;
	}

	private static Bitmap decodeScaled(File imgFile) {

		Bitmap newBitmap = null;

		try {

			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the dimensions into o, and the stream is reopened for the
			// real decode because this one is consumed.
			o.inJustDecodeBounds = true;
			try (FileInputStream in = new FileInputStream(imgFile)) {
				BitmapFactory.decodeStream(in, null, o);
			}

			// The new size we want to scale to
			final int REQUIRED_SIZE = 70;

			// Find the correct scale value. It should be the power of 2.
			int scale = 1;
			// Doubles scale while both halved sides stay at least 70. For 1000x800: scale 2
			// (500x400 ok), 4 (250x200), 8 (125x100), then 62 < 70 stops, giving 125x100. Failed
			// bounds leave outWidth negative, so scale stays 1.
			while (o.outWidth / scale / 2 >= REQUIRED_SIZE
					&& o.outHeight / scale / 2 >= REQUIRED_SIZE)
				scale *= 2;

			// Decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			try (FileInputStream in = new FileInputStream(imgFile)) {
				newBitmap = BitmapFactory.decodeStream(in, null, o2);
			}

		} catch (IOException e) {
		}

		return newBitmap;

	}

	private static Bitmap loadBitmap(File... files) {
		Bitmap bitmap = null;
		// The static flag is read on the worker thread at decode time.
		if (SMWebBroMainActivityRed.protectionEnabled) {
			bitmap = decodeScaled(files[0]);
		} else {
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				try (FileInputStream in = new FileInputStream(files[0])) {
					bitmap = BitmapFactory.decodeStream(in, null, options);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * Expects a File as the first argument, and ignores any others.
	 */
	protected final Object doInBackground(Object... params) {
		return loadBitmap((File) params[0]);
	}

	/**
	 * Runs on the UI thread, and a null result clears the image.
	 */
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		this.imageView.setImageBitmap(bitmap);
	}
}
