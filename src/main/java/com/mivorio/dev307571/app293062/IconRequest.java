/*
 * One icon load for IconLoader; callback and iconIndex are public and filled in after
 * construction.
 */
package com.mivorio.dev307571.app293062;

final class IconRequest
{
	final IconLoader owner;
	public DrawableCallback callback;
	public int iconIndex;

	IconRequest( IconLoader owner_ )
	{
		owner = owner_;
	}
}
