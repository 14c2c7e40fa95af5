/*
 * Opens the gallery's content screen at the tapped grid position, found by class name and passed
 * in the "index_position" extra.
 */
package com.mivorio.dev307571.app293062;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class Gallery27098ItemClickListener implements AdapterView.OnItemClickListener {

    final Gallery27098 gallery;

    Gallery27098ItemClickListener(Gallery27098 gallery) {
        super();
        this.gallery = gallery;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Class target;
        try {
            // If the class cannot be found, the exception is caught and the tap does nothing.
            target = Class.forName("com.mivorio.dev307571.app293062.Gallery27098_Content");
            Intent intent = new Intent(gallery, target);
            // If that activity is already in the task, the activities above it are finished and it
            // is brought forward rather than stacked again.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", position);
            gallery.startActivity(intent);
        }
        catch (ClassNotFoundException cnfe) {
        }
    }

}
