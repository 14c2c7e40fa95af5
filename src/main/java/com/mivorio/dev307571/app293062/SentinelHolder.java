package com.mivorio.dev307571.app293062;

/**
 * Singleton class that holds an instance of SentinelToken.
 *
 */
final class SentinelHolder
{
	/**
	 * Created once when this class is first loaded and shared by every caller.
	 */
	public static final SentinelToken SENTINEL = new SentinelToken(  );

}
