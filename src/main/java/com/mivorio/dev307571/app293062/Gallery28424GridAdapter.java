/*
 * Feeds a thumbnail grid from the index file names stored in the gallery's resources. getView
 * reuses or inflates a cell, builds the asset path for the position and asks ImageLoader for the
 * drawable. It also passes an ImageViewDrawableCallback built with the same thumbnail and path,
 * for when the image is not ready at once. The path is set as the thumbnail's tag before loading,
 * so the view records which image it is waiting for. The tag is cleared when the drawable comes
 * back immediately.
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

public final class Gallery28424GridAdapter extends BaseAdapter {
   private Context context;
   final Gallery28424 gallery;
   private ImageLoader imageLoader = null;
   private final LayoutInflater inflater;
   /**
    * Read once in the constructor. getCount and getView both index into it, so the cell count
    * stays fixed for the life of this adapter.
    */
   String[] indexFiles;
   int photoIndexResId = R.array.Gallery28424_photo_index_files;
   Resources resources;

   /**
    * Reads the index array and creates the image loader up front, so the gallery's resources must
    * be available when the adapter is built.
    */
   public Gallery28424GridAdapter(Gallery28424 gallery, Context context) {
      this.gallery = gallery;
      this.resources = this.gallery.getResources();
      this.indexFiles = this.resources.getStringArray(this.photoIndexResId);
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.imageLoader = ImageLoader.create(context);
   }

   public final int getCount() {
      return this.indexFiles.length;
   }

   public final Object getItem(int position) {
      // No item object is exposed. Callers work from the position, which getItemId also returns as
      // the id.
      return null;
   }

   public final long getItemId(int position) {
      return position;
   }

   public final View getView(int position, View view, ViewGroup parent) {
      // A negative position yields null with no cell built.
      if(position < 0) {
         view = null;
      } else {
         // A new cell is inflated, its thumbnail cached in a holder and sized to a galleryItemSize
         // square; recycled cells keep both.
         if(view == null) {
            if(this.inflater != null) {
               view = this.inflater.inflate(R.layout.index_grid_entry, parent, false);
               if(view != null) {
                  Gallery28424ViewHolder holder = new Gallery28424ViewHolder();
                  holder.thumbnail = (ImageView)view.findViewById(R.id.thumbnail);
                  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.gallery.galleryItemSize, this.gallery.galleryItemSize);
                  holder.thumbnail.setLayoutParams(params);
                  view.setTag(holder);
               }
            } else {
               // With no inflater and no recycled cell, null is returned.
               view = null;
            }
         }

         if(view != null) {
            Gallery28424ViewHolder holder = (Gallery28424ViewHolder)view.getTag();
            if(holder != null && holder.thumbnail != null) {
               // Example: an index entry t1.jpg gives
               // Gallery28424/gallery_293062_307571_28424/t1.jpg, the key for both the loader and
               // the tag.
               String path = "Gallery28424/gallery_293062_307571_28424/" + this.indexFiles[position];
               ImageViewDrawableCallback callback = new ImageViewDrawableCallback(holder.thumbnail, path);
               holder.thumbnail.setTag(path);
               BitmapDrawable drawable = this.imageLoader.load(path, callback);
               // A drawable returned at once is shown now and the tag cleared. Otherwise the
               // cell is emptied until its own image arrives.
               if(drawable != null) {
                  holder.thumbnail.setImageDrawable(drawable);
                  holder.thumbnail.setTag(null);
               } else {
                  holder.thumbnail.setImageDrawable(null);
               }
            }
         }
      }

      return view;
   }
}
