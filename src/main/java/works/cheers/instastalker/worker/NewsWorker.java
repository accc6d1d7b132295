package works.cheers.instastalker.worker;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.Data;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;
import works.cheers.instastalker.data.mapper.EventMapper;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.instagramapi.news.NewsResponse;
import works.cheers.instastalker.data.model.instagramapi.news.Story;
import works.cheers.instastalker.util.AppConstants;
import works.cheers.instastalker.util.CollectionUtils;
import works.cheers.instastalker.util.NotificationPrefs;

/**
 * Pages through the stalker's news feed and turns its stories into events. Only the events of
 * stalked users are kept; the new ones are saved and notified per stalked user.
 */
public class NewsWorker extends BaseEventWorker {

    /**
     * Runs for all active stalkings and takes no input data.
     */
    @Override
    protected boolean performWork(Data data) {
        List<InstaStalking> stalkings = database.getActiveStalkings(true);
        Timber.tag("news").d("found %d active stalkings for news", stalkings.size());
        if (CollectionUtils.isEmpty(stalkings))
            return true;

        Set<Long> stalkedUserIds = new HashSet<>();
        for (InstaStalking stalking : stalkings) {
            stalkedUserIds.add(stalking.realmGet$user().realmGet$id());
        }

        List<InstaEvent> newEvents = loadNewEvents(stalkedUserIds);
        Timber.tag("news").d("found %d new events in news", newEvents.size());
        database.saveEvents(newEvents);

        // One notification batch per stalked user, made of the events that user did.
        for (InstaStalking stalking : stalkings) {
            List<InstaEvent> userEvents = new ArrayList<>();
            for (InstaEvent event : newEvents) {
                if (event.realmGet$user().realmGet$id() == stalking.realmGet$user().realmGet$id())
                    userEvents.add(event);
            }
            if (!CollectionUtils.isEmpty(userEvents) &&
                    preferences.getBoolean(NotificationPrefs.getPushNotificationsKey(stalking.realmGet$user())).get())
                showEventNotification(stalking.realmGet$user().realmGet$username(), userEvents);
        }

        return true;
    }

    /**
     * Paging stops after MAX_NEWS_REQUESTS_FOR_WIFI requests on Wi-Fi, MAX_NEWS_REQUESTS_FOR_GSM
     * otherwise, or on a page with no stories. It also stops when the last story of a page is
     * older than MANUAL_NEWS_LIMIT_IN_HOUR hours or the next max id is empty. A failed request
     * ends paging. Only events of the given users that are not stored yet are returned.
     */
    private List<InstaEvent> loadNewEvents(Set<Long> stalkedUserIds) {
        final int maxRequests = isWifiConnected()
                ? AppConstants.MAX_NEWS_REQUESTS_FOR_WIFI
                : AppConstants.MAX_NEWS_REQUESTS_FOR_GSM;
        List<InstaEvent> events = new ArrayList<>();
        NewsResponse response;
        String maxId = null;
        int requestCount = 0;
        do {
            Timber.tag("news").d("getting news with maxId: %s", maxId);
            response = api.getNews(maxId)
                    .onErrorReturn(throwable -> new NewsResponse()).blockingFirst();
            requestCount++;
            if (response == null || response.getStories() == null) {
                break;
            }
            for (Story story : response.getStories()) {
                for (InstaEvent event : EventMapper.toEvents(story)) {
                    if (event.realmGet$user() != null &&
                            stalkedUserIds.contains(event.realmGet$user().realmGet$id()) &&
                            database.getEventById(event.realmGet$id(), true) == null)
                        events.add(event);
                }
            }
            maxId = response.getNextMaxId();
        } while (hasMorePages(response, requestCount, maxRequests));
        return events;
    }

    private boolean hasMorePages(NewsResponse response, int requestCount, int maxRequests) {
        return response != null &&
                response.getStories().size() != 0 &&
                isWithinHours(response.getStories().get(response.getStories().size() - 1).getArgs().getTimestamp() * 1000L,
                        AppConstants.MANUAL_NEWS_LIMIT_IN_HOUR) &&
                requestCount < maxRequests &&
                !CollectionUtils.isEmpty(response.getNextMaxId());
    }

    private boolean isWifiConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
