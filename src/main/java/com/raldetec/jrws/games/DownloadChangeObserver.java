/*
 * Watches download changes and turns the DownloadManager row for one download id into progress
 * messages for a Handler. Each onChange queries that row and sends what=1, with the status in
 * arg1, the percent in arg2 and the URI in obj. It drops the URI from DownloadUtils.URL_MAP once
 * the download succeeds. setDownloadId should be called before changes arrive, or the query uses
 * id 0.
 */
package com.raldetec.jrws.games;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

public class DownloadChangeObserver extends ContentObserver {
    private Context context;
    private Handler handler;  // 与下载那边交互的handler
    private int downloadId;
    private int currentLength;
    private int totalLength;
    private String downloadUrl;
    private int status;
    private DownloadManager downloadManager;

    public DownloadChangeObserver(Context context, Handler handler) {
        // Passing the handler to super delivers onChange on that handler's thread.
        super(handler);
        this.handler = handler;
        this.downloadManager=(DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadManager.Query query= new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor=null;
        try {
            cursor=downloadManager.query(query);

            if(cursor!=null && cursor.moveToFirst()){
                // 已经下载的字节数
                currentLength=cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

                // 总需下载的字节数
                totalLength =cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                downloadUrl=cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI));
                status=cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));

                if(handler!=null)
                {
                    Message msg=new Message();
                    msg.what=1;
                    int progress=0;
                    // The percent is computed only when the total is known. For example, 512 of
                    // 2048 bytes gives 25, while a total of 0 or less leaves 0.
                    if(totalLength >0)
                        progress=(int)(currentLength *1.0f/ totalLength *100);
                    msg.arg1=status;
                    msg.arg2=progress;
                    msg.obj=downloadUrl;
                    handler.sendMessage(msg);
                }

                if(status==DownloadManager.STATUS_SUCCESSFUL && DownloadUtils.URL_MAP.containsKey(downloadUrl)){
                    DownloadUtils.URL_MAP.remove(downloadUrl);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            // The cursor is closed even when a column read throws.
            if(cursor!=null) cursor.close();
        }
    }

    public void setDownloadId(int id){
        this.downloadId = id;
    }
}
