/*
 * Sets the fragment's package-private adapter field, so code outside the class can supply it.
 */
package works.cheers.instastalker.ui.stalkingevents;

import works.cheers.instastalker.ui.stalkingevents.item.EventAdapter;

public final class StalkingEventsFragmentInjector {
  public static void injectAdapter(StalkingEventsFragment fragment, EventAdapter adapter) {
    fragment.adapter = adapter;
  }
}
