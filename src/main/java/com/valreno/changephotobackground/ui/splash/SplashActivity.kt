/*
 * Runs the app's launch sequence. onCreate refreshes per-day and per-session values in LocalData,
 * asks RevenueCat for the subscription state and requests the remote configuration, with this
 * activity as the callback. onConfigurationReceived stores the configuration and starts loading
 * the AdMob splash interstitial. After the configured loading delay, it either shows the privacy
 * dialog or calls handleNextStep. handleNextStep, with the ad callbacks, picks the AdMob ad, a
 * single wait, the AppBrain fallback or the home screen, and every branch ends in
 * launchHomeActivity.
 */
package com.valreno.changephotobackground.ui.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.valreno.changephotobackground.business.data.remote.sashido.RemoteSashidoActions
import com.valreno.changephotobackground.business.data.remote.sashido.RemoteSashidoData
import com.valreno.changephotobackground.business.model.BackgroundChangerConfiguration
import com.valreno.changephotobackground.databinding.ActivitySplashBinding
import com.valreno.changephotobackground.ui.policy.PolicyDialog
import com.valreno.changephotobackground.ui.policy.PolicyDialogActions
import com.valreno.changephotobackground.util.ui.BackgroundChangerActivity
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.tenjin.android.TenjinSDK
import java.util.Calendar

class SplashActivity : BackgroundChangerActivity(), PolicyDialogActions, RemoteSashidoActions {

    private var _binding: ActivitySplashBinding? = null
    /**
     * Valid only between onCreate and onDestroy; reading it after onDestroy throws because
     * _binding is null again.
     */
    private val binding get() = _binding!!

    private var interstitialAdLoaded = false
    /**
     * Starts true so the first handleNextStep can wait for a pending AdMob load. Either load
     * callback or the wait itself sets it false, so the wait happens at most once.
     */
    private var delayedAdLoaded = true
    private var interstitialAd: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        TenjinSDK.getInstance(this, "YOUR_TENJIN_API_KEY").apply {
            appStore = TenjinSDK.AppStoreType.googleplay
            optIn()
            connect()
        }
        updateLocalData()
        // The customer info arrives asynchronously, so ad checks read whatever isPremium holds
        // when they run.
        getSubscriptionStatus()
        LocalData.getInstance(this).incrementAppOpens()
        // The reply arrives in onConfigurationReceived, which drives the rest of the launch.
        RemoteSashidoData.getBackgroundRemoverConfiguration(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
    }

    /**
     * Example: if the ad is still loading on the first call, showDelayedSplashAd is true, so it
     * waits 3 s and retries. On the retry delayedAdLoaded is false, so it shows AdMob if the ad
     * loaded by then, else AppBrain, else home.
     */
    private fun handleNextStep() {
        if (showSplashAd()) {
            showSplashInterstitialAd()
        } else if (showDelayedSplashAd()) {
            // Cleared before posting so the retry cannot take this branch again.
            delayedAdLoaded = false
            Handler(Looper.getMainLooper()).postDelayed({ handleNextStep() }, 3000)
        } else {
            // If splash ads are off or the user is premium, this goes straight home with no delay.
            if (showSplashAppbrainAd()) showSplashInterstitialAppbrainAd() else launchHomeActivity(
                0
            )
        }
    }

    //Subscription
    private fun getSubscriptionStatus() {
        // On error, the stored isPremium value is left as it was.
        Purchases.sharedInstance.getCustomerInfoWith(
            onError = {

            },
            onSuccess = {
                val active = it.activeSubscriptions.isNotEmpty()
                LocalData.getInstance(this@SplashActivity).isPremium = active
            }
        )
    }

    //Update parameters
    private fun updateLocalData() {
        // Reset on each launch, so this flag only covers the current session.
        LocalData.getInstance(this).paywallShowInSession = false
        val today = System.currentTimeMillis()
        val lastDay = LocalData.getInstance(this).getDailyLastDate()
        // A zero date means no launch has been recorded yet, so the daily counter starts fresh.
        if (lastDay == 0L) {
            LocalData.getInstance(this).backgroundRemovedInDay = 0
        } else {
            val todayCalendar: Calendar = Calendar.getInstance()
            todayCalendar.timeInMillis = today
            val lastDayCalendar: Calendar = Calendar.getInstance()
            lastDayCalendar.timeInMillis = lastDay
            // All three fields are compared because day of month alone repeats. Example: last
            // launch on 5 March, now 5 April: the day matches, but the month differs, so the
            // counter resets.
            if (todayCalendar[Calendar.DAY_OF_MONTH] != lastDayCalendar[Calendar.DAY_OF_MONTH] || todayCalendar[Calendar.MONTH] != lastDayCalendar[Calendar.MONTH] || todayCalendar[Calendar.YEAR] != lastDayCalendar[Calendar.YEAR]) {
                LocalData.getInstance(this).backgroundRemovedInDay = 0
            }
        }
        // Saved on every launch, so the next comparison is against this launch.
        LocalData.getInstance(this).setDailyLastDate(today)
    }

    //Privacy
    private fun showPolicy() {
        // When the configuration offers no privacy dialog, agreement is recorded automatically and
        // the flow continues without asking.
        if (LocalData.getInstance(this).configuration.privacyAvailable) {
            val dialogFragment = PolicyDialog.newInstance()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(dialogFragment, "TAG")
            // commitAllowingStateLoss lets the dialog be added even if the activity state is
            // already saved, instead of throwing.
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            LocalData.getInstance(this).policyAgree = true
            handleNextStep()
        }
    }

    override fun viewPolicy() {
        val uri = getString(R.string.privacy_policy_url)
        val title = getString(R.string.paywall_privacy)
        launchWebActivity(uri, title)
    }

    override fun agreePolicy() {
        LocalData.getInstance(this).policyAgree = true
        // Continues one second after agreement rather than at once.
        Handler(Looper.getMainLooper()).postDelayed({ handleNextStep() }, 1000)
    }

    //Ads
    private fun loadInterstitialAd() {
        // Reads the configuration stored just before in onConfigurationReceived; if nothing loads
        // here, delayedAdLoaded stays true.
        if (LocalData.getInstance(this).configuration.adInterstitialSplashAvailable && !LocalData.getInstance(
                this
            ).isPremium
        ) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, getString(R.string.ca_app_pub_splash_interstitial_id), adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    interstitialAdLoaded = true
                    // Ends the wait in handleNextStep, because the ad is now ready.
                    delayedAdLoaded = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    interstitialAd = null
                    interstitialAdLoaded = false
                    // Failure also ends the wait, so the retry falls through to AppBrain or home.
                    delayedAdLoaded = false
                }
            })
        }
    }

    private fun showSplashAd(): Boolean {
        // All four conditions must hold; a premium state or an ad turned off in config blocks an
        // ad that has already loaded.
        return LocalData.getInstance(this).configuration.adInterstitialSplashAvailable && interstitialAd != null && interstitialAdLoaded && !LocalData.getInstance(
            this
        ).isPremium
    }

    private fun showSplashInterstitialAd() {
        if (interstitialAd != null && interstitialAdLoaded) {
            // The callback is attached before show so that dismissal or failure moves the flow on.
            interstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    launchHomeActivity(300)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // If AdMob cannot present, AppBrain is tried before going home.
                    showSplashInterstitialAppbrainAd()
                }

                override fun onAdShowedFullScreenContent() {

                }
            }
            interstitialAd!!.show(this)

        } else {
            launchHomeActivity(0)
        }
    }

    private fun showDelayedSplashAd(): Boolean {
        // True only while the first AdMob load has not reported back and the wait has not happened
        // yet.
        return LocalData.getInstance(this).configuration.adInterstitialSplashAvailable && delayedAdLoaded  && !LocalData.getInstance(
            this
        ).isPremium
    }

    private fun showSplashAppbrainAd(): Boolean {
        return LocalData.getInstance(this).configuration.adInterstitialSplashAvailable  && !LocalData.getInstance(
            this
        ).isPremium
    }

    private fun showSplashInterstitialAppbrainAd() {
        // The ad is preloaded and shown from onAdLoaded. A load failure goes home immediately, and
        // dismissal goes home after 300.
        interstitialAppbrainBuilder = InterstitialBuilder.create()
            .setListener(object : InterstitialListener {
                override fun onClick() {}

                override fun onAdLoaded() {
                    interstitialAppbrainBuilder?.show(this@SplashActivity)
                }

                override fun onAdFailedToLoad(error: InterstitialListener.InterstitialError?) {
                    launchHomeActivity(0)
                }

                override fun onPresented() {}

                override fun onDismissed(dismissed: Boolean) {
                    launchHomeActivity(300)
                }
            }).preload(this)
    }

    //Remote Configuration
    override fun onConfigurationReceived(configuration: BackgroundChangerConfiguration?) {
        // A null configuration keeps the one already stored in LocalData, and the flow still
        // continues.
        configuration?.let {
            LocalData.getInstance(this).configuration = it
        }
        loadInterstitialAd()
        getSubscriptionProducts()
        val main = Handler(Looper.getMainLooper())
        // The wait comes from the configuration's loadingDelay, so the ad load gets that long
        // before handleNextStep first checks it.
        main.postDelayed({
            if (LocalData.getInstance(this).policyAgree) {
                handleNextStep()
            } else {
                showPolicy()
            }
        }, LocalData.getInstance(this).configuration.loadingDelay.toLong())
    }

}
