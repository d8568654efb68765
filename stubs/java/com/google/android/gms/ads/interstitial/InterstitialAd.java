// Stand-in for Google Mobile Ads (AdMob) InterstitialAd, not the real SDK: no ad server here, so
// load always reports no fill (posted to the main thread) and no instance is ever handed out.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

  public static void load(@NonNull Context context, @NonNull String adUnitId,
      @NonNull AdRequest adRequest, @NonNull InterstitialAdLoadCallback loadCallback) {
    // The ad unit id and request are ignored here, whereas the SDK sends both with its load
    // request.
    new Handler(Looper.getMainLooper()).post(
        () -> loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
  }

  @Nullable
  public abstract FullScreenContentCallback getFullScreenContentCallback();

  public abstract void setFullScreenContentCallback(@Nullable FullScreenContentCallback callback);

  public abstract void show(@NonNull Activity activity);
}
