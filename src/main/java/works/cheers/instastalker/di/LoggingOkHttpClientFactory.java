/*
 * Stateless factory for the client from NetworkModule.createLoggingOkHttpClient. create always
 * returns the shared INSTANCE, but each get builds a new client through the checked path, which
 * throws a NullPointerException on null.
 */
package works.cheers.instastalker.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@SuppressWarnings("all")
public final class LoggingOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override 
  public OkHttpClient get() {
    return provide();
  }

  public OkHttpClient provide() {
    return provideOkHttpClient();
  }

  public static OkHttpClient provideOkHttpClient() {
    return provideOkHttpClientChecked();
  }

  private static final LoggingOkHttpClientFactory INSTANCE = new LoggingOkHttpClientFactory();

  public static LoggingOkHttpClientFactory create() {
    return INSTANCE;
  }

  public static OkHttpClient provideOkHttpClientChecked() {
    // Each client built here has its own interceptor, timeouts and connection resources; nothing
    // is reused between calls.
    return Preconditions.checkNotNull(NetworkModule.createLoggingOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
