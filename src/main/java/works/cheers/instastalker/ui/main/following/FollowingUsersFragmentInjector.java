/*
 * Writes the fragment's adapter field directly, using its package-private access.
 */
package works.cheers.instastalker.ui.main.following;

import works.cheers.instastalker.ui.main.users.UserListAdapter;

public final class FollowingUsersFragmentInjector {
    public static void injectAdapter(FollowingUsersFragment instance, UserListAdapter adapter) {
        instance.adapter = adapter;
    }
}
