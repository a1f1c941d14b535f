/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.telvifen.highclothesshopping.modle;

public class addData {
}
