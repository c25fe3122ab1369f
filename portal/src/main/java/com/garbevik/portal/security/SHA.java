package com.garbevik.portal.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class SHA {
    // password hash as an LDAP server checks it: {SHA} + Base64 of the SHA-1 of the text
    public static String pwCreate(String text) throws NoSuchAlgorithmException {
        // UTF-8 is fixed so the hash does not depend on the platform charset.
        byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        // SHA-1 gives 20 bytes, so the result is always "{SHA}" plus 28 Base64 characters.
        return "{SHA}" + Base64.getEncoder().encodeToString(digest);
    }
}
