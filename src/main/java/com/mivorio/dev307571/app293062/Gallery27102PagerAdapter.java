package com.mivorio.dev307571.app293062;

import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// Adapter for pager view
public final class Gallery27102PagerAdapter extends FragmentStatePagerAdapter {

	final Gallery27102_Content content;
    /**
     * Maps each position to a weak reference to the fragment last instantiated there, so this map
     * never keeps a fragment alive.
     */
    private Map fragmentRefs = new HashMap();

	// pass the parent gallery content and FragmentManager
	public Gallery27102PagerAdapter( final Gallery27102_Content content, FragmentManager fm)
	{
		super(fm);
		this.content = content;
    }
    
    // get the fragment at the index
    public Fragment getFragment(int position)
    {
        // Returns null both when nothing was recorded for the position and when the fragment was
        // destroyed or collected.
        WeakReference ref = (WeakReference) fragmentRefs.get(position);

        if (ref != null) {
            return (Fragment) ref.get();
        } else {
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        super.destroyItem(container, position, object);

        // clear the weak reference to the destroyed item
        WeakReference ref = (WeakReference) fragmentRefs.get(position);

        if (ref != null) {
            // The cleared entry stays in the map, so getFragment returns null for this position
            // until it is instantiated again.
            ref.clear();
        }

    }
    
	@Override
	public int getCount()
	{
		// The count comes from the file array only. The title and caption arrays need at least as
		// many entries, or getItem fails on an index.
		Resources resources = this.content.getResources();
				
		// get the string array of file names
		String[] gallery = resources.getStringArray( R.array.Gallery27102_photo_files );				
		return gallery.length;
	}

	// get a new photo viewer fragment instance by path; this creates the
	// full screen photo viewer for each photo
	@Override
	public Fragment getItem( int position )
	{
		Fragment fragment = null;
        
		Resources resources = this.content.getResources();		
		if( resources == null )
			return null;					

		// get the string array of photo "file" names
		String[] gallery = resources.getStringArray( R.array.Gallery27102_photo_files );
		// get the string array of photo "titles"
		String[] photoTitle = resources.getStringArray( R.array.Gallery27102_photo_titles );
		// get the string array of photo "captions"
		String[] photoCaptions = resources.getStringArray( R.array.Gallery27102_photo_captions);		
        // get the photo viewer fragment with the photo path
		if( gallery == null || photoTitle == null || photoCaptions == null )
			return null;

		// For example, "b.jpg" becomes "Gallery27102/gallery_293062_307571_27102/b.jpg". The
		// values of visible and showCaptions are read at creation time.
		fragment = PhotoViewerFragment.newInstance("Gallery27102/gallery_293062_307571_27102/" + gallery[position], photoTitle[position], photoCaptions[position], this.content.visible, this.content.showCaptions );
		
		return fragment;
	}
    
    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        // The superclass can hand back a fragment restored from saved state without calling
        // getItem, so the reference is recorded here and not in getItem.
        Object object = super.instantiateItem(container, position);
        if( object != null )
        {
	        WeakReference ref = (WeakReference) fragmentRefs.get(position);
	
	        if (ref != null) {
	            ref.clear();
	        }	
	        fragmentRefs.put(position, new WeakReference(object));
        }		
        return object;
    }
}
