/*
 * Reports a choice made in the wardrobe filter. It carries a selected flag, three ids on different
 * levels and the position of the child item.
 */
package com.telvifen.highclothesshopping.modle;

/**
 * 衣橱筛选后次级回调
 */

public class ClothesChoiceEvent {
    /**
     * These fields have package access, so code in this package can change them without going
     * through the setters.
     */
    boolean isChoice;
    int parentid;
    int parentchildid;
    int childid;
    int childidposition;

    /**
     * After the boolean come four int parameters of the same type, so two swapped arguments still
     * compile and only show up as wrong ids at run time.
     */
    public ClothesChoiceEvent(boolean isChoice, int parentid, int parentchildid, int childid, int childidposition) {
        this.isChoice = isChoice;
        this.parentid = parentid;
        this.parentchildid = parentchildid;
        this.childid = childid;
        this.childidposition = childidposition;
    }

    public int getChildidposition() {
        return childidposition;
    }

    public void setChildidposition(int childidposition) {
        this.childidposition = childidposition;
    }

    public int getParentid() {
        return parentid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean choice) {
        isChoice = choice;
    }

    public int getParentchildid() {
        return parentchildid;
    }

    public void setParentchildid(int parentchildid) {
        this.parentchildid = parentchildid;
    }

    public int getChildid() {
        return childid;
    }

    public void setChildid(int childid) {
        this.childid = childid;
    }
}
