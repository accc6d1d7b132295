/*
 * Acts as the view model for one liker row. bind stores the user and count pair together with the
 * listener and signals a change. The getters read that pair and return null while nothing is
 * bound, and onClick hands the pair's user to the listener.
 */
package works.cheers.instastalker.ui.analyze.ranking;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.View;

import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaUser;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public class LikerPresenter
        extends BasePresenter<BaseView>
        implements LikerContract.LikerView {

    private final Context context;

    /**
     * Overwritten on each bind as the holder is recycled across positions.
     */
    private Pair<InstaUser, Integer> entry;
    private LikerClickListener listener;

    public LikerPresenter(Context context) {
        super();

        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Nothing is reported when no listener was bound.
            listener.onLikerClicked(entry.first);
        }
    }

    @Override
    public void bind(Pair<InstaUser, Integer> entry, LikerClickListener listener) {
        this.entry = entry;
        this.listener = listener;

        // Fires only after both fields are replaced, so readers never see a new entry paired with
        // an old listener.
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

        // The count is formatted into the title_liked_posts pattern from resources.
        return String.format(context.getString(R.string.title_liked_posts), entry.second);
    }

    public interface LikerClickListener {
        void onLikerClicked(InstaUser user);
    }

}
