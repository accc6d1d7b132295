/*
 * A Dagger-style factory for the list adapter. create returns the one static factory instance,
 * while get, getAdapter and newAdapter each build a new StalkedUsersAdapter on every call.
 */
package works.cheers.instastalker.ui.main.stalkedusers;

public final class StalkedUsersAdapterProvider implements dagger.internal.Factory<StalkedUsersAdapter> {
  private static final StalkedUsersAdapterProvider INSTANCE = new StalkedUsersAdapterProvider();

  @Override
  public StalkedUsersAdapter get() {
    return getAdapter();
  }

  public StalkedUsersAdapter getAdapter() {
    return newAdapter();
  }

  public static StalkedUsersAdapter newAdapter() {
    return new StalkedUsersAdapter();
  }

  public static StalkedUsersAdapterProvider create() {
    return INSTANCE;
  }
}
