/*
 * Routes each screen start through one shared InterstitialHelper, passing startActivity as the
 * action that show() runs at the helper's timing.
 */
package net.mivorio.dev537509.app662607;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens through its interstitial helper.
 */
public final class Navigator {
    /**
     * Static, so every screen shares one helper and any state it keeps.
     */
    private static final InterstitialHelperBase interstitialHelper = new InterstitialHelper();

    public static void startActivity(final Activity activity, final Intent intent) {
        interstitialHelper.show(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
