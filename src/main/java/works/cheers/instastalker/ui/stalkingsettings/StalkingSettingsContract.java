/*
 * Defines the contract between the settings screen and its presenter. The view adds nothing to
 * BaseView. The presenter takes a user and then offers three kinds of members: setters and
 * is-getters for boolean toggles, title and sample texts for display, and a delete click handler.
 */
package works.cheers.instastalker.ui.stalkingsettings;

import android.view.View;

import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface StalkingSettingsContract {
    /**
     * Declares no members of its own; the screen only needs what BaseView provides.
     */
    interface StalkingSettingsView extends BaseView {

    }

    interface StalkingSettingsPresenter extends Presenter<StalkingSettingsView> {
        /**
         * Supplies the user that every text and toggle below refers to, so it has to be called
         * before they are read or written.
         */
        void setUser(InstaUser instaUser);

        void setNotificationsEnabled(boolean enabled);
        void setUsersLikesEnabled(boolean enabled);
        void setUsersLikesSampleEnabled(boolean enabled);
        void setUsersCommentsEnabled(boolean enabled);
        void setLikesCommentEnabled(boolean enabled);
        void setLikesCommentSampleEnabled(boolean enabled);
        void setUsersFollowsEnabled(boolean enabled);
        void setTaggedEnabled(boolean enabled);
        void setTagsEnabled(boolean enabled);

        /**
         * There are titles for nine items but samples for only eight, since notifications have
         * none. Incoming likes and incoming comments have texts but no toggle pair.
         */
        CharSequence getNotificationsTitle();

        CharSequence getUsersLikesTitle();

        CharSequence getUsersLikesSample();

        CharSequence getUsersCommentsTitle();

        CharSequence getUsersCommentsSample();

        CharSequence getLikesCommentTitle();

        CharSequence getLikesCommentSample();

        CharSequence getUsersFollowsTitle();

        CharSequence getUsersFollowsSample();

        CharSequence getIncomingLikesTitle();

        CharSequence getIncomingLikesSample();

        CharSequence getIncomingCommentsTitle();

        CharSequence getIncomingCommentsSample();

        CharSequence getTaggedTitle();

        CharSequence getTaggedSample();

        CharSequence getTagsTitle();

        CharSequence getTagsSample();

        boolean isNotificationsEnabled();

        boolean isUsersLikesEnabled();

        boolean isUsersLikesSampleEnabled();

        boolean isUsersCommentsEnabled();

        boolean isLikesCommentEnabled();

        boolean isLikesCommentSampleEnabled();

        boolean isUsersFollowsEnabled();

        boolean isTaggedEnabled();

        boolean isTagsEnabled();

        /**
         * Takes a View so it can serve directly as a layout click handler.
         */
        void onDeleteClick(View v);
    }
}
