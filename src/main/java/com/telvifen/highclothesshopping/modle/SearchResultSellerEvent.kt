/*
 * Bundles keyWords, sellerId and type as three mutable, non-null strings, passed positionally.
 */
package com.telvifen.highclothesshopping.modle

class SearchResultSellerEvent(var keyWords: String, var sellerId: String,var type:String)
