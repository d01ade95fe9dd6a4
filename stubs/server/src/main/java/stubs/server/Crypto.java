package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The app's DES (with its key-string quirk) and RSA, server side. Failures give null, like the app. */
public final class Crypto {
    private Crypto() {
    }

    /** Key bytes as the app's DesCipher.hexToBytes makes them: only 0-9 and upper-case A-F count, every other char is 0. */
    static byte[] keyBytes(String key) {
        byte[] b = new byte[key.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) (hv(key.charAt(2 * i)) * 16 + hv(key.charAt(2 * i + 1)));
        }
        return b;
    }

    private static int hv(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        return 0;
    }

    private static byte[] des(int mode, byte[] data, String key) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(keyBytes(key), "DES"));
        return c.doFinal(data);
    }

    /** Base64 ciphertext -> text (the app's transform(text,"DECODE",key) produces the input). */
    public static String desDecryptBase64(String b64, String key) {
        if (b64 == null || key == null) return null;
        try {
            return new String(des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(b64), key), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** Text -> Base64 ciphertext (same as the app's transform(text,"DECODE",key)). */
    public static String desEncryptBase64(String text, String key) {
        if (text == null || key == null) return null;
        try {
            return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key));
        } catch (Exception e) {
            return null;
        }
    }

    /** Text -> lower-case hex ciphertext (what the app's transformHex(x,"DECODE",key) reads). */
    public static String desEncryptHex(String text, String key) {
        if (text == null || key == null) return null;
        try {
            return hex(des(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8), key));
        } catch (Exception e) {
            return null;
        }
    }

    /** RSA/ECB/PKCS1Padding with {@link Secrets#RSA_PRIVATE_KEY}: the "random" param -> the app's DES key string. */
    public static String rsaDecrypt(String b64) {
        if (b64 == null) return null;
        try {
            KeyFactory kf = KeyFactory.getInstance("RSA");
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, kf.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(Secrets.RSA_PRIVATE_KEY))));
            return new String(c.doFinal(Base64.getMimeDecoder().decode(b64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String digest(String text, String algorithm) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }
}
