package com.baidu.tts.tools;

import java.io.File;

/**
 * Stand-in for the speech SDK's file helpers.
 */
public class FileTools {

    public static String jointPathAndName(String path, String name) {
        return path + File.separator + name;
    }

    public static File getFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
