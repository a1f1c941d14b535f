/*
 * Wraps one read-only Int message; as a plain class, equality compares references.
 */
package com.telvifen.highclothesshopping.modle

class MessageEvent(val message:Int)
