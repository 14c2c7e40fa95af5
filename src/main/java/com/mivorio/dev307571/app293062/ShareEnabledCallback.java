/*
 * Chooser callback that defers to the provider's availabilityCheck. A true result makes
 * ShareTargetModel.chooseActivity return null without recording history; a missing check counts as
 * false.
 */
package com.mivorio.dev307571.app293062;

final class ShareEnabledCallback implements ChooserCallback {
   final ShareActionProvider provider;

   ShareEnabledCallback(ShareActionProvider provider) {
      this.provider = provider;
   }

   @Override
   public final boolean onChooseActivity() {
      boolean handled = false;
      if(this.provider.availabilityCheck != null) {
         handled = this.provider.availabilityCheck.isAvailable();
      }

      return handled;
   }
}
