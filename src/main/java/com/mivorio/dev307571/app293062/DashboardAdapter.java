/*
 * Supplies list rows that each show a title and subtitle from two parallel string arrays and an
 * icon chosen by row position. The constructor reads both arrays once and builds an IconLoader
 * over a drawable cache. getView inflates a row only when no recycled view is offered, keeps its
 * child views in a DashboardViewHolder tag, and then either applies a cached icon or queues an
 * IconRequest for the loader's worker thread. releaseResources and updateResources let the owner
 * recycle the loader's icons or reload them from new resources.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class DashboardAdapter extends BaseAdapter {

    /**
     * Protected and non-final, so a subclass may point rows at another layout or other child ids;
     * getView inflates and looks up children only through these four fields.
     */
    protected int layoutRes;
    protected int thumbnailId;
    protected int titleId;
    protected int subtitleId;
    protected final LayoutInflater inflater;
    private final Context context;
    private TypedArray styledAttributes;
    private IconLoader imageLoader = null;
    private Bitmap placeholder = null;

    /**
     * Fixed to true here, so a subtitle is hidden only when its text is empty.
     */
    private final boolean showSubtitles;
    private String[] titles;
    private String[] subtitles;

    private int accentColor;

    /**
     * titles, subtitles and imageLoader are set only when the context has resources; getCount and
     * getView read them without a null check.
     */
    public DashboardAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutRes = R.layout.mivorio_dashboard_list_row;
        this.thumbnailId = R.id.dashboard_thumbnail;
        this.titleId = R.id.dashboard_title;
        this.subtitleId = R.id.dashboard_subtitle;
        this.showSubtitles = true;
        Resources resources = context.getResources();
        if (resources != null) {
            titles = resources.getStringArray(R.array.activity_000_titles);
            subtitles = resources.getStringArray(R.array.activity_000_subtitles);
            // One loader per adapter, shared by every row this adapter binds.
            imageLoader = new IconLoader(new LruDrawableCache(context), context);
            try {
                // If the colour resource is absent, the fixed fallback below is used, and the same
                // value is used when there are no resources at all.
                accentColor = resources.getColor(R.color.secondary_color);
            }
            catch(Resources.NotFoundException nfe) {
                accentColor = 0xff0084c1;
            }
        }
        else {
            accentColor = 0xff0084c1;
        }
    }

    /**
     * Each step is guarded, so this can be called even when the constructor skipped creating the
     * loader.
     */
    public final void releaseResources() {
        if (styledAttributes != null) styledAttributes.recycle();
        if (imageLoader != null) imageLoader.recycleIcons();
    }

    /**
     * Does nothing for a null context, a missing loader or null resources; otherwise the loader
     * reloads its icons from the given resources.
     */
    public final void updateResources(Context context) {
        if (context != null) {
            if (imageLoader != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    imageLoader.reloadIcons(resources);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // The row count comes from titles alone, so subtitles needs at least as many entries or
        // getView fails on the last rows.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, and the arrays are assigned only in the constructor, so each id
        // keeps naming the same row and hasStableIds can return true.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Ensure we are passed a valid view
        if (convertView == null) {
            // attachToRoot is false, so the list, not the inflater, adds the row to the parent.
            convertView = inflater.inflate(layoutRes, parent, false);
            if (convertView != null) {
                // Child lookups happen once per inflated row; a recycled view brings back the same
                // holder through its tag.
                DashboardViewHolder holder = new DashboardViewHolder();
                holder.title = (TextView) convertView.findViewById(titleId);
                holder.subtitle = (TextView) convertView.findViewById(subtitleId);
                holder.thumbnail = (ImageView) convertView.findViewById(thumbnailId);
                convertView.setTag(holder);
            }
        }

        // Check for a valid view again
        if (convertView != null) {

            // Retrieve the holder
                DashboardViewHolder holder = (DashboardViewHolder)convertView.getTag();

            // Validate newly extracted holder
            if (holder != null) {

                // Set the image
                if (holder.thumbnail != null) {
                    // The target records the position it was made for along with the view to fill.
                    ImageViewTarget target = new ImageViewTarget(holder.thumbnail, position);
                    // The view's tag holds the row whose icon it is waiting for; it is cleared
                    // below when a cached icon is applied at once, so a non-null tag means an icon
                    // is still pending.
                    holder.thumbnail.setTag(position);
                    IconLoader loader = imageLoader;
                    Drawable drawable = null;
                    // Use a cached icon if there is one, otherwise queue a load on the worker thread
                    if (loader.cache.contains(position)) {
                        drawable = loader.cache.get(position);
                    }
                    if (drawable == null) {
                        // The request pairs the row index with the target that should receive the
                        // loaded icon.
                        IconRequest request = new IconRequest(loader);
                        request.iconIndex = position;
                        request.callback = target;
                        // Holding the queue's monitor makes the add and the thread check a single
                        // step for any other code that locks the same queue.
                        synchronized (loader.requestQueue) {
                            loader.requestQueue.add(request);
                            // A Thread can be started only once, so a finished or ending worker is
                            // replaced by a new thread on the same task; a running thread is left alone.
                            if (loader.workerThread.getState() == Thread.State.NEW) {
                                loader.workerThread.start();
                            } else if (loader.workerThread.getState() == Thread.State.TERMINATED || loader.workerDone) {
                                loader.workerDone = false;
                                loader.workerThread = new Thread(loader.loaderRunnable);
                                loader.workerThread.start();
                            }
                        }
                    }
                    if (drawable != null) {
                        holder.thumbnail.setImageDrawable(drawable);
                        holder.thumbnail.setTag(null);
                    }
                    else {
                        // Blanks a recycled row so it shows no earlier row's icon while this one
                        // loads.
                        holder.thumbnail.setImageBitmap(null);
                    }
                }

                // Set the subtitle
                if (holder.subtitle != null) {
                    // Indexed by the same position as titles, so both arrays must stay aligned
                    // entry for entry.
                    String subtitle = subtitles[position];
                    holder.subtitle.setText(subtitle);
                    // An empty subtitle collapses with GONE rather than INVISIBLE, so the row
                    // leaves no blank line; for example "" gives GONE and "Maps" gives VISIBLE.
                    if (showSubtitles && subtitle.equals("") == false) { holder.subtitle.setVisibility(View.VISIBLE); }
                    else { holder.subtitle.setVisibility(View.GONE); }
                }

                // Set the title
                if (holder.title != null) {
                    holder.title.setText(titles[position]);
                }

            }

        }

        // Finally return the view
        return convertView;

    }

}
