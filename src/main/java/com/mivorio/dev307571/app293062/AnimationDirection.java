package com.mivorio.dev307571.app293062;

/**
 * The way an ad view slides out of its container.
 */
public enum AnimationDirection {
   UP,
   DOWN
}
