package com.briraria.app.tools;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.briraria.app.app.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copies for downloaded pictures. Each method reports success as a boolean.
 */
public class SDFileHelper {

    public static boolean writeStreamToFile(InputStream in, String filePath) {
        File file = new File(filePath);
        file.getParentFile().mkdirs();
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean copyFile(String fromPath, String toPath) {
        try {
            return writeStreamToFile(new FileInputStream(fromPath), toPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the picture into the public Pictures folder under the given name and has the media
     * scanner add it to the gallery.
     */
    public static boolean saveImageToGallery(String filePath, String fileName) {
        File target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
        if (!copyFile(filePath, target.getPath())) return false;
        MediaScannerConnection.scanFile(MyApplication.getContext(), new String[]{target.getPath()}, null, null);
        return true;
    }
}
