/*
 * Holds one mutable classify string, which can be changed after the event is created.
 */
package com.telvifen.highclothesshopping.modle

class TWOtherEvent(var classify:String)
