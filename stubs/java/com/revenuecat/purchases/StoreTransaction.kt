// Stand-in for the RevenueCat Purchases SDK StoreTransaction, not the real one: an empty type,
// since no purchase ever completes here.
package com.revenuecat.purchases

class StoreTransaction private constructor()
