/*
 * Robolectric tests of the paywall and rate dialogs as opened from HomeActivity, driven through
 * LocalData. Each test writes a configuration or counter, starts the activity and lets the main
 * looper run. It then checks the dialog's texts, buttons, toasts and started activities.
 */
package com.valreno.changephotobackground

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.business.model.BackgroundChangerConfiguration
import com.valreno.changephotobackground.ui.home.HomeActivity
import com.valreno.changephotobackground.ui.paywall.PaywallDialog
import com.valreno.changephotobackground.ui.rate.RateDialog
import com.valreno.changephotobackground.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so it always returns the instance bound to this test's
     * application.
     */
    private val localData get() = LocalData.getInstance(app)

    /**
     * Starts HomeActivity, fetches the products and trims the list to the first products entries.
     * It then shows the paywall and returns it after a 300 ms wait, or null.
     */
    private fun paywall(products: Int = 2): Pair<HomeActivity, PaywallDialog?> {
        val home = start(Intent(app, HomeActivity::class.java)) as HomeActivity
        home.getSubscriptionProducts()
        idle()
        // The !! requires the fetch to have stored a product list; take keeps fewer entries when
        // the list is shorter.
        localData.subscriptionProducts = localData.subscriptionProducts!!.take(products)
        home.showPaywall()
        idle(300)
        return home to dialog(home) as PaywallDialog?
    }

    private fun PaywallDialog.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun paywallShowsTwoPlansByTypeAndAPurchaseFailsUnpaid() {
        // Plan one set to type 3 and plan two to type 2 expects weekly wording on the primary
        // price and monthly wording on the second plan.
        localData.configuration = BackgroundChangerConfiguration(paywallPlanOneType = 3, paywallPlanTwoType = 2)
        val (_, paywall) = paywall()
        assertEquals(app.getString(R.string.paywall_prize_week, "$29.99"), paywall!!.text(R.id.PrizeText))
        assertEquals(app.getString(R.string.paywall_button_plan2_month, "$4.99"), paywall.text(R.id.SecondaryPlanText))
        assertEquals(View.VISIBLE, paywall.requireView().findViewById<View>(R.id.CloseButton).visibility)

        // The purchase fails here, so the error toast shows, premium stays false and the paywall
        // remains until it is closed.
        paywall.tap(R.id.LayoutPrimaryPlan)
        idle()
        assertEquals(app.getString(R.string.purchase_error), ShadowToast.getTextOfLatestToast())
        assertFalse(localData.isPremium)
        assertTrue(paywall.isAdded)
        paywall.tap(R.id.CloseButton)
        idle()
        assertFalse(paywall.isAdded)
    }

    @Test
    fun paywallLinksOpenTheWebPageAndCloseButtonFollowsConfiguration() {
        localData.configuration = BackgroundChangerConfiguration(paywallButtonCloseAvailable = false, paywallPlanTwoType = 1)
        val (home, paywall) = paywall()
        assertEquals(View.GONE, paywall!!.requireView().findViewById<View>(R.id.CloseButton).visibility)
        assertEquals(app.getString(R.string.paywall_button_plan2_year, "$4.99"), paywall.text(R.id.SecondaryPlanText))
        paywall.tap(R.id.TermsText)
        // nextStartedActivity removes the intent it returns, so the privacy tap below is read
        // fresh.
        val web = shadowOf(home).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(app.getString(R.string.terms_url), web.getStringExtra("web_url"))
        paywall.tap(R.id.PrivacyText)
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(home).nextStartedActivity.getStringExtra("web_url"))
    }

    @Test
    fun paywallWithFewerThanTwoProductsCloses() {
        // With one product, the paywall either never appears or has already been removed.
        val (_, paywall) = paywall(products = 1)
        assertTrue(paywall == null || !paywall.isAdded)
    }

    @Test
    fun rateOpensTheStorePageWithoutPlayStoreAndNotNowOnlyCloses() {
        // Five opens reach the default rateOpensNumber of 5.
        repeat(5) { localData.incrementAppOpens() }
        val home = start(Intent(app, HomeActivity::class.java))
        // Waits past the 1000 that HomeActivity passes to showRate before looking for the dialog.
        idle(1500)
        (dialog(home) as RateDialog).tap(R.id.ViewButton)
        idle()
        assertNull(dialog(home))
        assertNull(shadowOf(home).nextStartedActivity)
        assertFalse(localData.rateDone)

        // rateDone is still false after the previous choice, so a second start shows the dialog
        // again.
        val again = start(Intent(app, HomeActivity::class.java))
        idle(1500)
        (dialog(again) as RateDialog).tap(R.id.AgreeButton)
        // Polls until an activity start is recorded before reading it.
        waitUntil { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(String.format(app.getString(R.string.google_play_market_url), app.packageName),
            shadowOf(again).nextStartedActivity.data.toString())
        assertTrue(localData.rateDone)
    }
}
