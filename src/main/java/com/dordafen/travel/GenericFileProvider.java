package com.dordafen.travel;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's file provider (authority: package name + ".provider"), through which an article's
 * photo is shared.
 */
public class GenericFileProvider extends FileProvider {

    public static Uri getUriForFile(Context context, File file, String authority) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
