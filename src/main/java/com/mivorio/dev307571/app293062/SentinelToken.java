package com.mivorio.dev307571.app293062;

/**
 * Dummy singleton data type.
 */
public final class SentinelToken
{
	SentinelToken(  )
	{
	}
}
