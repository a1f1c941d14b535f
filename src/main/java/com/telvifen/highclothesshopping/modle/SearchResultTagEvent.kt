/*
 * Bundles keyWords, tag and type as three strings; positional arguments make their order matter.
 */
package com.telvifen.highclothesshopping.modle

class SearchResultTagEvent(var keyWords: String,var tag: String,var type:String)
