// Stand-in for Google Mobile Ads (AdMob) AdListener, not the real SDK: banner callbacks, all no-op
// by default.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {

  public void onAdLoaded() {
  }

  public void onAdFailedToLoad(@NonNull LoadAdError error) {
  }

  public void onAdOpened() {
  }

  public void onAdClicked() {
  }

  public void onAdClosed() {
  }
}
