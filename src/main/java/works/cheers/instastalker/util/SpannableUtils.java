/*
 * Text-coloring and number-formatting helpers for display. highlightUsernames and
 * highlightHashtags color every regex match in a string. colorSpans, and its wrapper
 * colorUsernames, color the first occurrence of each given name and include a directly preceding
 * '@'. formatCount shortens large counts with K and M suffixes, rounding down. Both patterns are
 * compiled once in the static initializer.
 */
package works.cheers.instastalker.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import works.cheers.instastalker.R;

public class SpannableUtils {
    private static final Pattern USERNAME_PATTERN;
    private static final Pattern HASHTAG_PATTERN;

    public static CharSequence highlightUsernames(final Context context, final String s) {
        final SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(s);
        final Matcher matcher = SpannableUtils.USERNAME_PATTERN.matcher(s);
        while (matcher.find()) {
            // The span covers the whole match rather than just the group, so the '@' is colored
            // along with the name.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_username)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public static CharSequence highlightHashtags(final Context context, final String s) {
        final SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(s);
        final Matcher matcher = SpannableUtils.HASHTAG_PATTERN.matcher(s);
        while (matcher.find()) {
            // The '#' is colored too; \w matches letters, digits and underscore, so the tag ends
            // at the first other character.
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_color_hashtag)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public static SpannableString colorUsernames(final Context context, final String s, final String... array) {
        return colorSpans(context, s, R.color.text_color_username, array);
    }

    public static SpannableString colorSpans(final Context context, final String value, final int colorRes, final String... array) {
        final SpannableString spannableString = new SpannableString(value);
        final int length = array.length;
        int i = 0;
        while (i < length) {
            final String s = array[i];
            // Each name must appear in value, and only its first occurrence is colored.
            final int index = value.indexOf(s);
            // For example, with value "liked by @bob" and name "bob", index is 10 and end is 13;
            // the '@' at position 9 then moves start back to 9.
            int end = index + s.length();
            int start;
            // include a leading '@' in the colored span
            if (index > 0 && value.charAt(index - 1) == '@') {
                start = index - 1;
            }
            else {
                start = index;
            }
            // Each name gets a new ForegroundColorSpan, because setting one span object a second
            // time would move it rather than add a second span.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ++i;
        }
        return spannableString;
    }

    public static String formatCount(final long count) {
        // Thresholds are checked from largest to smallest, so 1,500,000 becomes "1.5M" and 999,999
        // becomes "999.9K".
        if (count >= 1000000L) {
            return formatScaled(count, 1000000L) + "M";
        }
        if (count >= 1000L) {
            return formatScaled(count, 1000L) + "K";
        }
        return formatScaled(count, 1L);
    }

    private static String formatScaled(final long value, final long divisor) {
        // The pattern allows at most one decimal, and FLOOR rounding means 1,999 gives "1.9K"
        // rather than "2K". Grouping and the decimal mark follow the default locale, and counts
        // under 1000 print whole, such as "999".
        final DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value / (double)divisor);
    }

    static {
        USERNAME_PATTERN = Pattern.compile("@([a-zA-Z0-9._-]+)");
        HASHTAG_PATTERN = Pattern.compile("#(\\w+)");
    }
}
