/*
 * Builds the networking stack: a Gson with Realm list adapters, two OkHttpClients with request
 * interceptors, and Retrofit services for Instagram and the app's own API. Both interceptors read
 * the current stalker from the account repository on every request, so headers and signatures
 * reflect whatever is stored at that moment. The logging client inspects response bodies and can
 * persist a login-required flag. The signed client hashes the body and signs a StringToSign with
 * the stalker's key. The create methods derive a new client from the one passed in and bind calls
 * to the io scheduler.
 */
package works.cheers.instastalker.di;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.schedulers.Schedulers;
import io.realm.RealmList;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

import works.cheers.instastalker.InstaStalkerApp;
import works.cheers.instastalker.R;
import works.cheers.instastalker.data.api.InstagramApi;
import works.cheers.instastalker.data.api.StalkerApi;
import works.cheers.instastalker.data.model.entity.RealmString;
import works.cheers.instastalker.data.model.entity.RealmStringMapEntry;
import works.cheers.instastalker.data.model.entity.Stalker;
import works.cheers.instastalker.data.model.stalkerapi.Client;
import works.cheers.instastalker.util.AppConstants;
import works.cheers.instastalker.util.CollectionUtils;
import works.cheers.instastalker.util.CryptoUtils;
import works.cheers.instastalker.util.RealmStringListAdapter;
import works.cheers.instastalker.util.RealmStringMapAdapter;
import works.cheers.instastalker.util.StringToSign;

public class NetworkModule {

    /**
     * The anonymous TypeToken subclasses capture the full generic types, so only fields declared
     * exactly as RealmList<RealmString> or RealmList<RealmStringMapEntry> use these adapters.
     */
    static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(new TypeToken<RealmList<RealmString>>() {}.getType(), RealmStringListAdapter.adapter)
                .registerTypeAdapter(new TypeToken<RealmList<RealmStringMapEntry>>() {
                }.getType(), RealmStringMapAdapter.adapter)
                .create();
    }

    // Client for the Instagram API: adds the session headers and flags the stalker when a new login is required.
    static OkHttpClient createLoggingOkHttpClient() {
        OkHttpClient.Builder test = new OkHttpClient.Builder();

        // The limits are 10 s to connect, 30 s between reads and 10 s between writes, the same as
        // the signed client.
        test.connectTimeout(10, TimeUnit.SECONDS);
        test.readTimeout(30, TimeUnit.SECONDS);
        test.writeTimeout(10, TimeUnit.SECONDS);

        test.addInterceptor(chain -> {
            // With no stored stalker the request never reaches the network; the
            // IllegalStateException propagates out of the call.
            final Stalker stalker = InstaStalkerApp.getAccountRepository().getStalker(true);
            if (stalker == null) {
                throw new IllegalStateException("stalker not found");
            }

            Request request = chain.request();

            // header() replaces any existing value with the same name, so these override headers
            // set by Retrofit annotations. The cookie header carries the stalker's
            // realmGet$followers value.
            Request.Builder newRequest = request.newBuilder()
                    .header(AppConstants.getCookieHeaderName(), stalker.realmGet$followers())
                    .header("Accept", "*/*")
                    .header("Accept-Language", "en-US;q=1")
                    .header("X-IG-Connection-Type", "WiFi")
                    .header("User-Agent", "Instagram 10.22.0 (iPhone5,3; iOS 10_3_2; en_TR; en-TR; scale=2.00; gamut=normal; 640x1136) AppleWebKit/420+");

            // The response returned from proceed is also what the caller receives, so the
            // inspection below must leave its body readable.
            Response response = chain.proceed(newRequest.method(request.method(), request.body()).build());
            ResponseBody responseBody = response.body();

            BufferedSource source = responseBody.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = responseBody.contentType();
            long contentLength = responseBody.contentLength();
            if (contentType != null) {
                try {
                    // Falls back to UTF-8 when the content type has no charset parameter. An
                    // unknown charset skips the login check and returns the response as it is.
                    charset = contentType.charset(charset);

                } catch (UnsupportedCharsetException e) {
                    Timber.tag("retrofit").d("Couldn't decode the response body; charset is likely malformed.");
                    return response;
                }
            }

            // contentLength is -1 when unknown, so bodies without a declared length are still
            // inspected; only an explicit length of zero skips them.
            if (contentLength != 0) {
                // Reading from a clone leaves the shared buffer intact for the caller.
                String bodyString = buffer.clone().readString(charset);

                Timber.tag("retrofit").d(bodyString);

                // Both markers must appear somewhere in the text. The flag is saved on the
                // stalker, and the caller still receives the unchanged response.
                if (bodyString.contains("login_required") && bodyString.contains("logout_reason")) {
                    stalker.realmSet$loginRequired(true);
                    InstaStalkerApp.getAccountRepository().saveStalker(stalker);
                }

            }

            return response;

        });

        OkHttpClient client = test.build();
        return client;
    }

    // Client for the app's own API: signs each request with the stalker's API key when one is stored.
    static OkHttpClient createSignedOkHttpClient() {
        OkHttpClient.Builder test = new OkHttpClient.Builder();

        // The timeouts are the same as the logging client's: 10 s to connect, 30 s to read, 10 s
        // to write.
        test.connectTimeout(10, TimeUnit.SECONDS);
        test.readTimeout(30, TimeUnit.SECONDS);
        test.writeTimeout(10, TimeUnit.SECONDS);

        test.addInterceptor(chain -> {
            Request request = chain.request();

            final Stalker stalker = InstaStalkerApp.getAccountRepository().getStalker(true);

            // With no stalker, or an empty realmGet$following value (used as the signing key
            // below), the request is sent unsigned with only the version, platform and User-Agent
            // headers.
            if (stalker == null || CollectionUtils.isEmpty(stalker.realmGet$following())) {
                Request.Builder newRequest = request.newBuilder()
                        .header("Cheers-Version", Client.getVersionCode(InstaStalkerApp.getInstance().getApplicationContext()))
                        .header("Cheers-Platform", "Android")
                        .header("User-Agent",
                                Client.getUserAgent(InstaStalkerApp.getInstance().getApplicationContext()));

                return chain.proceed(newRequest.method(request.method(), request.body()).build());
            }

            // encodedPath excludes the query string, so query parameters are not part of what gets
            // signed.
            String url = request.url().encodedPath();

            String stageName = InstaStalkerApp.getAppResources().getString(R.string.lambda_stage_name);

            Timber.d("stage name: %s", stageName);

            // Strip the stage prefix from the path before signing.
            url = !CollectionUtils.isEmpty(stageName) ? url.substring((stageName).length() + 1) : url;

            String clientVersion = Client.getVersionCode(InstaStalkerApp.getInstance().getApplicationContext());

            String uri = url;
            String method = request.method();
            String contentType = "";
            // Stays empty for a bodiless request or a body without a media type, and is still sent
            // as an empty Content-Type header.
            if (request.body() != null && request.body().contentType() != null) {
                contentType = request.body().contentType().toString();
            }

            String body = "";
            if (request.body() != null) {
                // The body is written once here for hashing and again when the request is sent.
                body = bodyToString(request.body());
            }

            String date = CollectionUtils.formatDate(new Date());
            String nonce = CollectionUtils.createNonce();
            String clientId = String.valueOf(stalker.realmGet$userId());
            String apiKey = stalker.realmGet$following();
            // An empty body still yields a hash, taken over zero bytes.
            String contentMd5 = CryptoUtils.md5Hex(body.getBytes()).toLowerCase();

            // The argument order fixes the layout of the signed string; the fifth slot is
            // deliberately null.
            StringToSign stringToSign = new StringToSign(uri,
                    method,
                    date,
                    nonce,
                    null,
                    clientId,
                    contentType,
                    contentMd5,
                    clientVersion,
                    Client.getUserAgent(InstaStalkerApp.getInstance().getApplicationContext()),
                    "Android");

            Timber.d("string to sign: " + stringToSign.build());

            // The date and nonce are generated once per request and reused in the headers below,
            // so the signed string and the sent headers carry identical values.
            String signature = CryptoUtils.hmacSha1(stringToSign.build(), apiKey);

            // Authorization has the form clientId:signature, so a stalker with user id 42 sends
            // "42:" followed by the signature.
            Request.Builder newRequest = request
                    .newBuilder()
                    .header("Authorization", clientId + ":" + signature)
                    .header("Cheers-Version", Client.getVersionCode(InstaStalkerApp.getInstance().getApplicationContext()))
                    .header("Cheers-Platform", "Android")
                    .header("User-Agent",
                            Client.getUserAgent(InstaStalkerApp.getInstance().getApplicationContext()))
                    .header("Cheers-Date", date)
                    .header("Cheers-Nonce", nonce)
                    .header("Content-Type", contentType);


            return chain.proceed(newRequest.method(request.method(), request.body()).build());
        });

        OkHttpClient client = test.build();

        return client;
    }

    /**
     * Serializes a request body into a fresh buffer and decodes it as UTF-8. A null body gives "".
     * An IOException is logged, reported to Crashlytics and turned into "", so signing continues
     * with the hash of an empty body.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null) {
                request.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            Timber.e(e);
            Crashlytics.logException(e);
            return "";
        }
    }

    static StalkerApi createStalkerApi(Gson gson, OkHttpClient okHttpClient) {
        // newBuilder copies the given client's interceptors and timeouts and shares its connection
        // resources, so the built client behaves like the one passed in.
        OkHttpClient.Builder builder = okHttpClient.newBuilder();

        // Retrofit rejects a base URL whose path does not end in "/". The createWithScheduler
        // adapter subscribes every call on Schedulers.io.
        return new Retrofit.Builder()
                .baseUrl(InstaStalkerApp.getAppResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(builder.build())
                .build()
                .create(StalkerApi.class);
    }

    static InstagramApi createInstagramApi(Gson gson, OkHttpClient okHttpClient) {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();

        // Same construction as createStalkerApi, but it reads the instagram_base_url resource and
        // creates the InstagramApi interface.
        return new Retrofit.Builder()
                .baseUrl(InstaStalkerApp.getAppResources().getString(R.string.instagram_base_url))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(builder.build())
                .build()
                .create(InstagramApi.class);
    }

}
