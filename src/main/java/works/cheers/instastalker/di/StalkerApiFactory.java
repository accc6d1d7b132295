/*
 * Builds the Retrofit StalkerApi from a Gson and an OkHttpClient that are obtained lazily through
 * providers. provide resolves both providers on each call, Gson first, then passes the values to
 * the two-argument overload. That overload delegates to NetworkModule.createStalkerApi and rejects
 * a null result. The client supplied here decides whether requests are signed.
 */
package works.cheers.instastalker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import works.cheers.instastalker.data.api.StalkerApi;

@SuppressWarnings("all")
public final class StalkerApiFactory implements Factory<StalkerApi> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public StalkerApiFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override 
  public StalkerApi get() {
    return provide();
  }

  public StalkerApi provide() {
    return provideStalkerApi(gsonProvider, okHttpClientProvider);
  }

  public static StalkerApi provideStalkerApi(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // The overload taking resolved Gson and OkHttpClient values is chosen by the static argument
    // types; this call does not recurse.
    return provideStalkerApi(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static StalkerApiFactory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new StalkerApiFactory(gsonProvider, okHttpClientProvider);
  }

  public static StalkerApi provideStalkerApi(Gson gson, OkHttpClient okHttpClient) {
    // The service gets a client copy built from okHttpClient's configuration and a base URL read
    // from the base_url resource.
    return Preconditions.checkNotNull(NetworkModule.createStalkerApi(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
