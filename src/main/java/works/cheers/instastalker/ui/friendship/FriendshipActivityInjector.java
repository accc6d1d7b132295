package works.cheers.instastalker.ui.friendship;

public final class FriendshipActivityInjector {
  /**
   * Sets the adapter field. The recycler view shows the presenter's adapter (getAdapter()), which
   * the presenter fills; this one stays unused.
   */
  public static void injectAdapter(FriendshipActivity instance, FriendshipAdapter adapter) {
    instance.adapter = adapter;
  }
}
