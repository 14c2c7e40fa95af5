package com.mivorio.dev307571.app293062;

import android.content.ComponentName;

/**
 * One recorded share choice: the chosen activity, when, and how much it counts.
 */
final class HistoryRecord {
   final ComponentName activity;
   final long time;
   final float weight;

   HistoryRecord(ComponentName activity, long time, float weight) {
      this.activity = activity;
      this.time = time;
      this.weight = weight;
   }
}
