/*
 * Empty final ContentBase subclass that adds no members or behaviour.
 */
package com.mivorio.dev307571.app293062;

public final class AltPanelTheme extends ContentBase {
}
