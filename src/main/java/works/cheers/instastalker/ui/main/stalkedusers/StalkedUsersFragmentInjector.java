/*
 * Sets the fragment's package-private adapter field directly, for field injection.
 */
package works.cheers.instastalker.ui.main.stalkedusers;

public final class StalkedUsersFragmentInjector {
  public static void injectAdapter(StalkedUsersFragment fragment, StalkedUsersAdapter adapter) {
    fragment.adapter = adapter;
  }
}
