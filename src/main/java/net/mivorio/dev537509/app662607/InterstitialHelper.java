/*
 * Answers each InterstitialHelperBase question with no ad: nothing is loaded, nothing may show,
 * and showAd reports failure.
 */
package net.mivorio.dev537509.app662607;

import android.app.Activity;

/**
 * Stand-in for the app's interstitial ad: the ad network is not rebuilt here, so no ad loads or
 * shows, and show() runs its action at once.
 */
public class InterstitialHelper extends InterstitialHelperBase {
    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean canShow() {
        return false;
    }

    @Override
    protected boolean showAd(Activity activity) {
        return false;
    }

    @Override
    protected int getAdState() {
        // With BEFORE_SHOW the base runs each action given to show() without waiting for any
        // screen event, as ComponentsTest checks.
        return ActionTiming.BEFORE_SHOW;
    }
}
