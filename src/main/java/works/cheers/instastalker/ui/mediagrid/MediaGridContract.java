/*
 * Declares the presenter a media grid cell binds to: it takes an InstaMedia through setMedia and
 * exposes the image URL, type icon, video-or-carousel flag and click handler.
 */
package works.cheers.instastalker.ui.mediagrid;

import android.view.View;

import works.cheers.instastalker.data.model.entity.InstaMedia;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface MediaGridContract {

  interface MediaItemView extends Presenter<BaseView> {
    CharSequence getImageUrl();

    void onItemClick(View view);

    void setMedia(InstaMedia media);

    int getMediaIcon();

    boolean isVideoOrCarousel();
  }

}
