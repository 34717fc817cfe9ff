/*
 * Asks WallpaperManager, through the application context, whether this device supports a wallpaper
 * at all.
 */
package net.mivorio.dev537509.app662607;

import android.app.WallpaperManager;
import android.os.Build;

/**
 * Whether this device can take a wallpaper at all.
 */
public final class WallpaperSupport {
    /**
     * True where the system says that this device can't take a wallpaper (from API 24).
     */
    public static boolean isUnavailable() {
        // The && stops before isWallpaperSupported below API 24, where it does not exist, so older
        // devices count as able to take a wallpaper.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(MivorioApplication.getAppContext()).isWallpaperSupported();
    }
}
