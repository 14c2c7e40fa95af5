/*
 * Gives a swipeable pager one photo-viewer fragment per entry in a photo-file array, with the
 * title and caption at the same index in two parallel arrays and the display flags read from the
 * owning content screen. The state-saving base class creates and drops fragments as the user
 * pages. instantiateItem and destroyItem keep a map from position to a weak reference, so
 * getCachedFragment can return a live fragment without keeping it from being collected.
 */
package com.mivorio.dev307571.app293062;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class Gallery27099ContentPagerAdapter extends FragmentStatePagerAdapter {

    final Gallery27099_Content content;
    /**
     * Raw map from boxed position to a WeakReference holding a Fragment.
     */
    private Map fragmentRefs;

    public Gallery27099ContentPagerAdapter(Gallery27099_Content content, FragmentManager fm) {
        super(fm);
        this.fragmentRefs = new HashMap();
        this.content = content;
    }

    /**
     * Returns null for a position never instantiated, one already destroyed, or one whose fragment
     * was collected.
     */
    public final Fragment getCachedFragment(int index) {
        Fragment fragment = null;
        WeakReference ref = (WeakReference)this.fragmentRefs.get(index);
        if (ref != null) {
            fragment = (Fragment)ref.get();
        }
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        WeakReference ref = (WeakReference)this.fragmentRefs.get(position);
        if (ref != null) {
            // Clearing leaves the key in place with an empty reference, so getCachedFragment
            // returns null for this position.
            ref.clear();
        }
    }

    @Override
    public final int getCount() {
        Resources resources = content.getResources();
        // Re-read on every call, so the page count always matches the file array's length.
        String[] files = resources.getStringArray(R.array.Gallery27099_photo_files);
        return files.length;
    }

    @Override
    public final Fragment getItem(int position) {

        PhotoViewerFragment fragment = null;
        Resources resources = content.getResources();
        if (resources != null) {

            String[] photos = resources.getStringArray(R.array.Gallery27099_photo_files);
            String[] titles = resources.getStringArray(R.array.Gallery27099_photo_titles);
            String[] captions = resources.getStringArray(R.array.Gallery27099_photo_captions);
            if ((photos != null) && (titles != null) && (captions != null)) {
                // For a file entry such as "a.jpg" this gives
                // "Gallery27099/gallery_293062_307571_27099/a.jpg".
                String filePath = "Gallery27099/gallery_293062_307571_27099/" + photos[position];
                // titles and captions must have at least as many entries as photos.
                fragment = PhotoViewerFragment.newInstance(filePath, titles[position], captions[position],
                                                 content.visible, content.showCaptions);
            }

        }

        return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The base class reuses a fragment it already holds for this position and calls getItem
        // only when it has none.
        Object fragment = super.instantiateItem(container, position);
        if (fragment != null) {
            WeakReference ref = (WeakReference)this.fragmentRefs.get(position);
            if (ref != null) {
                // Any older reference for this position is cleared before the new fragment
                // replaces it.
                ref.clear();
            }
            this.fragmentRefs.put(position, new WeakReference(fragment));
        }
        return fragment;
    }

}
