// Stand-in for the RevenueCat Purchases SDK CustomerInfo, not the real one: only the set of active
// subscriptions, which the billing stand-in (Purchases.kt) always leaves empty.
package com.revenuecat.purchases

class CustomerInfo(val activeSubscriptions: Set<String>)
