/*
 * Static wrappers over the JDK's standard Base64 encoder and decoder, which need Android API 26;
 * decode throws IllegalArgumentException on text outside the Base64 alphabet.
 */
package app.crypto;

import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.O)
public class Base64Codec
{
    private static final java.util.Base64.Encoder encoder = java.util.Base64.getEncoder();
    private static final java.util.Base64.Decoder decoder = java.util.Base64.getDecoder();

    public static byte[] encode(byte[] b) {
        return encoder.encode(b);
    }

    public static byte[] decode(String s) {
        return decoder.decode(s);
    }


}
