// Stand-in for Google Mobile Ads (AdMob) FullScreenContentCallback, not the real SDK: full-screen
// ad callbacks, all no-op by default (never fired here, as no interstitial ever loads).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class FullScreenContentCallback {

  public void onAdDismissedFullScreenContent() {
  }

  public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
  }

  public void onAdShowedFullScreenContent() {
  }
}
