/*
 * Stateless factory with one shared INSTANCE from getInstance; every get() goes through
 * createAdapter to provideAdapter and returns a new, empty TaggedUsersAdapter.
 */
package works.cheers.instastalker.ui.analyze.topusers;

import dagger.internal.Factory;

public final class TaggedUsersAdapterFactory implements Factory<TaggedUsersAdapter> {
  private static final TaggedUsersAdapterFactory INSTANCE = new TaggedUsersAdapterFactory();
  
  @Override
  public TaggedUsersAdapter get() {
    return createAdapter();
  }
  
  public TaggedUsersAdapter createAdapter() {
    return provideAdapter();
  }
  
  public static TaggedUsersAdapter provideAdapter() {
    return new TaggedUsersAdapter();
  }
  
  public static TaggedUsersAdapterFactory getInstance() {
    return INSTANCE;
  }
}
