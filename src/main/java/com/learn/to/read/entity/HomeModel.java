/*
 * Holds one public passage string per item. getDatas builds a new list of five fixed passages on
 * every call, in the order they are added, so a caller may change its list without affecting later
 * calls.
 */
package com.learn.to.read.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A passage for typing practice.
 */
public class HomeModel {
    public String title2;

    public HomeModel(String title2) {
        this.title2 = title2;
    }

    public static List<HomeModel> getDatas() {
        List<HomeModel> datas = new ArrayList<>();
        datas.add(new HomeModel("床前明月光，疑是地上霜。举头望明月，低头思故乡。"));
        datas.add(new HomeModel("春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。"));
        datas.add(new HomeModel("白日依山尽，黄河入海流。欲穷千里目，更上一层楼。"));
        datas.add(new HomeModel("锄禾日当午，汗滴禾下土。谁知盘中餐，粒粒皆辛苦。"));
        datas.add(new HomeModel("小兔子乖乖，把门儿开开。快点儿开开，我要进来。"));
        return datas;
    }
}
