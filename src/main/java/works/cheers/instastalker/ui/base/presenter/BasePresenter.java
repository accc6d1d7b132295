/*
 * Shared presenter base that holds the attached view, dependencies set from outside through
 * PresenterInjector, a set of Rx subscriptions and at most one loading dialog. attachView stores
 * the view and replays saved state, and detachView cancels the subscriptions and drops the view.
 * startPurchase hands a stalking to the in-app billing activity, and validatePurchase sends a
 * billing purchase to the backend. On success it marks the stalking purchased, saves it, refreshes
 * the paid-count tags and analytics and notifies data-binding observers. On failure it shows a
 * message parsed from the server's error body when one can be read.
 */
package works.cheers.instastalker.ui.base.presenter;

import android.content.Context;
import android.databinding.BaseObservable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.util.List;

import javax.inject.Provider;

import okhttp3.ResponseBody;

import works.cheers.instastalker.R;
import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.mapper.PurchaseMapper;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.data.model.stalkerapi.BaseResponse;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.BaseIabActivity;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.view.BaseView;
import works.cheers.instastalker.util.CollectionUtils;
import works.cheers.instastalker.util.StalkerTags;

public abstract class BasePresenter<V extends BaseView> extends BaseObservable implements Presenter<V> {

    /**
     * This field and the three after it are filled by PresenterInjector after construction rather
     * than by the constructor, so they stay null until a factory injects them.
     */
    protected AnalyticsTracker analytics;
    protected StalkerApi purchaseRepository;
    protected InstaRepository stalkingRepository;
    protected Context context;

    protected Provider<Navigator> navigatorProvider;

    /**
     * Null before attachView and again after detachView.
     */
    private V view;

    /**
     * Holds the subscriptions made by validatePurchase. clear() in detachView disposes them but
     * leaves the container usable for a later attach.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The one progress dialog. It is non-null only while shown, which keeps repeated
     * showProgressDialog calls from stacking dialogs.
     */
    private MaterialDialog loadingDialog;

    public V getView() {
        return view;
    }

    @CallSuper
    @Override
    public void attachView(@NonNull V view, @Nullable Bundle savedInstanceState) {
        this.view = view;
        // The view is set before state is restored, so a restoreState override may rely on
        // getView().
        if (savedInstanceState != null)
            this.restoreState(savedInstanceState);
    }

    @CallSuper
    @Override
    public void detachView() {
        // Pending validations are disposed before the view is dropped, so their callbacks no
        // longer run.
        disposables.clear();
        this.view = null;
    }

    /**
     * No-op default. Subclasses that override it can read the same Bundle back in restoreState,
     * which attachView calls only when a saved Bundle exists.
     */
    @Override
    public void saveState(@NonNull Bundle outState) {
    }

    public void restoreState(@NonNull Bundle inState) {
    }

    protected void dismissLoadingDialog() {
        // Clearing the field lets the next showProgressDialog create a fresh dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showMessageDialog(Context context, final String title, final String content) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.dialog_button_ok)
                .show();
    }

    protected void showProgressDialog(Context context, @StringRes int stringId) {
        // Does nothing while a dialog is already showing, so the first message stays. The dialog
        // is indeterminate and cannot be cancelled, so each outcome has to end with
        // dismissLoadingDialog.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(context).title(R.string.dialog_title_please_wait)
                    .content(stringId)
                    .progress(true, 0)
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .show();
        }
    }

    protected void showPurchaseError(Throwable e, Context context) {
        // The generic text remains whenever the error is not an HttpException, has no error body,
        // or cannot be parsed.
        String content = context.getString(R.string.dialog_content_purchase_error);
        try {
            if (e instanceof HttpException) {
                HttpException ex = (HttpException) e;
                if (ex.response() != null && ex.response().errorBody() != null) {
                    ResponseBody responseBody = ex.response().errorBody();
                    // string() consumes the OkHttp body, so the error body is read only this once
                    // and parsed as BaseResponse JSON.
                    BaseResponse baseResponse = new Gson().fromJson(responseBody.string(), BaseResponse.class);
                    // Prefers message. When that is empty, errorMessage is used as returned.
                    content = CollectionUtils.isEmpty(baseResponse.getMessage())
                            ? baseResponse.getErrorMessage()
                            : baseResponse.getMessage();
                }
            }
        } catch (Exception error) {
            // Parse failures are logged and reported but do not stop the dialog, which then shows
            // the generic text.
            timber.log.Timber.e(error);
            Crashlytics.logException(error);
        }
        showMessageDialog(context, context.getString(R.string.dialog_title_generic_error), content);
    }

    /**
     * Counts purchased stalkings among those returned by getStalkings(true) and publishes the
     * total and paid counts. For example, 5 stalkings with 2 purchased give tags (5, 2) and a paid
     * property of 2.
     */
    protected void updatePurchaseStats(InstaRepository realmManager) {
        int paidCount = 0;

        final List<InstaStalking> stalkings = realmManager.getStalkings(true);

        for (InstaStalking stalking : stalkings) {
            if (stalking.realmGet$purchased()) {
                paidCount++;
            }
        }

        StalkerTags.setStalkingCountTags(stalkings.size(), paidCount);

        analytics.setPaidStalkingsProperty(paidCount);
    }

    protected void startPurchase(InstaStalking stalking) {
        // Billing can start only when the context is a BaseIabActivity. Any other context only
        // logs an error.
        if (context instanceof BaseIabActivity) {
            ((BaseIabActivity) context).purchaseStalking(stalking);
        } else {
            timber.log.Timber.e("this view model's (%s) view (%s) is not an IAB activity",
                    getClass().getName(), getView().getClass().getName());
        }
    }

    /**
     * Posts the purchase, mapped by PurchaseMapper, for this stalking's id. The network work runs
     * on the io scheduler and the callbacks on the main thread.
     */
    public void validatePurchase(final InstaStalking stalking, com.android.billingclient.api.Purchase purchase) {
        disposables.add(purchaseRepository.addPurchase(stalking.realmGet$id(), PurchaseMapper.toPurchase(purchase))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(stalkingResponse -> {
                    // nothing yet
                }, e -> {
                    // On failure the stalking is left unchanged, and the progress dialog closes
                    // before the error dialog appears.
                    timber.log.Timber.e(e);
                    Crashlytics.logException(e);
                    dismissLoadingDialog();
                    showPurchaseError(e, context);
                }, () -> {
                    // Local state changes only in the completion callback, so the stalking is
                    // marked purchased and unexpired only after the backend call completes.
                    stalking.realmSet$purchased(true);
                    stalking.realmSet$expired(false);
                    // The user is saved before the stalking that holds it.
                    stalkingRepository.saveUser(stalking.realmGet$user());
                    stalkingRepository.saveStalking(stalking);
                    updatePurchaseStats(stalkingRepository);
                    analytics.logSimpleEvent("validated_purchase");
                    dismissLoadingDialog();
                    // Tells data-binding observers that every property of this presenter may have
                    // changed.
                    notifyChange();
                })
        );
    }
}
