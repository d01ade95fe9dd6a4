/*
 * Reads an input stream to its end and returns its contents as a byte array.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 流操作工具类
 */
public class StreamUtil {

    /**
     * 将数据流转换为字节数组
     *
     * @param inStream 数据流
     * @return 字节数组
     * @throws Exception 读取异常
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024 * 4];
        int len;
        try {
            // Reads in 4 KB chunks, and an empty stream gives an empty array.
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
        } finally {
            // The input is closed even when a read throws, so callers must not reuse the stream
            // afterwards.
            inStream.close();
        }
        outStream.close();
        return outStream.toByteArray();
    }
}
