/*
 * Lists local images, audio and videos from MediaStore. Each scan method starts its own thread,
 * queries one content URI newest-modified first, drops rows whose path is null, whose file is
 * missing or empty, or, for audio and video, whose duration truncates to under one second, and
 * wraps each remaining row in a MediaModel tagged with flag 0, 1 or 2. The finished list is handed
 * to MediaLoadCallback on the activity's UI thread. Calls share no mutable state, so several scans
 * can run at once.
 */
package com.learn.to.read.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.learn.to.read.entity.MediaModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class MediaScanner {
    
    /**
     * Called on the UI thread with the filtered list, which may be empty; it is not called when a
     * scan argument is null or the query returns a null cursor.
     */
    public interface MediaLoadCallback {
        void onMediaLoaded(ArrayList<MediaModel> mediaList);
    }

    /**
     * Each entry is bound to one ? placeholder built by buildMimeSelection.
     */
    private static final String[] MIME_TYPES = {
            "image/jpeg",
            "image/png",
            "image/jpg",
            "image/bmp",
            "image/webp"
    };

    /**
     * 构建 MIME 类型选择条件
     */
    private static String buildMimeSelection(String[] mimeTypes) {
        // Writes one "=?" per MIME type joined by " or ": the loop adds length - 1 clauses and the
        // final append closes the last, so two types give "mime_type=? or mime_type=?". At least
        // one type is assumed, because an empty array still yields one placeholder.
        StringBuilder selection = new StringBuilder(MediaStore.Files.FileColumns.MIME_TYPE);
        for (int i = 0; i < mimeTypes.length - 1; i++) {
            selection.append("=? or ").append(MediaStore.Files.FileColumns.MIME_TYPE);
        }
        selection.append("=?");
        return selection.toString();
    }

    /**
     * 扫描音频文件
     * @param activity Activity 实例
     * @param callback 回调接口
     */
    public static void scanAudio(Activity activity, MediaLoadCallback callback) {
        // Null arguments return at once and the callback is never called.
        if (activity == null || callback == null) return;
        
        // The query and per-file checks run off the main thread; only the callback goes back to
        // the UI thread.
        new Thread(() -> {
            ArrayList<MediaModel> mediaList = new ArrayList<>();
            Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] audioProjection = {
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.MIME_TYPE
            };
            
            // An empty selection with no arguments applies no filter, and sorting on DATE_MODIFIED
            // descending puts the newest files first.
            Cursor cursor = activity.getContentResolver().query(
                    audioUri, audioProjection, "", new String[]{},
                    MediaStore.Audio.Media.DATE_MODIFIED + " desc");
                    
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    if (path == null) continue;
                    File file = new File(path);
                    if (!file.exists()) continue;
                    
                    // getFileSize yields 0 for a file it cannot open, so this check also drops
                    // files that exist but cannot be read.
                    long size = FileSizeUtil.getFileSize(file);
                    if (size <= 0) continue;
                    
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    if (duration <= 0) continue;
                    
                    String formattedDuration = formatDuration(duration);
                    // formatDuration truncates to whole seconds, so anything under 1000 ms prints
                    // as "00:00" and is skipped: 800 ms gives 0 s.
                    if (formattedDuration.equals("00:00")) continue;
                    
                    MediaModel media = new MediaModel();
                    media.setPath(path);
                    media.setName(file.getName());
                    media.setSizeV(size);
                    media.setSize(FileSizeUtil.formatSize(size));
                    media.setDuration(duration, formattedDuration);
                    media.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)));
                    // The three scanners use 1 for audio, 0 for images and 2 for videos.
                    media.setFlag(1);
                    
                    mediaList.add(media);
                }
                cursor.close();
                // Runs only when the cursor was non-null, after the cursor is closed.
                activity.runOnUiThread(() -> callback.onMediaLoaded(mediaList));
            }
        }).start();
    }

    /**
     * 扫描图片文件
     * @param activity Activity 实例
     * @param callback 回调接口
     */
    public static void scanImages(Activity activity, MediaLoadCallback callback) {
        if (activity == null || callback == null) return;
        
        new Thread(() -> {
            ArrayList<MediaModel> mediaList = new ArrayList<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.MIME_TYPE,
                    MediaStore.Images.ImageColumns.WIDTH,
                    MediaStore.Images.ImageColumns.HEIGHT,
            };
            String selection = buildMimeSelection(MIME_TYPES);
            // The MIME array itself serves as the arguments, one per placeholder in the same
            // order.
            String[] selectionArgs = MIME_TYPES;
            
            Cursor cursor = activity.getContentResolver().query(
                    uri, projection, selection, selectionArgs,
                    MediaStore.Images.Media.DATE_MODIFIED + " desc");
                    
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (path == null) continue;
                    File file = new File(path);
                    if (!file.exists()) continue;
                    
                    long size = FileSizeUtil.getFileSize(file);
                    if (size <= 0) continue;
                    
                    // Images have no duration filter; only the path, existence and size checks
                    // apply, and width and height are copied from MediaStore unchecked.
                    MediaModel media = new MediaModel();
                    media.setPath(path);
                    media.setName(file.getName());
                    media.setSizeV(size);
                    media.setSize(FileSizeUtil.formatSize(size));
                    media.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)));
                    media.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)));
                    media.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)));
                    media.setFlag(0);
                    
                    mediaList.add(media);
                }
                cursor.close();
                activity.runOnUiThread(() -> callback.onMediaLoaded(mediaList));
            }
        }).start();
    }

    /**
     * 扫描视频文件
     * @param activity Activity 实例
     * @param callback 回调接口
     */
    public static void scanVideos(Activity activity, MediaLoadCallback callback) {
        if (activity == null || callback == null) return;
        
        new Thread(() -> {
            ArrayList<MediaModel> mediaList = new ArrayList<>();
            Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] videoProjection = {
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION,
                    MediaStore.Video.Media.MIME_TYPE,
                    MediaStore.Video.Media.WIDTH,
                    MediaStore.Video.Media.HEIGHT
            };
            
            // Same unfiltered, newest-first query as scanAudio, with width and height added to the
            // projection.
            Cursor cursor = activity.getContentResolver().query(
                    videoUri, videoProjection, "", new String[]{},
                    MediaStore.Video.Media.DATE_MODIFIED + " desc");
                    
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    if (path == null) continue;
                    File file = new File(path);
                    if (!file.exists()) continue;
                    
                    long size = FileSizeUtil.getFileSize(file);
                    if (size <= 0) continue;
                    
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    if (duration <= 0) continue;
                    
                    String formattedDuration = formatDuration(duration);
                    // Same sub-second cut as audio: a 999 ms clip becomes "00:00" and is dropped.
                    if (formattedDuration.equals("00:00")) continue;
                    
                    MediaModel media = new MediaModel();
                    media.setPath(path);
                    media.setName(file.getName());
                    media.setSizeV(size);
                    media.setSize(FileSizeUtil.formatSize(size));
                    media.setDuration(duration, formattedDuration);
                    media.setMimeType(cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE)));
                    media.setWidth(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)));
                    media.setHeight(cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)));
                    media.setFlag(2);
                    
                    mediaList.add(media);
                }
                cursor.close();
                activity.runOnUiThread(() -> callback.onMediaLoaded(mediaList));
            }
        }).start();
    }

    /**
     * 格式化媒体时长
     * @param duration 时长（毫秒）
     * @return 格式化后的时长字符串
     */
    public static String formatDuration(long duration) {
        // Integer division truncates: 125,000 ms gives 125 s, then 2 min and 5 s, so "02:05".
        // Minutes never roll into hours, so 3,725,000 ms prints "62:05".
        long second = duration / 1000;
        long minute = second / 60;
        second %= 60;
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
