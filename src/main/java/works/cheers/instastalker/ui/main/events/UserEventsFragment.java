/*
 * Hosts the event list. It injects its adapter and context, connects a RecyclerView and
 * swipe-to-refresh to the presenter held in viewModel, and asks that presenter to load events for
 * the username given to newInstance. The options menu binds the search field and sends the sort
 * and stats items to the presenter. The presenter answers through showRefreshState and
 * setToolbarTitle. A swipe both queues a background sync and reloads the stored events at once.
 */
package works.cheers.instastalker.ui.main.events;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.CoordinatorSwipeBinding;
import works.cheers.instastalker.ui.base.BaseActivity;
import works.cheers.instastalker.ui.base.BaseFragment;
import works.cheers.instastalker.ui.news.DefaultEventAdapter;

public class UserEventsFragment extends BaseFragment<CoordinatorSwipeBinding, EventListContract.Presenter> implements EventListContract.View {
    /**
     * A null username makes the presenter fall back to the last used stalking.
     */
    private static final String ARG_USERNAME = "USERNAME";

    DefaultEventAdapter adapter;
    Context context;

    private final CompositeDisposable disposables = new CompositeDisposable();

    public static UserEventsFragment newInstance(String username) {
        final UserEventsFragment fragment = new UserEventsFragment();
        final Bundle bundle = new Bundle();
        // Stored with putSerializable and read back with getString; this works because a String is
        // both Serializable and a String value in the same Bundle map.
        bundle.putSerializable(ARG_USERNAME, username);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.d("onCreate of UserEventsFragment");
        super.onCreate(savedInstanceState);
        // Injection has to come before onViewCreated, which hands the injected adapter to the
        // RecyclerView.
        getFragmentComponent().inject(this);
        // Without this flag, onCreateOptionsMenu is never called, and search, sort and stats stay
        // unbound.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView of UserEventsFragment");
        return inflateView(inflater, container, R.layout.fragment_all_events, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final String username = getArguments().getString(ARG_USERNAME);
        binding.recycler.setHasFixedSize(true);
        binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recycler.setAdapter(adapter);
        binding.refresher.setOnRefreshListener(() -> {
            // syncEvents runs on an io thread; its result is ignored, and errors are only logged.
            disposables.add(Observable.fromCallable(() -> {
                viewModel.syncEvents();
                return true;
            }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(result -> {}, Timber::e, () -> {
            }));
            // The reload starts at once from stored data and does not wait for the sync to finish.
            viewModel.refresh();
        });
        // The presenter keeps the chosen sort across repeated calls, so a recreated view reloads
        // with the same sort order.
        viewModel.loadEvents(username);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_all_events, menu);
        menu.findItem(R.id.menu_item_stats).setIcon(createStatsIcon());
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_item_search).getActionView();
        // Search only starts filtering once the menu has been created and this binding has run.
        viewModel.bindSearch(searchView);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private Drawable createStatsIcon() {
        // mutate() keeps the white tint from changing other uses of ic_stats.
        Drawable icon = ContextCompat.getDrawable(context, R.drawable.ic_stats).mutate();
        int color = ContextCompat.getColor(context, android.R.color.white);
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        DrawableCompat.setTint(icon, color);
        return icon;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_sort) {
            viewModel.showSortDialog();
            return true;
        } else if (item.getItemId() == R.id.menu_item_stats) {
            viewModel.openStats();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showRefreshState(boolean success) {
        // Always stops the spinner; a failure also shows an indefinite snackbar whose Retry action
        // reloads through the presenter.
        binding.refresher.setRefreshing(false);
        if (!success) {
            Snackbar.make(binding.recycler, R.string.snackbar_content_refresh_failed, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.snackbar_action_retry, view -> viewModel.refresh()).show();
        }
    }

    /**
     * The injected context must be a BaseActivity for this cast to succeed.
     */
    @Override
    public void setToolbarTitle(SpannableString spannableString) {
        ((BaseActivity) context).setActionBarTitle(spannableString);
    }

    @Override
    public void onDestroyView() {
        // Disposes any sync still running, before the binding is released.
        disposables.clear();
        super.onDestroyView();
    }
}
