/*
 * Builds the Retrofit InstagramApi from a Gson and an OkHttpClient that are obtained lazily
 * through providers. provide resolves both providers on every call and passes the values to the
 * two-argument overload. That overload delegates to NetworkModule.createInstagramApi and rejects a
 * null result. The client supplied here decides which interceptors and timeouts the Instagram
 * calls get.
 */
package works.cheers.instastalker.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import works.cheers.instastalker.data.api.InstagramApi;

@SuppressWarnings("all")
public final class InstagramApiFactory implements Factory<InstagramApi> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public InstagramApiFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override 
  public InstagramApi get() {
    return provide();
  }

  public InstagramApi provide() {
    return provideInstagramApi(gsonProvider, okHttpClientProvider);
  }

  public static InstagramApi provideInstagramApi(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // Java evaluates arguments left to right, so the Gson provider is queried before the client
    // provider. The overload that takes resolved values is chosen by the static argument types.
    return provideInstagramApi(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static InstagramApiFactory create(Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new InstagramApiFactory(gsonProvider, okHttpClientProvider);
  }

  public static InstagramApi provideInstagramApi(Gson gson, OkHttpClient okHttpClient) {
    // The service created here gets its own client copy built from okHttpClient's configuration,
    // with its base URL read from resources.
    return Preconditions.checkNotNull(NetworkModule.createInstagramApi(gson, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
