package works.cheers.instastalker.data.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.instagramapi.comment.Comment;
import works.cheers.instastalker.data.model.instagramapi.likers.User;
import works.cheers.instastalker.data.model.instagramapi.media.Item;
import works.cheers.instastalker.data.model.instagramapi.news.Story;

/** EventMapper: each story type and args shape gives its event type and a stable id; other stories give nothing. */
@RunWith(RobolectricTestRunner.class)
public class EventMapperTest {

    private static final Gson GSON = new Gson();

    @Test
    public void likeAndCommentStories() throws Exception {
        List<InstaEvent> like = EventMapper.toEvents(story(1, "alice liked bob's post.", "'media': [" + medium("3201_2002") + "]"));
        assertEquals(1, like.size());
        assertEvent(like.get(0), 1, 2001, 2002L, "2001" + "3201_2002");
        assertEquals("3201_2002", like.get(0).realmGet$media().realmGet$id());
        assertEquals(1700000000000L, like.get(0).realmGet$timestamp());

        List<InstaEvent> likes = EventMapper.toEvents(story(1, "alice and carol liked bob's post.", "'media': [" + medium("3201_2002") + "]"));
        assertEquals(2, likes.size());
        assertEvent(likes.get(0), 1, 2001, 2002L, "2001" + "3201_2002");
        assertEvent(likes.get(1), 1, 2003, 2002L, "2003" + "3201_2002");

        List<InstaEvent> comment = EventMapper.toEvents(story(1, "alice commented on dave's post: Amazing view",
                "'comment_ids': [4401], 'media': [" + medium("3401_2004") + "]"));
        assertEquals(1, comment.size());
        assertEvent(comment.get(0), 47, 2001, 2004L, "47" + "2001" + "4401");
        assertEquals("Amazing view", comment.get(0).realmGet$comment());
        assertEquals(4401, comment.get(0).realmGet$commentId());
        assertTrue(EventMapper.toEvents(story(1, "alice commented on dave's post: Hi",
                "'comment_ids': [4401, 4402], 'media': [" + medium("3401_2004") + "]")).isEmpty());

        // A like of several posts has the same id as the like of each post alone.
        List<InstaEvent> multiple = EventMapper.toEvents(story(2, "alice liked 2 posts.",
                "'media': [" + medium("3201_2002") + ", " + medium("3202_2002") + "]"));
        assertEquals(2, multiple.size());
        assertEvent(multiple.get(0), 2, 2001, null, "2001" + "3201_2002");
        assertEquals(like.get(0).realmGet$id(), multiple.get(0).realmGet$id());
        assertEvent(multiple.get(1), 2, 2001, null, "2001" + "3202_2002");
        assertTrue(EventMapper.toEvents(story(2, "alice and bob liked 2 posts.", "'media': [" + medium("3201_2002") + "]")).isEmpty());

        List<InstaEvent> likedComment = EventMapper.toEvents(story(14, "bob liked carol's comment: Where is this?",
                "'comment_id': 4102, 'media': [" + medium("3101_2001") + "]"));
        assertEquals(1, likedComment.size());
        assertEvent(likedComment.get(0), 14, 2002, 2003L, "14" + "2002" + "4102");
        assertEquals("Where is this?", likedComment.get(0).realmGet$comment());
    }

    @Test
    public void followStoriesAndStoriesThatGiveNoEvents() throws Exception {
        List<InstaEvent> follows = EventMapper.toEvents(story(4, "alice started following bob and carol.", null));
        assertEquals(2, follows.size());
        assertEvent(follows.get(0), 4, 2001, 2002L, "4" + "2001" + "2002");
        assertEvent(follows.get(1), 4, 2001, 2003L, "4" + "2001" + "2003");

        List<InstaEvent> followed = EventMapper.toEvents(story(4, "alice and bob started following carol.", null));
        assertEquals(2, followed.size());
        assertEvent(followed.get(0), 4, 2001, 2003L, "4" + "2001" + "2003");
        assertEvent(followed.get(1), 4, 2002, 2003L, "4" + "2002" + "2003");

        // Following the stalker, an unknown type (UnknownStoryException) and a story missing its media
        // are reported and give no events.
        assertTrue(EventMapper.toEvents(story(3, "alice started following you.", null)).isEmpty());
        assertTrue(EventMapper.toEvents(story(99, "alice went live.", null)).isEmpty());
        assertTrue(EventMapper.toEvents(story(14, "bob liked carol's comment: Hi", "'comment_id': 4102")).isEmpty());
    }

    @Test
    public void eventsOfTheStalkedUsersOwnPosts() throws Exception {
        InstaUser alice = new InstaUser();
        alice.realmSet$id(2001);
        alice.realmSet$username("alice");
        InstaStalking stalking = new InstaStalking();
        stalking.realmSet$user(alice);
        Item post = json("{'id': '3101_2001', 'taken_at': 1700000000, 'media_type': 1, 'user': {'pk': 2001, 'username': 'alice'},"
                + " 'image_versions2': {'candidates': [{'url': 'u', 'width': 640, 'height': 640}]}}", Item.class);
        InstaMedia media = MediaMapper.toMedia(post);
        InstaUser bob = new InstaUser();
        bob.realmSet$id(2002);

        InstaEvent tagged = EventMapper.taggedEvent(post, bob);
        assertEvent(tagged, 926, 2002, 2001L, "2002" + "3101_2001" + "2001");
        assertEquals(1700000000000L, tagged.realmGet$timestamp());
        assertEvent(EventMapper.likeEvent(stalking, json("{'pk': 2003, 'username': 'carol'}", User.class), media),
                100, 2001, 2003L, "100" + "2001" + "3101_2001" + "2003");
        assertEvent(EventMapper.taggedFriendsEvent(stalking, bob, media), 101, 2001, 2002L, "101" + "2001" + "3101_2001" + "2002");
        InstaEvent newPost = EventMapper.newPostEvent(stalking, media);
        assertEvent(newPost, 102, 2001, null, "102" + "2001" + "3101_2001");
        assertEquals(1700000000000L, newPost.realmGet$timestamp());
        InstaEvent comment = EventMapper.incomingCommentEvent(stalking,
                json("{'pk': 4101, 'text': 'Stunning!', 'created_at': 1700000600, 'user': {'pk': 2002, 'username': 'bob'}}", Comment.class), media);
        assertEvent(comment, 103, 2001, 2002L, "103" + "2001" + "3101_2001" + "2002" + "4101");
        assertEquals(1700000600000L, comment.realmGet$timestamp());
    }

    private static void assertEvent(InstaEvent event, int type, long user, Long other, String idSource) throws Exception {
        assertEquals(type, event.realmGet$type());
        assertEquals(user, event.realmGet$user().realmGet$id());
        if (other == null) {
            assertNull(event.realmGet$other());
        } else {
            assertEquals((long) other, event.realmGet$other().realmGet$id());
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(idSource.getBytes(StandardCharsets.UTF_8));
        assertEquals(String.format("%032X", new BigInteger(1, digest)), event.realmGet$id());
    }

    /** A story as Instagram's news gives it: a user link over each name of the text. */
    private static Story story(int type, String text, String more) {
        StringBuilder links = new StringBuilder();
        String[] names = {"alice", "bob", "carol", "dave"};
        int from = 0;
        while (true) {
            int start = -1;
            int id = 0;
            for (int i = 0; i < names.length; i++) {
                int at = text.indexOf(names[i], from);
                if (at >= 0 && (start < 0 || at < start)) {
                    start = at;
                    id = 2001 + i;
                }
            }
            if (start < 0) {
                break;
            }
            from = start + names[id - 2001].length();
            links.append(links.length() == 0 ? "" : ", ")
                    .append("{'type': 'user', 'id': '").append(id).append("', 'start': ").append(start).append(", 'end': ").append(from).append("}");
        }
        return json("{'pk': '1', 'type': " + type + ", 'args': {'text': '" + text.replace("'", "\\u0027") + "', 'links': [" + links
                + "], 'timestamp': 1700000000" + (more == null ? "" : ", " + more) + "}}", Story.class);
    }

    private static String medium(String id) {
        return "{'id': '" + id + "', 'image': 'http://127.0.0.1:18080/images/x.png', 'original_width': 640, 'original_height': 640}";
    }

    private static <T> T json(String json, Class<T> type) {
        return GSON.fromJson(json.replace('\'', '"'), type);
    }
}
