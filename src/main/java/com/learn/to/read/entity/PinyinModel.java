/*
 * An immutable chart item whose fields are fixed by the constructor.
 */
package com.learn.to.read.entity;

/**
 * One pinyin chart item: its picture and the comma-separated names of the sounds it plays.
 */
public class PinyinModel {
    /**
     * A drawable id that SpellingSource looks up by name; it is 0 when no drawable of that name
     * exists.
     */
    private final int icon;
    private final String pinyins;

    public PinyinModel(int icon, String pinyins) {
        this.icon = icon;
        this.pinyins = pinyins;
    }

    public int getIcon() {
        return icon;
    }

    public String getPinyins() {
        return pinyins;
    }
}
