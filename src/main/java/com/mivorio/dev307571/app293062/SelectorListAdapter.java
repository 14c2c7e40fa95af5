/*
 * List adapter that takes each row from DashboardAdapter and gives it a background drawable
 * matching its position. The rounded panel style is used only when listStyleEnabled and
 * listRowCount are both non-zero; otherwise every row gets the plain selector.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class SelectorListAdapter extends DashboardAdapter {
   private boolean stretchedBackground;
   private int listStyleEnabled;
   private int listRowCount;
   private int plainBackgroundRes;
   private int stretchedTopRes;
   private int stretchedMiddleRes;
   private int singleRes;
   private int topRes;
   private int middleRes;
   private int bottomRes;

   public SelectorListAdapter(Context context) {
      super(context);
      this.listStyleEnabled = 0;
      this.listRowCount = 3;
      this.plainBackgroundRes = R.drawable.dash_list_selector_holo_light_000;
      this.stretchedTopRes = R.drawable.selector_panel_list_top_when_stretched_000;
      this.stretchedMiddleRes = R.drawable.selector_panel_list_middle_when_stretched_000;
      this.singleRes = R.drawable.selector_panel_list_single_000;
      this.topRes = R.drawable.selector_panel_list_top_000;
      this.middleRes = R.drawable.selector_panel_list_middle_000;
      this.bottomRes = R.drawable.selector_panel_list_bottom_000;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      View view;
      // A null row from the superclass is returned unchanged, with no background set.
      if((view = super.getView(position, convertView, parent)) != null) {
         if(this.listStyleEnabled != 0 && this.listRowCount != 0) {
            // Pick the rounded panel background matching the row's position in the list.
            if(this.stretchedBackground) {
               // In stretched mode only the first row differs, and there is no bottom piece: row 0
               // gets the stretched top, every other row the stretched middle.
               if(position == 0) {
                  view.setBackgroundResource(this.stretchedTopRes);
               } else {
                  view.setBackgroundResource(this.stretchedMiddleRes);
               }
            } else if(position == 0) {
               // With four rows, row 0 is top, rows 1 and 2 are middle and row 3 is bottom; a
               // single row gets the standalone single drawable.
               if(super.getCount() == 1) {
                  view.setBackgroundResource(this.singleRes);
               } else {
                  view.setBackgroundResource(this.topRes);
               }
            } else if(position == super.getCount() - 1) {
               view.setBackgroundResource(this.bottomRes);
            } else {
               view.setBackgroundResource(this.middleRes);
            }
         } else {
            view.setBackgroundResource(this.plainBackgroundRes);
         }
      }

      return view;
   }
}
