/*
 * Stateless factory with one shared INSTANCE from getInstance; every get() returns a new, empty
 * LikedUsersAdapter.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import dagger.internal.Factory;

public final class LikedUsersAdapterFactory implements Factory<LikedUsersAdapter> {
  private static final LikedUsersAdapterFactory INSTANCE = new LikedUsersAdapterFactory();
  
  @Override
  public LikedUsersAdapter get() {
    return createAdapter();
  }
  
  public LikedUsersAdapter createAdapter() {
    return provideAdapter();
  }
  
  public static LikedUsersAdapter provideAdapter() {
    return new LikedUsersAdapter();
  }
  
  public static LikedUsersAdapterFactory getInstance() {
    return INSTANCE;
  }
}
