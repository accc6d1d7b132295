package works.cheers.instastalker.ui.news;

import android.view.View;

import works.cheers.instastalker.data.model.entity.InstaEvent;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

/**
 * MVP contract for a single {@link InstaEvent}-Element in a RecyclerView row.
 */
public interface EventItemContract {

    /**
     * Presenter of a single event item.
     */
    interface EventItemView extends Presenter<BaseView> {
        /**
         * Gets the relative time string for the event to show.
         */
        CharSequence getRelativeTime();

        /**
         * Called by the adapter to set the event this presenter handles.
         */
        void setEvent(InstaEvent event);

        /**
         * Gets the event description text.
         */
        CharSequence getDescription();

        /**
         * @return the media image URL of the event.
         */
        CharSequence getMediaUrl();

        /**
         * @return the profile picture URL of the other user of this event.
         */
        CharSequence getProfilePictureUrl();

        /**
         * @return {@code true}, if the event has one of the special event types.
         */
        boolean isSpecialEvent();

        /**
         * @return {@code true}, if the event does not have one of the special event types.
         */
        boolean isRegularEvent();

        /**
         * Opens the media of the event.
         */
        void onMediaClick(View view);

        /**
         * Opens the other user of the event.
         */
        void onUserClick(View view);

    }

}
