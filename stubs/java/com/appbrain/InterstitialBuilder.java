// Stand-in for the AppBrain SDK InterstitialBuilder, not the real one: no ad server here, so
// preload reports NO_FILL to the listener (posted to the main thread) and show has nothing to show.
package com.appbrain;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {

  private InterstitialListener listener;

  private InterstitialBuilder() {
  }

  public static InterstitialBuilder create() {
    return new InterstitialBuilder();
  }

  public InterstitialBuilder setListener(InterstitialListener listener) {
    this.listener = listener;
    return this;
  }

  /**
   * The context is ignored here, whereas the AppBrain SDK uses it to load an ad.
   */
  public InterstitialBuilder preload(Context context) {
    InterstitialListener target = listener;
    if (target != null) {
      new Handler(Looper.getMainLooper()).post(
          () -> target.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL));
    }
    return this;
  }

  /** Returns false: nothing is ever loaded. */
  public boolean show(Context context) {
    return false;
  }
}
