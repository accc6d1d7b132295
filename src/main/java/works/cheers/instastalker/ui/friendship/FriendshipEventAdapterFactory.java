package works.cheers.instastalker.ui.friendship;

import dagger.internal.Factory;

/**
 * Holds no state; each call returns a new FriendshipEventAdapter, so each presenter built with it
 * gets its own event list.
 */
public final class FriendshipEventAdapterFactory implements Factory<FriendshipEventAdapter> {
  @Override
  public FriendshipEventAdapter get() {
    return createAdapter();
  }

  public FriendshipEventAdapter createAdapter() {
    return newAdapter();
  }

  public static FriendshipEventAdapter newAdapter() {
    return new FriendshipEventAdapter();
  }

  private static final FriendshipEventAdapterFactory instance =
      new FriendshipEventAdapterFactory();

  public static FriendshipEventAdapterFactory getInstance() {
    return instance;
  }
}
