/*
 * Dagger-style factory that builds a fully wired AnalyzePresenter from eleven providers. The
 * constructor takes the context, six list adapters and the repository. Member injection through
 * PresenterInjector then sets the navigator provider, analytics tracker, purchase repository,
 * stalking repository and context. get() and createPresenter run the same path, and newFactory is
 * a static way to make the factory itself.
 */
package works.cheers.instastalker.ui.analyze;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import works.cheers.instastalker.AnalyticsTracker;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.repository.InstaRepository;
import works.cheers.instastalker.ui.analyze.ranking.CommenterAdapter;
import works.cheers.instastalker.ui.analyze.ranking.LikerAdapter;
import works.cheers.instastalker.ui.analyze.ranking.TaggedUserAdapter;
import works.cheers.instastalker.ui.analyze.topusers.CommentedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.LikedUsersAdapter;
import works.cheers.instastalker.ui.analyze.topusers.TaggedUsersAdapter;
import works.cheers.instastalker.ui.base.navigator.Navigator;
import works.cheers.instastalker.ui.base.presenter.PresenterInjector;

public final class AnalyzePresenterFactory implements Factory<AnalyzePresenter> {
    /**
     * Go by the generic type, not the field name, for what each provider supplies:
     * headerAdapterProvider yields a LikerAdapter and cacheProvider a StalkerApi.
     */
    private final Provider<Context> contextProvider;
    private final Provider<LikerAdapter> headerAdapterProvider;
    private final Provider<CommenterAdapter> statsAdapterProvider;
    private final Provider<TaggedUserAdapter> mediaAdapterProvider;
    private final Provider<LikedUsersAdapter> likeChartAdapterProvider;
    private final Provider<CommentedUsersAdapter> weekChartAdapterProvider;
    private final Provider<TaggedUsersAdapter> hourChartAdapterProvider;
    private final Provider<InstaRepository> repositoryProvider;
    private final Provider<Navigator> uiProvider;
    private final Provider<AnalyticsTracker> appProvider;
    private final Provider<StalkerApi> cacheProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public AnalyzePresenterFactory(Provider<Context> contextProvider, Provider<LikerAdapter> headerAdapterProvider, Provider<CommenterAdapter> statsAdapterProvider, Provider<TaggedUserAdapter> mediaAdapterProvider, Provider<LikedUsersAdapter> likeChartAdapterProvider, Provider<CommentedUsersAdapter> weekChartAdapterProvider, Provider<TaggedUsersAdapter> hourChartAdapterProvider, Provider<InstaRepository> repositoryProvider, Provider<Navigator> uiProvider, Provider<AnalyticsTracker> appProvider, Provider<StalkerApi> cacheProvider) {
        this.contextProvider = contextProvider;
        this.headerAdapterProvider = headerAdapterProvider;
        this.statsAdapterProvider = statsAdapterProvider;
        this.mediaAdapterProvider = mediaAdapterProvider;
        this.likeChartAdapterProvider = likeChartAdapterProvider;
        this.weekChartAdapterProvider = weekChartAdapterProvider;
        this.hourChartAdapterProvider = hourChartAdapterProvider;
        this.repositoryProvider = repositoryProvider;
        this.uiProvider = uiProvider;
        this.appProvider = appProvider;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Every call builds a new presenter, because createPresenter always constructs one; nothing is
     * cached here.
     */
    @Override
    public AnalyzePresenter get() {
        // Delegates with the stored providers, so get() and the static createPresenter produce
        // presenters wired the same way.
        return createPresenter(
                contextProvider, headerAdapterProvider, statsAdapterProvider, mediaAdapterProvider, likeChartAdapterProvider, weekChartAdapterProvider, hourChartAdapterProvider, repositoryProvider, uiProvider, appProvider, cacheProvider);
    }

    /**
     * Constructor arguments are pulled first, and member injection then fills the presenter's
     * remaining dependencies; the injections need the instance, so this order is fixed.
     */
    public static AnalyzePresenter createPresenter(
            Provider<Context> contextProvider, Provider<LikerAdapter> headerAdapterProvider, Provider<CommenterAdapter> statsAdapterProvider, Provider<TaggedUserAdapter> mediaAdapterProvider, Provider<LikedUsersAdapter> likeChartAdapterProvider, Provider<CommentedUsersAdapter> weekChartAdapterProvider, Provider<TaggedUsersAdapter> hourChartAdapterProvider, Provider<InstaRepository> repositoryProvider, Provider<Navigator> uiProvider, Provider<AnalyticsTracker> appProvider, Provider<StalkerApi> cacheProvider) {
        AnalyzePresenter analyzePresenter = new AnalyzePresenter(
                contextProvider.get(),
                headerAdapterProvider.get(),
                statsAdapterProvider.get(),
                mediaAdapterProvider.get(),
                likeChartAdapterProvider.get(),
                weekChartAdapterProvider.get(),
                hourChartAdapterProvider.get(),
                repositoryProvider.get());
        // The navigator is passed as a Provider rather than a value, so the presenter resolves one
        // each time it calls get() on it, not at build time.
        PresenterInjector.injectNavigatorProvider(analyzePresenter, uiProvider);
        PresenterInjector.injectAnalytics(analyzePresenter, appProvider.get());
        // The StalkerApi from cacheProvider is what gets handed over as the purchase repository.
        PresenterInjector.injectPurchaseRepository(analyzePresenter, cacheProvider.get());
        // This is the second call on repositoryProvider, after the constructor's; whether both
        // return one instance depends on that provider's binding. The same holds for
        // contextProvider below.
        PresenterInjector.injectStalkingRepository(analyzePresenter, repositoryProvider.get());
        PresenterInjector.injectContext(analyzePresenter, contextProvider.get());
        return analyzePresenter;
    }

    /**
     * Static counterpart of the constructor; it does not create a presenter.
     */
    public static AnalyzePresenterFactory newFactory(
            Provider<Context> contextProvider, Provider<LikerAdapter> headerAdapterProvider, Provider<CommenterAdapter> statsAdapterProvider, Provider<TaggedUserAdapter> mediaAdapterProvider, Provider<LikedUsersAdapter> likeChartAdapterProvider, Provider<CommentedUsersAdapter> weekChartAdapterProvider, Provider<TaggedUsersAdapter> hourChartAdapterProvider, Provider<InstaRepository> repositoryProvider, Provider<Navigator> uiProvider, Provider<AnalyticsTracker> appProvider, Provider<StalkerApi> cacheProvider) {
        return new AnalyzePresenterFactory(
                contextProvider, headerAdapterProvider, statsAdapterProvider, mediaAdapterProvider, likeChartAdapterProvider, weekChartAdapterProvider, hourChartAdapterProvider, repositoryProvider, uiProvider, appProvider, cacheProvider);
    }
}
