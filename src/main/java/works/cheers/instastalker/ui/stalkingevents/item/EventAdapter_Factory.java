/*
 * Hands out EventAdapter instances: one shared factory instance is kept, but each get or create
 * call builds a separate empty adapter.
 */
package works.cheers.instastalker.ui.stalkingevents.item;

import dagger.internal.Factory;

public final class EventAdapter_Factory implements Factory<EventAdapter> {
  private static final EventAdapter_Factory INSTANCE = new EventAdapter_Factory();

  @Override
  public EventAdapter get() {
    return create();
  }

  public static EventAdapter create() {
    return new EventAdapter();
  }

  public static EventAdapter_Factory getInstance() {
    return INSTANCE;
  }
}
