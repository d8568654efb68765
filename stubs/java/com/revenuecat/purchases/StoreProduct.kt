// Stand-in for the RevenueCat Purchases SDK StoreProduct, not the real one: a product id and its
// already formatted price text (e.g. "$4.99"); nothing here can be bought.
package com.revenuecat.purchases

class StoreProduct(val productId: String, val price: String)
