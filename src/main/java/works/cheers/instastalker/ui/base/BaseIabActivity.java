/*
 * Activity base that adds in-app purchase handling to BaseActivity by acting as the
 * BillingManager's listener. purchaseStalking remembers the item being bought and starts the
 * purchase flow. onPurchasesUpdated keeps each reported purchase and starts consuming it.
 * onPurchaseConsumed matches the consumed token back to its purchase and passes it, with the
 * remembered item, to the presenter for validation. billingManager must be set, for example
 * through BaseIabActivityFieldSetter, before purchaseStalking runs.
 */
package works.cheers.instastalker.ui.base;

import android.databinding.ViewDataBinding;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

import works.cheers.instastalker.billing.BillingManager;
import works.cheers.instastalker.data.model.entity.InstaStalking;
import works.cheers.instastalker.ui.base.presenter.BasePresenter;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public abstract class BaseIabActivity<B extends ViewDataBinding, V extends Presenter<? extends BaseView>> extends
                                                                                                            BaseActivity<B, V>
        implements
        BillingManager.BillingListener {

    BillingManager billingManager;

    /**
     * Holds only the most recent item; every consumed token is validated against it.
     */
    private InstaStalking pendingStalking;

    private List<Purchase> purchases = new ArrayList<>();

    @Override
    protected void onDestroy() {

        // Billing is torn down before super.onDestroy clears the presenter and Realm.
        if (billingManager != null) {
            billingManager.destroy();
        }
        purchases.clear();
        super.onDestroy();
    }

    /**
     * The stalking must not be null, because its id is read for analytics before the flow starts.
     */
    public void purchaseStalking(InstaStalking stalking) {

        analytics.logCheckoutStarted(stalking.realmGet$id());
        pendingStalking = stalking;
        billingManager.initiatePurchaseFlow("product.one.stalking.premium", "inapp");
    }

    @Override
    public void onBillingClientSetupFinished() {

        Timber.d("onBillingClientSetupFinished", new Object[]{});
    }

    @Override
    public void onPurchaseConsumed(String purchaseToken, int result) {

        Timber.d("consumed token: %s with result: %d", purchaseToken, result);

        // Only a BasePresenter offers validatePurchase; any other presenter gets an analytics
        // record instead, so the consumed purchase can still be traced.
        if (viewModel instanceof BasePresenter) {
            ((BasePresenter)viewModel).validatePurchase(pendingStalking, findPurchaseByToken(purchaseToken));
        } else {
            Timber.e("consume finished but api not called");
            analytics.logUnsavedPurchase(purchaseToken, result, pendingStalking);
        }
    }

    /**
     * Linear search over the purchases kept so far; returns null when the token was never
     * reported, and that null is passed on to validatePurchase.
     */
    private Purchase findPurchaseByToken(String purchaseToken) {

        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return purchase;
            }
        }
        return null;
    }

    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {

        // Purchases are stored before consumption starts, so onPurchaseConsumed can find them by
        // token.
        this.purchases.addAll(purchases);
        for (Purchase purchase : purchases) {
            analytics.logConsumeStarted(purchase);
            Timber.d("consuming updated purchase: %s,", purchase);
            billingManager.consumeAsync(purchase.getPurchaseToken());
        }
    }
}
