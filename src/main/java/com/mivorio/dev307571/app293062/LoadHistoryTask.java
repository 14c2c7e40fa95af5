package com.mivorio.dev307571.app293062;

import android.content.ComponentName;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the model's history file ahead of the records added since, then has the model re-sort
 * and notify on its handler's thread. No file yet loads nothing; a broken file is logged and
 * skipped.
 */
final class LoadHistoryTask implements Runnable {
   final ShareTargetModel model;

   LoadHistoryTask(ShareTargetModel model) {
      this.model = model;
   }

   @Override
   public final void run() {
      List loaded = new ArrayList();
      try(FileInputStream in = this.model.context.openFileInput(this.model.historyFileName)) {
         XmlPullParser parser = Xml.newPullParser();
         parser.setInput(in, null);
         for(int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
            if(type == XmlPullParser.START_TAG && "historical-record".equals(parser.getName())) {
               ComponentName activity = ComponentName.unflattenFromString(parser.getAttributeValue(null, "activity"));
               long time = Long.parseLong(parser.getAttributeValue(null, "time"));
               float weight = Float.parseFloat(parser.getAttributeValue(null, "weight"));
               if(activity != null) {
                  loaded.add(new HistoryRecord(activity, time, weight));
               }
            }
         }
      } catch(FileNotFoundException e) {
         return;
      } catch(Exception e) {
         Log.e(ShareTargetModel.logTag, "Error reading history file " + this.model.historyFileName, e);
         return;
      }

      if(!loaded.isEmpty()) {
         synchronized(this.model.dataLock) {
            // Loaded records are the oldest, so they go before any chosen meanwhile.
            this.model.historyRecords.addAll(0, loaded);
         }

         this.model.handler.post(new Runnable() {
            @Override
            public void run() {
               LoadHistoryTask.this.model.notifyActivitiesChanged();
            }
         });
      }
   }
}
