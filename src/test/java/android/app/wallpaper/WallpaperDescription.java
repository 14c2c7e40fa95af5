package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which SDK 35 lacks; this
 * empty class lets WallpaperManager load in tests.
 */
public final class WallpaperDescription {
}
