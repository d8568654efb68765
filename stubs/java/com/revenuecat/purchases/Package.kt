// Stand-in for the RevenueCat Purchases SDK Package, not the real one: an identifier and its
// product, as listed by the billing stand-in (Purchases.kt).
package com.revenuecat.purchases

class Package(val identifier: String, val product: StoreProduct)
