/*
 * Feeds the gallery's thumbnail grid from a photo index string array read once in the constructor,
 * whose length is the cell count. getView reuses or inflates a row, sizes its thumbnail as a
 * square of the gallery's galleryItemSize, builds the photo path for the position and asks the
 * ImageLoader for it with a callback bound to that view and path. A drawable returned at once is
 * shown directly.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

public final class Gallery27102ThumbAdapter extends BaseAdapter {

	private Context context;
	final Gallery27102 gallery;
		
	final private LayoutInflater inflater;
	private ImageLoader imageLoader = null;
	int photoIndexResId = R.array.Gallery27102_photo_index_files;
	Resources resources;
	/**
	 * Each entry is a file name that getView appends to the gallery folder to form the load path.
	 */
	String[] photoIndexFiles;

	
	public Gallery27102ThumbAdapter( final Gallery27102 gallery, Context context)
	{
		super();
		this.gallery = gallery;
		// the photo index list needs the gallery, so it is read once the gallery is set
		resources = gallery.getResources();
		photoIndexFiles = resources.getStringArray( photoIndexResId );
		this.context = context;		
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.create(context);
	}
	
	@Override
	public int getCount()
	{
		return this.photoIndexFiles.length;
	}

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
		
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{		
		String pathName;		
		View rowView = null;

		if( position < 0 )
			return null;
		
		// Only a freshly inflated row gets a new holder and size; a recycled convertView keeps the
		// tag and layout it got when first made.
		if( convertView == null )
		{
		
			if (this.inflater != null)
			{				
				rowView = this.inflater.inflate(R.layout.index_grid_entry, parent, false);
				
				if( rowView != null )
				{
					final Gallery27102ThumbHolder holder = new Gallery27102ThumbHolder();
					holder.thumbnail = (ImageView) rowView.findViewById(R.id.thumbnail);
					holder.thumbnail.setLayoutParams( new LinearLayout.LayoutParams(this.gallery.galleryItemSize, this.gallery.galleryItemSize) );
					rowView.setTag(holder);
				}
			}
		}
		else
		{
			rowView = convertView;
		}		
		
		if( rowView == null )
			return null;
		
		final Gallery27102ThumbHolder holder = (Gallery27102ThumbHolder) rowView.getTag();
		
		// A row without a holder or thumbnail is returned as is, and no image is requested for it.
		if( holder == null || holder.thumbnail == null)
			return rowView;
		
		// For example an index entry "b.jpg" gives
		// "Gallery27102/gallery_293062_307571_27102/b.jpg", the key passed to the loader and
		// stored as the tag.
		pathName = "Gallery27102/gallery_293062_307571_27102/" + photoIndexFiles[position];		
        final ImageViewDrawableCallback drawableCallback = new ImageViewDrawableCallback(holder.thumbnail, pathName);		    
        holder.thumbnail.setTag(pathName);
        
        // get the image
              			
		BitmapDrawable btmDrawable = this.imageLoader.load( pathName, drawableCallback );
		// A null result empties the thumbnail, so a recycled row shows no earlier picture, with
		// the path still tagged.
		if( btmDrawable != null )
		{
			holder.thumbnail.setImageDrawable(btmDrawable);
			// Clearing the tag after a direct hit means a path tag stays only on views whose load
			// returned nothing.
			holder.thumbnail.setTag(null);		
		}
		else
			holder.thumbnail.setImageDrawable(null);
				
		return rowView;
	}	
}
