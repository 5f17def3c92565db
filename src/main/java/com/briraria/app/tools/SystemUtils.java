package com.briraria.app.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class SystemUtils {

    /**
     * A named folder in the external cache, or in the internal cache when there is none.
     */
    public static File getDiskCacheDir(Context context, String name) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(base, name);
        dir.mkdirs();
        return dir;
    }

    /**
     * Opens the camera with request code 111. The photo is written to output.png in the external
     * cache, where the callers' onActivityResult reads it.
     */
    public static void takePhoto(Activity activity) {
        File file = new File(activity.getExternalCacheDir(), "output.png");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.briraria.app.fileProvider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 111);
    }
}
