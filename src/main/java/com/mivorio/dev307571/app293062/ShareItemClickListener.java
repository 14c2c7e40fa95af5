/*
 * Menu click handler that treats the clicked item's id as an activity index in the shared
 * ShareTargetModel for the provider's history file. It starts the returned intent and skips the
 * launch when the result is null.
 */
package com.mivorio.dev307571.app293062;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener {
   final ShareActionProvider provider;

   ShareItemClickListener(ShareActionProvider provider) {
      this.provider = provider;
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      Intent intent;
      if((intent = ShareTargetModel.getInstance(this.provider.context, this.provider.historyFileName).chooseActivity(item.getItemId())) != null) {
         this.provider.context.startActivity(intent);
      }

      // Always reports the click as consumed, even when nothing was started.
      return true;
   }
}
