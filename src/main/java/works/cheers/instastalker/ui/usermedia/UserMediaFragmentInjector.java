/*
 * Sets UserMediaFragment's package-private adapter field, which is why it shares the fragment's
 * package.
 */
package works.cheers.instastalker.ui.usermedia;

import works.cheers.instastalker.ui.mediagrid.MediaGridAdapter;

public final class UserMediaFragmentInjector {
  public static void injectAdapter(UserMediaFragment target, MediaGridAdapter adapter) {
    target.adapter = adapter;
  }
}
