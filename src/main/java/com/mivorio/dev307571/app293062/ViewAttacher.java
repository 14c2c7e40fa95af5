package com.mivorio.dev307571.app293062;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout into a container view.
 */
final class ViewAttacher {

   /**
    * Returns the inflated view, or null when the container is not a ViewGroup or there is no layout.
    */
   static View attachLayout(View container, int layoutId) {
      if (!(container instanceof ViewGroup) || layoutId == 0) {
         return null;
      }
      ViewGroup group = (ViewGroup) container;
      View view = LayoutInflater.from(group.getContext()).inflate(layoutId, group, false);
      group.addView(view);
      return view;
   }
}
