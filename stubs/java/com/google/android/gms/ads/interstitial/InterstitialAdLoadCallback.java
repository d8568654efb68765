// Stand-in for Google Mobile Ads (AdMob) InterstitialAdLoadCallback, not the real SDK: load
// callbacks, no-op by default; here only onAdFailedToLoad is ever called (no fill).
package com.google.android.gms.ads.interstitial;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

  public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
  }

  public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
  }
}
