package com.mivorio.dev307571.app293062;

import android.view.View;

/**
 * Stand-in for the ad networks: no ad network is part of this build. Like NullAdView it is
 * disabled and has no layout, so it never shows anything.
 */
abstract class DisabledAdNetwork extends AnimatedAdView {
   @Override
   protected final boolean isEnabled() {
      return false;
   }

   @Override
   protected final int getLayoutId() {
      return 0;
   }

   @Override
   protected final boolean onViewInflated(View view) {
      return false;
   }
}
