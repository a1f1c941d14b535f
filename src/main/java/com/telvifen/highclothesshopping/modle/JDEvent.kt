/*
 * Carries one read-only isJD flag, fixed when the event is built.
 */
package com.telvifen.highclothesshopping.modle

class JDEvent(val isJD:Boolean)
