/*
 * Turns byte counts into text and reads a file's length, returning 0 when the file is missing or
 * cannot be opened.
 */
package com.learn.to.read.util;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class FileSizeUtil {
    /**
     * 格式化文件大小
     */
    public static String formatSize(long size) {
        // The pattern always prints two decimals: 1536 bytes gives 1536 / 1024 = 1.5 and so
        // "1.50KB", while 500 bytes gives "500.00B".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        // Zero is special-cased because "#.00" would format it as ".00".
        if (size == 0) {
            return "0B";
        }
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File f) {
        long size = 0;
        try {
            // A missing file or any exception leaves size at 0, which MediaScanner treats as a
            // reason to skip the file.
            if (f.exists()) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    size = fis.getChannel().size();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

}
