/*
 * Builds the display text for one news-feed event. getEventText picks a localized string resource
 * by the event's numeric type, fills it with usernames (and the comment text for some types), and
 * colors the names through SpannableUtils.colorUsernames. getTimestampedEventText appends " @ "
 * and a relative time such as "5 minutes ago", then colors the names again on the combined plain
 * string. An unlisted type yields "N/A", and a null event makes getEventText return null.
 */
package works.cheers.instastalker.util;

import android.content.Context;
import android.text.format.DateUtils;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaEvent;

public class NewsEventText {
    public static CharSequence getTimestampedEventText(final InstaEvent event, final Context context) {
        // Concatenating eventText into a String below keeps only its characters, not its spans,
        // which is why colorUsernames is applied again to the whole line.
        final CharSequence eventText = getEventText(event, context);
        // The stored timestamp is converted through a Joda DateTime to epoch millis, which
        // DateUtils then renders relative to the current time.
        final CharSequence timeSpanString = DateUtils.getRelativeTimeSpanString(context, new org.joda.time.DateTime(event.realmGet$timestamp()).getMillis());
        // When a second user is present, both names are colored. colorSpans colors only the first
        // occurrence of each name in the line.
        if (event.realmGet$other() != null) {
            return SpannableUtils.colorUsernames(context, eventText + " @ " + timeSpanString, new String[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username() });
        }
        return SpannableUtils.colorUsernames(context, eventText + " @ " + timeSpanString, new String[] { event.realmGet$user().realmGet$username() });
    }
    
    public static CharSequence getEventText(final InstaEvent event, final Context context) {
        if (event == null) {
            return null;
        }
        switch (event.realmGet$type()) {
            // This branch, like the 14, 47, 926, 100, 103 and 101 branches, reads both user and
            // other without a null check, so those event types need other to be set.
            case 4: {
                return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_started_following, new Object[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username() }), new String[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username() });
            }
            case 2:
            case 1: {
                // Types 1 and 2 share this branch. Without another user, the shorter liked-a-media
                // string takes only the acting user's name.
                if (event.realmGet$other() != null) {
                    return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_liked_somebodies_media, new Object[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username() }), new String[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username() });
                }
                return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_liked_a_media, new Object[] { event.realmGet$user().realmGet$username() }), new String[] { event.realmGet$user().realmGet$username() });
            }
            case 14: {
                // The comment text is the third format argument but is not in the list to color,
                // so only the two usernames are colored.
                return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_liked_comment, new Object[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username(), event.realmGet$comment() }), new String[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username() });
            }
            case 47: {
                return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_commented, new Object[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username(), event.realmGet$comment() }), new String[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username() });
            }
            case 926: {
                return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_tagged, new Object[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username() }), new String[] { event.realmGet$user().realmGet$username(), event.realmGet$other().realmGet$username() });
            }
            case 100: {
                // In types 100, 103 and 101, other's name comes first and user's second, in both
                // the format arguments and the color list.
                return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_incoming_like, new Object[] { event.realmGet$other().realmGet$username(), event.realmGet$user().realmGet$username() }), new String[] { event.realmGet$other().realmGet$username(), event.realmGet$user().realmGet$username() });
            }
            case 103: {
                return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_incoming_comment, new Object[] { event.realmGet$other().realmGet$username(), event.realmGet$user().realmGet$username(), event.realmGet$comment() }), new String[] { event.realmGet$other().realmGet$username(), event.realmGet$user().realmGet$username() });
            }
            case 101: {
                return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_incoming_tag, new Object[] { event.realmGet$other().realmGet$username(), event.realmGet$user().realmGet$username() }), new String[] { event.realmGet$other().realmGet$username(), event.realmGet$user().realmGet$username() });
            }
            case 102: {
                return SpannableUtils.colorUsernames(context, context.getString(R.string.news_event_new_post, new Object[] { event.realmGet$user().realmGet$username() }), new String[] { event.realmGet$user().realmGet$username() });
            }
            // Any type not listed above falls through to the literal "N/A", which carries no
            // coloring.
            default: {
                return "N/A";
            }
        }
    }
}
