/*
 * Writes a snapshot of the shared model's history list to its private file as XML, one
 * historical-record element per entry with the activity's flattened component name, time and
 * weight, in list order. The list is copied under the model's dataLock, so the file write runs
 * outside the lock. LoadHistoryTask reads back the same element and attribute names.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the model's history records, oldest first, to its private history file as
 * historical-records XML.
 */
final class SaveHistoryTask implements Runnable {
   final ShareTargetModel model;

   SaveHistoryTask(ShareTargetModel model) {
      this.model = model;
   }

   @Override
   public final void run() {
      List records;
      synchronized(this.model.dataLock) {
         records = new ArrayList(this.model.historyRecords);
      }

      // MODE_PRIVATE overwrites the previous file rather than appending, so each save holds the
      // whole list.
      try(FileOutputStream out = this.model.context.openFileOutput(this.model.historyFileName, Context.MODE_PRIVATE)) {
         XmlSerializer serializer = Xml.newSerializer();
         serializer.setOutput(out, "UTF-8");
         // The true argument writes standalone="yes" into the XML declaration.
         serializer.startDocument("UTF-8", true);
         serializer.startTag(null, "historical-records");
         for(int index = 0; index < records.size(); ++index) {
            HistoryRecord record = (HistoryRecord)records.get(index);
            serializer.startTag(null, "historical-record");
            serializer.attribute(null, "activity", record.activity.flattenToString());
            serializer.attribute(null, "time", String.valueOf(record.time));
            serializer.attribute(null, "weight", String.valueOf(record.weight));
            serializer.endTag(null, "historical-record");
         }

         serializer.endTag(null, "historical-records");
         serializer.endDocument();
      } catch(Exception e) {
         // Any failure is only logged, and the file may then hold a partial document.
         Log.e(ShareTargetModel.logTag, "Error writing history file " + this.model.historyFileName, e);
      }
   }
}
