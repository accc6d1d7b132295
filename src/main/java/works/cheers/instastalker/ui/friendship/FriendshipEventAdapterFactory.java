package works.cheers.instastalker.ui.friendship;

import dagger.internal.Factory;

/**
 * Holds no state; each call returns a new FriendshipEventHolder, so each presenter built with it
 * gets its own event list.
 */
public final class FriendshipEventAdapterFactory implements Factory<FriendshipEventHolder> {
  @Override
  public FriendshipEventHolder get() {
    return createAdapter();
  }

  public FriendshipEventHolder createAdapter() {
    return newAdapter();
  }

  public static FriendshipEventHolder newAdapter() {
    return new FriendshipEventHolder();
  }

  private static final FriendshipEventAdapterFactory instance =
      new FriendshipEventAdapterFactory();

  public static FriendshipEventAdapterFactory getInstance() {
    return instance;
  }
}
