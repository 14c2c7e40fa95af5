package com.mivorio.dev307571.app293062;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// capture clicks on a particular index_list item and call the content pager
final class Gallery27102ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final Gallery27102 gallery;

	Gallery27102ItemClickListener( final Gallery27102 gallery )
	{
		this.gallery = gallery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int pos, long id)
	{	
		// package name -- Java needs it to be fully qualified 
		final String clsName = "com.mivorio.dev307571.app293062.Gallery27102_Content";
		
		// launch the content pager
		try {
			final Class galleryClass = Class.forName(clsName);
			final Intent galleryIntent = new Intent(gallery, galleryClass);
			// Clears any activities above an existing content pager in this task, so that pager is
			// brought forward instead of another copy being stacked.
			galleryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// attach position
			galleryIntent.putExtra("index_position", pos);
			gallery.startActivity(galleryIntent);

		} catch (ClassNotFoundException ex) {
			// If the class name cannot be resolved, the click is silently dropped and nothing is
			// launched.
			return;
		}
	}
	
}
