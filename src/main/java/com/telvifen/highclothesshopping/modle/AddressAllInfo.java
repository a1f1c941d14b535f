/*
 * Model class with no fields or methods, so it carries no data.
 */
package com.telvifen.highclothesshopping.modle;

public class AddressAllInfo {
}
