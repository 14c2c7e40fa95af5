package com.mivorio.dev307571.app293062;

/**
 * Dummy singleton data type.
 */
public final class SentinelToken
{
	private SentinelToken(  )
	{
	}

	/**
	 * Package-level entry point. The byte argument is ignored.
	 */
	SentinelToken( byte unused )
	{
		this(  );
	}
}
