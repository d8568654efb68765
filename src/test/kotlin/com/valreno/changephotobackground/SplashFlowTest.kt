/*
 * Follows the splash screen from launch to home: configuration fetch, the count of app opens, the
 * privacy consent dialog, the daily reset of the removal counter and the web page used for the
 * policy. reachesHome waits for the splash to start its next activity and requires that it is
 * HomeActivity and that the splash is finishing. Each test points sashido.url either at the stub
 * server with Servers.use or at an unreachable address with serverDown. That choice decides
 * whether the fetched configuration or the stored one is used.
 */
package com.valreno.changephotobackground

import android.content.Intent
import android.webkit.WebView
import com.valreno.changephotobackground.business.data.local.LocalData
import com.valreno.changephotobackground.business.model.BackgroundChangerConfiguration
import com.valreno.changephotobackground.ui.home.HomeActivity
import com.valreno.changephotobackground.ui.policy.PolicyDialog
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
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val localData get() = LocalData.getInstance(app)

    private fun serverDown() = System.setProperty("sashido.url", "http://localhost:1/parse")

    private fun reachesHome(splash: android.app.Activity) {
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        // The splash finishes itself rather than staying in the back stack below home.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun firstLaunchFetchesConfigurationAsksConsentAndGoesHome() {
        Servers.use()
        val splash = launch()
        // Once the dialog is up, the fetched configuration is expected to be stored and the open
        // counted as the first.
        waitUntil { dialog(splash) != null }
        // the configuration of the server (stubs/server/configuration.json) is stored
        assertEquals(1500, localData.configuration.loadingDelay)
        assertEquals(1, localData.appOpens)
        val policy = dialog(splash) as PolicyDialog
        // The dialog cannot be cancelled, so the user must choose one of its buttons.
        assertFalse(policy.isCancelable)

        // Viewing the policy opens WebActivity with the policy URL and title, and must not count
        // as consent.
        policy.tap(R.id.ViewButton)
        val web = shadowOf(splash).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(app.getString(R.string.privacy_policy_url), web.getStringExtra("web_url"))
        assertEquals(app.getString(R.string.paywall_privacy), web.getStringExtra("web_title"))
        assertFalse(localData.policyAgree)

        // every ad step reports no fill, and the flow still reaches home
        policy.tap(R.id.AgreeButton)
        assertTrue(localData.policyAgree)
        reachesHome(splash)
    }

    @Test
    fun laterLaunchSkipsConsentAndFailedFetchKeepsStoredConfiguration() {
        localData.policyAgree = true
        // The stored configuration has backgroundFreeNumber 7, and after the failed fetch it must
        // still read 7.
        localData.configuration = BackgroundChangerConfiguration(loadingDelay = 100, backgroundFreeNumber = 7)
        serverDown()
        val splash = launch()
        reachesHome(splash)
        assertNull(dialog(splash))
        assertEquals(7, localData.configuration.backgroundFreeNumber)
        // the billing service answers unpaid and serves its products
        assertFalse(localData.isPremium)
        // The billing answer arrives even though the configuration server is down.
        assertEquals(2, localData.subscriptionProducts!!.size)
    }

    @Test
    fun privacyOffRecordsConsentWithoutAsking() {
        // With privacyAvailable false no dialog comes, and policyAgree must still end up true.
        localData.configuration = BackgroundChangerConfiguration(privacyAvailable = false)
        serverDown()
        val splash = launch()
        reachesHome(splash)
        assertNull(dialog(splash))
        assertTrue(localData.policyAgree)
    }

    @Test
    fun dailyRemovalCountResetsOnANewDayOnly() {
        serverDown()
        // Each run stores a count of 3 and a last date, launches, and returns the count. The
        // stored date must not go backwards.
        fun countAfterLaunchFrom(last: Calendar): Int {
            localData.backgroundRemovedInDay = 3
            localData.setDailyLastDate(last.timeInMillis)
            // launch() returns after setup, so the reset is expected to be done by then without
            // waiting.
            launch()
            assertTrue(localData.getDailyLastDate() >= last.timeInMillis)
            return localData.backgroundRemovedInDay
        }
        // The same day keeps 3. A day, a month or a year earlier gives 0. A month or a year
        // earlier usually has the same day of the month, so these cases need more than the day
        // compared.
        assertEquals(3, countAfterLaunchFrom(Calendar.getInstance()))
        assertEquals(0, countAfterLaunchFrom(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }))
        assertEquals(0, countAfterLaunchFrom(Calendar.getInstance().apply { add(Calendar.MONTH, -1) }))
        assertEquals(0, countAfterLaunchFrom(Calendar.getInstance().apply { add(Calendar.YEAR, -1) }))
    }

    @Test
    fun webPageShowsGivenUrlFallsBackToPolicyAndBackWalksHistory() {
        val given = start(Intent(app, WebActivity::class.java).putExtra("web_url", "https://example.com/a")
            .putExtra("web_title", "Terms")) as WebActivity
        val webView = given.findViewById<WebView>(R.id.WebView)
        // The shadow WebView records the URL it was asked to load, without any network.
        assertEquals("https://example.com/a", shadowOf(webView).lastLoadedUrl)
        assertEquals("Terms", given.supportActionBar!!.title)
        // the user follows a link on the page
        shadowOf(webView).pushEntryToHistory("https://example.com/a")
        shadowOf(webView).pushEntryToHistory("https://example.com/b")
        // There are two history entries: the first back goes back one page and keeps the activity
        // open. The second, with no more history, finishes it.
        given.onBackPressed()
        assertFalse(given.isFinishing)
        given.onBackPressed()
        assertTrue(given.isFinishing)

        // With no extras, the page falls back to the privacy policy URL and policy_title.
        val fallback = start(Intent(app, WebActivity::class.java)) as WebActivity
        assertEquals(app.getString(R.string.privacy_policy_url), shadowOf(fallback.findViewById<WebView>(R.id.WebView)).lastLoadedUrl)
        assertEquals(app.getString(R.string.policy_title), fallback.supportActionBar!!.title)
    }
}
