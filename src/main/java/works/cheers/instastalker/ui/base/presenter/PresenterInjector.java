/*
 * Sets BasePresenter's protected dependency fields from outside, one static method per field. This
 * lets a factory build a presenter with only its own constructor arguments and then fill the
 * shared base dependencies. It sits in BasePresenter's package, which is what grants access to
 * those protected fields. Presenter methods that read these fields need them set first.
 */
package works.cheers.instastalker.ui.base.presenter;

import android.content.Context;

import javax.inject.Provider;

import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.view.BaseView;

public final class PresenterInjector<V extends BaseView> {

    public static <V extends BaseView> void injectNavigatorProvider(BasePresenter<V> target, Provider<Navigator> navigatorProvider) {
        target.navigatorProvider = navigatorProvider;
    }

    public static <V extends BaseView> void injectAnalytics(BasePresenter<V> target, AnalyticsTracker analytics) {
        target.analytics = analytics;
    }

    public static <V extends BaseView> void injectPurchaseRepository(BasePresenter<V> target, StalkerApi purchaseRepository) {
        target.purchaseRepository = purchaseRepository;
    }

    public static <V extends BaseView> void injectStalkingRepository(BasePresenter<V> target, InstaRepository stalkingRepository) {
        target.stalkingRepository = stalkingRepository;
    }

    public static <V extends BaseView> void injectContext(BasePresenter<V> target, Context context) {
        target.context = context;
    }
}
