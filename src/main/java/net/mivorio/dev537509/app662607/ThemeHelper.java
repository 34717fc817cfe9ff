/*
 * Resolves a theme resource id from the manifest through the PackageManager.
 */
package net.mivorio.dev537509.app662607;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Looks up the theme that a screen runs with.
 */
public final class ThemeHelper {
    /**
     * The activity's own theme from the manifest, else the application's.
     */
    public static int getThemeId(Context context) {
        // Only an activity has a component of its own to look up; every other context goes
        // straight to the application theme.
        if (context instanceof Activity) {
            try {
                // getThemeResource() gives the activity's own theme if it has one, else the
                // application's, so either lookup can end with the same id.
                return context.getPackageManager()
                        .getActivityInfo(((Activity) context).getComponentName(), 0).getThemeResource();
            } catch (PackageManager.NameNotFoundException e) {
                // not in the manifest: fall back to the application's theme
            }
        }
        return context.getApplicationInfo().theme;
    }
}
