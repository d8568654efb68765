// Stand-in for Google Mobile Ads (AdMob) AdRequest, not the real SDK: an empty request object,
// since there is no ad server here to send it to.
package com.google.android.gms.ads;

public class AdRequest {

  private AdRequest() {
  }

  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
