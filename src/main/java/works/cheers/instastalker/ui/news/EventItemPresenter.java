/*
 * Presenter for one news event row. The adapter hands it an event through setEvent, and the
 * getters derive the row's text, image URLs and special or regular styling from that event,
 * returning null or false while none is set. The click handlers log to analytics and open the
 * media or user detail screen through the navigator provider injected after construction.
 */
package works.cheers.instastalker.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;

import org.parceler.Parcels;

import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.base.view.BaseView;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.util.MediaDetailContext;
import works.cheers.instastalker.util.NewsEventText;
import works.cheers.instastalker.util.UserContext;

public class EventItemPresenter extends BasePresenter<BaseView> implements EventItemContract.EventItemView {

    /**
     * Application context used for the texts.
     */
    protected final Context applicationContext;
    /**
     * Currently handled event.
     */
    protected InstaEvent event;

    /**
     * Repository for stalkings and events.
     */
    protected final InstaRepository repository;

    /**
     * Keeps the application context instead of the one passed in, so the presenter never holds on
     * to an Activity.
     */
    public EventItemPresenter(Context context, InstaRepository repository) {
        this.applicationContext = context.getApplicationContext();
        this.repository = repository;
    }

    /**
     * Logs the click and opens the media detail of the handled event, or the user detail
     * if the event has no media.
     */
    @Override
    public void onMediaClick(View view) {
        // The event type is logged as a string content_type parameter; type 103, for example,
        // becomes "103". An event must be set before a click, because this line dereferences it.
        Bundle bundle = new Bundle();
        bundle.putString("content_type", String.valueOf(event.realmGet$type()));
        analytics.logEvent("event_detail_clicked_in_news_tab", bundle);
        // The navigation arguments use the event returned by detachEvent, while the media check
        // below reads the held event.
        InstaEvent event = repository.detachEvent(this.event);
        if (this.event.realmGet$media() != null) {
            navigatorProvider.get().startActivityWithArgs(
                    MediaDetailActivity.class,
                    Parcels.wrap(new MediaDetailContext(event.realmGet$media(), event)));
        } else {
            openUserDetail();
        }
    }

    /**
     * Calls {@link #openUserDetail()}.
     */
    @Override
    public void onUserClick(View view) {
        openUserDetail();
    }

    /**
     * Opens the user detail of the other user of the handled event.
     */
    private void openUserDetail() {
        // The stalking is looked up by the id of the event's user, not the other user; the detail
        // screen receives that stalking together with the other user.
        InstaStalking stalking =
                repository.getStalkingByUserId(event.realmGet$user().realmGet$id(), true);
        // If there is no other user or no stalking for the event's user, the click does nothing.
        if (event != null && event.realmGet$other() != null && stalking != null) {
            UserContext context
                    = new UserContext(stalking,
                    event.realmGet$other());
            navigatorProvider.get().startActivityWithArgs(
                    UserDetailActivity.class,
                    Parcels.wrap
                            (context));
        }
    }

    @Override
    public CharSequence getRelativeTime() {
        if (event == null) {
            return null;
        }
        // Joda DateTime turns the stored timestamp into epoch millis, and DateUtils phrases it
        // relative to now, for example "5 minutes ago".
        org.joda.time.DateTime dateTime = new org.joda.time.DateTime(event.realmGet$timestamp());
        return DateUtils.getRelativeTimeSpanString(applicationContext, dateTime.getMillis());
    }

    @Override
    public CharSequence getDescription() {
        if (event == null) {
            return null;
        }
        return NewsEventText.getEventText(event, applicationContext);
    }

    @Override
    public CharSequence getMediaUrl() {
        if (event == null) {
            return null;
        } else {
            return event.realmGet$media() != null ? event.realmGet$media().realmGet$imageUrl() : null;
        }

    }

    @Override
    public void setEvent(InstaEvent event) {
        // Null must not be passed, because equals is called on it. notifyChange runs only when the
        // new event differs from the held one, so rebinding the same event causes no update.
        if (!event.equals(this.event)) {
            this.event = event;
            notifyChange();
        }
    }

    @Override
    public CharSequence getProfilePictureUrl() {
        if (event == null) {
            return null;
        } else {
            return event.realmGet$other() != null ? event.realmGet$other().realmGet$profilePictureUrl() : null;
        }
    }

    /**
     * With no event, isSpecialEvent and isRegularEvent are both false; with an event, exactly one
     * of them is true.
     */
    @Override
    public boolean isSpecialEvent() {
        if (event == null) {
            return false;
        }
        return isSpecialEventType();
    }

    @Override
    public boolean isRegularEvent() {
        if (event == null) {
            return false;
        }
        return !isSpecialEventType();
    }

    /**
     * Event types 100, 103 and 926 are styled as special events.
     */
    private boolean isSpecialEventType() {
        return (event.realmGet$type() == 100 ||
                event.realmGet$type() == 103 ||
                event.realmGet$type() == 926);
    }
}
