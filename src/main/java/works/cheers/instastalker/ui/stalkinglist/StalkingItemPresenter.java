/*
 * Backs one row of the stalking list. bind stores the stalking, its selected state and a click
 * listener and then signals observers. The getters turn the stalking's user and status flags into
 * avatar, names, status text and icon, giving null, 0 or false before binding. Clicks go to the
 * listener, open the analyze or settings screen, or log a purchase start and begin a purchase
 * through the base presenter.
 */
package works.cheers.instastalker.ui.stalkinglist;

import android.os.Bundle;
import android.view.View;

import org.parceler.Parcels;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity;
import works.cheers.instastalker.ui.base.BaseActivity;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.base.view.BaseView;
import works.cheers.instastalker.ui.stalkingsettings.StalkingSettingsActivity;

/**
 * Application specific presenter for a single instagram stalking
 */
public class StalkingItemPresenter extends BasePresenter<BaseView>
    implements StalkingListContract.StalkingItemView {
  private final InstaRepository stalkingRepository;

  private final CompositeDisposable disposables = new CompositeDisposable();

  @Inject public StalkingItemPresenter(InstaRepository stalkingRepository) {
    this.stalkingRepository = stalkingRepository;
  }

  private InstaStalking stalking;
  private boolean selected;

  private StalkingActionListener listener;

  /**
   * clear, unlike dispose, leaves the composite usable, so subscriptions added after a later
   * attach still work.
   */
  @Override public void detachView() {
    disposables.clear();
    super.detachView();
  }

  /**
   * The stalking is passed as it stands, so a listener may receive null if the row was never
   * bound.
   */
  @Override public void onItemClick(View view) {
    if (listener != null) {
      listener.onStalkingClick(stalking);
    }
  }

  @Override public void onAnalyzeClick(View view) {
    if (stalking == null) {
      return;
    }

    // Stats are blocked only for an expired stalking that was not purchased, which is the same
    // test isExpired uses. context must be a BaseActivity here, or the cast fails.
    if (!stalking.realmGet$purchased() && stalking.realmGet$expired()) {
      ((BaseActivity) context).showMessage(context.getString(R.string.snackbar_content_expired_cannot_show_stats));
    } else {
      navigatorProvider.get().startActivityWithArgs(AnalyzeUserActivity.class, Parcels.wrap(stalking));
    }
  }

  /**
   * The settings screen receives the stalking's user, not the stalking.
   */
  @Override public void onSettingsClick(View view) {
    if (stalking != null) {
      navigatorProvider.get().startActivityWithArgs(StalkingSettingsActivity.class, Parcels.wrap(stalking.realmGet$user()));
    }
  }

  @Override public void onPurchaseClick(View view) {
    Bundle exponeaProperties = new Bundle();

    // The count is the size of what getStalkings(true) returns at click time, sent as a string.
    exponeaProperties.putString("stalking_count", String.valueOf(stalkingRepository.getStalkings(true).size()));
    exponeaProperties.putString("where", "stalking_card_item");
    analytics.logEvent("started_purchase", exponeaProperties);

    purchaseStalking();
  }

  /**
   * All three fields are set before notifyChange so the refresh sees a consistent row.
   */
  @Override public void bind(InstaStalking stalking, boolean selected, StalkingActionListener listener) {
    this.stalking = stalking;
    this.selected = selected;
    this.listener = listener;
    notifyChange();
  }

  @Override public CharSequence getAvatarUrl() {
    if (stalking == null) {
      return null;
    }
    // Only the stalking is checked for null; a bound stalking is expected to have a user.
    return stalking.realmGet$user().realmGet$profilePictureUrl();
  }

  @Override public CharSequence getUsername() {
    if (stalking == null) {
      return null;
    }
    // A username "abc" is shown as "@abc".
    return "@" + stalking.realmGet$user().realmGet$username();
  }

  @Override public CharSequence getFullname() {
    if (stalking == null) {
      return null;
    }
    return stalking.realmGet$user().realmGet$fullname();
  }

  @Override public CharSequence getStatusText() {
    if (stalking == null) {
      return null;
    }

    // The checks run in the order expired, deleted, purchased, so expired wins: a purchased
    // stalking that has expired shows the trial-expired text.
    if (stalking.realmGet$expired()) {
      return context.getString(R.string.status_trial_expired);
    }

    if (stalking.realmGet$deleted()) {
      return context.getString(R.string.status_passive_stalking);
    }

    if (stalking.realmGet$purchased()) {
      return context.getString(R.string.status_active_stalking);
    } else {
      return context.getString(R.string.status_trial_period);
    }
  }

  @Override public int getStatusIcon() {
    if (stalking == null) {
      return 0;
    }

    // Here purchased is checked first, so that same purchased, expired stalking shows the
    // purchased icon. Expired and deleted share the passive icon.
    if (stalking.realmGet$purchased()) {
      return R.drawable.ic_purchased_stalking;
    } else if (stalking.realmGet$expired()) {
      return R.drawable.ic_passive_stalking;
    } else if (stalking.realmGet$deleted()) {
      return R.drawable.ic_passive_stalking;
    } else {
      return R.drawable.ic_active_stalking;
    }
  }

  @Override public boolean isSelected() {
    return selected;
  }

  @Override public boolean isExpired() {
    if (stalking == null) {
      return false;
    }
    return !stalking.realmGet$purchased() && stalking.realmGet$expired();
  }

  private void purchaseStalking() {
    startPurchase(stalking);
  }

  public interface StalkingActionListener {
    public void onStalkingClick(InstaStalking stalking);
  }
}
