/*
 * The home screen inflates its binding and preloads an AdMob interstitial. It then either forwards
 * a shared image URI straight to ResultActivity or, when the opens rule allows, schedules the rate
 * dialog. A picked photo comes back in onActivityResult and goes through onImagePicked. There an
 * AdMob or AppBrain interstitial runs before the result screen when AdsUtil allows, and otherwise
 * the result screen opens directly. Each pick adds one to the navigation count in LocalData.
 */
package com.valreno.changephotobackground.ui.home

import android.content.Intent
import android.os.Bundle
import com.appbrain.InterstitialBuilder
import com.appbrain.InterstitialListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.valreno.changephotobackground.R
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.databinding.ActivityHomeBinding
import com.valreno.changephotobackground.ui.result.ResultActivity
import com.valreno.changephotobackground.util.AdsUtil
import com.valreno.changephotobackground.util.listeners.setSafeClickListener
import com.valreno.changephotobackground.util.ui.BackgroundChangerActivity
import droidninja.filepicker.FilePickerConst

/**
 * Home: picks one photo and opens the result screen with it.
 */
class HomeActivity : BackgroundChangerActivity() {

    private var _binding: ActivityHomeBinding? = null
    /**
     * Valid only between onCreate and onDestroy; reading it after _binding is cleared throws.
     */
    private val binding get() = _binding!!
    /**
     * The loaded AdMob ad, or null while none is loaded, after a failed load, and once one has
     * been shown or has failed to show.
     */
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        loadHeader(binding.HomeToolbar, true)
        binding.SelectButton.setSafeClickListener { launchImagePickerActivity() }
        // Loading starts at creation so an ad can be ready by the time a photo comes back.
        loadHomeInterstitialAd()

        // An image shared into the app goes straight on to the result screen.
        val sharedUri = intent.getStringExtra("result_uri")
        if (sharedUri != null) {
            launchResultActivity(sharedUri)
        } else if (showOpensRateDialog()) {
            showRate(1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or an intent with no data URI leaves the screen
        // as it is.
        if (requestCode == FilePickerConst.REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
            data?.data?.let { onImagePicked(it.toString()) }
        }
    }

    /**
     * The home interstitial runs between the pick and the result screen: AdMob when one is
     * loaded, else AppBrain, on the navigations that AdsUtil allows; the navigation is counted
     * after the check.
     */
    private fun onImagePicked(uri: String) {
        if (AdsUtil.showHomeInterstitialAd(this, interstitialAd)) {
            interstitialAd?.apply {
                fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // An AdMob interstitial shows only once, so it is dropped and a new load
                        // starts before moving on.
                        interstitialAd = null
                        loadHomeInterstitialAd()
                        launchResultActivity(uri)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        interstitialAd = null
                        loadHomeInterstitialAd()
                        // A show failure falls back to AppBrain, which still ends on the result
                        // screen.
                        showHomeAppbrainAd(uri)
                    }
                }
                show(this@HomeActivity)
            }
        } else if (AdsUtil.showHomeInterstitialAppbrainAd(this)) {
            showHomeAppbrainAd(uri)
        } else {
            launchResultActivity(uri)
        }
        // The count starts at 0, so the first pick is checked against 0 and the second against 1.
        LocalData.getInstance(this).incrementNavigations()
    }

    private fun showHomeAppbrainAd(uri: String) {
        // Kept in interstitialAppbrainBuilder so that onAdLoaded can show the same builder once
        // preloading finishes.
        interstitialAppbrainBuilder = InterstitialBuilder.create()
            .setListener(object : InterstitialListener {
                override fun onClick() {}

                override fun onAdLoaded() {
                    interstitialAppbrainBuilder?.show(this@HomeActivity)
                }

                override fun onAdFailedToLoad(error: InterstitialListener.InterstitialError?) {
                    // The result screen opens whether the ad fails to load or is dismissed,
                    // completed or not, so the pick still reaches it.
                    launchResultActivity(uri)
                }

                override fun onPresented() {}

                override fun onDismissed(completed: Boolean) {
                    launchResultActivity(uri)
                }
            }).preload(this)
    }

    private fun loadHomeInterstitialAd() {
        val localData = LocalData.getInstance(this)
        // Premium users and a disabled home interstitial skip loading, so interstitialAd stays
        // null for them.
        if (localData.configuration.adInterstitialHomeAvailable && !localData.isPremium) {
            InterstitialAd.load(this, getString(R.string.ca_app_pub_home_interstitial_id), AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        interstitialAd = ad
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        interstitialAd = null
                    }
                })
        }
    }

    private fun launchResultActivity(uri: String) {
        // Uses the same result_uri extra key that onCreate reads from a shared image.
        startActivity(Intent(this, ResultActivity::class.java).putExtra("result_uri", uri))
    }
}
