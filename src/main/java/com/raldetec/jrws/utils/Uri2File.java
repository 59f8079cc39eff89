/*
 * Turns a Uri into a File by reading the media DATA column for it. It falls back to the Uri's own
 * path when the query returns no cursor or no rows.
 */
package com.raldetec.jrws.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class Uri2File {

    public File uri2File(Uri uri, Activity activity){

        String[] proj = {MediaStore.Images.Media.DATA};
        // 查询多媒体数据库，无结果时直接使用Uri的路径
        Cursor actualimagecursor = activity.managedQuery(uri,proj,null,null,null);

        String img_path;

        if (actualimagecursor == null){
            img_path = uri.getPath();
        }else {
            // Throws IllegalArgumentException if the returned cursor has no DATA column.
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (actualimagecursor.moveToFirst()) {
                img_path = actualimagecursor.getString(actual_image_column_index);
            } else {
                img_path = uri.getPath();
            }
        }

        File file;
         file= new File(img_path);
        return file;
    }

}
