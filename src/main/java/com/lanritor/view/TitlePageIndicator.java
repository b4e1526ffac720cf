/*
 * A view that draws nothing of its own. Its nested SavedState restores only the base View state
 * from a Parcel and is created through TitleSavedStateCreator.
 */
package com.lanritor.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator that shows the page titles; here only its saved state is used.
 */
public class TitlePageIndicator extends View {

	public TitlePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	static class SavedState extends BaseSavedState {
		public static final Parcelable.Creator CREATOR = new TitleSavedStateCreator();

		/**
		 * The byte parameter is never read; it only gives this constructor a signature of its own.
		 */
		SavedState(Parcel in, byte unused) {
			super(in);
		}
	}
}
