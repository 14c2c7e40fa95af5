/*
 * Holds one grid cell's thumbnail view, stored as the row's tag.
 */
package com.mivorio.dev307571.app293062;

import android.widget.ImageView;

final class Gallery27104ThumbHolder
{
	ImageView thumbnail;
	
	Gallery27104ThumbHolder()
	{
		thumbnail = null;
	}
}
