package com.nordetra.fsapplication.util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Provides MD5 digests as lowercase hex, and DES encryption and decryption of bytes or strings.
 * The byte-level methods do the work, while the string overloads convert with getBytes and with
 * hex through byte2hex and hex2byte. Checked crypto and I/O exceptions are logged and turned into
 * a null result, but md5(String, String) passes UnsupportedEncodingException to its caller. main
 * encrypts and then decrypts a few sample strings with one key and prints each step.
 */
public class EncryptUtils {
    private static final String ALGORITHM_MD5 = "MD5";
    private static final String ALGORITHM_DES = "DES";

    /**
     * 利用MD5进行加密
     *
     * @param is 要加密内容的输入流
     * @return 加密后的字符串
     */
    public static String md5(InputStream is) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance(ALGORITHM_MD5);

            // The stream is read to its end in 1 KB chunks and left open, so closing it stays with
            // the caller; an IOException mid-read returns null rather than a partial digest.
            BufferedInputStream bis = new BufferedInputStream(is);
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = bis.read(buff)) > 0) {
                md.update(buff, 0, len);
            }

            byte[] digest = md.digest();
            // 把密文转换成十六进制的字符串形式
            return byte2hex(digest);
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    public static String md5(String plain) {
        // getBytes() uses the platform default charset, so the same text can hash differently
        // where defaults differ; md5(String, String) takes an explicit charset.
        return md5(plain.getBytes());
    }

    public static String md5(byte[] plain) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(ALGORITHM_MD5);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        byte[] digest = md.digest(plain);
        return byte2hex(digest);
    }

    public static String md5_16(String plain) {
        return md5_16(plain.getBytes());
    }

    public static String md5_16(byte[] plain) {
        String md5 = md5(plain);
        if (md5 == null || md5.length() == 0) {
            return null;
        }
        // Keeps the middle 16 of the 32 hex characters, which are those for digest bytes 4 to 11.
        return md5.substring(8, 24);
    }

    public static String md5(String plain, String charset) throws UnsupportedEncodingException {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(ALGORITHM_MD5);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        byte[] digest = md.digest(plain.getBytes(charset));
        return byte2hex(digest);
    }

    public static byte[] desEncrypt(final byte[] plain, byte[] keyByte) {
        try {
            // 生成一个可信任的随机数源
            SecureRandom sr = new SecureRandom();
            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(keyByte);
            // 创建一个密钥工厂,然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_DES);
            // 创建密钥
            SecretKey secretKey = keyFactory.generateSecret(dks);
            // DESKeySpec reads the first 8 key bytes, and a shorter key throws
            // InvalidKeyException, which is caught so the method returns null. A bare "DES" leaves
            // mode and padding to the provider defaults, so decryption must run with the same
            // settings.
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
            byte data[] = plain;
            //正式执行加密操作
            byte[] encryptedData = cipher.doFinal(data);
            return encryptedData;
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] desDecrypt(final byte[] encrypted, byte[] keyByte) {
        try {
            // 生成一个可信任的随机数源
            SecureRandom sr = new SecureRandom();
            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(keyByte);
            // 创建一个密钥工厂,然后用它把DESKeySpec转换成一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM_DES);
            // 创建密钥
            SecretKey secretKey = keyFactory.generateSecret(dks);
            // Input that is truncated, or whose padding does not check out, ends in a caught
            // exception and a null result.
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
            //正式执行解密操作
            byte decryptedData[] = cipher.doFinal(encrypted);
            return decryptedData;
        } catch (InvalidKeyException | NoSuchAlgorithmException | InvalidKeySpecException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String desEncrypt(String plain, String key) {
        byte[] encrypted = desEncrypt(plain.getBytes(), key.getBytes());
        if (encrypted != null) {
            return byte2hex(encrypted);
        }
        return null;
    }

    public static String desDecrypt(String encrypted, String key) {
        // hex2byte runs outside any try, so non-hex text throws NumberFormatException, and an odd
        // length throws when the last two-character slice runs past the array.
        byte[] decrypted = desDecrypt(hex2byte(encrypted), key.getBytes());
        if (decrypted != null) {
            return new String(decrypted);
        }
        return null;
    }

    /**
     * 二进制转十六进制
     *
     * @param bis 二进制
     * @return 十六进制
     */
    private static String byte2hex(byte[] bis) {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        for (byte bi : bis) {
            // Masking with 0xFF keeps a negative byte from sign-extending: byte -1 becomes "ff"
            // rather than "ffffffff", and 10 becomes "a", which is padded to "0a", so each byte
            // yields exactly two characters.
            tmp = Integer.toHexString(0xFF & bi);
            if (tmp.length() == 1) {// 每个字节8位，转为16进制标志，2个16进制位
                sb.append("0").append(tmp);
            } else {
                sb.append(tmp);
            }
        }
        return sb.toString();
    }

    private static byte[] hex2byte(String hex) {
        byte[] bts = new byte[hex.length() / 2];
        char[] cs = hex.toCharArray();for (int i = 0, j = 0; i < cs.length; i += 2, j++) {
            // Each pair of characters becomes one byte, so "0aff" gives {10, -1}; the cast folds
            // the values 128 to 255 back into negative bytes.
            bts[j] = (byte) Integer.parseInt(new String(cs, i, 2), 16);
        }
        return bts;
    }

    public static void main(String[] args) {
        String[] strs = {"cms", "SECRET_PLACEHOLDER", "sa", "SECRET_PLACEHOLDER_2"};
        for (String str : strs) {
            System.out.println("=====================");
            System.out.println(str);
            String encry = EncryptUtils.desEncrypt(str, "SECRET_PLACEHOLDER");
            System.out.println(encry);
            System.out.println(EncryptUtils.desDecrypt(encry, "SECRET_PLACEHOLDER"));
        }

    }

}
