/*
 * Holds a read-only url property typed as List<String>, so no add or remove through it.
 */
package com.telvifen.highclothesshopping.modle

class UrlEvent(val url:List<String>)
