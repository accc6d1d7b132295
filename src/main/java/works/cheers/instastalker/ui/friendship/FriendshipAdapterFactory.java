/*
 * A stateless Dagger factory. get, createAdapter and newAdapter each return a new
 * FriendshipAdapter, while getInstance always returns the one shared factory object.
 */
package works.cheers.instastalker.ui.friendship;

import dagger.internal.Factory;

public final class FriendshipAdapterFactory implements Factory<FriendshipAdapter> {
  @Override
  public FriendshipAdapter get() {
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
