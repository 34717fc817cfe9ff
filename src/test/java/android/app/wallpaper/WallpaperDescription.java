package android.app.wallpaper;

/**
 * Stand-in for the host: Robolectric's WallpaperManager shadow names this class, which arrived after
 * the Android 15 jar that it runs here, so the shadow could not load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
