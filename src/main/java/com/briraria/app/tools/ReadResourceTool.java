/*
 * Loads a whole asset file into a String; readAssetFile and readResource are aliases of readText.
 */
package com.briraria.app.tools;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from assets; null when it can't be read.
 */
public class ReadResourceTool {

    public static String readText(Context context, String fileName) {
        // try-with-resources closes the asset stream on success and on failure alike, including
        // when open itself throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1, so the whole file is collected before
            // any decoding.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding once at the end as UTF-8 keeps multi-byte characters intact even when they
            // straddle two chunks.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static String readAssetFile(Context context, String fileName) {
        return readText(context, fileName);
    }

    public static String readResource(Context context, String fileName) {
        return readText(context, fileName);
    }
}
