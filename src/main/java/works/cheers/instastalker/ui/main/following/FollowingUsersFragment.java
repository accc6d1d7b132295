/*
 * Shows followed users in a recycler backed by the injected adapter. Once the view exists, the
 * fragment asks the presenter to load them, and it hands the toolbar search field to the presenter
 * for filtering. The presenter reports back through onUsersLoaded. On failure, an indefinite
 * snackbar offers a retry that runs the same load again.
 */
package works.cheers.instastalker.ui.main.following;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.FrameSwipeBinding;
import works.cheers.instastalker.ui.base.BaseFragment;
import works.cheers.instastalker.ui.main.users.UserListAdapter;

/**
 * Fragment to load and display a list of users from API
 */
public class FollowingUsersFragment extends BaseFragment<FrameSwipeBinding, FollowingUsersContract.FollowingUsersPresenterView>
        implements FollowingUsersContract.FollowingUsersView {

    /**
     * Set by FollowingUsersFragmentInjector during the inject call in onCreate. onViewCreated
     * attaches whatever is here, so injection has to run before the view is built.
     */
    UserListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        timber.log.Timber.d("onCreate of AddUserFragment");
        super.onCreate(savedInstanceState);
        // Runs before onCreateView and onViewCreated, so the adapter field is filled by the time
        // the recycler is set up.
        getFragmentComponent().inject(this);
        setHasOptionsMenu(true);
    }

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        timber.log.Timber.d("onCreateView of AddUserFragment");
        return inflateView(inflater, container, R.layout.fragment_following_users, savedInstanceState);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fixed size lets the recycler skip re-measuring itself when the adapter's contents
        // change, which happens on every user added during a load or search.
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);

        // Pull-to-refresh is switched off. After a failure, the load is repeated through the
        // snackbar's retry action instead.
        binding.refresher.setEnabled(false);

        timber.log.Timber.d("calling load users from onViewCreated of AddUserFragment");
        // Runs every time the view is recreated, and each run clears and refills the adapter in
        // the presenter.
        viewModel.loadUsers();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_user_list, menu);

        MenuItem menuItem = menu.findItem(R.id.menu_item_search);
        SearchView searchView = (SearchView)menuItem.getActionView();

        // The presenter keeps the query subscription in its own disposables, so it ends when the
        // presenter's view is detached.
        viewModel.bindSearchView(searchView);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override public void onUsersLoaded(boolean success) {
        // A successful load needs nothing here, because the adapter was already filled as users
        // arrived.
        if (!success) {
            // LENGTH_INDEFINITE keeps the retry offered until the user acts on it or it is
            // dismissed.
            Snackbar.make(binding.recycler, R.string.error_could_not_load_users, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.snackbar_action_retry, view -> {
                        timber.log.Timber.d("calling load users from onRefresh");
                        viewModel.loadUsers();
                    })
                    .show();
        }
    }
}
