/*
 * Pairs the media detail screen with its presenter. The view exposes only image, thumbnail and
 * player display, while the presenter loads the media and supplies the displayed values, flags and
 * click actions.
 */
package works.cheers.instastalker.ui.mediadetail;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;
import works.cheers.instastalker.util.MediaDetailContext;

public interface MediaDetailContract {
    interface MediaDetailView extends BaseView {
        void showImages(List<String> images);
        void setThumbnailVisible(boolean visible);
        /**
         * Lets the presenter size images from the on-screen width of the thumbnail, which is how
         * MediaDetailActivity implements it.
         */
        int getImageWidth();
        void showPlayer(SimpleExoPlayer player);
    }

    interface MediaDetailPresenter extends Presenter<MediaDetailView> {
        void loadMedia(MediaDetailContext args);

        boolean isCaptionVisible();
        boolean isFabVisible();
        boolean hasCaption();
        boolean isCarousel();
        boolean isVideo();
        boolean isDescriptionVisible();

        int getImageHeight();
        int getMediaIcon();

        CharSequence getLikesText();
        CharSequence getDate();
        CharSequence getTitle();
        CharSequence getSubtitle();
        CharSequence getDescription();
        CharSequence getCaption();
        CharSequence getOwnerProfilePictureUrl();
        CharSequence getThumbnailUrl();

        void openInInstagram();
        void downloadMedia();

        /**
         * MediaDetailActivity calls this from onPause, ahead of the base onPause.
         */
        void releasePlayer();

        /**
         * Opens the friendship of the two users of the event the post was reached from.
         */
        void onFabClick(View view);
        void onOwnerClick(View view);
    }
}
