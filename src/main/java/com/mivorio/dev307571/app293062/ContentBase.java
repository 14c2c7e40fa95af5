/*
 * Abstract base type declaring no members, so subclasses inherit nothing from it.
 */
package com.mivorio.dev307571.app293062;

public abstract class ContentBase {
}
