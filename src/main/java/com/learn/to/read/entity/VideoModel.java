/*
 * Builds lists of video items from parallel arrays of titles and times. Every item shares the same
 * clip address and cover drawable unless a caller reassigns its public fields.
 */
package com.learn.to.read.entity;

import com.learn.to.read.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A story video. The url addresses the bundled clip, img is a drawable id and time the play count.
 */
public class VideoModel {
    /**
     * An android.resource address of a raw resource in this package; ThisUtils gives the same
     * address to every rhyme video.
     */
    public static final String CLIP_URL = "android.resource://com.learn.to.read/raw/placeholder";

    public String title;
    public String url = CLIP_URL;
    /**
     * Declared as Object, so here it holds a boxed drawable id; code that reads it must not assume
     * a String.
     */
    public Object img = R.drawable.video_cover;
    public String time;

    public VideoModel(String title, String time) {
        this.title = title;
        this.time = time;
    }

    /**
     * Pairs titles[i] with times[i]. times needs at least as many entries as titles or the loop
     * throws ArrayIndexOutOfBoundsException, and any extra times are ignored.
     */
    private static List<VideoModel> of(String[] titles, String[] times) {
        List<VideoModel> videos = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            videos.add(new VideoModel(titles[i], times[i]));
        }
        return videos;
    }

    public static List<VideoModel> getVideos() {
        return of(new String[]{"小蝌蚪找妈妈", "乌鸦喝水", "小马过河", "龟兔赛跑", "司马光砸缸"},
                new String[]{"1205", "986", "2310", "1748", "1536"});
    }

    public static List<VideoModel> getVideos1() {
        return of(new String[]{"孔融让梨", "守株待兔", "拔苗助长", "狐假虎威", "井底之蛙", "亡羊补牢"},
                new String[]{"08:12", "06:45", "07:30", "05:58", "06:20", "07:05"});
    }

    public static List<VideoModel> getVideos2() {
        return of(new String[]{"曹冲称象", "画蛇添足", "掩耳盗铃", "刻舟求剑", "愚公移山", "精卫填海", "后羿射日", "夸父追日"},
                new String[]{"06:32", "05:40", "05:15", "06:02", "08:48", "07:36", "07:10", "06:55"});
    }
}
