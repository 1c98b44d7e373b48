/*
 * Walks through AppLog and RsaEncryptor and prints the results without asserting anything. It
 * initialises AppLog with an app id, sets a user id and reads both back. It then encrypts a short
 * string with a generated public key and prints what a bad key gives.
 */
package example;

import applog.AppConfig;
import applog.AppLog;
import crypto.RsaEncryptor;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's example: run with {@code mvn -B -o test -Dtest=ReadmeExample}. */
@RunWith(RobolectricTestRunner.class)
public class ReadmeExample {
    @Test
    public void run() throws Exception {
        AppConfig config = new AppConfig("demo-app");
        AppLog.initDefault(RuntimeEnvironment.getApplication(), config);
        AppLog.setUserUniqueId("user-42");
        System.out.println("AppLog: app " + AppLog.getAppId() + ", db " + config.getDbName() + ", user " + AppLog.getUserUniqueId());

        // The generator is not initialised here, so the provider's default key size applies.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String publicKey = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        byte[] secret = RsaEncryptor.encrypt("hello", publicKey);
        // String concatenation prints a null result as the word null.
        System.out.println("RSA: " + secret.length + " bytes; with a bad key: " + RsaEncryptor.encrypt("hello", "not-a-key"));
    }
}
