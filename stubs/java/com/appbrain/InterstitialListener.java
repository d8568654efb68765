// Stand-in for the AppBrain SDK InterstitialListener, not the real one: the interstitial callbacks
// the app implements. Here only onAdFailedToLoad(NO_FILL) is ever called (no ad server).
package com.appbrain;

public interface InterstitialListener {

  enum InterstitialError {
    NO_FILL,
    ERROR
  }

  void onClick();

  void onAdLoaded();

  void onAdFailedToLoad(InterstitialError error);

  void onPresented();

  void onDismissed(boolean completed);
}
