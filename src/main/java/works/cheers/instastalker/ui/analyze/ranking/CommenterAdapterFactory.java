/*
 * Dagger Factory that returns a new, empty CommenterAdapter on each get, while the factory itself
 * is one shared stateless instance from getInstance.
 */
package works.cheers.instastalker.ui.analyze.ranking;

import dagger.internal.Factory;

public final class CommenterAdapterFactory implements Factory<CommenterAdapter> {
  private static final CommenterAdapterFactory INSTANCE = new CommenterAdapterFactory();

  @Override
  public CommenterAdapter get() {
    return createAdapter();
  }

  public CommenterAdapter createAdapter() {
    return newAdapter();
  }

  public static CommenterAdapter newAdapter() {
    return new CommenterAdapter();
  }

  public static CommenterAdapterFactory getInstance() {
    return INSTANCE;
  }
}
