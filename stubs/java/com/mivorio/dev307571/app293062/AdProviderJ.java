package com.mivorio.dev307571.app293062;

/**
 * Stand-in for an ad network (no ad network is part of this build); the code never creates it.
 */
public final class AdProviderJ extends DisabledAdNetwork {
}
