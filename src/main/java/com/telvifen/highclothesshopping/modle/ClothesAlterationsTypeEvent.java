/*
 * Carries an id and name pair that is set once in the constructor and has no setters afterwards.
 */
package com.telvifen.highclothesshopping.modle;

public class ClothesAlterationsTypeEvent {
    private String id;
    private String name;

    public ClothesAlterationsTypeEvent(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
