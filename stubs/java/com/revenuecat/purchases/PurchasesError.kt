// Stand-in for the RevenueCat Purchases SDK errors, not the real one: a code and a message; the
// billing stand-in (Purchases.kt) only ever reports that purchases are not allowed.
package com.revenuecat.purchases

enum class PurchasesErrorCode {
    PurchaseNotAllowedError
}

class PurchasesError(val code: PurchasesErrorCode, val message: String)
