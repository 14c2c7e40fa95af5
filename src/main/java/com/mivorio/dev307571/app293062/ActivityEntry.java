package com.mivorio.dev307571.app293062;

import android.content.pm.ResolveInfo;

/**
 * A share target of a ShareTargetModel with its history weight; sorts heaviest first.
 */
final class ActivityEntry implements Comparable {
   final ResolveInfo resolveInfo;
   float weight;

   ActivityEntry(ShareTargetModel model, ResolveInfo resolveInfo) {
      this.resolveInfo = resolveInfo;
   }

   @Override
   public final int compareTo(Object other) {
      return Float.compare(((ActivityEntry)other).weight, this.weight);
   }
}
