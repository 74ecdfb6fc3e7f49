package com.quamerex.english.statuscollaction.helper;

/**
 * Stand-in that refuses: the app's content files are its own text hidden by encryption, and no
 * decoder for them is written here and no content files are shipped. Decryptfile always throws,
 * so the screens show their empty page.
 */
public class AESHelper {
    public static String Decryptfile(byte[] encrypted) {
        throw new UnsupportedOperationException("content decryption is not available in this build");
    }
}
