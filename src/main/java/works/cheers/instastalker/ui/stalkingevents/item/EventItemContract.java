/*
 * Declares what one event cell's view model offers its layout once bind has supplied the event:
 * image and avatar urls, flags and a media icon for display, and click handlers for the cell and
 * the avatar.
 */
package works.cheers.instastalker.ui.stalkingevents.item;

import android.view.View;

import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface EventItemContract {

  interface EventItemView extends Presenter<BaseView> {

    void bind(InstaEvent event);

    CharSequence getImageUrl();

    CharSequence getAvatarUrl();

    boolean isUserEvent();

    int getMediaIcon();

    boolean isMediaPlayable();

    void onItemClicked(View v);

    void onAvatarClicked(View v);
  }
}
