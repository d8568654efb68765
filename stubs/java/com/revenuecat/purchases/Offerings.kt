// Stand-in for the RevenueCat Purchases SDK offerings, not the real one: the fixed catalogue the
// billing stand-in (Purchases.kt) hands out.
package com.revenuecat.purchases

class Offerings(val current: Offering?)

class Offering(val availablePackages: List<Package>)
