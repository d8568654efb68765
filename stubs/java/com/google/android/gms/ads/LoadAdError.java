// Stand-in for Google Mobile Ads (AdMob) LoadAdError, not the real SDK: the error every ad load
// reports here (no ad server, so no fill).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

  public LoadAdError(int code, String message) {
    super(code, message);
  }
}
