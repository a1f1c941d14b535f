/*
 * Declares an empty type with no fields or methods, so its instances carry no data.
 */
package com.telvifen.highclothesshopping.modle;

public class UserInfo {
}
