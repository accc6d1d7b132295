/*
 * Stateless factory for event adapters: both the single shared INSTANCE and the static newAdapter
 * create a new DefaultEventAdapter per request, so no two requests get the same adapter.
 */
package works.cheers.instastalker.ui.news;

import dagger.internal.Factory;

/**
 * Dagger factory for {@link DefaultEventAdapter}-instances.
 */
public final class EventAdapterFactory implements Factory<DefaultEventAdapter> {

    private static final EventAdapterFactory INSTANCE = new EventAdapterFactory();

    @Override
    public DefaultEventAdapter get() {
        return newAdapter();
    }

    public static DefaultEventAdapter newAdapter() {
        return new DefaultEventAdapter();
    }

    public static EventAdapterFactory getInstance() {
        return INSTANCE;
    }

}
