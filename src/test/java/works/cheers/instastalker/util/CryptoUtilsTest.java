/*
 * Checks the two CryptoUtils helpers against fixed expected values: hmacSha1 must return that
 * Base64 text for the sentence and the key "key", and md5Hex must return uppercase hex for bytes
 * and an empty string for no body.
 */
package works.cheers.instastalker.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stalker-api request signature: Base64 (no wrap) of HMAC-SHA1 over UTF-8, and the body's MD5. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @Test
    public void signsWithHmacSha1AsBase64() {
        assertEquals("3nybhbi3iqa8ino29wqQcBydtNk=",
                CryptoUtils.hmacSha1("The quick brown fox jumps over the lazy dog", "key"));
    }

    @Test
    public void hashesBodiesAsUpperCaseMd5AndEmptyBodiesAsNothing() {
        assertEquals("9E107D9D372BB6826BD81D3542A419D6",
                CryptoUtils.md5Hex("The quick brown fox jumps over the lazy dog".getBytes()));
        assertEquals("", CryptoUtils.md5Hex(new byte[0]));
        // A null body gives "" just as an empty one does, so callers need no null check.
        assertEquals("", CryptoUtils.md5Hex(null));
    }
}
