/*
 * Checks RsaEncryptor.encrypt with a freshly generated RSA pair. Long text comes back as PKCS#1
 * blocks, which the private key decrypts one after another. A key that cannot be parsed gives
 * null, and the exception is logged under ExceptionLogger's tag.
 */
package crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RsaEncryptorTest {

    @Test
    public void encryptsInBlocksForThePrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 1024-bit key makes every output block 128 bytes long, and PKCS#1 v1.5 padding allows
        // at most 117 input bytes per block.
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        // The 200 ASCII characters take 200 bytes and the two CJK characters take three UTF-8
        // bytes each, so the text is 206 bytes. That is more than 117, so it needs two blocks, or
        // 2 × 128 = 256 output bytes.
        String text = "x".repeat(200) + "数据";
        byte[] out = RsaEncryptor.encrypt(text, Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
        assertEquals(256, out.length);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        // Each 128-byte block is decrypted on its own and the results are joined. This only
        // restores the text if the encryptor split its input in order at block boundaries.
        for (int i = 0; i < out.length; i += 128) {
            plain.write(cipher.doFinal(out, i, 128));
        }
        assertEquals(text, plain.toString("UTF-8"));
    }

    @Test
    public void badKeyGivesNullAndLogsTheError() {
        assertNull(RsaEncryptor.encrypt("hello", "not-a-key"));
        // ShadowLog captures android.util.Log calls, so this finds an entry under
        // ExceptionLogger's tag that carries a throwable.
        assertTrue(ShadowLog.getLogsForTag("ExceptionLogger").stream().anyMatch(log -> log.throwable != null));
    }
}
