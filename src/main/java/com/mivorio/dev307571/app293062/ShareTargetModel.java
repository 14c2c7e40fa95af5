/*
 * Per-history-file model of the activities that can handle an intent, ordered by a sorter that
 * uses a bounded list of past choices. getInstance returns one shared model per history name and
 * queues a load on a background thread. setIntent resolves matching activities through the
 * PackageManager. chooseActivity and setDefaultActivity append weighted HistoryRecords, which
 * trims the list, queues a save, re-sorts and notifies observers. Most state is guarded by
 * dataLock, and the registry by registryLock.
 */
package com.mivorio.dev307571.app293062;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ShareTargetModel extends DataSetObservable {
   static final String logTag = ShareTargetModel.class.getSimpleName();
   private static final Object registryLock = new Object();
   /**
    * Models are keyed by the raw history name passed to getInstance, not by the file name with
    * .xml added.
    */
   private static final Map registries = new HashMap();
   /**
    * A single thread runs load and save tasks one at a time, in submission order.
    */
   private static final Executor historyExecutor = Executors.newSingleThreadExecutor();
   /**
    * Guards the activities, the history and the flags; getInstance takes it while already holding
    * registryLock.
    */
   final Object dataLock = new Object();
   final Context context;
   final String historyFileName;
   private final List activities = new ArrayList();
   final List historyRecords = new ArrayList();
   private Intent launchIntent;
   private ActivitySorterCallback activitySorter = new DefaultActivitySorter(this);
   /**
    * Maximum number of history records kept; trimHistory removes the oldest records beyond it.
    */
   private int historySize = 50;
   private ChooserCallback callback;
   /**
    * Starts true, as historyChanged does, so the first getInstance call for a model queues a load.
    */
   private boolean persistScheduled = true;
   private boolean historyLoaded = false;
   boolean historyChanged = true;
   /**
    * The no-argument constructor binds the Handler to the Looper of the thread that creates the
    * model.
    */
   final Handler handler = new Handler();

   private ShareTargetModel(Context context, String historyName) {
      this.context = context.getApplicationContext();
      String fileName;
      // Appends .xml unless the name is empty, null or already ends with it; for example,
      // share_history becomes share_history.xml.
      if(!TextUtils.isEmpty(historyName) && !historyName.endsWith(".xml")) {
         fileName = historyName + ".xml";
      } else {
         fileName = historyName;
      }

      this.historyFileName = fileName;
   }

   // Returns the shared model for the given history file and schedules loading its history.
   public static ShareTargetModel getInstance(Context context, String historyName) {
      synchronized(registryLock) {
         ShareTargetModel model;
         if((model = (ShareTargetModel)registries.get(historyName)) == null) {
            model = new ShareTargetModel(context, historyName);
            registries.put(historyName, model);
         }

         synchronized(model.dataLock) {
            // A load is queued only when both flags are set. Clearing persistScheduled stops
            // repeated getInstance calls from queuing it again until a save sets the flag back.
            if(model.persistScheduled && model.historyChanged) {
               model.persistScheduled = false;
               model.historyLoaded = true;
               if(!TextUtils.isEmpty(model.historyFileName)) {
                  historyExecutor.execute(new LoadHistoryTask(model));
               }
            }

            return model;
         }
      }
   }

   /**
    * Appends a record, trims to historySize, queues a save, then re-sorts and notifies. It
    * requires historyLoaded, which getInstance sets; without it, an IllegalStateException is
    * thrown after the record has already been added.
    */
   private boolean addHistoryRecord(HistoryRecord record) {
      synchronized(this.dataLock) {
         boolean added;
         if(added = this.historyRecords.add(record)) {
            this.historyChanged = true;
            this.trimHistory();
            synchronized(this.dataLock) {
               if(!this.historyLoaded) {
                  throw new IllegalStateException("No preceding call to #readHistoricalData");
               } else {
                  if(this.historyChanged) {
                     // With historyChanged false and persistScheduled true, getInstance will not
                     // queue a load until historyChanged is set again.
                     this.historyChanged = false;
                     this.persistScheduled = true;
                     if(!TextUtils.isEmpty(this.historyFileName)) {
                        historyExecutor.execute(new SaveHistoryTask(this));
                     }
                  }
               }
            }

            this.notifyActivitiesChanged();
         }

         return added;
      }
   }

   /**
    * Re-sorts the activities against an unmodifiable view of the history, then notifies observers;
    * does nothing when there is no sorter or no activities.
    */
   final void notifyActivitiesChanged() {
      synchronized(this.dataLock) {
         if(this.activitySorter != null && !this.activities.isEmpty()) {
            this.activitySorter.sort(this.activities, Collections.unmodifiableList(this.historyRecords));
            this.notifyChanged();
         }

      }
   }

   // Drops the oldest records beyond the history limit.
   final void trimHistory() {
      List records = this.historyRecords;
      // With historySize 50 and 53 records, excess is 3, so the first three, earliest-added
      // records are removed from index 0.
      int excess = records.size() - this.historySize;
      if(excess > 0) {
         this.historyChanged = true;
         for(int removed = 0; removed < excess; ++removed) {
            records.remove(0);
         }
      }
   }

   public final int getActivityCount() {
      synchronized(this.dataLock) {
         return this.activities.size();
      }
   }

   /**
    * Compares by identity, so only the very ResolveInfo object held in an entry matches; returns
    * -1 when none does.
    */
   public final int indexOfActivity(ResolveInfo info) {
      List entries = this.activities;
      int count = entries.size();

      for(int index = 0; index < count; ++index) {
         if(((ActivityEntry)entries.get(index)).resolveInfo == info) {
            return index;
         }
      }

      return -1;
   }

   public final ResolveInfo getActivity(int index) {
      synchronized(this.dataLock) {
         return ((ActivityEntry)this.activities.get(index)).resolveInfo;
      }
   }

   public final void setIntent(Intent intent) {
      synchronized(this.dataLock) {
         // Passing the same intent instance again does nothing. A new intent rebuilds the list
         // from queryIntentActivities with flags 0, and a null intent empties the list and
         // notifies without sorting.
         if(this.launchIntent != intent) {
            this.launchIntent = intent;
            this.activities.clear();
            if(this.launchIntent != null) {
               List resolved = this.context.getPackageManager().queryIntentActivities(this.launchIntent, 0);
               int count = resolved.size();

               for(int index = 0; index < count; ++index) {
                  ResolveInfo info = (ResolveInfo)resolved.get(index);
                  this.activities.add(new ActivityEntry(this, info));
               }

               this.notifyActivitiesChanged();
            } else {
               this.notifyChanged();
            }
         }

      }
   }

   public final void setCallback(ChooserCallback callback) {
      this.callback = callback;
   }

   /**
    * Builds an explicit copy of launchIntent aimed at the entry at index; an index outside the
    * list throws IndexOutOfBoundsException. If the callback returns true, nothing is recorded and
    * null is returned; otherwise a record with weight 1.0 is added.
    */
   public final Intent chooseActivity(int index) {
      ActivityEntry entry;
      ComponentName component = new ComponentName((entry = (ActivityEntry)this.activities.get(index)).resolveInfo.activityInfo.packageName, entry.resolveInfo.activityInfo.name);
      Intent intent;
      (intent = new Intent(this.launchIntent)).setComponent(component);
      if(this.callback != null && this.callback.onChooseActivity()) {
         return null;
      } else {
         this.addHistoryRecord(new HistoryRecord(component, System.currentTimeMillis(), 1.0F));
         return intent;
      }
   }

   /**
    * The default is the entry at index 0 as of the latest sort; returns null when the list is
    * empty.
    */
   public final ResolveInfo getDefaultActivity() {
      synchronized(this.dataLock) {
         if(!this.activities.isEmpty()) {
            return ((ActivityEntry)this.activities.get(0)).resolveInfo;
         } else {
            return null;
         }
      }
   }

   public final void setDefaultActivity(int index) {
      ActivityEntry entry = (ActivityEntry)this.activities.get(index);
      ActivityEntry first = (ActivityEntry)this.activities.get(0);
      float weight;
      // Give the chosen activity enough weight to move it ahead of the current default.
      if(first != null) {
         // For example, if the first entry has weight 3 and the chosen one 1, the record weight is
         // 3 - 1 + 5 = 7.
         weight = first.weight - entry.weight + 5.0F;
      } else {
         weight = 1.0F;
      }

      ComponentName component = new ComponentName(entry.resolveInfo.activityInfo.packageName, entry.resolveInfo.activityInfo.name);
      this.addHistoryRecord(new HistoryRecord(component, System.currentTimeMillis(), weight));
   }
}
