/*
 * Encrypts and decrypts strings with AES under a key that comes from native code, and passes
 * ciphertext around as uppercase hex text. encrypt turns text into bytes with the platform default
 * charset, encrypts them, then hex-encodes the result; decrypt reverses those steps. Both sides
 * must therefore run with the same default charset. Loading this class also loads the native
 * library named core, which getSecretKey needs.
 */
package com.valrotor.core.credentials;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

class AESHelper {

    static {
        // Runs once, when the class is first initialised. If the library is missing, that
        // initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("core");
    }

    private static final String ALGORITHM_USED = "AES";
    private static final String HEX = "0123456789ABCDEF";


    // Key is provided by the native "core" library
    public static native byte[] getSecretKey();

    public static String encrypt(String data) throws Exception {
        byte[] rawData = data.getBytes(Charset.defaultCharset());
        byte[] encryptedData = encrypt(getSecretKey(), rawData);
        return toHex(encryptedData);
    }

    private static byte[] encrypt(byte[] rawKey, byte[] data) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, ALGORITHM_USED);
        Cipher cipher = Cipher.getInstance(ALGORITHM_USED);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(data);
        return encrypted;
    }

    /**
     * Writes two uppercase hex digits per byte, high nibble first, so the result is twice as long
     * as the input. A null array gives an empty string.
     */
    private static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private static void appendHex(StringBuffer sb, byte b) {
        // Masking after the shift drops the sign-extended bits. For example, byte -91 (0xA5) gives
        // index 10 and then index 5, which appends "A5".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }


    private static byte[] getRawKey(byte[] seed) throws Exception {
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        secureRandom.setSeed(seed);
        keyGenerator.init(128, secureRandom);
        SecretKey secretKey = keyGenerator.generateKey();
        return secretKey.getEncoded();
    }


    /**
     * doFinal throws when the cipher rejects the input, and that exception reaches the caller
     * unchanged.
     */
    public static String decrypt(String encrypted) throws Exception {
        byte[] enc = toByte(encrypted);
        byte[] result = decrypt(getSecretKey(), enc);
        return new String(result, Charset.defaultCharset());
    }

    /**
     * Parses each pair of hex digits into one byte, so the array is half the string's length and a
     * trailing odd character is ignored. For example, "FF01" gives {-1, 1}, and lowercase digits
     * parse too. A pair that isn't valid hex throws NumberFormatException.
     */
    private static byte[] toByte(String hexString) {
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return result;
    }

    private static byte[] decrypt(byte[] rawKey, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, ALGORITHM_USED);
        Cipher cipher = Cipher.getInstance(ALGORITHM_USED);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(encrypted);
        return decrypted;
    }

    /**
     * Hex-encodes the text's bytes without encrypting them. fromHex inverts this, provided both
     * calls use the same default charset.
     */
    public static String toHex(String txt) {
        return toHex(txt.getBytes(Charset.defaultCharset()));
    }


    public static String fromHex(String hex) {
        return new String(toByte(hex), Charset.defaultCharset());
    }
}
