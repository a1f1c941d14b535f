/*
 * Holds a mutable Int size that a receiver may reassign after construction.
 */
package com.telvifen.highclothesshopping.modle

class PointEvent(var size: Int)
