// Stand-in for Google Mobile Ads (AdMob) AdSize, not the real SDK: there is no ad server to size
// a banner against, so the adaptive size carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

  private AdSize() {
  }

  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    // Context and width are ignored here, whereas the SDK works out the banner's height from the
    // width it is given.
    return new AdSize();
  }
}
