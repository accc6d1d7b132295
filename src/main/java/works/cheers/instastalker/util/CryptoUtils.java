/*
 * Hashing helpers: an HMAC-SHA1 signature returned as Base64 text, and an MD5 digest returned as
 * uppercase hex. Both methods catch their checked exceptions, log them through Timber and
 * Crashlytics, and return "" instead of throwing, so callers must read "" as failure. toHex relies
 * on HEX_DIGITS, which the static initializer fills when the class loads.
 */
package works.cheers.instastalker.util;

import android.util.Base64;

import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils
{
    private static final char[] HEX_DIGITS;
    private static final String CHARSET_UTF8 = "UTF8";
    
    /**
     * HMAC-SHA1 of data keyed with key, both encoded as UTF-8, returned as Base64. On failure the
     * error is logged and "" is returned instead of throwing.
     */
    public static String hmacSha1(final String data, final String key) {
        try {
            final Mac instance = Mac.getInstance("HmacSHA1");
            instance.init(new SecretKeySpec(key.getBytes(CHARSET_UTF8), "HmacSHA1"));
            // base64Encode uses NO_WRAP, so the signature has no line breaks. The encoded bytes
            // are pure ASCII, so turning them into a String with the default charset keeps them
            // intact.
            return new String(base64Encode(instance.doFinal(data.getBytes(CHARSET_UTF8))));
        }
        catch (NoSuchAlgorithmException | UnsupportedEncodingException | InvalidKeyException e) {
            timber.log.Timber.e(e);
            Crashlytics.logException(e);
            return "";
        }
    }
    
    public static byte[] base64Encode(final byte[] array) {
        return Base64.encode(array, Base64.NO_WRAP);
    }
    
    public static String md5Hex(final byte[] array) {
        try {
            // A null array, or one that decodes to an empty string in the default charset, returns
            // "" before any digest work. An empty byte array therefore gives "" rather than the
            // MD5 of no input.
            if (array == null || new String(array).length() == 0) {
                return "";
            }
            final MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(array);
            return toHex(instance.digest());
        }
        catch (NoSuchAlgorithmException e) {
            timber.log.Timber.e(e);
            Crashlytics.logException(e);
            return "";
        }
    }
    
    private static String toHex(final byte[] array) {
        // Each byte yields exactly two chars, so a 16-byte MD5 digest becomes 32 hex characters.
        final char[] value = new char[array.length * 2];
        for (int i = 0; i < array.length; ++i) {
            // Masking with 0xFF maps a signed byte into 0..255. For example, byte -1 becomes 255,
            // whose high and low nibbles are both 15, giving "FF". Without the mask, n >>> 4 on a
            // negative int would index far past the table.
            final int n = array[i] & 0xFF;
            value[i * 2] = CryptoUtils.HEX_DIGITS[n >>> 4];
            value[i * 2 + 1] = CryptoUtils.HEX_DIGITS[n & 0xF];
        }
        return new String(value);
    }
    
    static {
        HEX_DIGITS = "0123456789ABCDEF".toCharArray();
    }
}
