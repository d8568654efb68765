/*
 * Open base activity whose subclasses get shared navigation, dialog display, subscription loading
 * and rating helpers. Helpers open the photo picker, web pages, the home screen and a companion
 * blur app, falling back to the Play Store when that app is absent. Paywall, rate and confetti
 * dialogs are added through the fragment manager after a Handler delay on the main looper. Flags
 * in LocalData tie the parts together: the rating paths set rateDone, which showVoteRateDialog and
 * showOpensRateDialog read, and getSubscriptionProducts stores the fetched packages there.
 */
package com.valreno.changephotobackground.util.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.appbrain.InterstitialBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import com.valreno.changephotobackground.R
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.business.data.remote.bgremover.BackgroundChangerClient
import com.valreno.changephotobackground.ui.confetti.ConfettiRateDialog
import com.valreno.changephotobackground.ui.home.HomeActivity
import com.valreno.changephotobackground.ui.paywall.PaywallDialog
import com.valreno.changephotobackground.ui.rate.RateDialog
import com.valreno.changephotobackground.ui.rate.RateDialogActions
import com.valreno.changephotobackground.ui.web.WebActivity
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import droidninja.filepicker.FilePickerBuilder

open class BackgroundChangerActivity : AppCompatActivity(), RateDialogActions {

    var interstitialAppbrainBuilder: InterstitialBuilder? = null

    /**
     * Installs the toolbar as the action bar and hides its title; the home screen gets the logo as
     * its icon, and every other screen gets an up arrow instead.
     */
    protected fun loadHeader(toolbar: Toolbar, isHome: Boolean) {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            // Sets the Toolbar to act as the ActionBar for this Activity window.
            // Make sure the toolbar exists in the activity and is not null
            it.setDisplayShowTitleEnabled(false)
            if (isHome) {
                it.setDisplayShowHomeEnabled(true)
                it.setIcon(R.drawable.header_logo)
            } else {
                it.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Passes the page address and title to WebActivity under the extra keys web_url and web_title,
     * which the receiving screen must read with the same keys.
     */
    fun launchWebActivity(url: String, title: String) {
        val intent = Intent(this, WebActivity::class.java)
        intent.putExtra("web_url", url)
        intent.putExtra("web_title", title)
        startActivity(intent)
    }

    /**
     *  Opens the single photo picker
     *
     */
    protected fun launchImagePickerActivity() {
        // Configures the picker for exactly one photo, with camera capture but no documents,
        // videos, GIFs or select-all, and locked to portrait.
        FilePickerBuilder.getInstance()
            .setMaxCount(1)
            .setActivityTitle(getString(R.string.home_select_button))
            .enableCameraSupport(true)
            .enableDocSupport(false)
            .enableVideoPicker(false)
            .enableSelectAll(false)
            .showGifs(false)
            .withOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .setActivityTheme(R.style.LibAppTheme_Dark)
            .pickPhoto(this)
    }

    protected fun launchHomeActivity(delay: Long) {

        // Waits delay milliseconds on the main thread, then opens HomeActivity and finishes this
        // one, so the current screen leaves the back stack.
        Handler(Looper.getMainLooper()).postDelayed({
            val intentHome = Intent(this, HomeActivity::class.java)
            // When this screen was started by sharing an image, the shared stream Uri is forwarded
            // to home as a string under result_uri; a share whose stream is not a Uri forwards
            // nothing.
            if (intent?.action == Intent.ACTION_SEND && intent.type?.startsWith("image/") == true) {
                (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let { uri ->
                    intentHome.putExtra("result_uri", uri.toString())
                }
            }
            startActivity(intentHome)
            finish()
        }, delay)

    }

    /**
     * Fetches the current offering's packages and caches them in LocalData; an error or an empty
     * package list triggers one retry through retryGetSubscriptionProducts.
     */
    fun getSubscriptionProducts() {
        val errorCallBack: (PurchasesError) -> Unit = {
            retryGetSubscriptionProducts()
        }
        val finishCallBack: (Offerings) -> Unit = finishCallBack@{ offerings ->

            val products = if (offerings.current != null && offerings.current?.availablePackages != null && offerings.current?.availablePackages.isNullOrEmpty()) {
                retryGetSubscriptionProducts()
                return@finishCallBack
            } else {
                offerings.current?.availablePackages?.takeIf { it.isNotEmpty() }
            }

            products?.let {
                LocalData.getInstance(this@BackgroundChangerActivity).subscriptionProducts = it
            }
        }
        Purchases.sharedInstance.getOfferingsWith(errorCallBack, finishCallBack)
    }

    /**
     * Does the same fetch as getSubscriptionProducts but is terminal: its error callback does
     * nothing and an empty list just returns, so the chain stops after one retry.
     */
    private fun retryGetSubscriptionProducts() {
        val errorCallBack: (PurchasesError) -> Unit = {
        }
        val finishCallBack: (Offerings) -> Unit = finishCallBack@{ offerings ->

            val products = if (offerings.current != null && offerings.current?.availablePackages != null && offerings.current?.availablePackages.isNullOrEmpty()) {
                return@finishCallBack
            } else {
                offerings.current?.availablePackages?.takeIf { it.isNotEmpty() }
            }

            products?.let {
                LocalData.getInstance(this).subscriptionProducts = it
            }
        }
        Purchases.sharedInstance.getOfferingsWith(errorCallBack, finishCallBack)
    }

    /**
     *  Blur background with BlurBackground app
     *
     */
    protected fun launchBlurActivity(imagePicked: Uri) {
        // Hands the photo to the blur app if its package is installed; otherwise sends the user to
        // install it.
        val hasBlurBackgroundApp = hasAppInstalled(getString(R.string.blur_background_bundle))

        if (hasBlurBackgroundApp) {
            launchAppActivity(imagePicked, getString(R.string.blur_background_bundle))

        } else {
            launchInstallActivity(
                getString(R.string.blur_background_bundle),
                getString(R.string.blur_background_google_play_web_url)
            )

        }
    }

    private fun launchAppActivity(imagePicked: Uri, bundle: String) {
        // getLaunchIntentForPackage returns null when the package has no launcher entry, and then
        // nothing starts; otherwise the launch intent is turned into an image share carrying the
        // Uri in EXTRA_STREAM.
        val intent = packageManager.getLaunchIntentForPackage(bundle)
        intent?.let {
            it.action = Intent.ACTION_SEND
            it.type = "image/*"
            it.flags = FLAG_ACTIVITY_NEW_TASK
            it.putExtra(Intent.EXTRA_STREAM, imagePicked)
            startActivity(it)
        }
    }

    private fun launchInstallActivity(bundle: String, url: String) {
        // Tries the store link built by formatting the package into google_play_market_url; if no
        // app can handle it, ActivityNotFoundException leads to the web URL instead.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        String.format(
                            getString(R.string.google_play_market_url), bundle
                        )
                    )
                ).apply {
                    flags = FLAG_ACTIVITY_NEW_TASK
                })
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                ).apply {
                    flags = FLAG_ACTIVITY_NEW_TASK
                }
            )
        }
    }

    private fun hasAppInstalled(bundle: String): Boolean {
        return try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which is
            // mapped to false.
            packageManager.getApplicationInfo(bundle, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    protected fun vote(rate: String) {
        // Forwards the rating string to BackgroundChangerClient.vote unchanged.
        BackgroundChangerClient.vote(rate)
    }

    /**
     * Shows paywall dialog
     */
    fun showPaywall() {
        // After the 200 ms delay the activity may already have saved its state;
        // commitAllowingStateLoss lets the commit go ahead then instead of throwing.
        Handler(Looper.getMainLooper()).postDelayed({
            // The paywall, rate and confetti dialogs all use this same tag, so a lookup by tag
            // cannot tell them apart.
            val tagMessageDialog = "TAG"
            val manager = supportFragmentManager
            val paywallDialog = PaywallDialog.newInstance()
            val transaction = manager.beginTransaction()
            transaction.add(paywallDialog, tagMessageDialog)
            transaction.commitAllowingStateLoss()
        }, 200)
    }

    /**
     * Shows app rate dialog
     */
    protected fun showRate(delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            val tagMessageDialog = "TAG"
            val manager = supportFragmentManager
            val rateDialog = RateDialog.newInstance()
            val transaction = manager.beginTransaction()
            transaction.add(rateDialog, tagMessageDialog)
            transaction.commitAllowingStateLoss()
        }, delay)
    }

    /**
     * Shows app rate dialog on playStore
     */
    override fun rate() {

        // Uses the Play In-App Review API: it first requests review info, then launches the flow
        // with it; if the request fails, it falls back to opening the store page.
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val flow = manager.launchReviewFlow(this, task.result)
                // The flow's completion does not reveal whether a review was left, so rateDone is
                // set whenever the flow finishes.
                flow.addOnCompleteListener { _ ->
                    LocalData.getInstance(this).rateDone = true
                }
            } else {
                launchRateActivity()
            }
        }
    }

    /**
     * Marks the paywall as shown in this session and shows it
     */
    override fun happyPaywall() {
        // The session flag is set before the delayed show is posted, so it is recorded even if the
        // dialog commit never runs.
        LocalData.getInstance(this).paywallShowInSession = true
        showPaywall()
    }

    private fun launchRateActivity() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        String.format(
                            getString(R.string.google_play_market_url), packageName
                        )
                    )
                ).apply { flags = FLAG_ACTIVITY_NEW_TASK })
            // rateDone is set only after the store intent starts; if no activity can open it, the
            // exception is printed and the flag stays false, so rate prompts can appear again.
            LocalData.getInstance(this).rateDone = true
        } catch (anfe: ActivityNotFoundException) {
            anfe.printStackTrace()
        }
    }

    /**
     * Check shows vote dialog
     */
    protected fun showVoteRateDialog(): Boolean {
        // Stays true until a review flow has finished or the store page has been opened.
        return !LocalData.getInstance(this).rateDone
    }

    /**
     * Check shows confetti dialog
     */
    protected fun showConfettiDialog(): Boolean {

        return LocalData.getInstance(this).let {
            // Shows confetti only while the stored configuration enables it and confettiDone is
            // still false.
            it.configuration.confettiAvailable && !it.confettiDone
        }

    }

    /**
     * Shows confetti dialog
     */
    protected fun showConfetti() {
        // The delay comes from the stored configuration rather than from a parameter.
        val delay = LocalData.getInstance(this).configuration.confettiDelay
        Handler(Looper.getMainLooper()).postDelayed({
            val tagMessageDialog = "TAG"
            val manager = supportFragmentManager
            val confettiDialog = ConfettiRateDialog.newInstance()
            val transaction = manager.beginTransaction()
            transaction.add(confettiDialog, tagMessageDialog)
            transaction.commitAllowingStateLoss()
        }, delay)
    }

    /**
     * Check shows opens rate dialog
     */
    protected fun showOpensRateDialog(): Boolean {
        return LocalData.getInstance(this).let {
            // Example: with rateOpensNumber 5, appOpens 5 qualifies if the feature is enabled and
            // no rating is recorded, while appOpens 4 does not.
            it.configuration.rateOpensAvailable && !it.rateDone && it.appOpens >= it.configuration.rateOpensNumber
        }

    }
}
