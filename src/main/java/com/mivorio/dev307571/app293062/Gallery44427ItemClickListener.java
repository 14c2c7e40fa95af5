/*
 * Opens the Gallery44427_Content activity for the tapped grid cell and passes the cell position as
 * the "index_position" extra.
 */
package com.mivorio.dev307571.app293062;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery44427ItemClickListener implements AdapterView.OnItemClickListener { 
  final Gallery44427 gallery;

  Gallery44427ItemClickListener(Gallery44427 gallery) {
    this.gallery = gallery;
  }

  @Override 
  public final void onItemClick(AdapterView parent, View v, int i, long id) {
    Intent intent = null;
   try {
      // The class is looked up by name; if that lookup fails, the exception is swallowed and
      // nothing opens.
      intent = new Intent(gallery, Class.forName("com.mivorio.dev307571.app293062.Gallery44427_Content"));
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("index_position", i);
      gallery.startActivity(intent);
    } catch (ClassNotFoundException e) {
    }
  }
}
