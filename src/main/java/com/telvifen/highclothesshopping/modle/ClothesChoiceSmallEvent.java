/*
 * Reports a clothes choice with one id level fewer than ClothesChoiceEvent: a flag, a parent-child
 * id, a child id and a position.
 */
package com.telvifen.highclothesshopping.modle;

/**
 * 衣服选择后回调
 */

public class ClothesChoiceSmallEvent {
    boolean isChoice;
    int parentchildid;
    int childid;
    int childposition;

    /**
     * The three int parameters share a type, so the compiler cannot catch arguments given in the
     * wrong order.
     */
    public ClothesChoiceSmallEvent(boolean isChoice, int parentchildid, int childid,int childposition) {
        this.isChoice = isChoice;
        this.parentchildid = parentchildid;
        this.childid = childid;
        this.childposition=childposition;
    }

    public int getChildposition() {
        return childposition;
    }

    public void setChildposition(int childposition) {
        this.childposition = childposition;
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
