package works.cheers.instastalker.ui.stalkingswitch;

import a.a.b_2;

/**
 * Holds no state; every call returns a new adapter, so each user of it gets its own list.
 */
public final class StalkingSwitchAdapterFactory implements b_2<StalkingSwitchAdapter> {
  @Override
  public StalkingSwitchAdapter a() {
    return createAdapter();
  }

  public StalkingSwitchAdapter createAdapter() {
    return newAdapter();
  }

  public static StalkingSwitchAdapter newAdapter() {
    return new StalkingSwitchAdapter();
  }

  /**
   * One shared instance is enough because the factory holds no state.
   */
  private static final StalkingSwitchAdapterFactory instance = new StalkingSwitchAdapterFactory();

  public static StalkingSwitchAdapterFactory getInstance() {
    return instance;
  }
}
