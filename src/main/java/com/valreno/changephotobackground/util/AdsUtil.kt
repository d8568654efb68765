/*
 * Places banner ads into a host layout and decides when interstitial ads may be shown.
 * launchBottomBanner sizes an adaptive banner from the layout width, adds it and requests an ad;
 * if that load fails, the layout is emptied and an AppBrain banner takes its place. The four show
 * checks read LocalData on each call and share one rule: the configuration flag must be on, the
 * relevant counter (navigations for home, downloads for result) must be a multiple of the
 * configured interval, and the user must not be premium. The two variants that take an
 * InterstitialAd also require it to be non-null.
 */
package com.valreno.changephotobackground.util

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.appbrain.AppBrainBanner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.valreno.changephotobackground.business.data.local.LocalData

class AdsUtil {

    companion object {

        /** Get adaptative ads  */
        private fun getAdaptativeAdSize(
            context: Activity,
            bannerLayout: LinearLayoutCompat
        ): AdSize {
            val display: Display = context.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density: Float = outMetrics.density

            var adWidthPixels: Float = bannerLayout.width.toFloat()
            // The layout width is 0 until the layout has been measured, for example when this is
            // called from onCreate; the full screen width is then used instead.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // The adaptive size call takes density-independent pixels: a width of 1080 pixels at
            // density 2.75 gives 392 dp after truncation.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
        }

        /** Launch Bottom Adaptative Banner ad that uses the entire width   */
        fun launchBottomBanner(context: Activity, bannerLayout: LinearLayoutCompat, showAd: Boolean, idAd: String) {
            // When ads are off, the layout is hidden entirely so it takes no space.
            if (showAd) {

                val mAdView = AdView(context)

                // Get Ad Size Adaptative
                mAdView.adSize = getAdaptativeAdSize(context, bannerLayout)

                mAdView.adUnitId = idAd

                mAdView.adListener = object : AdListener() {
                    override fun onAdLoaded() {}
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        // The failed AdView is removed before the fallback is added, so only one
                        // banner is left in the layout.
                        bannerLayout.removeAllViews()
                        launchBottomBannerAppbrain(context, bannerLayout)
                    }

                    override fun onAdOpened() {}
                    override fun onAdClicked() {}
                    override fun onAdClosed() {}
                }
                // The view is attached before loadAd, so the failure callback always finds it in
                // the layout to clear.
                bannerLayout.addView(mAdView)

                val adRequest = AdRequest.Builder().build()
                mAdView.loadAd(adRequest)
            } else {
                bannerLayout.visibility = View.GONE
            }
        }

        /** Launch Banner ad  */
        fun launchBottomBannerAppbrain(context: Activity, bannerLayout: LinearLayoutCompat){
            bannerLayout.addView(AppBrainBanner(context))
        }

        /** Only show home interstitial ad  */
        fun showHomeInterstitialAd(context: Context, interstitialAd: InterstitialAd?): Boolean{
            val localData = LocalData.getInstance(context)
            // With adInterstitialHomeNumber 3, navigation counts 0, 3 and 6 pass and 4 fails; the
            // interval must be nonzero because it is the divisor.
            return localData.configuration.adInterstitialHomeAvailable
                    && (localData.navigations % localData.configuration.adInterstitialHomeNumber == 0)
                    && interstitialAd != null
                    && !localData.getIsPremium()
        }

        /** Only show home interstitial appbrain ad  */
        fun showHomeInterstitialAppbrainAd(context: Context): Boolean{
            val localData = LocalData.getInstance(context)
            // Same rule as showHomeInterstitialAd, except that no ad object is checked.
            return localData.configuration.adInterstitialHomeAvailable
                    && (localData.navigations % localData.configuration.adInterstitialHomeNumber == 0)
                    && !localData.getIsPremium()
        }

        /** Only show result interstitial ad  */
        fun showResultInterstitialAd(context: Context, interstitialAd: InterstitialAd?): Boolean{
            val localData = LocalData.getInstance(context)
            // Same rule as the home check but counted on downloads, so with an interval of 2 every
            // even download count qualifies.
            return localData.configuration.adInterstitialResultAvailable
                    && (localData.downloads % localData.configuration.adInterstitialResultNumber == 0)
                    && interstitialAd != null
                    && !localData.getIsPremium()
        }

        /** Only show result interstitial appbrain ad  */
        fun showResultInterstitialAppbrainAd(context: Context): Boolean{
            val localData = LocalData.getInstance(context)
            return localData.configuration.adInterstitialResultAvailable
                    && (localData.downloads % localData.configuration.adInterstitialResultNumber == 0)
                    && !localData.getIsPremium()
        }
    }
}
