/*
 * Checks which event-type codes each NotificationType tab lists, then checks that the codes across
 * all tabs have no repeats and are exactly the set of event-type constants EventMapper stores. The
 * count-against-set comparison catches a code listed in two tabs. The set equality catches a
 * stored code that no tab lists, and a tab code that no mapper stores.
 */
package works.cheers.instastalker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import works.cheers.instastalker.data.mapper.EventMapper;

/** The event types each stalking-detail tab lists: every type the mappers store is in exactly one tab. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTypeTest {

    @Test
    public void eachStoredEventTypeBelongsToOneTab() {
        // assertArrayEquals compares element by element, so these expected arrays fix both the
        // codes and their order in each tab.
        assertArrayEquals(new Integer[]{1, 2}, NotificationType.getCodes(NotificationType.Like));
        assertArrayEquals(new Integer[]{47}, NotificationType.getCodes(NotificationType.Commented));
        assertArrayEquals(new Integer[]{14}, NotificationType.getCodes(NotificationType.LikedComment));
        assertArrayEquals(new Integer[]{4}, NotificationType.getCodes(NotificationType.Followed));
        assertArrayEquals(new Integer[]{926}, NotificationType.getCodes(NotificationType.TaggedIn));
        // A new post's notification opens the incoming likes tab (BaseEventWorker.toEventType), which lists it.
        assertArrayEquals(new Integer[]{100, 102}, NotificationType.getCodes(NotificationType.IncomingLikes));
        assertArrayEquals(new Integer[]{103}, NotificationType.getCodes(NotificationType.IncomingComments));
        assertArrayEquals(new Integer[]{101}, NotificationType.getCodes(NotificationType.TaggedFriends));

        // The set drops repeats while count keeps them, so equal sizes mean no code is in two
        // tabs; if 1 were listed under both Like and IncomingLikes, count would exceed all.size()
        // by one.
        Set<Integer> all = new HashSet<>();
        int count = 0;
        for (NotificationType type : NotificationType.values()) {
            for (Integer code : NotificationType.getCodes(type)) {
                all.add(code);
                count++;
            }
        }
        assertEquals(count, all.size());
        Set<Integer> stored = new HashSet<>();
        // Only the ten EventMapper constants listed here are compared, so a new stored type must
        // be added to this array to be checked.
        for (int code : new int[]{EventMapper.NEWS_TYPE_LIKED_ONE_MEDIA, EventMapper.NEWS_TYPE_LIKED_MULTIPLE_MEDIA,
                EventMapper.NEWS_TYPE_STARTED_FOLLOWING_SOMEBODY, EventMapper.NEWS_TYPE_LIKED_A_COMMENT,
                EventMapper.NEWS_TYPE_COMMENTED, EventMapper.NEWS_TYPE_TAGGED, EventMapper.NEWS_TYPE_INCOMING_LIKE,
                EventMapper.NEWS_TYPE_TAGGED_FRIENDS, EventMapper.NEWS_TYPE_NEW_POST, EventMapper.NEWS_TYPE_INCOMING_COMMENT}) {
            stored.add(code);
        }
        // Set equality holds only if every stored code has a tab and every tab code is stored.
        assertEquals(stored, all);
    }
}
