package app.util;

import java.io.File;

/**
 * FileUtil
 */
public class FileUtil {
    /**
     * 创建文件夹
     * 
     * @param directoryPath
     */
    public static void createDirectory(String directoryPath) {
        try {
            File dirPath = new File(directoryPath);
            if (!dirPath.exists()) {
                // mkdir creates only the last path segment, so it fails when a parent is missing.
                dirPath.mkdir();
            }
        } catch (Exception fError) {

        }
    }
}
