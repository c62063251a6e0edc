/*
 * Downloads an update package named by the start intent to external storage, then records its
 * version, display name and path in settings. onStart reads the intent, derives the file path,
 * runs update and then calls stopSelf at once, while the download itself continues on a background
 * thread. update skips the download when a file of the length saved from the last download already
 * exists, and goes straight to recording it. notifier is the final step on both paths. upgrade
 * builds an install intent for the same file.
 */
package com.brinevo.abase.core;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.widget.Toast;

import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.FileUtil;
import com.brinevo.abase.util.Log;
import com.brinevo.abase.util.SettingUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    
    private final String TAG = "update#";
    /**
     * A directory named after the package under external storage, ending in a slash so that the
     * file name can be appended.
     */
    String mPath;
    
    /**
     * This is -1 when the intent has no "version" extra, and setIntValue then removes the stored
     * Version key instead of saving -1.
     */
    int version;
    String versionUrl;
    File file;
    String fileName;
    String sVersion;
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.d(TAG, "enter update");
        version = intent.getIntExtra("version", -1);
        versionUrl = intent.getStringExtra("url");
        sVersion = intent.getStringExtra("sVersion");
        // The last path segment of the URL, so "a/b/app.apk" gives "app.apk". A null URL gives "".
        fileName = FileUtil.getFileName(versionUrl);
        mPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/";
        file = new File(mPath + fileName);
        update();
        
        // Runs as soon as update returns, while the thread started by downFile may still be
        // downloading.
        stopSelf();
    }
    
    // 加载的方法，主要模块
    private void update() {
        
        // Without a network connection nothing happens, not even recording an existing file.
        if (AUtil.isNetworkAvailable(this)) {
            
            // The cached length is the Content-Length announced for the last download, so a
            // partial or replaced file fails the comparison and is fetched again.
            if (!file.exists() || (file.length() != AUtil.getIntByKey(this, "apk_length"))) {
                downFile();
            }
            else {
                notifier();
            }
        }
    }
    
    private void downFile() {
        Log.d(TAG, "enter downFile");
        new Thread() {
            public void run() {
                // mkdir creates only the last directory level.
                File tmpFile = new File(mPath);
                if (!tmpFile.exists()) {
                    tmpFile.mkdir();
                }
                
                try {
                    URL url = new URL(versionUrl);
                    
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    Log.i("update", "apk length:" + conn.getContentLength());
                    // The length is saved before any data is read, so the check in update compares
                    // against what the server announced, not what arrived.
                    AUtil.saveIntByKey(UpdateService.this, "apk_length", conn.getContentLength());
                    InputStream is = conn.getInputStream();
                    
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    
                    // Opening the stream truncates any existing file, so an old partial download
                    // is overwritten.
                    FileOutputStream fos = new FileOutputStream(file);
                    
                    byte[] buf = new byte[1024];
                    int length = 0, c = 0;
                    
                    conn.connect();
                    // For a status of 400 or above the body is not copied, but the flow still
                    // reaches notifier below.
                    if (conn.getResponseCode() >= 400) {
                        Toast.makeText(UpdateService.this, "连接超时", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while ((c = is.read(buf)) != -1) {
                            length += c;
                            
                            fos.write(buf, 0, c);
                            // 获取当前下载量
                        }
                        Log.e("update", "succeed");
                    }
                    
                    conn.disconnect();
                    fos.close();
                    is.close();
                    
                    Log.d(TAG, "end downFile");
                    notifier();
                    
                }
                catch (IOException e) {
                    e.printStackTrace();
                    // On any I/O failure the partial file is deleted and notifier is not reached,
                    // so the next start downloads again.
                    FileUtil.DeleteRecursive(file);
                    Log.e("update", e.toString());
                }
            }
        }.start();
        
    }
    
    private void upgrade() {
        Log.d(TAG, "enter upgrade");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uses the same path that notifier records, with the package-archive MIME type so that the
        // system installer handles it.
        intent.setDataAndType(Uri.fromFile(new File(mPath + fileName)), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from the application context rather
        // than from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
        Log.d(TAG, "end upgrade");
    }
    
    private void notifier() {
        // Records the version, display name and file path for other code to read.
        SettingUtil.setIntValue(this, "Version", version);
        SettingUtil.setValue(this, "VersionName", sVersion);
        SettingUtil.setValue(this, "VersionFile", mPath + fileName);
    }
    
}
