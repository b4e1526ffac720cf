/*
 * A view that holds a fade flag, a fade step and an anti-aliased paint. Its SavedState restores
 * only the base View state and is created through UnderlineSavedStateCreator.
 */
package com.lanritor.view;

import android.content.Context;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator that draws an underline which fades out (FadeOutRunnable); here only its fade
 * fields and saved state are used.
 */
public class UnderlinePageIndicator extends View {
	/**
	 * These fields are package-private, so other classes in this package read and set them
	 * directly.
	 */
	boolean fadeEnabled;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int fadeStep;

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new UnderlineSavedStateCreator();

		/**
		 * The byte argument is never read; it only gives this constructor a signature of its own.
		 */
		SavedState(Parcel in, byte unused) {
			super(in);
		}
	}
}
