/*
 * Base class for interstitial ad helpers that runs a caller's action once, at a point set by the
 * subclass's getAdState. show stores the action and runs it at once for BEFORE_SHOW or AFTER_SHOW.
 * For ON_SHOWN it waits for a subclass to call onActivityShown, and ON_SHOWN_OR_HIDDEN also
 * accepts onActivityHidden. Each of these paths tells AdBannerLoader that the interstitial is
 * finished. The static audio fields let AudioServiceReceiver record a paused item while
 * waitingForAudio is set.
 */
package net.mivorio.dev537509.app662607;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
  static AudioServiceReceiver audioReceiver;
  static boolean waitingForAudio;
  static AudioItem pausedAudioItem;
  static Context appContext;
  /**
   * Cleared once it runs, so a second trigger does nothing until show stores a new action.
   */
  private Runnable pendingAction;
  boolean enabled;

  public final boolean show(Runnable action) {
    this.pendingAction = action;
    if(this.getAdState() == ActionTiming.BEFORE_SHOW) {
      this.runPendingAction();
      AdBannerLoader.onInterstitialFinished();
    }

    this.isLoaded();

    if(this.getAdState() == ActionTiming.AFTER_SHOW) {
      this.runPendingAction();
      AdBannerLoader.onInterstitialFinished();
    }

    return true;
  }

  // Runs the pending action at most once.
  private void runPendingAction() {
    if(this.pendingAction != null) {
      this.pendingAction.run();
      this.pendingAction = null;
    }

  }

  protected final void onActivityShown() {
    if(this.getAdState() == ActionTiming.ON_SHOWN || this.getAdState() == ActionTiming.ON_SHOWN_OR_HIDDEN) {
      this.runPendingAction();
    }

    AdBannerLoader.onInterstitialFinished();
  }

  protected final void onActivityHidden() {
    if(this.getAdState() == ActionTiming.ON_SHOWN_OR_HIDDEN) {
      this.runPendingAction();
    }

    AdBannerLoader.onInterstitialFinished();
  }

  protected abstract boolean isLoaded();

  protected void onActivityCreated(Activity activity) {
  }

  protected void onActivityResumed(Activity activity) {
  }

  protected void onActivityDestroyed(Activity activity) {
  }

  protected abstract boolean canShow();

  protected abstract boolean showAd(Activity activity);

  protected abstract int getAdState();

  public InterstitialHelperBase() {
    this.enabled = true;
  }

  /**
   * While waitingForAudio is set, a Paused state broadcast stores its audio item in
   * pausedAudioItem and ends the wait. Other states are ignored.
   */
  public static class AudioServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if(intent != null && "".equals(intent.getAction())) {
        String extra = intent.getStringExtra("");
        switch(AudioPlayback.State.valueOf(extra)) {
          case Paused:
            if(InterstitialHelperBase.waitingForAudio) {
              InterstitialHelperBase.pausedAudioItem = intent.getParcelableExtra("");
              InterstitialHelperBase.waitingForAudio = false;
            }
            break;
          default:
            break;
        }
      }

    }
  }
}
