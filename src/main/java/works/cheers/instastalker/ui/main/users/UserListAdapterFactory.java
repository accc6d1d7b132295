/*
 * Keeps one shared factory instance, returned by create, while get and newInstance build a new
 * UserListAdapter on every call.
 */
package works.cheers.instastalker.ui.main.users;

import dagger.internal.Factory;

public final class UserListAdapterFactory implements Factory<UserListAdapter> {
  private static final UserListAdapterFactory INSTANCE = new UserListAdapterFactory();

  @Override
  public UserListAdapter get() {
    return newInstance();
  }

  public static UserListAdapter newInstance() {
    return new UserListAdapter();
  }

  public static UserListAdapterFactory create() {
    return INSTANCE;
  }
}
