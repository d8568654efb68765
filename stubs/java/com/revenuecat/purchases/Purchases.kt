// Stand-in for the RevenueCat Purchases SDK, not the real one: no billing here. It always answers
// UNPAID: customer info has no active subscriptions, offerings are a fixed two-package catalogue,
// and every purchase ends in an error (not cancelled). All callbacks are posted to the main thread.
package com.revenuecat.purchases

import android.app.Activity
import android.os.Handler
import android.os.Looper

class Purchases private constructor() {
    companion object {
        /**
         * Readable without configure here; the SDK throws if this is read before configuration.
         */
        @JvmStatic
        val sharedInstance: Purchases = Purchases()
    }
}

private fun postToMain(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post { action() }
}

fun Purchases.getCustomerInfoWith(
    onError: (PurchasesError) -> Unit,
    onSuccess: (CustomerInfo) -> Unit
) {
    postToMain { onSuccess(CustomerInfo(emptySet())) }
}

fun Purchases.getOfferingsWith(
    onError: (PurchasesError) -> Unit,
    onSuccess: (Offerings) -> Unit
) {
    val catalogue = listOf(
        Package("annual", StoreProduct("premium_year", "$29.99")),
        Package("monthly", StoreProduct("premium_month", "$4.99"))
    )
    postToMain { onSuccess(Offerings(Offering(catalogue))) }
}

fun Purchases.purchaseProductWith(
    activity: Activity,
    storeProduct: StoreProduct,
    onError: (PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (StoreTransaction?, CustomerInfo) -> Unit
) {
    val error = PurchasesError(
        PurchasesErrorCode.PurchaseNotAllowedError,
        "Billing is not available: purchases are not allowed."
    )
    // The activity and product are ignored; no purchase dialog ever opens.
    postToMain { onError(error, false) }
}
