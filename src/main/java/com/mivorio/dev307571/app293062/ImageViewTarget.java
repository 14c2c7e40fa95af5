/*
 * Callback that puts a loaded drawable into an ImageView only while the view's tag still holds
 * this target's id, so a view reused for another item keeps its new content.
 */
package com.mivorio.dev307571.app293062;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Target of IconLoader that keeps a soft reference to {@link android.widget.ImageView} instance.
 */
public final class ImageViewTarget implements DrawableCallback
{
	/**
	 * A soft reference, so a pending load does not keep the view from being reclaimed; a cleared
	 * view ignores the result.
	 */
	private final SoftReference viewRef;
	private final int tagId;

	public ImageViewTarget( ImageView view_, int tag_ )
	{
		viewRef = new SoftReference( view_ );
		tagId = tag_;
	}

	@Override
	public final void onDrawableLoaded( Drawable bitmapWrapper )
	{
		ImageView view = (ImageView) ( ( viewRef != null ) ? viewRef.get(  ) : null );

		if ( view == null )
			return;

		Object val = view.getTag(  );

		// The tag must be an Integer equal to tagId: a target built with 7 ignores a view now
		// tagged 12 or untagged.
		if ( val == null || !( val instanceof Integer ) || ( (Integer) val ).intValue(  ) != tagId )
			return;

		// The tag is cleared first, so a second delivery for the same id is ignored.
		view.setTag( null );
		view.setImageDrawable( bitmapWrapper );
	}
}
