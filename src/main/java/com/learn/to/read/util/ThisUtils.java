/*
 * Builds the rhyme list of one category from a fixed title table, and returns a new list on every
 * call.
 */
package com.learn.to.read.util;

import com.learn.to.read.entity.NurseryRhymeModel;
import com.learn.to.read.entity.VideoModel;

import java.util.ArrayList;

/**
 * The nursery-rhyme videos of the six categories, in NurseryRhymeActivity's order.
 */
public class ThisUtils {
    private static final String[][] TITLES = {
            {"摇篮曲", "小星星", "宝宝睡觉觉", "月亮船"},
            {"数字歌", "颜色歌", "拼音字母歌", "量词歌"},
            {"刷牙歌", "洗手歌", "吃饭歌", "穿衣歌"},
            {"人之初", "养不教", "昔孟母", "香九龄"},
            {"过马路", "不玩火", "不跟陌生人走", "防溺水"},
            {"找朋友", "你好歌", "谢谢你", "分享歌"}};

    /**
     * position must be 0 to 5, or TITLES[position] throws ArrayIndexOutOfBoundsException. Every
     * model gets CLIP_URL, so the items differ only by title.
     */
    public static ArrayList<NurseryRhymeModel> getVideos(int position) {
        ArrayList<NurseryRhymeModel> videos = new ArrayList<>();
        for (String title : TITLES[position]) {
            videos.add(new NurseryRhymeModel(title, VideoModel.CLIP_URL));
        }
        return videos;
    }
}
