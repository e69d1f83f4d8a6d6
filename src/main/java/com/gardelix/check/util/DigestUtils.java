/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the hex text.
 */
package com.gardelix.check.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class DigestUtils {

    private DigestUtils() {
    }

    /**
     * 小写十六进制 SHA-1，与 Redis EVALSHA 使用的一致
     */
    public static String sha1DigestAsHex(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide SHA-1, so the checked exception is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
