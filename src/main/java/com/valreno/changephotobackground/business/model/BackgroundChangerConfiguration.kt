package com.valreno.changephotobackground.business.model

/**
 * Remote configuration of the app, fetched from Sashido and stored by LocalData. The defaults
 * apply until a configuration has been received.
 */
data class BackgroundChangerConfiguration(
    var privacyAvailable: Boolean = true,
    /** Milliseconds the splash waits before the policy or ad step. */
    var loadingDelay: Int = 2000,
    var adInterstitialSplashAvailable: Boolean = true,
    var adInterstitialHomeAvailable: Boolean = true,
    /** The home interstitial shows on every Nth navigation (0, 3, 6 with 3). */
    var adInterstitialHomeNumber: Int = 3,
    var adInterstitialResultAvailable: Boolean = true,
    /** The result interstitial shows on every Nth save or share. */
    var adInterstitialResultNumber: Int = 3,
    var adBannerResultAvailable: Boolean = true,
    var confettiAvailable: Boolean = true,
    /** Milliseconds before the confetti dialog shows. */
    var confettiDelay: Long = 1000,
    var rateOpensAvailable: Boolean = true,
    /** The rate dialog is allowed from this app open onward. */
    var rateOpensNumber: Int = 5,
    var blurButtonAvailable: Boolean = true,
    /** Free background removals a day; the next one is gated by the paywall. */
    var backgroundFreeNumber: Int = 3,
    var paywallAvailable: Boolean = true,
    var paywallCancelable: Boolean = true,
    /** Plan types: 1 (or any other) year, 2 month, 3 week. */
    var paywallPlanOneType: Int = 1,
    var paywallPlanTwoType: Int = 2,
    var paywallButtonCloseAvailable: Boolean = true
)
