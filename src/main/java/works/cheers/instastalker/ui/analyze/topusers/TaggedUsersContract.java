/*
 * Declares what a tagged-user row's view model offers: binding a (user, count) pair with a
 * listener, handling clicks, and text for the avatar, username and title.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import android.support.v4.util.Pair;
import android.view.View;

import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public interface TaggedUsersContract {
    
    interface TaggedUsersView extends Presenter<BaseView> {
        /**
         * The Integer in the pair is the count that TaggedUserPresenter formats into its title.
         */
        void bind(Pair<InstaUser, Integer> item, TaggedUserPresenter.OnTaggedUserClickListener listener);

        void onClick(View view);
        
        CharSequence getAvatarUrl();
        
        CharSequence getUsername();

        CharSequence getTitle();
    }
}
