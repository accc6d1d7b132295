/*
 * Acts as the view model for one tagged-user row. bind records the user and count pair with the
 * listener and then signals a change. The avatar, username and title getters derive their values
 * from that pair and return null until something is bound, and a tap sends the pair's user to the
 * listener.
 */
package works.cheers.instastalker.ui.analyze.ranking;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.View;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public class TaggedUserPresenter
        extends BasePresenter<BaseView>
        implements TaggedUserContract.TaggedUserView {

    private final Context context;

    /**
     * Replaced on each bind, because one presenter serves whichever position its holder is
     * showing.
     */
    private Pair<InstaUser, Integer> entry;
    private TaggedUserClickListener listener;

    public TaggedUserPresenter(Context context) {
        super();

        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A tap is ignored until a non-null listener has been bound.
        if (listener != null) {
            listener.onTaggedUserClicked(entry.first);
        }
    }

    @Override
    public void bind(Pair<InstaUser, Integer> entry, TaggedUserClickListener listener) {
        this.entry = entry;
        this.listener = listener;

        // Signals only after both fields are updated.
        notifyChange();
    }

    @Override
    public CharSequence getAvatarUrl() {
        if (entry == null) {
            return null;
        }

        return entry.first.realmGet$profilePictureUrl();
    }

    @Override
    public CharSequence getUsername() {
        if (entry == null) {
            return null;
        }

        return entry.first.realmGet$username();
    }

    @Override
    public CharSequence getTitle() {
        return buildTitle();
    }

    public String buildTitle() {
        if (entry == null) {
            return null;
        }

        // The Integer count is inserted into the title_tagged_in_posts pattern, formatted for the
        // default locale.
        return String.format(context.getString(R.string.title_tagged_in_posts), entry.second);
    }

    public interface TaggedUserClickListener {
        void onTaggedUserClicked(InstaUser user);
    }

}
