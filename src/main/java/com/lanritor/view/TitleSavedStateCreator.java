/*
 * Rebuilds title indicator saved state from a parcel and allocates typed arrays, as Parcelable
 * unmarshalling requires.
 */
package com.lanritor.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores the saved state of a title page indicator from a parcel.
 */
final class TitleSavedStateCreator implements Parcelable.Creator {
	@Override
	public final TitlePageIndicator.SavedState createFromParcel(Parcel parcel) {
		// Passes the parcel to the SavedState constructor that also takes a byte argument.
		return new TitlePageIndicator.SavedState(parcel, (byte) 0);
	}

	@Override
	public final TitlePageIndicator.SavedState[] newArray(int size) {
		return new TitlePageIndicator.SavedState[size];
	}
}
