/*
 * Supplies the data and click behaviour for one event cell. bind stores an event and notifies the
 * view, and each getter derives its value from that event, returning null, false or 0 while none
 * is bound. A click logs the event type to analytics and opens either the media detail or the user
 * detail, while an avatar click tries only the user detail. Navigator and analytics are set by
 * PresenterInjector in EventItemPresenter_Factory.
 */
package works.cheers.instastalker.ui.stalkingevents.item;

import android.os.Bundle;
import android.view.View;

import org.parceler.Parcels;

import timber.log.Timber;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.mapper.EventMapper;
import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.ui.userdetail.UserDetailActivity;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.base.view.BaseView;
import works.cheers.instastalker.util.MediaDetailContext;
import works.cheers.instastalker.util.UserContext;

public class EventItemPresenter extends BasePresenter<BaseView> implements EventItemContract.EventItemView {

  protected InstaEvent event;
  private final InstaRepository repository;

  public EventItemPresenter(InstaRepository repository) {
    this.repository = repository;
  }

  /**
   * Events with media show the media image. Events without media fall back to the other user's
   * profile picture, which needs other to be set.
   */
  @Override public CharSequence getImageUrl() {
    if (event == null) {
      return null;
    }
    if (event.realmGet$media() == null) {
      return event.realmGet$other().realmGet$profilePictureUrl();
    } else {
      return event.realmGet$media().realmGet$imageUrl();
    }
  }

  /**
   * Only four incoming or friend types get an avatar, the same four that isUserEvent checks, so
   * the two lists must be changed together.
   */
  @Override public CharSequence getAvatarUrl() {
    if (event == null) {
      return null;
    }
    if (event.realmGet$type() == EventMapper.NEWS_TYPE_INCOMING_LIKE
        || event.realmGet$type() == EventMapper.NEWS_TYPE_TAGGED_FRIENDS
        || event.realmGet$type() == EventMapper.NEWS_TYPE_INCOMING_COMMENT
        || event.realmGet$type() == EventMapper.NEWS_TYPE_LIKED_A_COMMENT) {
      return event.realmGet$other().realmGet$profilePictureUrl();
    } else {
      return null;
    }
  }

  @Override public boolean isUserEvent() {
    if (event == null) {
      return false;
    }
    return event.realmGet$type() == EventMapper.NEWS_TYPE_INCOMING_LIKE
        || event.realmGet$type() == EventMapper.NEWS_TYPE_TAGGED_FRIENDS
        || event.realmGet$type() == EventMapper.NEWS_TYPE_INCOMING_COMMENT
        || event.realmGet$type() == EventMapper.NEWS_TYPE_LIKED_A_COMMENT;
  }

  @Override public int getMediaIcon() {
    if (event == null || event.realmGet$media() == null) {
      return 0;
    }
    // mediaType 2 gets the video icon and 8 the carousel icon; every other value is logged by
    // number and gets 0, which means no icon.
    if (event.realmGet$media().realmGet$mediaType() == 2) {
      Timber.tag("mediatype").d("media is a video");
      return R.drawable.ic_video;
    } else if (event.realmGet$media().realmGet$mediaType() == 8) {
      Timber.tag("mediatype").d("media is a carousel");
      return R.drawable.ic_carousel;
    } else {
      Timber.tag("mediatype")
          .d("media is a image: %d", event.realmGet$media().realmGet$mediaType());
    }
    return 0;
  }

  @Override public boolean isMediaPlayable() {
    if (event == null || event.realmGet$media() == null) {
      return false;
    } else {
      // Playable matches exactly the two media types that getMediaIcon gives an icon for.
      return event.realmGet$media().realmGet$mediaType() == 8
          || event.realmGet$media().realmGet$mediaType() == 2;
    }
  }

  @Override public void bind(InstaEvent event) {
    // The caller must pass a non-null event. Rebinding an equal event skips notifyChange, so a
    // recycled cell redraws only when its event changes.
    if (!event.equals(this.event)) {
      this.event = event;
      notifyChange();
    }
  }

  @Override public void onItemClicked(View v) {
    Bundle args = new Bundle();
    // Needs a bound event; the type number is logged as text under content_type.
    args.putString("content_type", String.valueOf(event.realmGet$type()));
    analytics.logEvent("event_detail_clicked_in_stalking_detail", args);
    // These event types open the media detail, all others the user detail
    if (event.realmGet$type() == EventMapper.NEWS_TYPE_LIKED_ONE_MEDIA
        || event.realmGet$type() == EventMapper.NEWS_TYPE_INCOMING_LIKE
        || event.realmGet$type() == EventMapper.NEWS_TYPE_INCOMING_COMMENT
        || event.realmGet$type() == EventMapper.NEWS_TYPE_TAGGED_FRIENDS
        || event.realmGet$type() == EventMapper.NEWS_TYPE_TAGGED
        || event.realmGet$type() == EventMapper.NEWS_TYPE_COMMENTED
        || event.realmGet$type() == EventMapper.NEWS_TYPE_LIKED_MULTIPLE_MEDIA
        || event.realmGet$type() == EventMapper.NEWS_TYPE_LIKED_A_COMMENT) {
      // The media detail gets the event returned by repository.detachEvent, not the bound one,
      // together with that result's media.
      InstaEvent detached = repository.detachEvent(this.event);
      navigatorProvider.get()
          .startActivityWithArgs(MediaDetailActivity.class,
              Parcels.wrap(new MediaDetailContext(detached.realmGet$media(), detached)));
    } else {
      openUserDetail();
    }
  }

  private void openUserDetail() {
    // The stalking is looked up by the event's user id. Navigation happens only when both that
    // stalking and the event's other user exist; otherwise the click does nothing.
    InstaStalking stalking =
        repository.getStalkingByUserId(event.realmGet$user().realmGet$id(), true);
    if (event != null && event.realmGet$other() != null && stalking != null) {
      UserContext userContext = new UserContext(stalking, this.event.realmGet$other());
      navigatorProvider.get()
          .startActivityWithArgs(UserDetailActivity.class, Parcels.wrap(userContext));
    }
  }

  @Override public void onAvatarClicked(View v) {
    openUserDetail();
  }
}
