/*
 * Runs AES with a fixed key through a new javax.crypto cipher on every call; encrypt and decrypt
 * share run.
 */
package com.ralbetro.commonlibrary;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *  功能：AES-128 分组加解密（16字节一组，无初始向量）
 */
public class AESFunc {
    private final SecretKeySpec mKey;

    public AESFunc(byte[] key) {
        mKey = new SecretKeySpec(key, "AES");
    }

    /** Encrypts one 16-byte block. */
    public byte[] encrypt(byte[] block) {
        return run(Cipher.ENCRYPT_MODE, block, 0);
    }

    /** Decrypts the whole blocks of data from start on. */
    public byte[] decrypt(byte[] data, int start) {
        return run(Cipher.DECRYPT_MODE, data, start);
    }

    private byte[] run(int mode, byte[] data, int start) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(mode, mKey);
            // Bytes past the last whole block are ignored: 37 bytes from start 3 leave 34, so 32
            // are processed and 2 are dropped.
            return cipher.doFinal(data, start, (data.length - start) / 16 * 16);
        } catch (Exception e) {
            // Any failure, such as a key of the wrong length or a start past the end, returns
            // null, so callers must check the result.
            return null;
        }
    }
}
