/*
 * Supplies view pager pages from three parallel string arrays of photo files, titles and captions,
 * with one PhotoViewerFragment per position. The fragments that the base adapter hands out are
 * tracked by position through weak references, so getFragment can reach a live page without
 * keeping it from being collected. The page count comes from the files array, so the title and
 * caption arrays need at least as many entries or getItem throws.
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

public final class Gallery44403PagerAdapter extends FragmentStatePagerAdapter {
  final Gallery44403_Content gallery;

  private Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

  public Gallery44403PagerAdapter(Gallery44403_Content gallery, FragmentManager fm) {
    super(fm);
    this.gallery = gallery;
  }

  /**
   * Null when the position was never instantiated, was destroyed, or its fragment was collected.
   */
  public final Fragment getFragment(int position) {
    WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
    return (fragmentRef != null) ? fragmentRef.get() : null;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    super.destroyItem(container, position, object);
    WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
    if (fragmentRef != null) {
      // Only the referent is cleared; the map entry stays, and later reads see null.
      fragmentRef.clear();
    }
  }

  @Override
  public final int getCount() {
    return gallery.getResources().getStringArray(R.array.Gallery44403_photo_files).length;
  }

  @Override
  public final Fragment getItem(int position) {
    Fragment result = null;
    Resources res = gallery.getResources();
    if (res != null) {
      String[] files = res.getStringArray(R.array.Gallery44403_photo_files);
      String[] titles = res.getStringArray(R.array.Gallery44403_photo_titles);
      String[] descrips = res.getStringArray(R.array.Gallery44403_photo_captions);
      if (files != null && titles != null && descrips != null) {
        String photoFile = "Gallery44403/gallery_293062_307571_44403/" + files[position];
        String photoTitle = titles[position];
        String photoDesc = descrips[position];

        // The fragment gets the gallery's visible and showCaptions values as they stand when this
        // page is created.
        result = PhotoViewerFragment.newInstance(photoFile, photoTitle, photoDesc, gallery.visible, gallery.showCaptions);
      }
    }
    return result;
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    // The base adapter may return a fragment it already holds for the position instead of calling
    // getItem; the cast assumes every page is a PhotoViewerFragment.
    Object result = super.instantiateItem(container, position);
    if (result != null) {
      PhotoViewerFragment fragment = (PhotoViewerFragment) result;
      WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
      if (fragmentRef != null) {
        fragmentRef.clear();
      }
      fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
    }
    return result;
  }
}
