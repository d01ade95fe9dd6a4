/*
 * Two static helpers: randomString builds a 16-character lowercase hex string from a shared
 * SecureRandom, and encrypt RSA-encrypts bytes under an X.509-encoded public key with PKCS#1 v1.5
 * padding.
 */
package app.crypto;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaUtil
{
    private static String algorithm = "RSA";
    //密钥算法，其中还可以指定加密模式和填充方式

    private static final SecureRandom random = new SecureRandom();

    // 16 random characters from 0-9 and a-f
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String randomString() {
        int len = 16;

        String val = "";
        // Each position first picks digit or letter with equal odds, so a given digit appears with
        // probability 1/20 and a given letter with 1/12.
        for(int i = 0; i < len; i++){
            switch(random.nextInt(2)) {
                // 48 is ASCII '0', giving '0' to '9'; below, 97 is ASCII 'a', giving 'a' to 'f'.
                case 0: val += (char)(random.nextInt(10) + 48);
                    break;
                case 1: val += (char)(random.nextInt(6) + 97);
                    break;
            }
        }

        return val;
    }

    /**公钥加密
     */
    public static byte[] encrypt(byte[] data, byte[] publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException, InvalidKeyException
    {
        //通过X509编码的Key指令获得公钥对象
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey);
        PublicKey key = keyFactory.generatePublic(x509KeySpec);

        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);


        System.out.println("provider:" + cipher.getProvider().getClass().getName());
        //执行加密操作
        byte[] result = cipher.doFinal(data);

        return result;
    }
}
