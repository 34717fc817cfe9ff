/*
 * Reads orientation, density and font scale from the context's resources to give layouts a
 * reference width that follows the display.
 */
package net.mivorio.dev537509.app662607;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Screen facts for sizing layouts.
 */
public final class ScreenUtils {
    // The width of a standard portrait screen, in dp.
    private static final int STANDARD_WIDTH_DP = 360;

    public static boolean isPortrait(Context context) {
        // Square and undefined orientations count as not portrait.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The pixel width of a standard portrait screen at this display's density and font scale, e.g.
     * 720 at density 2.
     */
    public static int getStandardWidth(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float fontScale = context.getResources().getConfiguration().fontScale;
        // Font scale widens the result too, e.g. 360 dp at density 3 and font scale 1.15 gives
        // round(1242.0) = 1242 px.
        return Math.round(STANDARD_WIDTH_DP * density * fontScale);
    }
}
