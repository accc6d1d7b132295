/*
 * A stateless Dagger factory. get, createAdapter and newAdapter each return a new
 * StalkingSwitchAdapter, and getInstance always returns the one shared factory object.
 */
package works.cheers.instastalker.ui.stalkingswitch;

import dagger.internal.Factory;

public final class StalkingSwitchAdapterFactory implements Factory<StalkingSwitchAdapter> {
  @Override
  public StalkingSwitchAdapter get() {
    return createAdapter();
  }

  public StalkingSwitchAdapter createAdapter() {
    return newAdapter();
  }

  public static StalkingSwitchAdapter newAdapter() {
    return new StalkingSwitchAdapter();
  }

  private static final StalkingSwitchAdapterFactory instance = new StalkingSwitchAdapterFactory();

  public static StalkingSwitchAdapterFactory getInstance() {
    return instance;
  }
}
