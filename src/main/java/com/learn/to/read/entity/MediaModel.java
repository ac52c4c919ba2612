/*
 * A mutable, Serializable record of one picked file. Setters fill it field by field, and it is
 * read back through its path, its shown duration and its flag.
 */
package com.learn.to.read.entity;

import java.io.Serializable;

/**
 * A picked image (flag 0), audio (flag 1) or video (flag 2) file.
 */
public class MediaModel implements Serializable {
    private String path;
    private String name;
    /**
     * sizeV and size are separate fields with separate setters, and setting one never updates the
     * other.
     */
    private long sizeV;
    private String size;
    private long durationV;
    private String duration;
    private String mimeType;
    private int width;
    private int height;
    /**
     * Stays 0 until setFlag runs, so a model whose flag was never set reads as an image.
     */
    private int flag;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSizeV(long sizeV) {
        this.sizeV = sizeV;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * The duration in milliseconds and as shown, such as "01:05".
     */
    public void setDuration(long durationV, String duration) {
        // Both values change in one call, so the number and the shown text are always replaced
        // together.
        this.durationV = durationV;
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
