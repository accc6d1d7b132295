/*
 * Stateless factory for Gson. create always returns the single INSTANCE, but every get builds a
 * new Gson through NetworkModule.createGson, with the Realm list adapters registered, and rejects
 * a null result.
 */
package works.cheers.instastalker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("all")
public final class GsonFactory implements Factory<Gson> {
  @Override 
  public Gson get() {
    return provide();
  }

  public Gson provide() {
    return provideGson();
  }

  public static Gson provideGson() {
    return provideGsonChecked();
  }

  private static final GsonFactory INSTANCE = new GsonFactory();

  public static GsonFactory create() {
    return INSTANCE;
  }

  public static Gson provideGsonChecked() {
    return Preconditions.checkNotNull(NetworkModule.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
