/*
 * Two file helpers. getFileName takes the last path segment of a path or URL and treats
 * backslashes as slashes. DeleteRecursive removes a single file or a whole directory tree
 * depth-first, logging each step.
 */
package com.brinevo.abase.util;

import java.io.File;

/**
 * 文件名获取、删除
 */
public class FileUtil {
    
    public static String getFileName(String fileName) {
        
        if (fileName == null) {
            return "";
        }
        fileName = fileName.replace("\\", "/");
        
        // With no separator, lastIndexOf returns -1 and the whole string is returned. A trailing
        // slash gives "".
        int pathIndex = fileName.lastIndexOf("/");
        
        return fileName.substring(pathIndex + 1);
        
    }
    
    // 删除目录及其内的文件
    public static void DeleteRecursive(File dir) {
        // Null targets, targets with an empty path and targets that do not exist are ignored.
        if (dir == null || StringUtil.isEmpty(dir.getPath()) || !dir.exists()) {
            return;
        }
        
        if (dir.isDirectory()) {
            
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                File temp = new File(dir, children[i]);
                if (temp.isDirectory()) {
                    android.util.Log.d("dir", "Recursive Call" + temp.getPath());
                    DeleteRecursive(temp);
                }
                else {
                    android.util.Log.d("dir", "Delete File" + temp.getPath());
                    boolean b = temp.delete();
                    if (b == false) {
                        android.util.Log.d("dir", "DELETE FAIL");
                    }
                }
            }
            // Runs only after the children are gone, since a directory must be empty before it can
            // be deleted.
            dir.delete();
        }
        else {
            android.util.Log.d("dir", dir.toString());
            dir.delete();
        }
    }
    
}
