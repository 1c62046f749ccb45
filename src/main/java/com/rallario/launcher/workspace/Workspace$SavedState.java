package com.rallario.launcher.workspace;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class Workspace$SavedState extends View.BaseSavedState {
  public static final Parcelable.Creator<Workspace$SavedState> CREATOR = new SavedStateCreator();
  /**
   * -1 means no page was saved; onRestoreInstanceState keeps its page then.
   */
  int currentPage = -1;
  
  private Workspace$SavedState(Parcel paramParcel) {
    super(paramParcel);
    this.currentPage = paramParcel.readInt();
  }
  
  Workspace$SavedState(Parcel paramParcel, byte paramByte) {
    this(paramParcel);
  }
  
  Workspace$SavedState(Parcelable paramParcelable) {
    super(paramParcelable);
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    super.writeToParcel(paramParcel, paramInt);
    // Must stay in the same order as the reads in the Parcel constructor.
    paramParcel.writeInt(this.currentPage);
  }
}
