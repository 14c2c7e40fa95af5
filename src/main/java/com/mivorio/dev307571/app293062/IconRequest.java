package com.mivorio.dev307571.app293062;

final class IconRequest
{
	final IconLoader owner;
	public DrawableCallback callback;
	public int iconIndex;

	private IconRequest( IconLoader owner_ )
	{
		owner = owner_;
	}

	/**
	 * The byte argument is ignored. callback and iconIndex start as null and 0.
	 */
	IconRequest( IconLoader owner_, byte unused )
	{
		this( owner_ );
	}
}
