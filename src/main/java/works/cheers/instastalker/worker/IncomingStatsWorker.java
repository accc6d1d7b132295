/*
 * For each targeted stalking, pages through the stalked user's feed and checks the collected posts
 * for new likers, comments and tagged users. performWork picks the stalkings and pages the feed.
 * loadMediaStat decides per post whether its stored InstaMediaStat is due for refresh. The three
 * sync methods diff fresh API data against that stat's lists, append what is new, save events and,
 * except on a post's first sync, post a notification through the base class. loadMediaStat then
 * saves the mutated stat once with a new lastSynced time.
 */
package works.cheers.instastalker.worker;

import androidx.work.Data;

import com.crashlytics.android.Crashlytics;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;
import works.cheers.instastalker.data.mapper.CommentMapper;
import works.cheers.instastalker.data.mapper.EventMapper;
import works.cheers.instastalker.data.mapper.MediaMapper;
import works.cheers.instastalker.data.mapper.UserMapper;
import works.cheers.instastalker.data.model.entity.InstaComment;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.data.model.entity.InstaMediaStat;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.data.model.instagramapi.comment.Comment;
import works.cheers.instastalker.data.model.instagramapi.comment.CommentsResponse;
import works.cheers.instastalker.data.model.instagramapi.feed.FeedResponse;
import works.cheers.instastalker.data.model.instagramapi.likers.LikersResponse;
import works.cheers.instastalker.data.model.instagramapi.likers.User;
import works.cheers.instastalker.data.model.instagramapi.media.Item;
import works.cheers.instastalker.util.AppConstants;
import works.cheers.instastalker.util.CollectionUtils;
import works.cheers.instastalker.util.NotificationPrefs;

public class IncomingStatsWorker extends BaseEventWorker {

    /**
     * With no input or no id, every active stalking is processed; otherwise only the one with that
     * id. blockingSubscribe on an io thread keeps the worker waiting until all stalkings are done.
     * The result is true in every case, and failures are only logged.
     */
    @Override
    protected boolean performWork(Data data) {
        String targetedStalkingId = null;
        if (data != null)
            targetedStalkingId = data.getString(DATA_KEY_STALKING_ID, null);

        List<InstaStalking> stalkings;
        if (targetedStalkingId == null)
            stalkings = database.getActiveStalkings(true);
        else
            stalkings = Collections.singletonList(
                    database.getStalkingById(targetedStalkingId, true));
        Timber.d("found %d active stalkings for incoming stats", stalkings.size());

        Observable.fromIterable(stalkings)
                .doOnError(Timber::e)
                .doOnNext(stalking -> {
                    // The feed is not loaded unless at least one of the likers, commenters or tags
                    // preferences for this user is on.
                    boolean shouldLoadMedia = preferences.getBoolean(NotificationPrefs.getLikersKey(stalking.realmGet$user())).get() ||
                            preferences.getBoolean(NotificationPrefs.getCommentersKey(stalking.realmGet$user())).get() ||
                            preferences.getBoolean(NotificationPrefs.getTagsKey(stalking.realmGet$user())).get();
                    if (!shouldLoadMedia)
                        return;

                    FeedResponse feedResponse;
                    String maxId = null;
                    int postCount = 0;
                    List<InstaMedia> posts = new ArrayList<>();
                    // Starts with no cursor and follows each page's next cursor. An API error
                    // becomes a new FeedResponse, and a page with no items list breaks out. That
                    // break skips hasMorePages, so hasMorePages always sees a non-null items list.
                    // The inner break stops collecting at MAX_POSTS_FOR_INCOMING, and hasMorePages
                    // then ends the loop.
                    do {
                        Timber.tag("incoming").d("getting feeds of user: %s, with maxId: %s", stalking.realmGet$user().realmGet$username(), maxId);
                        feedResponse = api.getUserFeed(stalking.realmGet$user().realmGet$id(), maxId)
                                .onErrorReturn(throwable -> new FeedResponse()).blockingFirst();
                        if (feedResponse == null || feedResponse.getItems() == null) {
                            break;
                        }
                        for (Item item : feedResponse.getItems()) {
                            posts.add(MediaMapper.toMedia(item));
                            postCount++;
                            if (postCount >= AppConstants.MAX_POSTS_FOR_INCOMING) {
                                break;
                            }
                        }
                        maxId = feedResponse.getNextMaxId();
                    } while (hasMorePages(feedResponse, postCount));
                    // Posts are then processed in the reverse of the order the pages returned
                    // them.
                    Collections.reverse(posts);

                    Timber.tag("incoming").d("found %s post of user: %s", posts.size(), stalking.realmGet$user().realmGet$username());
                    // loadMediaStat runs synchronously inside flatMap. If it throws for one post,
                    // the error is logged and the remaining posts of this stalking are skipped,
                    // while other stalkings still run.
                    Observable.fromIterable(posts)
                            .flatMap(media -> loadMediaStat(stalking, media, preferences))
                            .subscribe(r -> {}, error -> {
                                Timber.tag("incoming").e(error);
                                Crashlytics.logException(error);
                            }, () -> Timber.tag("incoming").d("loading media likers completed"));
                })
                .subscribeOn(Schedulers.io())
                .blockingSubscribe();

        return true;
    }

    /**
     * Another page is fetched only when every condition holds. The last item must have been taken
     * within INCOMING_MIN_DATE_IN_HOURS (takenAt is in seconds, hence * 1000L). The cap must not
     * be reached, and the API must report more with a non-empty cursor. A page whose last post is
     * older than the window ends paging even if more exist.
     */
    private boolean hasMorePages(FeedResponse response, int postCount) {
        return response != null &&
                response.getItems().size() != 0 &&
                isWithinHours(response.getItems().get(response.getItems().size() - 1).getTakenAt() * 1000L,
                        AppConstants.INCOMING_MIN_DATE_IN_HOURS) &&
                postCount < AppConstants.MAX_POSTS_FOR_INCOMING &&
                response.isMoreAvailable() &&
                !CollectionUtils.isEmpty(response.getNextMaxId());
    }

    /**
     * An unknown post gets a new stat copied from the media with empty lists, plus a saved
     * new-post event. A stored stat is refreshed only once PERIOD_FOR_INCOMING_LIKE_SYNC_IN_MILLIS
     * has passed since lastSynced, or while the post is fresh. Otherwise it is returned untouched
     * with no API calls. Likers and comments are fetched only when their API counts are non-zero.
     */
    private ObservableSource<InstaMediaStat> loadMediaStat(InstaStalking stalking,
                                                           InstaMedia apiMedia,
                                                           RxSharedPreferences preferences) throws UnsupportedEncodingException {
        InstaMediaStat stat;
        boolean isFirstTime = false;
        InstaMediaStat oldMediaStat = database.getMediaStatById(apiMedia.realmGet$id(), true);
        if (oldMediaStat == null) {
            Timber.tag("incoming").d("no old stat found for media %s", apiMedia.realmGet$imageUrl());
            stat = new InstaMediaStat();
            stat.realmSet$id(apiMedia.realmGet$id());
            stat.realmSet$imageUrl(apiMedia.realmGet$imageUrl());
            stat.realmSet$originalHeight(apiMedia.realmGet$originalHeight());
            stat.realmSet$originalWidth(apiMedia.realmGet$originalWidth());
            stat.realmSet$postCreated(apiMedia.realmGet$postCreated());
            stat.realmSet$likerUsers(new RealmList<>());
            stat.realmSet$comments(new RealmList<>());
            stat.realmSet$taggedUsers(new RealmList<>());
            stat.realmSet$hashtags(new RealmList<>());
            // On a first sync every current liker, comment and tag is recorded as an event but no
            // notification is posted, so a new post's history is not reported as news.
            isFirstTime = true;
            InstaEvent instaEvent = EventMapper.newPostEvent(stalking, apiMedia);
            database.saveEvent(instaEvent);
        } else {
            if (oldMediaStat.realmGet$lastSynced() + AppConstants.PERIOD_FOR_INCOMING_LIKE_SYNC_IN_MILLIS < System.currentTimeMillis() ||
                    isStatFresh(oldMediaStat)) {
                stat = oldMediaStat;
            } else {
                return Observable.just(oldMediaStat);
            }
        }

        boolean shouldLoadLikers = preferences.getBoolean(NotificationPrefs.getLikersKey(stalking.realmGet$user())).get();
        boolean shouldLoadComments = preferences.getBoolean(NotificationPrefs.getCommentersKey(stalking.realmGet$user())).get();
        boolean shouldLoadTags = preferences.getBoolean(NotificationPrefs.getTagsKey(stalking.realmGet$user())).get();

        if (shouldLoadLikers && apiMedia.realmGet$likeCount() != 0) {
            syncLikers(stalking, apiMedia, isFirstTime, stat, preferences);
        }

        if (shouldLoadComments && apiMedia.realmGet$commentCount() != 0) {
            syncComments(stalking, apiMedia, isFirstTime, stat, preferences);
        }

        if (shouldLoadTags) {
            syncTags(stalking, apiMedia, isFirstTime, stat, preferences);
        }

        // The syncs have already appended to stat's lists, so this single save stores them with
        // the new time.
        stat.realmSet$lastSynced(System.currentTimeMillis());
        database.saveMediaStat(stat);

        return Observable.just(stat);
    }

    /**
     * Fetches at most MAX_COMMENT_REQUESTS pages, following the cursor until it is empty. The
     * filter appends unseen comments to stat and passes those, or every comment on a first sync,
     * on to become events. Events are saved only on completion, so if mapping throws, none from
     * this call are saved or notified.
     */
    private void syncComments(InstaStalking stalking, InstaMedia apiMedia,
                              boolean isFirstTime, InstaMediaStat stat, RxSharedPreferences preferences) {
        String maxId = "";
        int pageCount = 0;
        List<Comment> apiComments = new ArrayList<>();
        do {
            CommentsResponse response = api.getMediaComments(apiMedia.realmGet$id(), maxId).blockingFirst();
            maxId = response.getNextMaxId();
            pageCount++;
            if (response.getComments() != null)
                apiComments.addAll(response.getComments());
        } while (!CollectionUtils.isEmpty(maxId) && pageCount < AppConstants.MAX_COMMENT_REQUESTS);

        List<InstaEvent> instaEvents = new ArrayList<>();
        Observable.fromIterable(apiComments).filter(apiComment -> {
            boolean containsInInstaComments = containsComment(stat.realmGet$comments(), apiComment);
            if (!containsInInstaComments)
                stat.realmGet$comments().add(CommentMapper.toComment(apiComment));
            return !containsInInstaComments || isFirstTime;
        }).map(comment -> newCommentEvent(stalking, comment, apiMedia)).subscribe(event -> {
            Timber.tag("incoming").d("get new comment: @%s", event.realmGet$other().realmGet$username());
            instaEvents.add(event);
        }, error -> {
            Timber.tag("incoming").e(error);
            Crashlytics.logException(error);
        }, () -> {
            Timber.tag("incoming").d("loading comments completed");
            database.saveEvents(instaEvents);
            // Notifying needs a later sync, at least one new event and the push preference keyed
            // by the first event's user.
            if (!isFirstTime && !CollectionUtils.isEmpty(instaEvents) &&
                    preferences.getBoolean(NotificationPrefs.getPushNotificationsKey(instaEvents.get(0).realmGet$user())).get())
                showEventNotification(stalking.realmGet$user().realmGet$username(), instaEvents);
        });
    }

    /**
     * Matches the stored pk against the API comment id as text; a null list matches nothing.
     */
    private boolean containsComment(RealmList<InstaComment> comments, Comment apiComment) {
        if (comments == null)
            return false;
        for (InstaComment comment : comments) {
            if (comment.realmGet$pk().equals(String.valueOf(apiComment.getCommentId())))
                return true;
        }
        return false;
    }

    /**
     * Diffs the media's tagged users against stat's by id, appends each new one and makes a
     * tagged-friends event for it. Unlike comments and likers, a first sync adds no events for
     * users already present.
     */
    private void syncTags(InstaStalking stalking, InstaMedia apiMedia,
                          boolean isFirstTime, InstaMediaStat stat,
                          RxSharedPreferences preferences) {
        List<InstaEvent> instaEvents = new ArrayList<>();
        Observable.fromIterable((RealmList<InstaUser>) apiMedia.realmGet$taggedUsers())
                .filter(user -> !containsUser(stat.realmGet$taggedUsers(), user))
                .map(user -> {
                    stat.realmGet$taggedUsers().add(user);
                    return user;
                })
                .map(user -> {
                    InstaEvent event = EventMapper.taggedFriendsEvent(stalking, user, apiMedia);
                    // On later syncs the timestamp becomes the created value, and that is what
                    // showEventNotification's six-hour window then measures.
                    if (!isFirstTime) { event.realmSet$timestamp(event.realmGet$created());}
                    return event;
                })
                .subscribe(event -> {
                    Timber.tag("incoming").d("get new tagged user: @%s", event.realmGet$other().realmGet$username());
                    instaEvents.add(event);
                }, error -> {
                    Timber.tag("incoming").e(error);
                    Crashlytics.logException(error);
                }, () -> {
                    Timber.tag("incoming").d("loading tags completed");
                    database.saveEvents(instaEvents);
                    if (!isFirstTime && !CollectionUtils.isEmpty(instaEvents) &&
                            preferences.getBoolean(NotificationPrefs.getPushNotificationsKey(instaEvents.get(0).realmGet$user())).get())
                        showEventNotification(stalking.realmGet$user().realmGet$username(), instaEvents);
                });
    }

    /**
     * A null list counts as empty.
     */
    private boolean containsUser(RealmList<InstaUser> users, InstaUser user) {
        if (users == null)
            return false;
        for (InstaUser u: users) {
            if (u.realmGet$id() == user.realmGet$id())
                return true;
        }
        return false;
    }

    /**
     * One request by the stat id, which loadMediaStat copied from the media id. Each liker is
     * mapped to an InstaUser only for the id check and for storage in stat, and the event is built
     * from the API user. Saving and notifying follow the same rules as syncComments.
     */
    private void syncLikers(InstaStalking stalking,
                            works.cheers.instastalker.data.model.entity.InstaMedia apiMedia,
                            boolean isFirstTime, InstaMediaStat stat, RxSharedPreferences preferences) {
        LikersResponse likers = api.getMediaLikers(stat.realmGet$id()).blockingFirst();

        Timber.tag("incoming").d("first: %b, stat likers: %s, now %s likers found for media %s",
                isFirstTime,
                stat.realmGet$likerUsers().size(),
                likers.getUsers().size(),
                apiMedia.realmGet$imageUrl());

        List<InstaEvent> instaEvents = new ArrayList<>();
        Observable.fromIterable(likers.getUsers()).filter(apiUser -> {
            InstaUser user = UserMapper.fromLiker(apiUser);
            boolean containsInInstaUser = containsUser(stat.realmGet$likerUsers(), user);
            if (!containsInInstaUser)
                stat.realmGet$likerUsers().add(user);
            return !containsInInstaUser || isFirstTime;
        }).map(user -> {
            InstaEvent event = newLikerEvent(stalking, user, apiMedia);
            if (!isFirstTime) { event.realmSet$timestamp(event.realmGet$created());}
            return event;
        }).subscribe(event -> {
            Timber.tag("incoming").d("get new liker: @%s", event.realmGet$other().realmGet$username());
            instaEvents.add(event);
        }, error -> {
            Timber.tag("incoming").e(error);
            Crashlytics.logException(error);
        }, () -> {
            Timber.tag("incoming").d("loading likers completed");
            database.saveEvents(instaEvents);
            if (!isFirstTime && !CollectionUtils.isEmpty(instaEvents) &&
                    preferences.getBoolean(NotificationPrefs.getPushNotificationsKey(instaEvents.get(0).realmGet$user())).get())
                showEventNotification(stalking.realmGet$user().realmGet$username(), instaEvents);
        });
    }

    /**
     * True while the post is younger than NEW_POST_IN_MILLIS; such posts are re-synced on every
     * run regardless of lastSynced.
     */
    private boolean isStatFresh(InstaMediaStat oldMediaStat) {
        return System.currentTimeMillis() - oldMediaStat.realmGet$postCreated() < AppConstants.NEW_POST_IN_MILLIS;
    }

    /**
     * If EventMapper throws, the exception reaches the Rx error handler of syncLikers.
     */
    private InstaEvent newLikerEvent(InstaStalking stalking,
                                     User user,
                                     InstaMedia media) throws UnsupportedEncodingException {
        return EventMapper.likeEvent(stalking, user, media);
    }

    private InstaEvent newCommentEvent(InstaStalking stalking,
                                       Comment commentApi,
                                       InstaMedia media) throws UnsupportedEncodingException {
        return EventMapper.incomingCommentEvent(stalking, commentApi, media);
    }
}
