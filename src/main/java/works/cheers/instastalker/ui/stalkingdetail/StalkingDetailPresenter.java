/*
 * Loads the stalked user's profile on the io scheduler and delivers it on the main thread. It
 * exposes the profile fields as display text for data binding; each getter returns null or false
 * until the load succeeds. After the load it tells the view to realign its title. If the stalking
 * is neither purchased nor still valid, it shows a purchase dialog: cancelling logs an event and
 * closes the screen, and confirming starts a purchase. Detaching from the view clears the pending
 * load.
 */
package works.cheers.instastalker.ui.stalkingdetail;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableString;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import org.parceler.Parcels;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.instagramapi.user.UserResponse;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.analyze.AnalyzeUserActivity;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.util.SpannableUtils;
import works.cheers.instastalker.util.CollectionUtils;

public class StalkingDetailPresenter extends BasePresenter<StalkingDetailContract.View> implements StalkingDetailContract.ViewModel {

    private final Context context;
    private final InstagramApi userRepository;
    private final InstaRepository stalkerRepository;
    /**
     * Holds the user-info subscription. Clearing it on detach stops a late response from reaching
     * a view that is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Null until onUserLoaded runs; every getter checks it first.
     */
    private UserResponse userResponse;
    /**
     * Set by showStalking; read by onAnalyzeClicked, the purchase checks and the dialog text.
     */
    private InstaStalking stalking;

    public StalkingDetailPresenter(Context context, InstagramApi userRepository, InstaRepository stalkerRepository) {
        this.context = context;
        this.userRepository = userRepository;
        this.stalkerRepository = stalkerRepository;
    }

    @Override
    public void detachView() {
        super.detachView();

        // clear() disposes the current subscriptions but keeps the container usable, so a later
        // showStalking can still add to it.
        disposables.clear();
    }

    @Override
    public void showStalking(InstaStalking stalking) {
        // The dialog is dismissed on both the success path and the error path.
        showProgressDialog(context, R.string.dialog_content_loading_user);

        this.stalking = stalking;

        // On error the failure is logged, reported to Crashlytics and the dialog is dismissed.
        // userResponse stays null, so the getters keep returning null.
        disposables.add(userRepository.getUserInfo(stalking.realmGet$user().realmGet$id(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUserLoaded, throwable -> {
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);

                    dismissLoadingDialog();
                }, () -> Timber.d("zip completed")));
    }

    @Override
    public void onAnalyzeClicked(View view) {
        // Passes the Parcels-wrapped stalking to AnalyzeUserActivity; before showStalking runs,
        // that value is null.
        navigatorProvider.get().startActivityWithArgs(AnalyzeUserActivity.class, Parcels.wrap(stalking));
    }

    /**
     * The response is stored before notifyChange so that bindings read the new values. The view is
     * then told to realign its title. The purchase check uses the same rule as isPurchaseRequired:
     * not purchased and expired.
     */
    private void onUserLoaded(UserResponse response) {
        userResponse = response;

        dismissLoadingDialog();

        notifyChange();

        getView().onUserDataChanged();

        if (!stalking.realmGet$purchased()) {
            if (stalking.realmGet$expired()) {
                showPurchaseDialog();
            }
        }
    }

    /**
     * The analytics bundle records how many stalkings the repository returns, as text. For
     * example, three stalkings give "3", with "where" set to "detail".
     */
    private void showPurchaseDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("stalking_count", String.valueOf(stalkerRepository.getStalkings(true).size()));
        bundle.putString("where", "detail");
        analytics.logEvent("started_purchase", bundle);

        String title = context.getString(R.string.dialog_content_stalking_expired, stalking.realmGet$user().realmGet$username());
        // Colors the username inside the message text.
        SpannableString spannableTitle = SpannableUtils.colorUsernames(context, title, new String[]{stalking.realmGet$user().realmGet$username()});

        // mutate() gives this drawable its own state, so the accent tint does not spread to other
        // uses of the same icon resource.
        Drawable addUserDrawable = ContextCompat.getDrawable(context, R.drawable.ic_add_user).mutate();
        int tintColor = ContextCompat.getColor(context, R.color.colorAccent);
        addUserDrawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        DrawableCompat.setTint(addUserDrawable, tintColor);

        new MaterialDialog.Builder(context)
                .icon(addUserDrawable)
                .limitIconToDefaultSize()
                .title(R.string.dialog_title_purchase_required)
                .content(spannableTitle)
                .positiveText(R.string.dialog_button_buy)
                .negativeText(R.string.dialog_button_cancel)
                .onPositive((dialog, which) -> onPurchaseConfirmed())
                .cancelListener(dialog -> onPurchaseCancelled())
                .show();
    }

    private void onPurchaseCancelled() {
        analytics.logSimpleEvent("cancelled_purchase");

        // Closing the screen means an expired, unpaid stalking is left rather than shown.
        navigatorProvider.get().finish();
    }

    private void onPurchaseConfirmed() {
        startPurchase(stalking);
    }

    @Override
    public CharSequence getProfilePicUrl() {
        if (userResponse == null) {
            return null;
        }
        return userResponse.getUser().getProfilePicUrl();
    }

    @Override
    public CharSequence getMediaCount() {
        if (userResponse == null) {
            return null;
        }
        return SpannableUtils.formatCount(userResponse.getUser().getMediaCount());
    }

    @Override
    public CharSequence getFollowerCount() {
        if (userResponse == null) {
            return null;
        }
        return SpannableUtils.formatCount(userResponse.getUser().getFollowerCount());
    }

    @Override
    public CharSequence getFollowingCount() {
        if (userResponse == null) {
            return null;
        }
        return SpannableUtils.formatCount(userResponse.getUser().getFollowingCount());
    }

    @Override
    public CharSequence getUsername() {
        if (userResponse == null) {
            return null;
        }
        return userResponse.getUser().getUsername();
    }

    @Override
    public CharSequence getDisplayName() {
        if (userResponse == null) {
            return null;
        }
        // The same fallback as the activity title: "@" plus the username when the full name is
        // empty.
        return CollectionUtils.isEmpty(userResponse.getUser().getFullName()) ? "@" + userResponse.getUser().getUsername() : userResponse.getUser().getFullName();
    }

    @Override
    public CharSequence getBiography() {
        if (userResponse == null) {
            return null;
        }
        return userResponse.getUser().getBiography();
    }

    @Override
    public boolean hasBiography() {
        if (userResponse == null) {
            return false;
        }
        // True only when the biography is neither null nor empty.
        return !(userResponse.getUser().getBiography() == null || userResponse.getUser().getBiography().isEmpty());
    }

    @Override
    public boolean isPurchaseRequired() {
        if (stalking == null) {
            return false;
        }
        // False while no stalking has been set; otherwise true only when the stalking is
        // unpurchased and expired.
        return !stalking.realmGet$purchased() && stalking.realmGet$expired();
    }
}
