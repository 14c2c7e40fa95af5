/*
 * Feeds a grid of square thumbnails named by the Gallery44427_photo_index_files array, which is
 * read once so the count stays fixed for the adapter's life. Each cell is inflated once and reused
 * through an IndexGridViewHolder kept as the view's tag. Each thumbnail's load key is the folder
 * prefix plus the file name. The same key goes in the thumbnail's tag, so a late
 * ImageViewDrawableCallback fills only a cell that still shows that position.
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

public final class IndexGridAdapter extends BaseAdapter {
  final Gallery44427 gallery;
  private final LayoutInflater inflater;
  private Context context;
  Resources resources;
  String[] indexFiles;
  int indexFilesArrayId = R.array.Gallery44427_photo_index_files;
  private ImageLoader imageLoader = null;

  public IndexGridAdapter(Gallery44427 gallery, Context context) {
    this.gallery = gallery;
    resources = gallery.getResources();
    indexFiles = resources.getStringArray(indexFilesArrayId);
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.imageLoader = ImageLoader.create(context);
  }

  @Override
  public final int getCount() {
    return indexFiles.length;
  }

  @Override
  public final Object getItem(int position) {
    // Null for every position; callers work from the position alone.
    return null;
  }

  @Override
  public final long getItemId(int position) {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    View view = null;
    // A negative position, or a failed inflation, yields a null view.
    if (position >= 0) {
      if (convertView == null) {
        if (inflater != null) {
          view = inflater.inflate(R.layout.index_grid_entry, parent, false);
          if (view != null) {
            IndexGridViewHolder holder = new IndexGridViewHolder();
            holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            // Thumbnails are square, galleryItemSize on each side.
            holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.galleryItemSize, gallery.galleryItemSize));

            view.setTag(holder);
          }
        }
      } else {
        // A recycled view is assumed to carry the holder set above.
        view = convertView;
      }

      if (view != null) {
        IndexGridViewHolder holder = (IndexGridViewHolder) view.getTag();
        if (holder != null && holder.thumbnail != null) {
          String imgKey = "Gallery44427/gallery_293062_307571_44427/" + indexFiles[position];
          ImageViewDrawableCallback callback = new ImageViewDrawableCallback(holder.thumbnail, imgKey);
          holder.thumbnail.setTag(imgKey); //we only want this ImageView to be given this Drawable if Tag is still valid
          BitmapDrawable bitmap = imageLoader.load(imgKey, callback);

          if (bitmap != null) { //image was returned right away
            holder.thumbnail.setImageDrawable(bitmap);
            // Clearing the tag means a later callback for this key finds no match and leaves the
            // cell alone.
            holder.thumbnail.setTag(null);
          } else { // emptied until the image arrives, so a recycled cell shows no earlier one
            holder.thumbnail.setImageDrawable(null);
          }
        }
      }
    }

    return view;
  }
}
