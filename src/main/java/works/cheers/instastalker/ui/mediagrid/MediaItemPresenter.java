/*
 * Backs one media grid cell. setMedia stores the item and signals observers, and the getters turn
 * it into the image URL, a type icon and a video-or-carousel flag, each giving null, 0 or false
 * before any media is set. A click logs an analytics event and opens the media detail screen with
 * the stored item.
 */
package works.cheers.instastalker.ui.mediagrid;

import android.os.Bundle;
import android.view.View;

import org.parceler.Parcels;

import timber.log.Timber;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.base.view.BaseView;
import works.cheers.instastalker.ui.mediadetail.MediaDetailActivity;
import works.cheers.instastalker.util.MediaDetailContext;

public class MediaItemPresenter extends BasePresenter<BaseView>
    implements MediaGridContract.MediaItemView {

  private InstaMedia media;

  @Override
  public CharSequence getImageUrl() {
    if (media == null) {
      return null;
    }
    return media.realmGet$imageUrl();
  }

  /**
   * Type 2 gives the video icon and 8 the carousel icon; any other type, or no media, gives 0, and
   * each typed branch logs under the "mediatype" tag.
   */
  @Override
  public int getMediaIcon() {
    if (media == null) {
      return 0;
    }

    if (media.realmGet$mediaType() == 2L) {
      Timber.tag("mediatype").d("media is a video");
      return R.drawable.ic_video;
    } else if (media.realmGet$mediaType() == 8L) {
      Timber.tag("mediatype").d("media is a carousel");
      return R.drawable.ic_carousel;
    } else {
      Timber.tag("mediatype").d("media is a image: %d", media.realmGet$mediaType());
      return 0;
    }
  }

  @Override
  public boolean isVideoOrCarousel() {
    if (media == null) {
      return false;
    }

    // media type 8 is a carousel, 2 a video
    return media.realmGet$mediaType() == 8L
        || media.realmGet$mediaType() == 2L;
  }

  @Override
  public void setMedia(InstaMedia media) {
    // The media is stored before notifyChange so the refreshed view reads the new item.
    this.media = media;
    notifyChange();
  }

  @Override
  public void onItemClick(View view) {
    Bundle exponeaProperties = new Bundle();

    exponeaProperties.putString("content_type", "0");
    analytics.logEvent(
        "event_detail_clicked_in_stalking_detail", exponeaProperties);

    // The media is wrapped as it stands, so a click before setMedia puts a null media into the
    // detail context.
    navigatorProvider.get().startActivityWithArgs(MediaDetailActivity.class, Parcels.wrap(new MediaDetailContext(media, null)));
  }
}
