/*
 * Opens the gallery's content screen when a grid cell is tapped, passing the tapped position as
 * the index_position extra. The screen class is looked up by name, and if that lookup fails the
 * tap has no effect.
 */
package com.mivorio.dev307571.app293062;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery27943ItemClickListener implements AdapterView.OnItemClickListener {
   final Gallery27943 gallery;

   Gallery27943ItemClickListener(Gallery27943 gallery) {
      this.gallery = gallery;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      try {
         Class contentClass = Class.forName("com.mivorio.dev307571.app293062.Gallery27943_Content");
         Intent intent = new Intent(this.gallery, contentClass);
         // An existing content screen is reused rather than stacked.
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         intent.putExtra("index_position", position);
         this.gallery.startActivity(intent);
      } catch (ClassNotFoundException e) {
         // no content screen to open
      }

   }
}
