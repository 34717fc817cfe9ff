/*
 * Gives the app's banner calls fixed static entry points that all return at once, so every layout
 * passed in is left as it was.
 */
package net.mivorio.dev537509.app662607;

import android.app.Activity;
import android.app.Application;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's banner loader: the ad network is not rebuilt here, so no ad is
 * served and every banner slot stays empty.
 */
public final class AdBannerLoader {
    public static void init(Application application) {
    }

    public static void load(Activity activity, LinearLayout adLayout) {
    }

    public static void loadBanner(Activity activity, LinearLayout adLayout, AdConfig.Placement placement) {
    }

    /**
     * Takes word that an interstitial has ended and does nothing with it.
     */
    public static void onInterstitialFinished() {
    }
}
