package com.learn.to.read.util;

import android.content.Context;

import kotlin.text.Charsets;

import java.io.InputStream;

/**
 * Reads a whole asset into one string using the charset in Charsets.UTF_8.
 */
public class AssetReader {

    /**
     * 读取assets文件夹中的文件
     */
    public static String readAssetText(Context context, String fileName) {
        // Stays empty if the asset cannot be opened or read, so callers get "" instead of an
        // exception.
        String res = "";
        try {
            //打开assets中的文件流
            InputStream in = context.getResources().getAssets().open(fileName);
            //得到数据的大小
            int length = in.available();
            byte[] buffer = new byte[length];
            System.out.println(in.read(buffer));
            in.close();
            //byte[]->String
            res = new String(buffer, Charsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

}
