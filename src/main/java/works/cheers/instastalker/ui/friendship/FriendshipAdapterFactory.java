package works.cheers.instastalker.ui.friendship;

import a.a.b_2;

/**
 * Holds no state; a new FriendshipAdapter per call, reached through one shared factory.
 */
public final class FriendshipAdapterFactory implements b_2<FriendshipAdapter> {
  @Override
  public FriendshipAdapter a() {
    return createAdapter();
  }

  public FriendshipAdapter createAdapter() {
    return newAdapter();
  }

  public static FriendshipAdapter newAdapter() {
    return new FriendshipAdapter();
  }

  private static final FriendshipAdapterFactory instance = new FriendshipAdapterFactory();

  public static FriendshipAdapterFactory getInstance() {
    return instance;
  }
}
