/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState from a parcel and allocates typed
 * SavedState arrays for unparcelling.
 */
package com.mivorio.dev307571.app293062;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new SlidingPanel.SavedState(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SlidingPanel.SavedState[size];
   }
}
