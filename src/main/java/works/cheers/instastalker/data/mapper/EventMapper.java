/*
 * Turns news stories and fetched likes, comments, tags and posts into InstaEvent entities.
 * toEvents is the entry point for news: it dispatches on the story type to one private builder.
 * Each builder starts from newEvent, takes users from the story's text links through
 * UserMapper.fromLink and takes media from MediaMapper. The public builders below take the stalked
 * user from an InstaStalking and the other party from fetched API objects. Every event's id is the
 * MD5 hex of its identifying fields joined into one string, so identical inputs always give
 * identical ids.
 */
package works.cheers.instastalker.data.mapper;

import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import works.cheers.instastalker.UnknownStoryException;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.instagramapi.comment.Comment;
import works.cheers.instastalker.data.model.instagramapi.likers.User;
import works.cheers.instastalker.data.model.instagramapi.media.Item;
import works.cheers.instastalker.data.model.instagramapi.news.Link;
import works.cheers.instastalker.data.model.instagramapi.news.Medium;
import works.cheers.instastalker.data.model.instagramapi.news.Story;
import works.cheers.instastalker.util.CryptoUtils;
import works.cheers.instastalker.util.CollectionUtils;

public class EventMapper {

    /**
     * Event type codes. Codes 1 to 4 and 14 are matched against story types in toEvents, and 47
     * replaces the type of single-comment events. The rest are set only by the public builders at
     * the end of the class.
     */
    public static final int NEWS_TYPE_LIKED_ONE_MEDIA = 1;
    public static final int NEWS_TYPE_LIKED_MULTIPLE_MEDIA = 2;
    public static final int NEWS_TYPE_STARTED_FOLLOWING_YOU = 3;
    public static final int NEWS_TYPE_STARTED_FOLLOWING_SOMEBODY = 4;
    public static final int NEWS_TYPE_LIKED_A_COMMENT = 14;
    public static final int NEWS_TYPE_COMMENTED = 47;
    public static final int NEWS_TYPE_TAGGED = 926;
    public static final int NEWS_TYPE_INCOMING_LIKE = 100;
    public static final int NEWS_TYPE_TAGGED_FRIENDS = 101;
    public static final int NEWS_TYPE_NEW_POST = 102;
    public static final int NEWS_TYPE_INCOMING_COMMENT = 103;

    /**
     * Returns the events for one news story, or an empty list when the type is 3, is unknown, or
     * any step fails. A helper's list is added only after the helper returns, so a failure leaves
     * the result empty rather than partial. The exception and the story as JSON go to Timber and
     * Crashlytics instead of reaching the caller.
     */
    public static List<InstaEvent> toEvents(Story story) {
        List<InstaEvent> results = new ArrayList<>();

        try {
            switch ((int) story.getType()) {
                case NEWS_TYPE_LIKED_ONE_MEDIA:
                    // Type 1 stories carry either likes or one comment. An empty comment id list
                    // routes to mediaLikeEvents; any ids route to commentEvents.
                    if (CollectionUtils.isEmpty(story.getArgs().getCommentIds())) {
                        // like
                        results.addAll(mediaLikeEvents(story));
                    } else {
                        // comment
                        results.addAll(commentEvents(story));
                    }
                    break;
                case NEWS_TYPE_LIKED_MULTIPLE_MEDIA:
                    results.addAll(likedMediaEvents(story));
                    break;
                // Type 3 stories are accepted but yield no events.
                case NEWS_TYPE_STARTED_FOLLOWING_YOU:
                    break;
                case NEWS_TYPE_STARTED_FOLLOWING_SOMEBODY:
                    results.addAll(followEvents(story));
                    break;
                case NEWS_TYPE_LIKED_A_COMMENT:
                    results.add(singleCommentEvent(story));
                    break;
                // Any other type throws so that it lands in the catch below and is reported with
                // the story's JSON.
                default:
                    throw new UnknownStoryException("unknown story: " + new Gson().toJson(story));
            }
        } catch (Exception e) {
            Timber.e(e);
            Crashlytics.setString("story", new Gson().toJson(story));
            Crashlytics.logException(e);
        }

        return results;
    }

    /**
     * Builds an event only when the story names exactly one comment id; zero or several ids give
     * an empty list. The first link becomes user, the last link becomes other, and the text after
     * the first colon becomes the comment. The type is overwritten to 47 before the id is formed,
     * so the id string starts with 47.
     */
    private static List<InstaEvent> commentEvents(Story story) throws UnsupportedEncodingException {
        List<InstaEvent> results = new ArrayList<>();

        if (story.getArgs().getCommentIds().size() == 1) {
            InstaEvent event = newEvent(story);

            String text = story.getArgs().getText();
            Link last = lastLink(story.getArgs().getLinks());
            Link first = story.getArgs().getLinks().get(0);

            event.realmSet$type(NEWS_TYPE_COMMENTED);
            event.realmSet$user(UserMapper.fromLink(first, text));
            event.realmSet$other(UserMapper.fromLink(last, text));
            event.realmSet$commentId(story.getArgs().getCommentIds().get(0));
            event.realmSet$comment(textAfterColon(text));
            event.realmSet$media(MediaMapper.toMediaFromNews(story.getArgs().getMedia().get(0)));

            // Example: type 47, user id 123 and comment id 456 give the string 47123456, whose MD5
            // hex becomes the id. The leading empty string forces string concatenation instead of
            // numeric addition.
            String id = "" + event.realmGet$type() + event.realmGet$user().realmGet$id() + event.realmGet$commentId();
            event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));

            results.add(event);
        }

        return results;
    }

    /**
     * Returns the trimmed text after the first colon, so "bob: nice shot " gives "nice shot". With
     * no colon, indexOf gives -1, the cut starts at 0, and the whole text comes back trimmed.
     */
    private static String textAfterColon(String text) {
        return text.substring(text.indexOf(":") + ":".length()).trim();
    }

    /**
     * Builds one event for a type 14 story and keeps that type. As in commentEvents, the first
     * link is user and the last is other. Here the comment id comes from the singular comment id
     * field and the comment is cut after the "comment:" marker. The story needs at least one link
     * and one medium; otherwise get(0) throws and toEvents returns nothing.
     */
    private static InstaEvent singleCommentEvent(Story story) throws UnsupportedEncodingException {
        InstaEvent event = newEvent(story);

        String text = story.getArgs().getText();
        Link last = lastLink(story.getArgs().getLinks());

        event.realmSet$user(UserMapper.fromLink(story.getArgs().getLinks().get(0), text));
        event.realmSet$other(UserMapper.fromLink(last, text));
        event.realmSet$commentId(story.getArgs().getCommentId());
        event.realmSet$comment(textAfterComment(text));
        event.realmSet$media(MediaMapper.toMediaFromNews(story.getArgs().getMedia().get(0)));

        String id = "" + event.realmGet$type() + event.realmGet$user().realmGet$id() + event.realmGet$commentId();
        event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));

        return event;
    }

    /**
     * Example: "alice liked your comment: great pic" gives "great pic"; only the first occurrence
     * of the marker counts.
     */
    private static String textAfterComment(String text) {
        final String after = "comment:";

        return text.substring(text.indexOf(after) + after.length()).trim();
    }

    /**
     * Emits one event per follower and followee pair in a type 4 story, and isStartedFollowing
     * decides which side the shared user is on. With links A, B, C and the text "A started
     * following B and C", A is the shared user and B and C each become other. With "A and B
     * started following C", C is the shared other and A and B each become user. Each id joins
     * type, user id and other id.
     */
    private static List<InstaEvent> followEvents(Story story) throws UnsupportedEncodingException {
        List<InstaEvent> results = new ArrayList<>();

        String text = story.getArgs().getText();
        InstaUser sharedUser;

        if (isStartedFollowing(story)) {
            sharedUser = UserMapper.fromLink(story.getArgs().getLinks().get(0), text);

            // Starts at 1 because link 0 is the shared user.
            for (int i = 1; i < story.getArgs().getLinks().size(); i++) {

                InstaEvent event = newEvent(story);

                event.realmSet$user(sharedUser);
                event.realmSet$other(UserMapper.fromLink(story.getArgs().getLinks().get(i), text));

                String id = "" + event.realmGet$type() + event.realmGet$user().realmGet$id() + event.realmGet$other().realmGet$id();
                event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));
                results.add(event);
            }
        } else {
            sharedUser = UserMapper.fromLink(lastLink(story.getArgs().getLinks()), text);

            // Stops before the last link, which is the shared other.
            for (int i = 0; i < story.getArgs().getLinks().size() - 1; i++) {

                InstaEvent event = newEvent(story);

                event.realmSet$user(UserMapper.fromLink(story.getArgs().getLinks().get(i), text));
                event.realmSet$other(sharedUser);

                String id = "" + event.realmGet$type() + event.realmGet$user().realmGet$id() + event.realmGet$other().realmGet$id();
                event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));
                results.add(event);
            }
        }

        return results;
    }

    /**
     * True when "started following" occurs in the text before the second link starts, that is,
     * only one name precedes the phrase. The story needs at least two links, since get(1) throws
     * otherwise. A missing phrase gives -1 and so false.
     */
    private static boolean isStartedFollowing(Story story) {
        int startedFollowingPosition = story.getArgs().getText().indexOf("started following");
        Link secondLink = story.getArgs().getLinks().get(1);

        return startedFollowingPosition >= 0 && startedFollowingPosition < secondLink.getStart();
    }

    /**
     * Handles type 2 stories by making one event per listed medium, each with the story's single
     * linked user as user and no other.
     */
    private static List<InstaEvent> likedMediaEvents(Story story) throws UnsupportedEncodingException {
        String text = story.getArgs().getText();
        List<InstaEvent> results = new ArrayList<>();

        if (story.getArgs().getLinks().size() > 1) {
            // only stories with a single user link are handled
            return results;
        }

        for (Medium m : story.getArgs().getMedia()) {

            InstaEvent event = newEvent(story);

            event.realmSet$user(UserMapper.fromLink(story.getArgs().getLinks().get(0), text));
            event.realmSet$media(MediaMapper.toMediaFromNews(m));
            // userId+mediaId
            String id = event.realmGet$user().realmGet$id() + event.realmGet$media().realmGet$id();
            event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));
            results.add(event);
        }

        return results;
    }

    /**
     * Handles type 1 like stories, and only the first medium is used, shared by every event. Two
     * links give one event from link 0 to link 1. More than two make the last link the shared
     * other and each earlier link a user. Fewer than two give an empty list.
     */
    private static List<InstaEvent> mediaLikeEvents(Story story) throws UnsupportedEncodingException {
        List<InstaEvent> results = new ArrayList<>();
        String text = story.getArgs().getText();

        List<Medium> media = story.getArgs().getMedia();
        InstaMedia sharedMedia = MediaMapper.toMediaFromNews(media.get(0));

        if (story.getArgs().getLinks().size() == 2) {
            InstaEvent event = newEvent(story);

            event.realmSet$user(UserMapper.fromLink(story.getArgs().getLinks().get(0), text));
            event.realmSet$other(UserMapper.fromLink(story.getArgs().getLinks().get(1), text));
            event.realmSet$media(sharedMedia);

            // The id hashes only the liking user and the media, with no type, so the same pair
            // gives the same id in both branches and in likedMediaEvents.
            String id = event.realmGet$user().realmGet$id() + event.realmGet$media().realmGet$id();
            event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));

            results.add(event);

        } else if (story.getArgs().getLinks().size() > 2) {
            InstaUser user = UserMapper.fromLink(lastLink(story.getArgs().getLinks()), text);

            for (int i = 0; i < story.getArgs().getLinks().size() - 1; i++) {
                InstaEvent event = newEvent(story);

                final InstaUser userFrom = UserMapper.fromLink(story.getArgs().getLinks().get(i), text);

                // fromLink returns null for links whose type is not user. Those links are skipped,
                // and the event already created for them is dropped.
                if (userFrom == null)
                    continue;

                event.realmSet$user(userFrom);
                event.realmSet$other(user);
                event.realmSet$media(sharedMedia);

                String id = event.realmGet$user().realmGet$id() + event.realmGet$media().realmGet$id();
                event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));

                results.add(event);
            }


        }

        return results;
    }

    /**
     * Returns the final link, or null when CollectionUtils reports the list empty; callers pass
     * the result straight to fromLink.
     */
    private static Link lastLink(List<Link> links) {
        if (CollectionUtils.isEmpty(links)) return null;

        return links.get(links.size() - 1);
    }

    /**
     * Starts an event with the story's type and sets created to the current time. The timestamp is
     * scaled by 1000 into milliseconds, so 1500000000 becomes 1500000000000. Callers fill in
     * users, media and id.
     */
    @NonNull
    private static InstaEvent newEvent(Story story) {
        InstaEvent event = new InstaEvent();

        event.realmSet$type((int) story.getType());
        event.realmSet$timestamp(story.getArgs().getTimestamp() * 1000);
        event.realmSet$created(System.currentTimeMillis());

        return event;
    }

    /**
     * Builds a type 926 event for a fetched post and a given tagged user. The tagged user is user,
     * the post's author from fromItem is other, and the timestamp is the post's taken-at time in
     * milliseconds. The id combines the user, media and other ids without the type.
     */
    public static InstaEvent taggedEvent(Item m, InstaUser userTagged) throws UnsupportedEncodingException {
        final InstaEvent event = new InstaEvent();

        event.realmSet$type(NEWS_TYPE_TAGGED);
        event.realmSet$timestamp(m.getTakenAt() * 1000);
        event.realmSet$created(System.currentTimeMillis());
        event.realmSet$media(MediaMapper.toMedia(m));
        event.realmSet$user(userTagged);
        event.realmSet$other(UserMapper.fromItem(m));

        String id = event.realmGet$user().realmGet$id() + event.realmGet$media().realmGet$id() + event.realmGet$other().realmGet$id();
        event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));

        return event;
    }

    /**
     * Builds a type 100 event for a liker of the given media, with the stalked user as user and
     * the liker as other. The timestamp is the media's postCreated, which toMedia stores in
     * milliseconds, because no like time is passed in. The id joins type, user, media and liker
     * ids.
     */
    public static InstaEvent likeEvent(InstaStalking stalking, User like, InstaMedia media) throws UnsupportedEncodingException {
        final InstaEvent event = new InstaEvent();

        event.realmSet$type(NEWS_TYPE_INCOMING_LIKE);
        event.realmSet$timestamp(media.realmGet$postCreated());
        event.realmSet$created(System.currentTimeMillis());
        event.realmSet$user(stalking.realmGet$user());
        event.realmSet$other(UserMapper.fromLiker(like));
        event.realmSet$media(media);

        String id = "" + event.realmGet$type() + event.realmGet$user().realmGet$id() + event.realmGet$media().realmGet$id() + event.realmGet$other().realmGet$id();
        event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));

        return event;
    }

    /**
     * Same shape as likeEvent, with type 101 and the tagged friend as other.
     */
    public static InstaEvent taggedFriendsEvent(InstaStalking stalking, InstaUser taggedFriend, InstaMedia media) throws UnsupportedEncodingException {
        final InstaEvent event = new InstaEvent();

        event.realmSet$type(NEWS_TYPE_TAGGED_FRIENDS);
        event.realmSet$timestamp(media.realmGet$postCreated());
        event.realmSet$created(System.currentTimeMillis());
        event.realmSet$user(stalking.realmGet$user());
        event.realmSet$other(taggedFriend);
        event.realmSet$media(media);

        String id = "" + event.realmGet$type() + event.realmGet$user().realmGet$id() + event.realmGet$media().realmGet$id() + event.realmGet$other().realmGet$id();
        event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));

        return event;
    }

    /**
     * Type 102 event for a post; other is left null, so the id uses only the type, user and media
     * ids.
     */
    public static InstaEvent newPostEvent(InstaStalking stalking, InstaMedia media) throws UnsupportedEncodingException {
        final InstaEvent event = new InstaEvent();

        event.realmSet$type(NEWS_TYPE_NEW_POST);
        event.realmSet$timestamp(media.realmGet$postCreated());
        event.realmSet$created(System.currentTimeMillis());
        event.realmSet$user(stalking.realmGet$user());
        event.realmSet$other(null);
        event.realmSet$media(media);


        String id = "" + event.realmGet$type() + event.realmGet$user().realmGet$id() + event.realmGet$media().realmGet$id();
        event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));

        return event;
    }

    /**
     * Type 103 event for a comment on the given media, timed by the comment's creation in
     * milliseconds. The comment id is appended to the id string, so several comments by one user
     * on one media get distinct ids.
     */
    public static InstaEvent incomingCommentEvent(InstaStalking stalking, Comment apiComment, InstaMedia media) throws UnsupportedEncodingException {
        final InstaEvent event = new InstaEvent();

        event.realmSet$type(NEWS_TYPE_INCOMING_COMMENT);
        event.realmSet$timestamp(apiComment.getCreatedAt() * 1000);
        event.realmSet$created(System.currentTimeMillis());
        event.realmSet$user(stalking.realmGet$user());
        event.realmSet$other(UserMapper.fromUserBrief(apiComment.getUser()));
        event.realmSet$media(media);
        event.realmSet$commentId(apiComment.getCommentId());
        event.realmSet$comment(apiComment.getText());


        String id = "" + event.realmGet$type() + event.realmGet$user().realmGet$id() + event.realmGet$media().realmGet$id() + event.realmGet$other().realmGet$id() + apiComment.getCommentId();
        event.realmSet$id(CryptoUtils.md5Hex(id.getBytes("UTF-8")));

        return event;
    }
}
