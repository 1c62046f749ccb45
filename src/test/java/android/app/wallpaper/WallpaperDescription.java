package android.app.wallpaper;

/**
 * Host fix, not project code: Robolectric 4.18.1's ShadowWallpaperManager names this class (Android 16) in its
 * method signatures, and the SDK 35 android-all jar lacks it, so WallpaperManager could not load under SDK 35.
 * Nothing calls it; it only lets the shadow's methods resolve.
 */
public final class WallpaperDescription {
}
