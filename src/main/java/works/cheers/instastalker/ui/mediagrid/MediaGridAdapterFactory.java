/*
 * Dagger factory for MediaGridAdapter, which needs no dependencies; get and newMediaGridAdapter
 * both build a new adapter on every call, and one stateless factory instance is shared.
 */
package works.cheers.instastalker.ui.mediagrid;

import dagger.internal.Factory;

public final class MediaGridAdapterFactory implements Factory<MediaGridAdapter> {
  private static final MediaGridAdapterFactory INSTANCE = new MediaGridAdapterFactory();

  @Override public MediaGridAdapter get() {
    return newMediaGridAdapter();
  }

  public static MediaGridAdapter newMediaGridAdapter() {
    return new MediaGridAdapter();
  }

  public static MediaGridAdapterFactory getInstance() {
    return INSTANCE;
  }
}
