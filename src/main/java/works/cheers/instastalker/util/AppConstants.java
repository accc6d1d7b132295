/*
 * Holds fixed values shared across the app: time windows, request and item caps, rate-prompt
 * thresholds and HTTP header names. Nothing here has state, and every field is a compile-time
 * constant; only the cookie header name is built at call time.
 */
package works.cheers.instastalker.util;

public final class AppConstants {

    /**
     * The product 86,400,000 fits in an int, so the int arithmetic does not overflow before the
     * result is widened to long.
     */
    public static final long NEW_POST_IN_MILLIS = 1000 * 60 * 60 * 24; // 1000 * 60 * 60 * 24 = 86.400.000 = 1 day
    public static final long PERIOD_FOR_INCOMING_LIKE_SYNC_IN_MILLIS = 60 * 60 * 3000; // 60 * 60 * 3000 = 10.800.000 = 3 hours
    public static final int MAX_POSTS_FOR_INCOMING = 100;
    /**
     * 24 * 365 * 2 = 17,520 hours.
     */
    public static final long INCOMING_MIN_DATE_IN_HOURS = 24 * 365 * 2;
    public static final int MAX_COMMENT_REQUESTS = 20;

    public static final String USERAGENT_HEADER_NAME = "User-Agent";
    public static final String CONTENT_TYPE_HEADER_NAME = "Content-Type";

    public static final String DATE_HEADER_NAME = "Cheers-Date";
    public static final String VERSION_HEADER_NAME = "Cheers-Version";
    public static final String PLATFORM_HEADER_NAME = "Cheers-Platform";
    public static final String AUTH_HEADER_NAME = "Authorization";
    public static final String NONCE_HEADER_NAME = "Cheers-Nonce";

    public static final int RATE_APP_AFTER_DAYS = 2;
    public static final int RATE_APP_AFTER_OPENINGS = 5;

    public static final int MAX_NEWS_REQUESTS_FOR_WIFI = 60;
    public static final int MAX_NEWS_REQUESTS_FOR_GSM = 20;
    public static final long MANUAL_NEWS_LIMIT_IN_HOUR = 24;

    public static final int TAGGED_PHOTO_MAX_ITEMS = 100;
    /**
     * 24 * 365 * 1 = 8,760 hours, half of the incoming window above.
     */
    public static final long TAGGED_PHOTO_MIN_DATE_IN_HOURS = 24*365*1;

    public static String getCookieHeaderName(){
        char[] cookie = new char[]{'C','o','o','k','i','e'};
        return new String(cookie);
    }
}
