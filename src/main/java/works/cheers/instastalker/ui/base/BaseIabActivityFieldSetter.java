/*
 * Static setter that gives a BaseIabActivity its package-private BillingManager. It must run
 * before purchaseStalking or any purchase callback uses billingManager.
 */
package works.cheers.instastalker.ui.base;

import android.databinding.ViewDataBinding;

import works.cheers.instastalker.billing.BillingManager;
import works.cheers.instastalker.ui.base.presenter.Presenter;
import works.cheers.instastalker.ui.base.view.BaseView;

public final class BaseIabActivityFieldSetter<B extends ViewDataBinding, V extends Presenter<? extends BaseView>> {

    public static <B extends ViewDataBinding, V extends Presenter<? extends BaseView>> void setBillingManager(
            BaseIabActivity<B, V> baseIabActivity,
            BillingManager billingManager) {
        baseIabActivity.billingManager = billingManager;
    }
}
