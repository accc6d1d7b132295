package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import works.cheers.instastalker.ui.base.navigator.Navigator;

@SuppressWarnings("all")
public final class FragmentBasePresenterFactory implements Factory<Navigator> {
  private final FragmentModule module;

  public FragmentBasePresenterFactory(FragmentModule module) {
    this.module = module;
  }

  @Override 
  public Navigator get() {
    return provide();
  }

  public Navigator provide() {
    return provideBasePresenter(module);
  }

  public static Navigator provideBasePresenter(FragmentModule module) {
    return provideBasePresenterChecked(module);
  }

  public static FragmentBasePresenterFactory create(FragmentModule module) {
    return new FragmentBasePresenterFactory(module);
  }

  public static Navigator provideBasePresenterChecked(FragmentModule instance) {
    return Preconditions.checkNotNull(instance.getBasePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
