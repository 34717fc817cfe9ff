/*
 * Holds the four int codes that InterstitialHelperBase's getAdState() returns to say when the
 * action given to show() runs.
 */
package net.mivorio.dev537509.app662607;

/**
 * When InterstitialHelperBase runs its caller's action, relative to the interstitial ad.
 */
public final class ActionTiming {
    public static final int BEFORE_SHOW = 0;
    public static final int AFTER_SHOW = 1;
    public static final int ON_SHOWN = 2;
    public static final int ON_SHOWN_OR_HIDDEN = 3;
}
