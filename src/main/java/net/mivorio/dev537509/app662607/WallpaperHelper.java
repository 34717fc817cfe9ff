/*
 * Answers two questions through the application context's PackageManager and WallpaperManager:
 * whether some app takes images for "set as", and whether this app is barred from setting the
 * wallpaper itself. The toast gives the user the outcome when no app can take it.
 */
package net.mivorio.dev537509.app662607;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

/**
 * Which way a photo can become the wallpaper on this device.
 */
public final class WallpaperHelper {
    /**
     * True when an installed app takes ACTION_ATTACH_DATA for images ("set as").
     */
    public static boolean hasSetAsSupport() {
        Context context = MivorioApplication.getAppContext();
        Intent setAs = new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*");
        // An empty match list means no app would receive this intent, and starting it anyway would
        // throw ActivityNotFoundException.
        return !context.getPackageManager().queryIntentActivities(setAs, 0).isEmpty();
    }

    /**
     * True where this app may not set the wallpaper itself (from API 24), so only another app can.
     */
    public static boolean requiresChooser() {
        // Below API 24 isSetWallpaperAllowed does not exist, so the && stops before calling it and
        // the answer there is false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && !WallpaperManager.getInstance(MivorioApplication.getAppContext()).isSetWallpaperAllowed();
    }

    /**
     * Tells the user that no app can set the wallpaper.
     */
    public static void showNoChooserMessage(Context context) {
        Toast.makeText(context, R.string.no_wallpaper_chooser, Toast.LENGTH_LONG).show();
    }
}
