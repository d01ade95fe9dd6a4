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
                // mkdirs also creates any missing parent directories.
                dirPath.mkdirs();
            }
        } catch (Exception fError) {

        }
    }
}
