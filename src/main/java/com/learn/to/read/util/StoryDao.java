/*
 * Reads stories from an SQLite file that openDatabase copies out of the app's assets into its
 * databases directory the first time it is needed. Both query methods open the database anew, map
 * every row's title, img, content, desc_lpcolumn and type columns into a DataModel, close the
 * cursor and database, and return the list on the calling thread.
 */
package com.learn.to.read.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.learn.to.read.App;
import com.learn.to.read.entity.DataModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class StoryDao {

    public static List<DataModel> queryStoriesByType(String type) {
        SQLiteDatabase db = new StoryDao().openDatabase(App.getContext());
        // The type is bound as an argument rather than concatenated into the SQL; with no ORDER
        // BY, rows come back in whatever order SQLite returns them.
        Cursor cursor = db.rawQuery("select * from story where type=(?)", new String[]{String.valueOf(type)});
        List<DataModel> list = new ArrayList<>();
        // moveToFirst is false for an empty result, so the loop is skipped and an empty list is
        // returned.
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                String titile = cursor.getString(cursor.getColumnIndex("title"));
                dataModel.setTitle(titile);
                String img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.setImg(img);
                String content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.setContent(content);
                // The desc_lpcolumn column is stored through setMiaoshu.
                String desc = cursor.getString(cursor.getColumnIndex("desc_lpcolumn"));
                dataModel.setMiaoshu(desc);
                String type1 = cursor.getString(cursor.getColumnIndex("type"));
                dataModel.setType(type1);
                list.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing the database here means each query pays for a fresh open; the returned DataModel
        // objects hold their strings and stay valid afterwards.
        db.close();
        return list;
    }

    public static List<DataModel> queryAllStories() {
        SQLiteDatabase db = new StoryDao().openDatabase(App.getContext());
        // Returns every row unfiltered; callers slice the list by index, so row order decides
        // which stories they show.
        Cursor cursor = db.rawQuery("select * from story", null);
        List<DataModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                DataModel dataModel = new DataModel();
                String titile = cursor.getString(cursor.getColumnIndex("title"));
                dataModel.setTitle(titile);
                String img = cursor.getString(cursor.getColumnIndex("img"));
                dataModel.setImg(img);
                String content = cursor.getString(cursor.getColumnIndex("content"));
                dataModel.setContent(content);
                String desc = cursor.getString(cursor.getColumnIndex("desc_lpcolumn"));
                dataModel.setMiaoshu(desc);
                String type = cursor.getString(cursor.getColumnIndex("type"));
                dataModel.setType(type);
                list.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return list;
    }

    /**
     * 打开数据库，不存在时先从assets导入
     */
    public SQLiteDatabase openDatabase(Context context) {
        String pathStr = "/data/data/" + context.getPackageName() + "/databases";
        String databaseName = "/data.db"; // 要导入的数据库名字
        // If data.db already exists it is opened as is, so a newer data.db in assets is not copied
        // over it.
        File file = new File(pathStr + databaseName);
        //判断文件是否存在，不存在则执行导入，否则直接打开数据库
        if (file.exists()) {
            Log.i("test", "存在数据库");
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        } else {
            File pathFile = new File(pathStr);
            Log.i("test", "pathStr=" + pathFile);
            // mkdir creates only the last directory level, and its result is only logged; the copy
            // below runs either way.
            boolean mkdir = pathFile.mkdir();
            if (mkdir) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
        }
        try {
            AssetManager assetManager = context.getAssets();
            InputStream is = assetManager.open("data.db");
            Log.i("test", is + "");
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int count;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a copy failure the method returns null instead of a database.
            return null;
        }
        // Calls itself after the copy; the file now exists, so the second call takes the first
        // branch and opens it.
        return openDatabase(context);
    }


}
