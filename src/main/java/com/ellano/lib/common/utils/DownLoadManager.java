/*
 * Downloads a file over HTTP into one fixed file in external storage, reporting progress on a
 * ProgressDialog in whole megabytes. It returns that file, or null when storage is not mounted or
 * the download throws. Each call overwrites the same file.
 */
package com.ellano.lib.common.utils;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadManager {


    /**
     * Fixed target path, resolved when the class loads.
     */
    private static File apkFile6down = new File(Environment.getExternalStorageDirectory(), "ellanoDistributorApk.apk");

    public static File getFileFromServer(String path, ProgressDialog pd) {
        File file = null;
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;

            try {
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Only the connect phase is bounded; no read timeout is set here.
                conn.setConnectTimeout(5000);
                //获取到文件的大小
                pd.setMax(conn.getContentLength() / (1024 * 1024));

                is = conn.getInputStream();
                Log.i("wx", ">>文件路径>>" + Environment.getExternalStorageDirectory());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    file = apkFile6down;
                } else {
                    file = apkFile6down;
                }
                // FileOutputStream truncates any earlier download at this path.
                fos = new FileOutputStream(file);

                bis = new BufferedInputStream(is);

                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                //读取的状态(是否读取完成)
                while ((len = bis.read(buffer)) != -1) {
                    //一点一点将数据写到文件中
                    fos.write(buffer, 0, len);
                    // Both the maximum and the progress are integer megabytes. A 5,500,000-byte
                    // body gives a maximum of 5, and progress reads 0 until 1,048,576 bytes have
                    // arrived. An unknown length of -1 gives a maximum of 0.
                    total += len;
                    //获取到当前下载量
                    pd.setProgress(total / (1024 * 1024));
                }

            } catch (Exception e) {
                Log.e(DownLoadManager.class.getSimpleName(), e.getMessage());
                // A download that broke off is no file.
                file = null;
            } finally {
                //关闭各种流
                if (fos != null) {
                    // Each stream is closed on its own, so a failure closing one does not stop the
                    // others being closed. Close errors are ignored.
                    try {
                        fos.close();
                    } catch (IOException e) {

                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {

                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {

                    }
                }
            }
        }

        return file;

    }
}
