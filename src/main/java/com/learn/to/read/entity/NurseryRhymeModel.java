/*
 * An immutable pair of a title and a video address. Both fields are final and set once by the
 * constructor, which accepts null without any check.
 */
package com.learn.to.read.entity;

/**
 * One nursery-rhyme video.
 */
public class NurseryRhymeModel {
    private final String title;
    private final String url;

    public NurseryRhymeModel(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
