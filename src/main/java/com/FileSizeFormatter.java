/*
 * Totals the sizes of the files directly inside one directory and turns byte counts into readable
 * strings such as "1.5 KiB".
 */
package com;

import java.io.File;
import java.util.Locale;

public abstract class FileSizeFormatter {

    /**
     * Only direct regular-file children are summed, not the contents of subdirectories. The result
     * is -1 when dir is null or does not exist, and 0 for an empty directory.
     */
    public static synchronized long directorySize(File dir) {
        long count = 0;
        long size;
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            size = 0;
            for (File item : files) {
                if (item != null && !item.isDirectory()) {
                    size += item.length();
                    count++;
                }
            }
        } else {
            size = -1;
        }
        return size;
    }

    public static synchronized String formatFileSize(long bytes, boolean si) {
        String format;
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            format = bytes + " B";
        } else {
            // exp is the largest power of unit that fits. For example, 1536 bytes in binary units
            // gives exp 1 and "1.5 KiB", and charAt(exp - 1) picks the prefix letter.
            int exp = (int) (Math.log(bytes) / Math.log(unit));
            format = String.format(Locale.getDefault(), "%.1f %sB", Double.valueOf(bytes / Math.pow(unit, exp)), (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i"));
        }
        return format;
    }
}
