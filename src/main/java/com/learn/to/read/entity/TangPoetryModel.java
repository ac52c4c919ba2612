/*
 * An immutable poem record that Android can pass between components as a Parcelable. writeToParcel
 * flattens its four strings, and CREATOR rebuilds an equal object from them.
 */
package com.learn.to.read.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Tang poem with the address of its recitation.
 */
public class TangPoetryModel implements Parcelable {
    private final String title;
    private final String author;
    private final String content;
    private final String audio;

    public TangPoetryModel(String title, String author, String content, String audio) {
        this.title = title;
        this.author = author;
        this.content = content;
        this.audio = audio;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getAudio() {
        return audio;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(content);
        dest.writeString(audio);
    }

    public static final Creator<TangPoetryModel> CREATOR = new Creator<TangPoetryModel>() {
        @Override
        public TangPoetryModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads return title, author, content
            // and audio, the same order writeToParcel wrote them in. Reordering either side would
            // swap fields.
            return new TangPoetryModel(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public TangPoetryModel[] newArray(int size) {
            // Parcel uses this to allocate arrays of this type.
            return new TangPoetryModel[size];
        }
    };
}
