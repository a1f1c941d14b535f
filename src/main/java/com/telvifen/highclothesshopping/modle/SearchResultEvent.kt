/*
 * Carries one mutable, non-nullable keyWords string for whoever receives the event.
 */
package com.telvifen.highclothesshopping.modle

class SearchResultEvent(var keyWords: String)
