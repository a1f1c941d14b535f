/*
 * Holds a name and age and reports a constant item type of 1 to a multi-type list adapter.
 */
package com.telvifen.highclothesshopping.modle;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Person implements MultiItemEntity {
    private String name;
    private int age;

    public Person(String name, int age) {
        this.name = name;
        this.age = age;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
