/*
 * Keeps serializable values one per file in a folder, with each file named by its key's hashCode
 * and an absolute expiry time written before the value. put writes a file and then trims the
 * folder, deleting the files with the oldest modification time until both the file count and the
 * byte total are within limits. getAsObject returns a value only while it is unexpired, and
 * deletes the file once it has expired. Every public instance method is synchronized on the cache;
 * instances is a static map shared across the process.
 */
package cache;

import android.os.Process;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/** Serializable values in files of one folder, each with its expiry; past maxSize bytes or maxCount files the oldest go. */
public class DiskCache {
    public static final Map<String, DiskCache> instances = new HashMap<>();
    private final File dir;
    private final long maxSize;
    private final int maxCount;

    public static String keySuffix() {
        // Appends the current process id, so a key built with this suffix differs between
        // processes.
        return "_" + Process.myPid();
    }

    public DiskCache(File dir, long maxSize, int maxCount) {
        this.dir = dir;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
        dir.mkdirs();
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, Serializable value, int seconds) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            // seconds is widened to long before the multiply. For example, 3,000,000 seconds gives
            // 3,000,000,000 ms, which is past the int range but fits in a long.
            out.writeLong(System.currentTimeMillis() + seconds * 1000L);
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write can leave a partial file that would not read back, so it is deleted
            // and trimming is skipped.
            file(key).delete();
            return;
        }
        trim();
    }

    /** The value, or null when it is missing, unreadable or expired. */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // The entry counts as live while the stored time is at or after now. An expired entry
            // falls through to the delete below.
            if (in.readLong() >= System.currentTimeMillis()) {
                return in.readObject();
            }
        } catch (Exception e) {
            // A missing file or an unreadable stream lands here, and the file is left in place.
            return null;
        }
        file.delete();
        return null;
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        // Deletes from the oldest file while too many files remain or too many bytes are used. For
        // example, with 5 files and maxCount 3, the two oldest go, and more follow only while the
        // running size still exceeds maxSize.
        for (int i = 0; i < files.length && (files.length - i > maxCount || size > maxSize); i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
