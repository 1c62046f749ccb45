/*
 * Parcelable creator that rebuilds a shortcut item from a parcel through its Parcel constructor;
 * asking it for an array throws.
 */
package com.rallario.launcher.db.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DeskAceShortcutItemCreator implements Parcelable.Creator {
  @Override
  public Object createFromParcel(Parcel source) {
    return new DeskAceShortcutItem(source);
  }

  @Override
  public Object[] newArray(int size) {
    throw new UnsupportedOperationException();
  }
}
