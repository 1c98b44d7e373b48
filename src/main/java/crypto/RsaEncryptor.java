/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 text, encrypting the input
 * in pieces of the cipher's block size and joining the results. encrypt logs any failure and
 * returns null instead of throwing.
 */
package crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import util.ExceptionLogger;

/**
 * RSA 加密工具类
 */

public class RsaEncryptor {

    public static final String ALGORITHM = "RSA";

    public static byte[] encrypt(String data, String publicKey) {
        ByteArrayOutputStream baos = null;
        byte[] output = null;
        try {
            PublicKey pubKey = createPublicKey(ALGORITHM, publicKey);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);

            byte[] bytes = data.getBytes("UTF-8");
            int block = cipher.getBlockSize();
            baos = new ByteArrayOutputStream();
            // 按块大小分段加密
            for (int i = 0; i < bytes.length; i = i + block) {
                int left = bytes.length - i;
                byte[] cache = cipher.doFinal(bytes, i, left < block ? left : block);
                baos.write(cache);
            }
            // output is assigned only after the whole loop, so a failure on any piece leaves the
            // result null.
            output = baos.toByteArray();
        } catch (Exception e) {
            ExceptionLogger.log(e);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    ExceptionLogger.log(e);
                }
            }
        }
        return output;
    }

    /**
     * Decodes the Base64 text and reads it as an X.509 public key; any error goes to encrypt's
     * catch.
     */
    public static PublicKey createPublicKey(String algorithm, String key) throws NoSuchAlgorithmException, Exception {
        byte[] decoded = Base64Util.decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decoded);
        return KeyFactory.getInstance(algorithm).generatePublic(keySpec);
    }
}
