/*
 * Dagger Factory that returns a new, empty LikerAdapter on each get, and a single shared factory
 * is available through getInstance.
 */
package works.cheers.instastalker.ui.analyze.ranking;

import dagger.internal.Factory;

public final class LikerAdapterFactory implements Factory<LikerAdapter> {
  private static final LikerAdapterFactory INSTANCE = new LikerAdapterFactory();

  @Override
  public LikerAdapter get() {
    return createAdapter();
  }

  public LikerAdapter createAdapter() {
    return newAdapter();
  }

  public static LikerAdapter newAdapter() {
    return new LikerAdapter();
  }

  public static LikerAdapterFactory getInstance() {
    return INSTANCE;
  }
}
