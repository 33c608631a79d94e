// A replacement server for local runs and tests: the "data" string encoding the app uses
// (utils/code/MagicClassEncrypt and MagicClassDecrypt), hashes and random values.
package stubs.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {

    static final SecureRandom RANDOM = new SecureRandom();

    private Crypto() {
    }

    /** Lowercase hex MD5 of the UTF-8 bytes, 32 characters, as the app's md5(). */
    static String md5Hex(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            String hex = new BigInteger(1, digest).toString(16);
            return "0".repeat(32 - hex.length()) + hex;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256Hex(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** The AES-256 key: the 32 ASCII characters of md5hex(secret + salt). */
    private static SecretKeySpec key(String secret, String salt) {
        return new SecretKeySpec(md5Hex(secret + salt).getBytes(StandardCharsets.US_ASCII), "AES");
    }

    /** base64(iv) + "." + base64(AES-CBC(base64(json))), with a random IV. */
    static String encrypt(String json, String secret, String salt) {
        byte[] iv = new byte[16];
        RANDOM.nextBytes(iv);
        return encrypt(json, secret, salt, iv);
    }

    static String encrypt(String json, String secret, String salt, byte[] iv) {
        try {
            byte[] inner = Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(secret, salt), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(inner);
            return Base64.getEncoder().encodeToString(iv) + "." + Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JSON text inside a wire string, or null when this key does not open it (bad padding or a
     * plain text that is no Base64).
     */
    static String decrypt(String wire, String secret, String salt) {
        if (wire == null) {
            return null;
        }
        String[] parts = wire.trim().split("\\.");
        if (parts.length != 2) {
            return null;
        }
        try {
            byte[] iv = Base64.getMimeDecoder().decode(parts[0]);
            byte[] encrypted = Base64.getMimeDecoder().decode(parts[1]);
            if (iv.length != 16) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(secret, salt), new IvParameterSpec(iv));
            String inner = new String(cipher.doFinal(encrypted), StandardCharsets.US_ASCII);
            if (!inner.matches("[A-Za-z0-9+/=\\r\\n]*")) {
                return null;
            }
            return new String(Base64.getMimeDecoder().decode(inner), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
