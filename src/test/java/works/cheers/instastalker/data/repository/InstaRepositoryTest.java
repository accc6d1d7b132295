package works.cheers.instastalker.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;
import io.realm.RealmList;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.data.model.entity.InstaComment;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.data.model.entity.InstaMediaStat;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.entity.Stalker;

/** The app's repository on the Realm stand-in, through the app's own AppModule configuration. */
@RunWith(RobolectricTestRunner.class)
public class InstaRepositoryTest {

    /**
     * This is the app-wide repository, so every test shares one store; clearAll before and after
     * each test keeps their data apart.
     */
    private InstaRepository repository;

    @Before
    public void setUp() {
        repository = InstaStalkerApp.getAccountRepository();
        repository.clearAll();
    }

    @After
    public void tearDown() {
        repository.clearAll();
    }

    @Test
    public void upsertsByKeyAndKeepsWhatOtherObjectsLink() {
        // Subscribed before any save, so it sees each emission; the closing assertValues expects
        // exactly two, one per saveStalking.
        TestObserver<InstaStalking> saved = repository.observeStalking().test();
        InstaUser alice = user(2001, "alice");
        alice.realmSet$fullname("Alice Archer");
        repository.saveUser(alice);
        InstaStalking stalking = stalking("s1", alice, 10);
        repository.saveStalking(stalking);

        // An event links alice as the news gives her (id and username only) and a media.
        repository.saveEvent(event("e1", 1, user(2001, "alice"), 100));
        stalking.realmSet$expired(true);
        // Saving the same stalking again replaces it by key, so one stalking remains (checked
        // below) and it is now expired.
        repository.saveStalking(stalking);
        // "e1" is saved a second time within the list, so alice ends with two events, not three.
        repository.saveEvents(Arrays.asList(event("e1", 1, user(2001, "alice"), 100), event("e2", 47, user(2001, "alice"), 200)));

        assertEquals("alice", repository.getUserById(2001, true).realmGet$username());
        assertEquals(1, repository.getStalkings(true).size());
        InstaStalking stored = repository.getStalkingByUserId(2001, true);
        assertTrue(stored.realmGet$expired());
        assertEquals("alice", stored.realmGet$user().realmGet$username());
        assertEquals(2, repository.getUserEvents(2001, true).size());
        // The media created by event() is stored with the event and found again by its id "m-e1".
        assertEquals("m-e1", repository.getEventById("e1", true).realmGet$media().realmGet$id());
        saved.assertValues(stalking, stalking);
    }

    @Test
    public void queriesFilterAndSortAsTheScreensAsk() {
        InstaUser alice = user(2001, "alice");
        InstaUser bob = user(2002, "bob");
        repository.saveStalking(stalking("old", alice, 10));
        InstaStalking expired = stalking("new", bob, 20);
        expired.realmSet$expired(true);
        repository.saveStalking(expired);
        InstaStalking deleted = stalking("gone", user(2003, "carol"), 30);
        deleted.realmSet$deleted(true);
        repository.saveStalking(deleted);
        // Alice's events a, b and c have timestamps 100, 300 and 200; bob's d has 400 and must not
        // appear in alice's queries.
        repository.saveEvents(Arrays.asList(event("a", 1, alice, 100), event("b", 47, alice, 300),
                event("c", 2, alice, 200), event("d", 1, bob, 400)));
        InstaMediaStat stat = new InstaMediaStat();
        stat.realmSet$id("3101_2001");
        InstaComment comment = new InstaComment();
        comment.realmSet$pk("4101");
        comment.realmSet$owner(bob);
        RealmList<InstaComment> comments = new RealmList<>();
        comments.add(comment);
        stat.realmSet$comments(comments);
        repository.saveMediaStat(stat);

        // "gone" is the newest but is deleted and left out, while the expired "new" stays; by
        // created, descending, that gives new (20) then old (10).
        assertEquals(Arrays.asList("new", "old"), ids(repository.getStalkingsSorted("created", Sort.DESCENDING, true)));
        // Active stalkings exclude both expired and deleted ones, leaving only "old".
        assertEquals(Arrays.asList("old"), ids(repository.getActiveStalkings(true)));
        assertEquals("new", repository.getStalkingById("new", true).realmGet$id());
        assertNull(repository.getStalkingById("missing", true));
        // Descending by timestamp, alice's events come as b (300), c (200), a (100).
        assertEquals(Arrays.asList("b", "c", "a"), eventIds(repository.getUserEventsSorted(2001, "timestamp", Sort.DESCENDING, true)));
        // Filtering to types 1 and 2 removes b (type 47), leaving c then a.
        assertEquals(Arrays.asList("c", "a"), eventIds(repository.getUserEventsByTypes(2001, new Integer[]{1, 2}, "timestamp", Sort.DESCENDING, true)));
        InstaComment storedComment = (InstaComment) repository.getMediaStatById("3101_2001", true).realmGet$comments().get(0);
        // The comment nested in the stat is stored with its owner, whose username reads back.
        assertEquals("bob", storedComment.realmGet$owner().realmGet$username());
        assertNull(repository.getMediaStatById("missing", true));
    }

    @Test
    public void detachedObjectsAreCopiesAndDeletesRemove() {
        Stalker stalker = new Stalker();
        stalker.realmSet$userId(1001);
        stalker.realmSet$followers("sessionid=1");
        repository.saveStalker(stalker);
        repository.saveEvent(event("e1", 1, user(2001, "alice"), 100));

        Stalker copy = repository.getStalker(true);
        assertFalse(copy.isManaged());
        copy.realmSet$followers("changed");
        // Changing the copy leaves the store alone: a fresh read still gives "sessionid=1".
        assertEquals("sessionid=1", repository.getStalker(true).realmGet$followers());
        InstaEvent managed = repository.getEventById("e1", false);
        // detachEvent returns a separate unmanaged object with the same id.
        InstaEvent detached = repository.detachEvent(managed);
        assertFalse(detached.isManaged());
        assertNotSame(managed, detached);
        assertEquals("e1", detached.realmGet$id());

        repository.deleteStalker();
        assertNull(repository.getStalker(true));
        // deleteStalker removes only the Stalker; alice's event survives until clearAll, which
        // also removes her user record.
        assertEquals(1, repository.getUserEvents(2001, true).size());
        repository.clearAll();
        assertTrue(repository.getUserEvents(2001, true).isEmpty());
        assertNull(repository.getUserById(2001, true));
    }

    /**
     * Builds an unmanaged user with only id and username set, the shape the news gives.
     */
    private static InstaUser user(long id, String username) {
        InstaUser user = new InstaUser();
        user.realmSet$id(id);
        user.realmSet$username(username);
        return user;
    }

    private static InstaStalking stalking(String id, InstaUser user, long created) {
        InstaStalking stalking = new InstaStalking();
        stalking.realmSet$id(id);
        stalking.realmSet$user(user);
        stalking.realmSet$created(created);
        return stalking;
    }

    private static InstaEvent event(String id, int type, InstaUser user, long timestamp) {
        InstaEvent event = new InstaEvent();
        event.realmSet$id(id);
        event.realmSet$type(type);
        event.realmSet$user(user);
        event.realmSet$timestamp(timestamp);
        InstaMedia media = new InstaMedia();
        // Each event gets its own media, with the id "m-" plus the event id; for example "e1"
        // gives "m-e1".
        media.realmSet$id("m-" + id);
        event.realmSet$media(media);
        return event;
    }

    private static List<String> ids(List<InstaStalking> stalkings) {
        // The ids keep the list's order, so comparing them checks the sort as well as the
        // contents.
        List<String> ids = new ArrayList<>();
        for (InstaStalking stalking : stalkings) {
            ids.add(stalking.realmGet$id());
        }
        return ids;
    }

    private static List<String> eventIds(List<InstaEvent> events) {
        List<String> ids = new ArrayList<>();
        for (InstaEvent event : events) {
            ids.add(event.realmGet$id());
        }
        return ids;
    }
}
