/*
 * Stateless factory with one shared INSTANCE from getInstance; every get() goes through
 * createAdapter to provideAdapter and returns a new, empty CommentedUsersAdapter.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import dagger.internal.Factory;

public final class CommentedUsersAdapterFactory implements Factory<CommentedUsersAdapter> {
  private static final CommentedUsersAdapterFactory INSTANCE = new CommentedUsersAdapterFactory();
  
  @Override
  public CommentedUsersAdapter get() {
    return createAdapter();
  }
  
  public CommentedUsersAdapter createAdapter() {
    return provideAdapter();
  }
  
  public static CommentedUsersAdapter provideAdapter() {
    return new CommentedUsersAdapter();
  }
  
  public static CommentedUsersAdapterFactory getInstance() {
    return INSTANCE;
  }
}
