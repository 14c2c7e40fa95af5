/*
 * Fills in each ActivityEntry's weight from the history, then relies on ActivityEntry.compareTo,
 * which orders by weight from highest to lowest, for the in-place sort.
 */
package com.mivorio.dev307571.app293062;

import android.content.ComponentName;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Weighs each activity by the summed weights of its history records, then sorts heaviest first
 * (ties keep their order).
 */
final class DefaultActivitySorter implements ActivitySorterCallback {
   DefaultActivitySorter(ShareTargetModel model) {
   }

   @Override
   public final void sort(List activities, List historyRecords) {
      Map entries = new HashMap();
      for(int index = 0; index < activities.size(); ++index) {
         ActivityEntry entry = (ActivityEntry)activities.get(index);
         // Reset so totals from an earlier sort are not added onto.
         entry.weight = 0.0F;
         // Two entries with the same package and class share one key; the later one gets the
         // weight and the earlier stays at 0.
         entries.put(new ComponentName(entry.resolveInfo.activityInfo.packageName, entry.resolveInfo.activityInfo.name), entry);
      }

      for(int index = 0; index < historyRecords.size(); ++index) {
         HistoryRecord record = (HistoryRecord)historyRecords.get(index);
         ActivityEntry entry = (ActivityEntry)entries.get(record.activity);
         if(entry != null) {
            entry.weight += record.weight;
         }
      }

      Collections.sort(activities);
   }
}
