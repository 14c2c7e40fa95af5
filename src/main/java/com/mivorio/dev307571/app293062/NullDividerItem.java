/*
 * Stub AnimatedAdView that stays inert: layout id 0, isEnabled and show both false, and
 * onViewInflated reports nothing handled.
 */
package com.mivorio.dev307571.app293062;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NullDividerItem extends AnimatedAdView {
   @Override
   protected final int getLayoutId() {
      return 0;
   }

   @Override
   protected final boolean isEnabled() {
      return false;
   }

   @Override
   protected final boolean onViewInflated(View view) {
      return false;
   }

   @Override
   public final boolean show(Activity activity, ViewGroup group, AnimationDirection direction) {
      return false;
   }

   @Override
   public final View inflateView(LayoutInflater inflater) {
      // Returns null, so callers get no view to add and must allow for a missing one.
      return null;
   }
}
