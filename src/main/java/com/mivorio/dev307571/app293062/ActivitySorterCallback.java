package com.mivorio.dev307571.app293062;

import java.util.List;

/**
 * Orders a model's ActivityEntry list in place from its HistoryRecord list.
 */
interface ActivitySorterCallback {
   void sort(List activities, List historyRecords);
}
