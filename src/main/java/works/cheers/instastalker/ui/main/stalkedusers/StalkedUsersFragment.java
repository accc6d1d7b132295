/*
 * Hosts the stalked-users list. onCreate injects the adapter, onViewCreated attaches it to the
 * recycler and asks the presenter to load, and the options menu hands its search field to the
 * presenter for filtering. Load failures come back through showLoadResult as a retry snackbar.
 */
package works.cheers.instastalker.ui.main.stalkedusers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import timber.log.Timber;
import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.FrameListBinding;
import works.cheers.instastalker.ui.base.BaseFragment;

public class StalkedUsersFragment extends BaseFragment<FrameListBinding,
    StalkedUsersContract.StalkedUsersPresenter>
    implements StalkedUsersContract.StalkedUsersView {

  /**
   * Set from outside, as StalkedUsersFragmentInjector.injectAdapter does, and it must be non-null
   * by the time onViewCreated gives it to the recycler.
   */
  StalkedUsersAdapter adapter;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    Timber.d("onCreate of StalkedUsersFragment");

    super.onCreate(savedInstanceState);

    getFragmentComponent().inject(this);
    // Without this the system never calls onCreateOptionsMenu, so the search field would never be
    // bound.
    setHasOptionsMenu(true);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    Timber.d("onCreateView of StalkedUsersFragment");

    return inflateView(inflater,
        container,
        R.layout.fragment_stalked_users,
        savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.recycler.setHasFixedSize(true);
    binding.recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    binding.recycler.setAdapter(adapter);

    viewModel.loadStalkings();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_user_list, menu);

    final SearchView searchView = (SearchView) menu.findItem(R.id.menu_item_search).getActionView();
    // When viewModel is null the search view is left unbound, and typing in it filters nothing.
    if (viewModel != null) {
      viewModel.bindSearchView(searchView);
    }

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void showLoadResult(boolean success) {
    // A successful load shows nothing. A failure shows a snackbar that stays until dismissed, and
    // its retry action runs loadStalkings again.
    if (!success) {
      Snackbar.make(binding.recycler,
          "Could not load stalkings",
          Snackbar.LENGTH_INDEFINITE)
          .setAction(R.string.snackbar_action_retry, (View v) -> {
            viewModel.loadStalkings();
          })
          .show();
    }
  }
}
