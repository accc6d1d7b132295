package works.cheers.instastalker.worker;

import androidx.work.Data;

import com.crashlytics.android.Crashlytics;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;
import works.cheers.instastalker.data.mapper.EventMapper;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.instagramapi.media.Item;
import works.cheers.instastalker.data.model.instagramapi.usertag.UserTagsResponse;
import works.cheers.instastalker.util.AppConstants;
import works.cheers.instastalker.util.CollectionUtils;
import works.cheers.instastalker.util.NotificationPrefs;

/**
 * For each stalking whose "tagged in" preference is on, this pages through the posts the stalked
 * user is tagged in, saves a tagged event per post and posts a notification for the new ones.
 */
public class TagsWorker extends BaseEventWorker {

    /**
     * Missing data or a missing id means all active stalkings are processed. Otherwise only the
     * one with that id is processed. A failure for one stalking is logged and reported, and the
     * next stalking is still processed.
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
        Timber.tag("tags").d("found %d active stalkings for tagged posts", stalkings.size());

        for (InstaStalking stalking : stalkings) {
            if (!preferences.getBoolean(NotificationPrefs.getTaggersKey(stalking.realmGet$user())).get())
                continue;

            try {
                List<InstaEvent> newEvents = loadNewTaggedEvents(stalking);
                Timber.tag("tags").d("found %d new tagged posts of user: %s", newEvents.size(), stalking.realmGet$user().realmGet$username());
                database.saveEvents(newEvents);
                if (!CollectionUtils.isEmpty(newEvents) &&
                        preferences.getBoolean(NotificationPrefs.getPushNotificationsKey(stalking.realmGet$user())).get())
                    showEventNotification(stalking.realmGet$user().realmGet$username(), newEvents);
            } catch (Exception e) {
                Timber.tag("tags").e(e);
                Crashlytics.logException(e);
            }
        }

        return true;
    }

    /**
     * Paging stops at TAGGED_PHOTO_MAX_ITEMS posts or on a page with no items. It also stops when
     * the last post on a page is older than TAGGED_PHOTO_MIN_DATE_IN_HOURS, when no more pages are
     * available, or when the next max id is empty. A failed request ends paging. Only events not
     * stored yet are returned.
     */
    private List<InstaEvent> loadNewTaggedEvents(InstaStalking stalking) throws UnsupportedEncodingException {
        List<InstaEvent> events = new ArrayList<>();
        UserTagsResponse response;
        String maxId = null;
        int itemCount = 0;
        do {
            Timber.tag("tags").d("getting tagged posts of user: %s, with maxId: %s", stalking.realmGet$user().realmGet$username(), maxId);
            response = api.getUserTagsFeed(stalking.realmGet$user().realmGet$id(), maxId)
                    .onErrorReturn(throwable -> new UserTagsResponse()).blockingFirst();
            if (response == null || response.getItems() == null) {
                break;
            }
            for (Item item : response.getItems()) {
                InstaEvent event = EventMapper.taggedEvent(item, stalking.realmGet$user());
                if (database.getEventById(event.realmGet$id(), true) == null)
                    events.add(event);
                itemCount++;
                if (itemCount >= AppConstants.TAGGED_PHOTO_MAX_ITEMS) {
                    break;
                }
            }
            maxId = response.getNextMaxId();
        } while (hasMorePages(response, itemCount));
        return events;
    }

    private boolean hasMorePages(UserTagsResponse response, int itemCount) {
        return response != null &&
                response.getItems().size() != 0 &&
                isWithinHours(response.getItems().get(response.getItems().size() - 1).getTakenAt() * 1000L,
                        AppConstants.TAGGED_PHOTO_MIN_DATE_IN_HOURS) &&
                itemCount < AppConstants.TAGGED_PHOTO_MAX_ITEMS &&
                response.isMoreAvailable() &&
                !CollectionUtils.isEmpty(response.getNextMaxId());
    }
}
