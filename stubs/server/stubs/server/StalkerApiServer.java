// Stands in for stalker-api, the app's own backend (users and their API keys, stalkings with their
// trial and purchases, push tokens, feedback), on loopback under the stage prefix /prod/.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import works.cheers.instastalker.util.StringToSign;

/**
 * A loopback replacement of stalker-api. {@code POST users} registers a user and returns its API
 * key; every other call must be signed with that key the way the app's NetworkModule signs: the
 * server rebuilds the {@link StringToSign} from the request (path without the stage prefix,
 * method, {@code Cheers-Date}, {@code Cheers-Nonce}, no query, the client id of
 * {@code Authorization: <clientId>:<signature>}, {@code Content-Type}, the lower-case hex MD5 of the
 * body, {@code Cheers-Version}, {@code User-Agent}, {@code Cheers-Platform}) and compares the
 * Base64 HMAC-SHA1. A refused call answers 4xx with a BaseResponse body whose {@code errorMessage}
 * says why. A stalking's trial starts when it is added; it is expired once the trial length has
 * passed unless a purchase was recorded for it.
 */
public class StalkerApiServer {

    public static final long DEFAULT_TRIAL_LENGTH = TimeUnit.DAYS.toMillis(3);

    private static final String STAGE = "/prod";

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Stalking> stalkings = new LinkedHashMap<>();
    /** Recorded purchases: token to the stalking it paid for. */
    private final Map<String, String> purchaseTokens = new LinkedHashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private long trialLength = DEFAULT_TRIAL_LENGTH;
    private HttpServer server;

    /**
     * Listens on 127.0.0.1:port (0 picks a free port, see {@link #getPort()}) with no users.
     */
    public static StalkerApiServer start(int port) throws IOException {
        StalkerApiServer stalkerApi = new StalkerApiServer();
        stalkerApi.server = Http.start(port, stalkerApi::handle);
        return stalkerApi;
    }

    public void stop() {
        Http.stop(server);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void setTrialLength(long millis) {
        trialLength = millis;
    }

    /**
     * The feedback bodies received, in order ({@code userId}, {@code message}).
     */
    public synchronized List<JsonObject> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /**
     * The last push token body stored for the user ({@code thirdPartyUserId},
     * {@code registrationId}), or null.
     */
    public synchronized JsonObject getPushToken(String userId) {
        User user = users.get(userId);
        return user == null ? null : user.pushToken;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            byte[] body = Http.readAll(exchange.getRequestBody());
            if (!path.startsWith(STAGE + "/")) {
                error(exchange, 404, "no resource " + path);
                return;
            }
            String uri = path.substring(STAGE.length());
            if (method.equals("POST") && uri.equals("/users")) {
                addUser(exchange, parse(body, User.class));
                return;
            }
            String clientId = verify(exchange, uri, body);
            if (clientId == null) {
                return;
            }
            String[] args;
            if (method.equals("POST") && uri.equals("/stalkings")) {
                addStalking(exchange, clientId, parse(body, Stalking.class));
            } else if (method.equals("GET") && (args = match("/users/([^/]+)/stalkings", uri)) != null) {
                getStalkings(exchange, clientId, args[0]);
            } else if (method.equals("POST") && (args = match("/stalkings/([^/]+)/purchases", uri)) != null) {
                addPurchase(exchange, clientId, args[0], parse(body, Purchase.class));
            } else if (method.equals("PUT") && (args = match("/users/([^/]+)", uri)) != null) {
                if (!args[0].equals(clientId)) {
                    error(exchange, 403, "a push token can only be stored for the signing user");
                    return;
                }
                users.get(clientId).pushToken = parse(body, JsonObject.class);
                ok(exchange, "push token stored");
            } else if (method.equals("POST") && uri.equals("/feedbacks")) {
                feedbacks.add(parse(body, JsonObject.class));
                ok(exchange, "feedback recorded");
            } else {
                error(exchange, 404, "no resource " + method + " " + uri);
            }
        } catch (JsonParseException e) {
            error(exchange, 400, "malformed body: " + e);
        }
    }

    /**
     * Registers the user (again: the same key) and answers its API key.
     */
    private void addUser(HttpExchange exchange, User body) throws IOException {
        if (body.userId == null || body.userId.isEmpty()) {
            error(exchange, 400, "userId is missing");
            return;
        }
        User user = users.get(body.userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", user == null ? "user added" : "user exists");
        if (user == null) {
            user = body;
            user.apiKey = Http.randomHex(20);
            users.put(user.userId, user);
        }
        answer.addProperty("apiKey", user.apiKey);
        Http.sendJson(exchange, 200, answer);
    }

    /**
     * Stores a stalking of the signing user; the server sets its id and creation time (the start
     * of the trial), and it starts unpaid. A stalked user the signing user already has a stalking of
     * answers that stalking's id, with its trial and purchase unchanged.
     */
    private void addStalking(HttpExchange exchange, String clientId, Stalking stalking) throws IOException {
        if (!clientId.equals(stalking.stalkerUserId)) {
            error(exchange, 403, "stalkerUserId must be the signing user");
            return;
        }
        if (stalking.stalkedUserId == null || stalking.stalkedUserId.isEmpty()) {
            error(exchange, 400, "stalkedUserId is missing");
            return;
        }
        for (Stalking known : stalkings.values()) {
            if (known.stalkerUserId.equals(clientId) && known.stalkedUserId.equals(stalking.stalkedUserId)) {
                answerStalking(exchange, "stalking exists", known.id);
                return;
            }
        }
        stalking.id = Http.randomHex(12);
        stalking.created = System.currentTimeMillis();
        stalking.purchaseId = null;
        stalking.purchased = false;
        stalking.deleted = false;
        stalkings.put(stalking.id, stalking);
        answerStalking(exchange, "stalking added", stalking.id);
    }

    private static void answerStalking(HttpExchange exchange, String message, String stalkingId) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        answer.addProperty("stalkingId", stalkingId);
        Http.sendJson(exchange, 200, answer);
    }

    /**
     * The user's stalkings with {@code trial} and {@code expired} computed now.
     */
    private void getStalkings(HttpExchange exchange, String clientId, String userId) throws IOException {
        if (!userId.equals(clientId)) {
            error(exchange, 403, "only the signing user's stalkings can be read");
            return;
        }
        List<Stalking> result = new ArrayList<>();
        for (Stalking stalking : stalkings.values()) {
            if (stalking.stalkerUserId.equals(userId)) {
                stalking.trial = !stalking.purchased;
                stalking.expired = !stalking.purchased && System.currentTimeMillis() - stalking.created >= trialLength;
                result.add(stalking);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "ok");
        answer.add("stalkings", Http.GSON.toJsonTree(result));
        Http.sendJson(exchange, 200, answer);
    }

    /**
     * Records the purchase for the signing user's stalking and marks it purchased; a token already
     * recorded for another stalking is refused.
     */
    private void addPurchase(HttpExchange exchange, String clientId, String stalkingId, Purchase purchase) throws IOException {
        Stalking stalking = stalkings.get(stalkingId);
        if (stalking == null) {
            error(exchange, 404, "no stalking " + stalkingId);
        } else if (!stalking.stalkerUserId.equals(clientId)) {
            error(exchange, 403, "the stalking belongs to another user");
        } else if (purchase.token == null || purchase.token.isEmpty() || purchase.purchaseId == null || purchase.purchaseId.isEmpty()) {
            error(exchange, 400, "purchaseId and token are required");
        } else if (purchaseTokens.containsKey(purchase.token) && !purchaseTokens.get(purchase.token).equals(stalkingId)) {
            error(exchange, 409, "the purchase is already recorded for another stalking");
        } else {
            purchaseTokens.put(purchase.token, stalkingId);
            stalking.purchaseId = purchase.purchaseId;
            stalking.purchased = true;
            stalking.expired = false;
            ok(exchange, "purchase recorded");
        }
    }

    /**
     * Checks the Cheers-* headers and the signature; answers the refusal itself and returns null,
     * or returns the signing client id.
     */
    private String verify(HttpExchange exchange, String uri, byte[] body) throws IOException {
        String authorization = header(exchange, "Authorization");
        int colon = authorization == null ? -1 : authorization.indexOf(':');
        if (colon <= 0) {
            error(exchange, 401, "missing signature: Authorization must be <clientId>:<signature>");
            return null;
        }
        for (String name : new String[]{"Cheers-Date", "Cheers-Nonce", "Cheers-Version", "Cheers-Platform"}) {
            if (header(exchange, name) == null) {
                error(exchange, 401, "missing header " + name);
                return null;
            }
        }
        String clientId = authorization.substring(0, colon);
        User user = users.get(clientId);
        if (user == null) {
            error(exchange, 403, "unknown client " + clientId);
            return null;
        }
        String stringToSign = new StringToSign(uri,
                exchange.getRequestMethod(),
                header(exchange, "Cheers-Date"),
                header(exchange, "Cheers-Nonce"),
                null,
                clientId,
                header(exchange, "Content-Type"),
                md5Hex(body),
                header(exchange, "Cheers-Version"),
                header(exchange, "User-Agent"),
                header(exchange, "Cheers-Platform")).build();
        byte[] expected = hmacSha1(stringToSign, user.apiKey).getBytes(StandardCharsets.UTF_8);
        if (!MessageDigest.isEqual(expected, authorization.substring(colon + 1).getBytes(StandardCharsets.UTF_8))) {
            error(exchange, 403, "signature does not match");
            return null;
        }
        return clientId;
    }

    private static String header(HttpExchange exchange, String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    static String hmacSha1(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex MD5 of the body, "" for an empty body.
     */
    static String md5Hex(byte[] body) {
        if (body.length == 0) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> T parse(byte[] body, Class<T> type) {
        T value = Http.GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
        if (value == null) {
            throw new JsonParseException("empty body");
        }
        return value;
    }

    private static String[] match(String regex, String uri) {
        Matcher matcher = Pattern.compile(regex).matcher(uri);
        return matcher.matches() ? new String[]{matcher.group(1)} : null;
    }

    private static void ok(HttpExchange exchange, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        Http.sendJson(exchange, 200, answer);
    }

    /**
     * A BaseResponse with only {@code errorMessage}, which the app shows when {@code message} is empty.
     */
    private static void error(HttpExchange exchange, int status, String errorMessage) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("errorMessage", errorMessage);
        Http.sendJson(exchange, status, answer);
    }

    /** A registered user; userId and username are the body of {@code POST users}. */
    private static class User {
        String userId;
        String username;
        transient String apiKey;
        transient JsonObject pushToken;
    }

    /** The JSON keys of a stalking, as the app's Stalking model names them. */
    private static class Stalking {
        String id;
        String stalkerUserId;
        String stalkerUsername;
        String stalkedUserId;
        String stalkedUsername;
        long created;
        boolean trial;
        String purchaseId;
        boolean expired;
        boolean deleted;
        boolean notificationsOn;
        boolean purchased;
    }

    /** The body of {@code POST stalkings/{id}/purchases}. */
    private static class Purchase {
        String purchaseId;
        String token;
        long created;
    }
}
