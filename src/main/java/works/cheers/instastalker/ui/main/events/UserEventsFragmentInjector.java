/*
 * Writes the adapter and context into UserEventsFragment's package-private fields, the two fields
 * that its list setup and menu icon code read.
 */
package works.cheers.instastalker.ui.main.events;

import android.content.Context;

import works.cheers.instastalker.ui.news.DefaultEventAdapter;

public final class UserEventsFragmentInjector {
  public static void injectAdapter(UserEventsFragment instance,
                                   DefaultEventAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectContext(UserEventsFragment instance, Context context) {
    instance.context = context;
  }
}
