package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.ui.base.navigator.Navigator;

@SuppressWarnings("all")
public final class ViewBasePresenterFactory implements Factory<Navigator> {
  private final ViewModule module;

  public ViewBasePresenterFactory(ViewModule module) {
    this.module = module;
  }

  @Override 
  public Navigator get() {
    return provide();
  }

  public Navigator provide() {
    return provideBasePresenter(module);
  }

  public static Navigator provideBasePresenter(ViewModule module) {
    return provideBasePresenterChecked(module);
  }

  public static ViewBasePresenterFactory create(ViewModule module) {
    return new ViewBasePresenterFactory(module);
  }

  public static Navigator provideBasePresenterChecked(ViewModule instance) {
    return Preconditions.checkNotNull(instance.getBasePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
