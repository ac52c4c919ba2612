/*
 * A mutable, Serializable holder of five strings, filled through setters and passed around whole,
 * for example in an Intent extra. Nothing here checks or parses the values: img, content and
 * miaoshu are plain strings, and each field stays null until its setter runs.
 */
package com.learn.to.read.entity;

import java.io.Serializable;

/**
 * One story of the story table.
 */
public class DataModel implements Serializable {
    private String title;
    private String img;
    private String content;
    private String miaoshu;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMiaoshu() {
        return miaoshu;
    }

    public void setMiaoshu(String miaoshu) {
        this.miaoshu = miaoshu;
    }

    public void setType(String type) {
        this.type = type;
    }
}
