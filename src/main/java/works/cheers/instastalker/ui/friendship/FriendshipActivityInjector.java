package works.cheers.instastalker.ui.friendship;

public final class FriendshipActivityInjector {
  /**
   * Sets the adapter field that onCreate hands to the recycler view right after injection.
   */
  public static void injectAdapter(FriendshipActivity instance, FriendshipAdapter adapter) {
    instance.adapter = adapter;
  }
}
