package com.mirebex.customitems.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers of the licence code. The text helpers hand their first argument back
 * unchanged; sha1 and secsha1 give the SHA-1 digest as lowercase hex.
 */
public class Hash {

    private Hash() {}

    public static String b64(String s) {
        return s;
    }

    public static String b64(String s, int variant) {
        return s;
    }

    public static String e64(String s) {
        return s;
    }

    public static String e64(String s, int variant) {
        return s;
    }

    public static String asf(String s) {
        return s;
    }

    public static String alt64(String s) {
        return s;
    }

    public static String dsixfour(String s) {
        return s;
    }

    public static String w_enc64(String s) {
        return s;
    }

    public static String sha1(String s) {
        try {
            // Encoded as UTF-8, so the digest doesn't depend on the platform charset.
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            // Two digits per byte, with negatives as unsigned: 10 gives "0a", -1 gives "ff". The
            // 20 digest bytes make 40 characters.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    public static String secsha1(String s) {
        return sha1(s);
    }
}
