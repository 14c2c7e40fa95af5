/*
 * Supplies the pages of a photo swipe view. Each page is a PhotoViewerFragment built from three
 * parallel string arrays in the content screen's resources: files, titles and captions.
 * instantiateItem records the fragment at each position in a map of weak references, so
 * getFragment can hand back the live page, and destroyItem clears that reference once the pager
 * drops the page. The page count comes from the files array alone, so titles and captions must
 * hold at least as many entries.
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

public final class Gallery27104PagerAdapter extends FragmentStatePagerAdapter {
   final Gallery27104_Content content;
   /**
    * Keys are positions (boxed ints) and values are WeakReferences to fragments. Entries are
    * cleared but never removed, so a lookup can find a reference whose target is gone.
    */
   private Map fragments;

   public Gallery27104PagerAdapter(Gallery27104_Content content, FragmentManager manager) {
      super(manager);
      this.content = content;
      this.fragments = new HashMap();
   }

   /**
    * Returns null when the position was never instantiated, or when its reference has been cleared
    * by destroyItem or collected.
    */
   public final Fragment getFragment(int position) {
      Fragment fragment = null;
      WeakReference reference = (WeakReference)this.fragments.get(position);
      if(reference != null) {
         fragment = (Fragment)reference.get();
      }

      return fragment;
   }

   public final void destroyItem(ViewGroup container, int position, Object object) {
      // super removes the page first. Clearing the reference afterwards makes getFragment return
      // null for this position.
      super.destroyItem(container, position, object);
      WeakReference reference = (WeakReference)this.fragments.get(position);
      if(reference != null) {
         reference.clear();
      }

   }

   public final int getCount() {
      // Re-reads the array on every call, so the count always matches the current resources.
      return this.content.getResources().getStringArray(R.array.Gallery27104_photo_files).length;
   }

   public final Fragment getItem(int position) {
      Fragment fragment = null;
      Resources resources = this.content.getResources();
      if(resources != null) {
         String[] files = resources.getStringArray(R.array.Gallery27104_photo_files);
         String[] titles = resources.getStringArray(R.array.Gallery27104_photo_titles);
         String[] captions = resources.getStringArray(R.array.Gallery27104_photo_captions);
         if(files != null && titles != null && captions != null) {
            // Example: a files entry a.jpg at position 2 gives
            // Gallery27104/gallery_293062_307571_27104/a.jpg.
            String path = "Gallery27104/gallery_293062_307571_27104/" + files[position];
            // The content screen's visible and showCaptions values are read when the page is
            // created.
            fragment = PhotoViewerFragment.newInstance(path, titles[position], captions[position], this.content.visible, this.content.showCaptions);
         }
      }

      return fragment;
   }

   public final Object instantiateItem(ViewGroup container, int position) {
      // super either returns a fragment already held for this position or creates one through
      // getItem.
      Object item = super.instantiateItem(container, position);
      if(item != null) {
         WeakReference previous = (WeakReference)this.fragments.get(position);
         if(previous != null) {
            previous.clear();
         }

         // remember the fragment now shown at this position
         this.fragments.put(position, new WeakReference(item));
      }

      return item;
   }
}
