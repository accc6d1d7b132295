/*
 * Shows the events that link a stalked account to one other user, with both users read from the
 * launching intent. After setting up the toolbar and the list, the activity points the list at the
 * presenter's adapter, sends spinner positions to showFilter and finally calls showUser, which
 * does the first load. The presenter fills the list; the activity only wires it together.
 */
package works.cheers.instastalker.ui.friendship;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.MenuItem;

import com.kobakei.ratethisapp.RateThisApp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.parceler.Parcels;

import timber.log.Timber;

import works.cheers.instastalker.R;
import works.cheers.instastalker.binding.ActivityFriendshipBinding;
import works.cheers.instastalker.ui.base.BaseActivity;
import works.cheers.instastalker.util.UserContext;

public class FriendshipActivity
    extends BaseActivity<ActivityFriendshipBinding, FriendshipContract.Presenter>
    implements FriendshipContract.View {

  FriendshipAdapter adapter;

  @SuppressLint("RxLeakedSubscription") @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before the layout is bound or the presenter is called.
    getActivityComponent().inject(this);

    // Must come before the lines below, which all read binding.
    bindLayout(R.layout.activity_friendship, savedInstanceState);

    // Parceler unwraps the UserContext stored under the "_args" extra. Both of its users are
    // dereferenced below, so the extra must be present with both users set.
    final UserContext userContext = Parcels.unwrap(getIntent().getParcelableExtra("_args"));

    setSupportActionBar(binding.toolbar);
    // The plain toolbar title is blanked. The names go on the collapsing toolbar instead, giving
    // for example "@stalked & @user".
    getSupportActionBar().setTitle("");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(viewModel.getAdapter());

    // The first emission is the initial selection, so it is skipped.
    com.jakewharton.rxbinding2.widget.RxAdapterView.itemSelections(binding.filterSelector)
        .skip(1L)
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(category -> viewModel.showFilter(category),
            throwable -> Timber.e(throwable, throwable.getMessage()));

    binding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.expandedAppBarTitleInvisible);
    binding.collapsingToolbar
        .setTitle("@" + userContext.instaStalking.realmGet$user().realmGet$username() + " & @"
            + userContext.instaUser.realmGet$username());

    // Runs last, after the filter subscription is in place, so the first load shows all events
    // unfiltered.
    viewModel.showUser(userContext);
  }

  @Override protected void onStart() {
    super.onStart();
    // The library decides whether its rate dialog is due, and it is asked again on every start.
    RateThisApp.showRateDialogIfNeeded(this);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();
    // Up closes the screen, and the item is still passed on to the superclass.
    if (id == android.R.id.home) finish();
    return super.onOptionsItemSelected(item);
  }
}
