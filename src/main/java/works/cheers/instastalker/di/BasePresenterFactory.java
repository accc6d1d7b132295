package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.ui.base.navigator.Navigator;

@SuppressWarnings("all")
public final class BasePresenterFactory implements Factory<Navigator> {
  private final ActivityModule module;

  public BasePresenterFactory(ActivityModule module) {
    this.module = module;
  }

  @Override 
  public Navigator get() {
    return provide();
  }

  public Navigator provide() {
    return provideBasePresenter(module);
  }

  public static Navigator provideBasePresenter(ActivityModule module) {
    return provideBasePresenterChecked(module);
  }

  public static BasePresenterFactory create(ActivityModule module) {
    return new BasePresenterFactory(module);
  }

  public static Navigator provideBasePresenterChecked(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.getBasePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
