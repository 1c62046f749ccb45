/*
 * Parcelable creator for Workspace.SavedState: it rebuilds one from a parcel and allocates typed
 * arrays of the requested size.
 */
package com.rallario.launcher.workspace;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel in) {
		return new Workspace.SavedState(in, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new Workspace.SavedState[size];
	}
}
