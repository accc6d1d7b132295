/*
 * Shared base for the background workers that find new events for stalked accounts and post
 * notifications about them. enqueue builds one WorkManager chain: a stalking sync first, then
 * news, tag and incoming-stats workers in parallel, all waiting for a connected network. On each
 * run doWork injects dependencies and checks that a usable stored Stalker exists. Only then does
 * it pass the input Data to performWork, which subclasses override. A subclass hands newly found
 * events to showEventNotification, which keeps those inside a six-hour window and posts a grouped
 * summary plus a sounding child notification whose text buildSummaryText assembles per event type.
 */
package works.cheers.instastalker.worker;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.SpannableString;
import android.text.format.DateUtils;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import timber.log.Timber;
import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.NotificationType;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.login.LoginActivity;
import works.cheers.instastalker.ui.main.MainActivity;
import works.cheers.instastalker.util.CollectionUtils;
import works.cheers.instastalker.util.SpannableUtils;

/**
 * The injected fields and preferences stay null until initialize() runs at the start of doWork, so
 * subclasses may use them only from performWork.
 */
public class BaseEventWorker extends Worker {

    /**
     * Input Data key for the id of one stalking; when it is absent a worker receives no target id.
     */
    static final String DATA_KEY_STALKING_ID = "STALKING_ID";

    @Inject InstaRepository database;
    @Inject InstagramApi api;
    @Inject StalkerApi stalkerApi;
    boolean isDeviceOnline;

    @Inject Context context;
    RxSharedPreferences preferences;
    /**
     * Fixed id, so a repeated login prompt replaces the earlier one instead of stacking.
     */
    public static final int NOTIFICATION_ID_LOGIN = 10001;

    /**
     * WorkManager runs the sync request first and starts the other three in parallel only after it
     * succeeds; if the sync fails, its dependents do not run. Only the tags and incoming-stats
     * requests get the stalking id. Passing null gives them empty Data.
     */
    public static void enqueue(InstaStalking stalking) {
        Data data = createInputData(stalking);
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest syncWorkRequest = new OneTimeWorkRequest.Builder(StalkingSyncWorker.class)
                .setConstraints(constraints)
                .build();

        OneTimeWorkRequest newsWorkRequest = new OneTimeWorkRequest.Builder(NewsWorker.class)
                .setConstraints(constraints)
                .build();

        OneTimeWorkRequest tagsWorkRequest = new OneTimeWorkRequest.Builder(TagsWorker.class)
                .setConstraints(constraints)
                .setInputData(data)
                .build();

        OneTimeWorkRequest incomingStatsWorkRequest =
                new OneTimeWorkRequest.Builder(IncomingStatsWorker.class)
                        .setConstraints(constraints)
                        .setInputData(data)
                        .build();

        WorkManager.getInstance()
                .beginWith(syncWorkRequest)
                .then(newsWorkRequest, tagsWorkRequest, incomingStatsWorkRequest)
                .enqueue();
    }

    /**
     * Empty Data for null, so a later getString on the key returns the caller's default.
     */
    private static Data createInputData(InstaStalking stalking) {
        if (stalking == null)
            return new Data.Builder().build();
        return new Data.Builder()
                .putString(DATA_KEY_STALKING_ID, stalking.realmGet$id())
                .build();
    }

    private void initialize() {
        InstaStalkerApp.getAppComponent().inject(this);
        isDeviceOnline = CollectionUtils.isDeviceOnline(context);
        preferences = RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context));
    }

    @Override
    public @NonNull WorkerResult doWork() {
        Timber.d("worker started");
        initialize();

        final Stalker stalker = database.getStalker(true);

        if (stalker == null || stalker.realmGet$loginRequired()) {
            Timber.d("stalker is malformed, needs login");
            showLoginNotification();
            // Returning SUCCESS lets the rest of the chain run; each dependent worker repeats this
            // check and re-posts under the same login id.
            return WorkerResult.SUCCESS;
        }

        if (performWork(getInputData())) {
            Timber.d("worker succeeded");
            return WorkerResult.SUCCESS;
        } else {
            Timber.d("worker failed");
            return WorkerResult.SUCCESS;
        }
    }

    /**
     * Hook for subclasses with this worker's input Data; the default does nothing and reports
     * success.
     */
    protected boolean performWork(Data data) {
        return true;
    }

    /**
     * Precondition: events is non-empty, else get(0) throws. Only the first event's type names the
     * content intent, even when the list mixes types.
     */
    private String eventTypeName(List<InstaEvent> events) {
        InstaEvent firstEvent = events.get(0);
        NotificationType type = toEventType(firstEvent);
        return type.name();
    }

    /**
     * Several codes share a result: 100 and 102 both give IncomingLikes, 1 and 2 give Like, and
     * any unlisted code also falls back to Like.
     */
    NotificationType toEventType(InstaEvent event) {
        switch (event.realmGet$type()) {
            case 100: return NotificationType.IncomingLikes;
            case 101: return NotificationType.TaggedFriends;
            case 102: return NotificationType.IncomingLikes;
            case 103: return NotificationType.IncomingComments;
            case 1: return NotificationType.Like;
            case 2: return NotificationType.Like;
            case 4: return NotificationType.Followed;
            case 14: return NotificationType.LikedComment;
            case 47: return NotificationType.Commented;
            case 926: return NotificationType.TaggedIn;
            default: return NotificationType.Like;
        }
    }

    /**
     * NEW_TASK is needed because a worker starts the activity from a non-activity context, and
     * CLEAR_TASK makes the login screen the only one in its task. Request code 0 means each call
     * matches the same PendingIntent.
     */
    private void showLoginNotification() {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);

        final String title = context.getString(R.string.login_required_title);
        final String text = context.getString(R.string.login_required_text);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "insighty")
                        .setSmallIcon(R.drawable.ic_start_stalking)
                        .setContentTitle(title)
                        .setContentText(text)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(text)
                                .setBigContentTitle(title)
                                .setSummaryText(title))
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify(NOTIFICATION_ID_LOGIN, builder.build());
        Timber.d("notification sent with title: %s, and text: %s", title, text);
    }

    /**
     * Keeps events whose epoch-millisecond timestamp is less than 21,600,000 ms (six hours) before
     * now. A future timestamp also passes, since the difference is negative. Example: 5 hours old
     * gives 18,000,000 and is kept, while 7 hours old is dropped. If nothing is left, nothing is
     * posted.
     */
    void showEventNotification(String stalkedUsername, List<InstaEvent> incomingEvents) {
        List<InstaEvent> events;
        long now = System.currentTimeMillis();
        events = new ArrayList<>();
        for (InstaEvent e : incomingEvents) {
            Timber.d("Checking for event timestamp: %d", e.realmGet$timestamp());
            long windowMillis = 6 * 60 * 60 * 1000;
            if (now - e.realmGet$timestamp() < windowMillis) {
                events.add(e);
                Timber.tag("datetime").d("event is one day old: %s",
                        DateUtils.getRelativeTimeSpanString(context, e.realmGet$timestamp()));
            }
        }

        if (CollectionUtils.isEmpty(events)) {
            Timber.d("not event in threshold found, returning");
            return;
        }

        // Any failure loading the profile picture falls back to the launcher icon, so the
        // notification still posts. The picture, group key and summary id come from
        // events.get(0), the first event inside the window.
        Bitmap eventImage;
        try {
            // get() blocks until the 500x500 bitmap is ready; Glide refuses this on the main
            // thread, so it relies on running inside doWork.
            eventImage = Glide.with(context).asBitmap()
                    .load(events.get(0).realmGet$user().realmGet$profilePictureUrl())
                    .submit(500, 500).get();
        } catch (Exception e) {
            Timber.e(e);
            eventImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }

        PendingIntent pendingIntent = createContentIntent(stalkedUsername, events);

        SpannableString title = SpannableUtils.colorUsernames(context, String.format(
                context.getString(R.string.push_title_new_events), stalkedUsername),
                new String[]{stalkedUsername});
        CharSequence summary = buildSummaryText(events);

        // The summary's group key is the first event's username, and its id is that user's id
        // narrowed to int. A later batch for the same user therefore replaces this summary rather
        // than adding another.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, "insighty")
                        .setSmallIcon(R.drawable.ic_start_stalking)
                        .setLargeIcon(eventImage)
                        .setAutoCancel(true)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(summary)
                                .setBigContentTitle(title)
                                .setSummaryText(title))
                        .setContentText(summary)
                        .setContentTitle(title)
                        .setGroup(events.get(0).realmGet$user().realmGet$username())
                        .setGroupSummary(true)
                        .setContentIntent(pendingIntent);

        // The child joins the same group and alone carries DEFAULT_SOUND. Its random id makes each
        // batch add a new child.
        NotificationCompat.Builder childBuilder =
                new NotificationCompat.Builder(context, "insighty")
                        .setSmallIcon(R.drawable.ic_start_stalking)
                        .setLargeIcon(eventImage)
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentText(summary)
                        .setGroup(events.get(0).realmGet$user().realmGet$username())
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setContentIntent(pendingIntent);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.notify((int) events.get(0).realmGet$user().realmGet$id(), builder.build());
        notificationManager.notify(new Random().nextInt(), childBuilder.build());

        Timber.d("notification sent with title: %s, and text: %s", title, summary);
    }

    /**
     * Android matches PendingIntents by intent and request code but not by extras. Without the
     * random code, FLAG_UPDATE_CURRENT would overwrite the username and type extras of earlier
     * notifications. addParentStack gives MainActivity its declared back stack.
     */
    private PendingIntent createContentIntent(String stalkedUsername, List<InstaEvent> events) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("USERNAME_FOR_PUSH", stalkedUsername);
        intent.putExtra("EVENTTYPE_FOR_PUSH", eventTypeName(events));
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(new Random().nextInt(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Groups events by type code and appends one part per known group, choosing singular or plural
     * text by group size. fromIterable is synchronous, so every part is in the builder before the
     * period is added. Example: types [1, 2, 47] give a group 1 of two events and a group 47 of
     * one, so the text has a plural 'liked' part with count 2 and a singular 'commented' part,
     * joined by push_and. If no group is known, the result is just '.'.
     */
    private CharSequence buildSummaryText(List<InstaEvent> events) {
        StringBuilder builder = new StringBuilder();
        // Liked albums (type 2) are grouped together with likes (type 1)
        Observable.fromIterable(events)
                .groupBy(event -> event.realmGet$type() == 2 ? 1 : event.realmGet$type())
                .share().subscribe(groupedEvents -> {
                    groupedEvents.toList().subscribe(typeEvents -> {
                        // Whether this is the first part depends only on what has been appended,
                        // so a group dropped by the default branch does not use up the first-part
                        // slot.
                        boolean isFirstPart = builder.length() <= 0;
                        int partStart = builder.length();
                        if (!isFirstPart)
                            builder.append(context.getString(R.string.push_and));
                        switch (groupedEvents.getKey()) {
                            case 1:
                            case 2:
                                appendCountText(builder, R.string.push_liked_plural, R.string.push_liked, typeEvents.size(), isFirstPart);
                                break;
                            case 14:
                                appendCountText(builder, R.string.push_liked_comment_plural, R.string.push_liked_comment, typeEvents.size(), isFirstPart);
                                break;
                            case 47:
                                appendCountText(builder, R.string.push_commented_plural, R.string.push_commented, typeEvents.size(), isFirstPart);
                                break;
                            case 4:
                                appendCountText(builder, R.string.push_followed_plural, R.string.push_followed, typeEvents.size(), isFirstPart);
                                break;
                            // The counted variants also pass the username of the first event in
                            // the group.
                            case 101:
                                appendCountedText(builder, R.string.push_taggedin_plural, R.string.push_taggedin, typeEvents.size(), typeEvents.get(0).realmGet$user().realmGet$username(), isFirstPart);
                                break;
                            case 100:
                                appendCountedText(builder, R.string.push_likedby_plural, R.string.push_likedby, typeEvents.size(), typeEvents.get(0).realmGet$user().realmGet$username(), isFirstPart);
                                break;
                            case 103:
                                appendCountedText(builder, R.string.push_commentedby_plural, R.string.push_commentedby, typeEvents.size(), typeEvents.get(0).realmGet$user().realmGet$username(), isFirstPart);
                                break;
                            case 926:
                                appendCountText(builder, R.string.push_tagged_in_plural, R.string.push_tagged_in, typeEvents.size(), isFirstPart);
                                break;
                            default:
                                // No phrase for this type (such as 102), so the separator goes too.
                                builder.setLength(partStart);
                        }
                    }, error -> {
                        Timber.e(error);
                        Crashlytics.logException(error);
                    });
                });
        builder.append(".");
        return builder.toString();
    }

    /**
     * A count above 1 formats the plural resource with count and data, and otherwise the singular
     * resource with data alone. Parts after the first lowercase only their first character, so
     * 'Abc' becomes 'abc' after the joining word.
     */
    private void appendCountedText(
            StringBuilder builder, int pluralResId, int singularResId, int count,
            String data, boolean isFirstPart) {
        String localizedString;
        if (count > 1) {
            localizedString = context.getString(pluralResId, count, data);
        } else {
            localizedString = context.getString(singularResId, data);
        }
        if (!isFirstPart) {
            localizedString = localizedString.substring(0, 1).toLowerCase() + localizedString.substring(1);
        }
        builder.append(localizedString);
    }

    /**
     * Same rule as appendCountedText, but the plural is formatted with the count only.
     */
    private void appendCountText(StringBuilder builder, int pluralResId, int singularResId, int count, boolean isFirstPart) {
        String localizedString;
        if (count > 1) {
            localizedString = context.getString(pluralResId, count);
        } else {
            localizedString = context.getString(singularResId);
        }
        if (!isFirstPart) {
            localizedString = localizedString.substring(0, 1).toLowerCase() + localizedString.substring(1);
        }
        builder.append(localizedString);
    }

    /**
     * True when the epoch-millisecond timestamp is less than hourCount hours before now, and the
     * long hourCount keeps the multiplication in long. Example: hourCount 24 and a post 23 hours
     * old give a cutoff one hour ahead of now, so the result is true.
     */
    boolean isWithinHours(long timestamp, long hourCount) {
        return timestamp + hourCount * 60 * 60 * 1000 > System.currentTimeMillis();
    }
}
