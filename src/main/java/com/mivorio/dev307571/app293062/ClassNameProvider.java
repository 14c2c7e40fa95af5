/*
 * Declares a single lookup that returns an array of class names for a given Context.
 */
package com.mivorio.dev307571.app293062;

import android.content.Context;

public interface ClassNameProvider
{
	public String[] getClassNamesArray( Context context_ );
}
