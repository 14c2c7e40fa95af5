/*
 * Fills the gallery grid with thumbnails, one per name in the index-files array. Each cell is a
 * square image view sized from gallery.galleryItemSize, and its holder is kept in the cell's tag
 * so a recycled cell skips the lookup. getView builds the asset path for the position and asks
 * ImageLoader for a drawable, passing a callback built on the same image view and path. A drawable
 * returned at once is applied immediately; otherwise the cell is left blank.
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

public final class Gallery27099ThumbnailAdapter extends BaseAdapter {

    final Gallery27099 gallery;
    private final LayoutInflater inflater;
    private Context context;
    private ImageLoader imageLoader = null;

    int indexFiles = R.array.Gallery27099_photo_index_files;
    String[] paths;
    Resources resources;

    public Gallery27099ThumbnailAdapter(Gallery27099 gallery, Context context) {
        super();
        this.gallery = gallery;
        this.context = context;
        inflater = LayoutInflater.from(context);
        resources = gallery.getResources();
        // The names are read once, so the grid's count is fixed for the life of the adapter.
        paths = resources.getStringArray(indexFiles);
        // Each adapter creates its own loader through the factory method.
        imageLoader = ImageLoader.create(context);
    }

    @Override
    public final int getCount() {
        return paths.length;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        View v = null;
        // A negative position returns null without touching any view.
        if (position >= 0) {
            if (convertView == null) {
                if (inflater != null) {
                    v = inflater.inflate(R.layout.index_grid_entry, parent, false);
                    if (v != null) {
                        Gallery27099ThumbnailHolder holder = new Gallery27099ThumbnailHolder();
                        holder.thumbnail = (ImageView) v.findViewById(R.id.thumbnail);
                        // Width and height are both galleryItemSize, so every cell is square.
                        holder.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(gallery.galleryItemSize, gallery.galleryItemSize));
                        v.setTag(holder);
                    }
                }
            } else {
                // A recycled cell is expected to carry a Gallery27099ThumbnailHolder tag from an
                // earlier call.
                v = convertView;
            }

            if (v != null) {

                Gallery27099ThumbnailHolder holder = (Gallery27099ThumbnailHolder) v.getTag();
                if (holder != null) {

                    if (holder.thumbnail != null) {
                        // For an entry "t1.jpg" the path is
                        // "Gallery27099/gallery_293062_307571_27099/t1.jpg".
                        String path = "Gallery27099/gallery_293062_307571_27099/" + paths[position];
                        ImageViewDrawableCallback callback = new ImageViewDrawableCallback(holder.thumbnail, path);
                        // The tag records the path the view is waiting for and is cleared below
                        // when a drawable is applied at once.
                        holder.thumbnail.setTag(path);
                        BitmapDrawable img = imageLoader.load(path, callback);
                        // A null result clears the current drawable, so a recycled cell shows
                        // no earlier thumbnail while its own loads.
                        if (img != null) {
                            holder.thumbnail.setImageDrawable(img);
                            holder.thumbnail.setTag(null);
                        } else {
                            holder.thumbnail.setImageDrawable(null);
                        }
                    }

                }

            }
        }

        return v;
    }

}
