package com.mivorio.dev307571.app293062;

/**
 * Stand-in for an ad network (no ad network is part of this build); AdFallbackManager creates it
 * only with debugging on.
 */
public final class LeadBoltNetwork extends DisabledAdNetwork {
}
