/*
 * Rebuilds underline indicator saved state from a parcel and allocates typed arrays, as Parcelable
 * unmarshalling requires.
 */
package com.lanritor.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Restores the saved state of an underline page indicator from a parcel.
 */
final class UnderlineSavedStateCreator implements Parcelable.Creator {
	@Override
	public final UnderlinePageIndicator.SavedState createFromParcel(Parcel parcel) {
		// Passes the parcel to the SavedState constructor that also takes a byte argument.
		return new UnderlinePageIndicator.SavedState(parcel, (byte) 0);
	}

	@Override
	public final UnderlinePageIndicator.SavedState[] newArray(int size) {
		return new UnderlinePageIndicator.SavedState[size];
	}
}
