/*
 * Carries a mutable isShow flag; a plain class without generated equals or toString.
 */
package com.telvifen.highclothesshopping.modle

class TitleShowEvent(var isShow: Boolean)
