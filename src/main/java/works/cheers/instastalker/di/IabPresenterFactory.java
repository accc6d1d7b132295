/*
 * Exposes ActivityModule's BillingManager as a Dagger Factory. All paths reach
 * provideIabPresenterChecked, which calls the module and throws a NullPointerException if it
 * returns null.
 */
package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.billing.BillingManager;

@SuppressWarnings("all")
public final class IabPresenterFactory implements Factory<BillingManager> {
  private final ActivityModule module;

  public IabPresenterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override 
  public BillingManager get() {
    return provide();
  }

  public BillingManager provide() {
    return provideIabPresenter(module);
  }

  public static BillingManager provideIabPresenter(ActivityModule module) {
    return provideIabPresenterChecked(module);
  }

  public static IabPresenterFactory create(ActivityModule module) {
    return new IabPresenterFactory(module);
  }

  public static BillingManager provideIabPresenterChecked(ActivityModule instance) {
    // getIabPresenter builds a new BillingManager on each call, so two requests through an
    // unscoped binding produce two separate managers.
    return Preconditions.checkNotNull(instance.getIabPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
