/*
 * Dagger Factory that returns a new, empty TaggedUserAdapter on each get, and it is exposed as one
 * shared stateless instance through getInstance.
 */
package works.cheers.instastalker.ui.analyze.ranking;

import dagger.internal.Factory;

public final class TaggedUserAdapterFactory implements Factory<TaggedUserAdapter> {
  private static final TaggedUserAdapterFactory INSTANCE = new TaggedUserAdapterFactory();

  @Override
  public TaggedUserAdapter get() {
    return createAdapter();
  }

  public TaggedUserAdapter createAdapter() {
    return newAdapter();
  }

  public static TaggedUserAdapter newAdapter() {
    return new TaggedUserAdapter();
  }

  public static TaggedUserAdapterFactory getInstance() {
    return INSTANCE;
  }
}
