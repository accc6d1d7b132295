// Stands in for Instagram's private API (the nine GETs of the app's InstagramApi under /api/v1/) and for
// Instagram's sign-in page (/accounts/login/), on loopback, answered from a JSON data file.
package stubs.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * A loopback replacement of Instagram's private API and sign-in page. Accounts, follows, media,
 * likers, comments, user tags and news stories come from a JSON data file; every answer is
 * computed from them (counts, friendship, who can see what, the news of the accounts the session's
 * user follows), and lists are paged with {@code max_id} / {@code next_max_id} /
 * {@code more_available}, the cursor being the offset of the next page. API calls need a live
 * session ({@code sessionid} in the {@code Cookie} header) opened by the sign-in form; without one
 * they answer HTTP 403 {@code login_required}. Pictures and videos point back at this server.
 *
 * <p>Data file (all lists optional; times are seconds, either absolute or {@code ago} seconds
 * before the data was loaded; a picture name {@code x} is served as {@code /images/x.png}):
 * <pre>
 * { "page_size": 3,
 *   "accounts": [{"pk": 1, "username": "demo", "password": "demo", "full_name": "..", "biography": "..",
 *                 "picture": "demo", "is_private": false, "is_verified": false, "following": ["alice"]}],
 *   "media": [{"pk": 10, "owner": "alice", "media_type": 1 | 2 | 8, "code": "..", "caption": "..",
 *              "taken_at": 1700000000 | "ago": 3600, "image": "pic", "video": "clip" (type 2),
 *              "carousel": [{"image": "pic", "video": "clip", "usertags": ["bob"]}] (type 8),
 *              "likers": ["bob"], "usertags": ["carol"],
 *              "comments": [{"pk": 100, "user": "bob", "text": "..", "created_at": .. | "ago": ..}]}],
 *   "stories": [{"pk": "..", "type": 1 | 2 | 3 | 4 | 14, "users": ["alice"], "targets": ["bob"],
 *                "media": [10], "comment": 100, "timestamp": .. | "ago": ..}] }
 * </pre>
 * Stories: type 1 "users liked owner's post" (media[0]), or with {@code comment} "author commented
 * on owner's post: text"; 2 "user liked n posts" (media); 3 "user started following you" (shown to
 * the target); 4 "users started following targets"; 14 "user liked author's comment: text". A
 * session sees a story when its user follows one of the story's actors.
 */
public class InstagramServer {

    private static final String API = "/api/v1/";
    private static final String LOGIN = "/accounts/login/";
    private static final int PICTURE_SIZE = 640;

    private static final Gson DATA_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    private final Data data;
    private final long loadedAt = System.currentTimeMillis() / 1000;
    private final Map<String, Account> accountsByName = new LinkedHashMap<>();
    private final Map<Long, Account> accountsByPk = new LinkedHashMap<>();
    private final Map<Long, Media> mediaByPk = new LinkedHashMap<>();
    private final Map<Long, Comment> commentsByPk = new LinkedHashMap<>();
    private final Map<Long, Media> mediaByCommentPk = new LinkedHashMap<>();
    /** Live sessions: session id to the account's pk. */
    private final Map<String, Long> sessions = new ConcurrentHashMap<>();
    private volatile Headers lastApiHeaders;
    private final AtomicInteger apiRequests = new AtomicInteger();
    private HttpServer server;
    private int port;

    private InstagramServer(Data data) {
        this.data = data;
        for (Account account : data.accounts) {
            accountsByName.put(account.username, account);
            accountsByPk.put(account.pk, account);
        }
        for (Media media : data.media) {
            mediaByPk.put(media.pk, media);
            for (Comment comment : media.comments) {
                commentsByPk.put(comment.pk, comment);
                mediaByCommentPk.put(comment.pk, media);
            }
        }
        checkReferences();
    }

    public static InstagramServer start(int port, File data) throws IOException {
        try (InputStream in = new FileInputStream(data)) {
            return start(port, in);
        }
    }

    /**
     * Loads the data and listens on 127.0.0.1:port (0 picks a free port, see {@link #getPort()}).
     */
    public static InstagramServer start(int port, InputStream data) throws IOException {
        Data parsed = DATA_GSON.fromJson(new InputStreamReader(data, StandardCharsets.UTF_8), Data.class);
        InstagramServer instagram = new InstagramServer(parsed.withDefaults());
        instagram.server = Http.start(port, instagram::handle);
        instagram.port = instagram.server.getAddress().getPort();
        return instagram;
    }

    public void stop() {
        Http.stop(server);
    }

    public int getPort() {
        return port;
    }

    /**
     * Opens a session for the account as the sign-in form does, and returns it as a cookie string
     * {@code sessionid=..; ds_user_id=..; csrftoken=..}.
     */
    public String openSession(String username) {
        long pk = account(username).pk;
        String sessionId = Http.randomHex(16);
        sessions.put(sessionId, pk);
        return "sessionid=" + sessionId + "; ds_user_id=" + pk + "; csrftoken=" + Http.randomHex(16);
    }

    public void expireAllSessions() {
        sessions.clear();
    }

    /** The request headers of the last API call received, or null before the first. */
    public Headers getLastApiHeaders() {
        return lastApiHeaders;
    }

    /** The number of API calls received. */
    public int getApiRequestCount() {
        return apiRequests.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/images/") && path.endsWith(".png")) {
                String name = path.substring("/images/".length(), path.length() - ".png".length());
                // Every picture comes back as the same kind of 64x64 solid-colour PNG, with the
                // colour taken from the name's hash. The claimed 640 or 320 pixel width and any
                // query such as ?size= are ignored. Instagram's picture URLs serve the actual
                // photo at the dimensions its JSON lists.
                Http.send(exchange, 200, "image/png", png((name.hashCode() & 0x7F7F7F) + 0x404040, 64));
            } else if (path.startsWith("/videos/") && path.endsWith(".mp4")) {
                // Only the start of an MP4 file type box: nothing plays, nothing outside is called.
                Http.send(exchange, 200, "video/mp4", new byte[]{0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0});
            } else if (path.equals(LOGIN) && method.equals("POST")) {
                signIn(exchange);
            } else if (path.equals(LOGIN)) {
                Http.sendHtml(exchange, 200, loginForm(null));
            } else if (path.equals("/")) {
                Http.sendHtml(exchange, 200, "<html><body><p>Signed in.</p></body></html>");
            } else if (path.startsWith(API) && method.equals("GET")) {
                Headers headers = new Headers();
                headers.putAll(exchange.getRequestHeaders());
                lastApiHeaders = headers;
                apiRequests.incrementAndGet();
                Account me = sessionAccount(exchange);
                if (me == null) {
                    JsonObject refused = new JsonObject();
                    refused.addProperty("message", "login_required");
                    refused.addProperty("logout_reason", 2);
                    refused.addProperty("status", "fail");
                    Http.sendJson(exchange, 403, refused);
                } else {
                    api(exchange, me, path.substring(API.length()),
                            Http.decodeForm(exchange.getRequestURI().getRawQuery()));
                }
            } else {
                Http.sendJson(exchange, 404, fail("Page not found"));
            }
        } catch (RuntimeException e) {
            Http.sendJson(exchange, 500, fail(String.valueOf(e)));
        }
    }

    // ---- sign-in ----

    private static String loginForm(String error) {
        return "<html><body><h1>Sign in</h1>"
                + (error == null ? "" : "<p class=\"error\">" + error + "</p>")
                + "<form method=\"post\" action=\"" + LOGIN + "\">"
                + "<input name=\"username\" placeholder=\"Username\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">Log in</button></form></body></html>";
    }

    /**
     * Checks the form's username and password against the accounts; a match opens a session, sets
     * its cookies and redirects to {@code /}, anything else shows the form again with an error.
     */
    private void signIn(HttpExchange exchange) throws IOException {
        Map<String, String> form = Http.decodeForm(new String(Http.readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        Account account = accountsByName.get(form.get("username"));
        if (account == null || account.password == null || !account.password.equals(form.get("password"))) {
            Http.sendHtml(exchange, 200, loginForm("Sorry, your username or password was incorrect."));
            return;
        }
        for (String cookie : openSession(account.username).split("; ")) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie + "; Path=/");
        }
        exchange.getResponseHeaders().set("Location", "/");
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private Account sessionAccount(HttpExchange exchange) {
        String sessionId = sessionIdOf(exchange.getRequestHeaders().get("Cookie"));
        Long pk = sessionId == null ? null : sessions.get(sessionId);
        return pk == null ? null : accountsByPk.get(pk);
    }

    private static String sessionIdOf(List<String> cookieHeaders) {
        if (cookieHeaders == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String cookie : header.split(";")) {
                if (cookie.trim().startsWith("sessionid=")) {
                    return cookie.trim().substring("sessionid=".length());
                }
            }
        }
        return null;
    }

    // ---- the API ----

    private void api(HttpExchange exchange, Account me, String path, Map<String, String> query) throws IOException {
        String[] args;
        JsonObject answer;
        if ((args = match("friendships/(\\d+)/following/?", path)) != null) {
            Account user = accountsByPk.get(Long.parseLong(args[0]));
            if (user == null || !canView(me, user)) {
                refuse(exchange, user);
                return;
            }
            answer = new JsonObject();
            List<JsonElement> users = new ArrayList<>();
            for (String name : user.following) {
                users.add(brief(account(name)));
            }
            answer.add("users", page(users, query, answer, "big_list"));
            answer.addProperty("page_size", data.pageSize);
        } else if ((args = match("friendships/show/(\\d+)/?", path)) != null) {
            Account user = accountsByPk.get(Long.parseLong(args[0]));
            if (user == null) {
                refuse(exchange, null);
                return;
            }
            answer = new JsonObject();
            answer.addProperty("following", follows(me, user));
            answer.addProperty("followed_by", follows(user, me));
            // blocking and outgoing_request are always false here, and no block or follow-request
            // state exists in the data. Instagram reports whether the viewer blocks the user and
            // whether a follow request is pending.
            answer.addProperty("blocking", false);
            answer.addProperty("is_private", user.isPrivate);
            answer.addProperty("outgoing_request", false);
        } else if ((args = match("users/(\\d+)/info/?", path)) != null) {
            Account user = accountsByPk.get(Long.parseLong(args[0]));
            if (user == null) {
                refuse(exchange, null);
                return;
            }
            answer = new JsonObject();
            answer.add("user", userInfo(user));
        } else if ((args = match("feed/user/(\\d+)/?", path)) != null) {
            Account user = accountsByPk.get(Long.parseLong(args[0]));
            if (user == null || !canView(me, user)) {
                refuse(exchange, user);
                return;
            }
            List<JsonElement> items = new ArrayList<>();
            for (Media media : newestFirst(mediaOf(user, false))) {
                items.add(item(me, media));
            }
            answer = itemsPage(items, query);
        } else if ((args = match("usertags/(\\d+)/feed/?", path)) != null) {
            Account user = accountsByPk.get(Long.parseLong(args[0]));
            if (user == null || !canView(me, user)) {
                refuse(exchange, user);
                return;
            }
            List<JsonElement> items = new ArrayList<>();
            for (Media media : newestFirst(mediaOf(user, true))) {
                items.add(item(me, media));
            }
            answer = itemsPage(items, query);
            answer.addProperty("total_count", items.size());
        } else if ((args = match("media/(\\d+)(?:_\\d+)?/(comments|likers|info)/?", path)) != null) {
            Media media = mediaByPk.get(Long.parseLong(args[0]));
            if (media == null || !canView(me, account(media.owner))) {
                JsonObject missing = fail("Media not found or unavailable");
                Http.sendJson(exchange, media == null ? 404 : 400, missing);
                return;
            }
            answer = new JsonObject();
            if (args[1].equals("comments")) {
                List<JsonElement> comments = new ArrayList<>();
                for (Comment comment : media.comments) {
                    comments.add(comment(comment));
                }
                answer.addProperty("comment_count", comments.size());
                answer.add("comments", page(comments, query, answer, "has_more_comments"));
            } else if (args[1].equals("likers")) {
                JsonArray users = new JsonArray();
                for (String name : media.likers) {
                    users.add(brief(account(name)));
                }
                answer.add("users", users);
                answer.addProperty("user_count", users.size());
            } else {
                JsonArray items = new JsonArray();
                items.add(item(me, media));
                answer.add("items", items);
                answer.addProperty("num_results", 1);
                answer.addProperty("more_available", false);
            }
        } else if (match("news/?", path) != null) {
            List<Story> visible = new ArrayList<>();
            for (Story story : data.stories) {
                if (story.type == 3 ? story.targets.contains(me.username) : followsAny(me, actors(story))) {
                    visible.add(story);
                }
            }
            visible.sort(Comparator.comparingLong((Story story) -> time(story.timestamp, story.ago)).reversed());
            List<JsonElement> stories = new ArrayList<>();
            for (Story story : visible) {
                stories.add(story(story));
            }
            answer = new JsonObject();
            answer.add("stories", page(stories, query, answer, null));
        } else {
            // Only the nine GET routes matched above exist. Any other API path gets 404 "Page not
            // found" here, and so does any non-GET call under /api/v1/ (through the final branch
            // of handle). Instagram's private API has many more endpoints, including POST ones.
            Http.sendJson(exchange, 404, fail("Page not found"));
            return;
        }
        answer.addProperty("status", "ok");
        Http.sendJson(exchange, 200, answer);
    }

    private static String[] match(String regex, String path) {
        Matcher matcher = Pattern.compile(regex).matcher(path);
        if (!matcher.matches()) {
            return null;
        }
        String[] groups = new String[matcher.groupCount()];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = matcher.group(i + 1);
        }
        return groups;
    }

    private static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        answer.addProperty("status", "fail");
        return answer;
    }

    /**
     * 404 for an unknown user, 400 for a private account the session's user does not follow.
     */
    private static void refuse(HttpExchange exchange, Account user) throws IOException {
        Http.sendJson(exchange, user == null ? 404 : 400, fail(user == null ? "User not found" : "Not authorized to view user"));
    }

    /**
     * The page of {@code all} that starts at the offset given as {@code max_id} (none: 0). When
     * more follow, {@code next_max_id} is set to the next offset; {@code moreKey} (when given)
     * says whether more follow.
     */
    private JsonArray page(List<JsonElement> all, Map<String, String> query, JsonObject answer, String moreKey) {
        int from = 0;
        String maxId = query.get("max_id");
        if (maxId != null && maxId.matches("\\d+")) {
            from = Math.min(Integer.parseInt(maxId), all.size());
        }
        int to = Math.min(all.size(), from + data.pageSize);
        JsonArray page = new JsonArray();
        for (JsonElement element : all.subList(from, to)) {
            page.add(element);
        }
        if (to < all.size()) {
            answer.addProperty("next_max_id", String.valueOf(to));
        }
        if (moreKey != null) {
            answer.addProperty(moreKey, to < all.size());
        }
        return page;
    }

    private JsonObject itemsPage(List<JsonElement> items, Map<String, String> query) {
        JsonObject answer = new JsonObject();
        JsonArray page = page(items, query, answer, "more_available");
        answer.add("items", page);
        answer.addProperty("num_results", page.size());
        answer.addProperty("auto_load_more_enabled", true);
        return answer;
    }

    // ---- state ----

    private Account account(String username) {
        Account account = accountsByName.get(username);
        if (account == null) {
            throw new IllegalArgumentException("no account named " + username);
        }
        return account;
    }

    private static boolean follows(Account follower, Account followed) {
        return follower.following.contains(followed.username);
    }

    private static boolean followsAny(Account follower, List<Account> followed) {
        for (Account account : followed) {
            if (follows(follower, account)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canView(Account me, Account user) {
        return !user.isPrivate || me == user || follows(me, user);
    }

    private long time(Long absolute, long ago) {
        return absolute != null ? absolute : loadedAt - ago;
    }

    /**
     * The media the account posted, or (tagged) the media it is tagged in, itself or in a slide.
     */
    private List<Media> mediaOf(Account account, boolean tagged) {
        List<Media> result = new ArrayList<>();
        for (Media media : data.media) {
            boolean in = media.usertags.contains(account.username);
            for (Slide slide : media.carousel) {
                in |= slide.usertags.contains(account.username);
            }
            if (tagged ? in : media.owner.equals(account.username)) {
                result.add(media);
            }
        }
        return result;
    }

    private List<Media> newestFirst(List<Media> media) {
        media.sort(Comparator.comparingLong((Media m) -> time(m.takenAt, m.ago)).reversed());
        return media;
    }

    /**
     * The accounts a story is about: the comment's author for a comment story, else its users.
     */
    private List<Account> actors(Story story) {
        List<Account> actors = new ArrayList<>();
        if (story.type == 1 && story.comment != null) {
            actors.add(account(commentsByPk.get(story.comment).user));
        } else {
            for (String name : story.users) {
                actors.add(account(name));
            }
        }
        return actors;
    }

    /**
     * Resolves every name the data refers to and renders every story (its media and comment must
     * exist), so a slip in the data file fails at start rather than in a request.
     */
    private void checkReferences() {
        for (Account account : data.accounts) {
            for (String name : account.following) {
                account(name);
            }
        }
        for (Media media : data.media) {
            account(media.owner);
            List<String> names = new ArrayList<>(media.likers);
            names.addAll(media.usertags);
            for (Slide slide : media.carousel) {
                names.addAll(slide.usertags);
            }
            for (Comment comment : media.comments) {
                names.add(comment.user);
            }
            for (String name : names) {
                account(name);
            }
        }
        for (Story story : data.stories) {
            try {
                story(story);
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("story " + (data.stories.indexOf(story) + 1) + ": " + e, e);
            }
        }
    }

    // ---- JSON ----

    private String url(String kind, String name, String extension) {
        return "http://127.0.0.1:" + port + "/" + kind + "/" + name + extension;
    }

    private String pictureUrl(Account account) {
        return url("images", account.picture != null ? account.picture : account.username, ".png");
    }

    private JsonObject brief(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("pk", account.pk);
        user.addProperty("username", account.username);
        user.addProperty("full_name", account.fullName);
        user.addProperty("profile_pic_url", pictureUrl(account));
        user.addProperty("is_private", account.isPrivate);
        user.addProperty("is_verified", account.isVerified);
        return user;
    }

    private JsonObject userInfo(Account account) {
        JsonObject user = brief(account);
        int followers = 0;
        for (Account other : data.accounts) {
            followers += follows(other, account) ? 1 : 0;
        }
        user.addProperty("biography", account.biography);
        user.addProperty("follower_count", followers);
        user.addProperty("following_count", account.following.size());
        user.addProperty("media_count", mediaOf(account, false).size());
        user.addProperty("usertags_count", mediaOf(account, true).size());
        user.addProperty("has_anonymous_profile_picture", false);
        user.addProperty("external_url", "");
        return user;
    }

    private String mediaId(Media media) {
        return media.pk + "_" + account(media.owner).pk;
    }

    private JsonObject imageVersions(String picture) {
        JsonArray candidates = new JsonArray();
        for (int size : new int[]{PICTURE_SIZE, PICTURE_SIZE / 2}) {
            JsonObject candidate = new JsonObject();
            candidate.addProperty("url", url("images", picture, ".png") + (size == PICTURE_SIZE ? "" : "?size=" + size));
            candidate.addProperty("width", size);
            candidate.addProperty("height", size);
            candidates.add(candidate);
        }
        JsonObject versions = new JsonObject();
        versions.add("candidates", candidates);
        return versions;
    }

    private JsonArray videoVersions(String video) {
        JsonObject version = new JsonObject();
        version.addProperty("type", 101);
        version.addProperty("url", url("videos", video, ".mp4"));
        version.addProperty("width", PICTURE_SIZE);
        version.addProperty("height", PICTURE_SIZE);
        JsonArray versions = new JsonArray();
        versions.add(version);
        return versions;
    }

    private JsonObject usertags(List<String> names) {
        JsonArray in = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            JsonObject tag = new JsonObject();
            tag.add("user", brief(account(names.get(i))));
            JsonArray position = new JsonArray();
            position.add((i + 1.0) / (names.size() + 1));
            position.add(0.5);
            tag.add("position", position);
            in.add(tag);
        }
        JsonObject usertags = new JsonObject();
        usertags.add("in", in);
        return usertags;
    }

    /**
     * A media item as the feeds and {@code media/{id}/info/} give it; {@code top_likers} are the
     * likers the session's user follows.
     */
    private JsonObject item(Account me, Media media) {
        JsonObject item = new JsonObject();
        item.addProperty("id", mediaId(media));
        item.addProperty("pk", media.pk);
        item.addProperty("code", media.code != null ? media.code : "C" + media.pk);
        item.addProperty("taken_at", time(media.takenAt, media.ago));
        item.addProperty("media_type", media.mediaType);
        item.addProperty("like_count", media.likers.size());
        item.addProperty("comment_count", media.comments.size());
        if (media.mediaType == 8) {
            JsonArray slides = new JsonArray();
            for (int i = 0; i < media.carousel.size(); i++) {
                Slide slide = media.carousel.get(i);
                JsonObject medium = new JsonObject();
                medium.addProperty("id", (media.pk * 100 + i + 1) + "_" + account(media.owner).pk);
                medium.addProperty("media_type", slide.video != null ? 2 : 1);
                medium.add("image_versions2", imageVersions(slide.image));
                if (slide.video != null) {
                    medium.add("video_versions", videoVersions(slide.video));
                }
                medium.add("usertags", usertags(slide.usertags));
                slides.add(medium);
            }
            item.add("carousel_media", slides);
            item.addProperty("carousel_media_count", slides.size());
        } else {
            item.add("image_versions2", imageVersions(media.image));
            if (media.mediaType == 2) {
                item.add("video_versions", videoVersions(media.video));
            }
            item.add("usertags", usertags(media.usertags));
        }
        item.add("user", brief(account(media.owner)));
        if (media.caption != null) {
            JsonObject caption = new JsonObject();
            caption.addProperty("text", media.caption);
            item.add("caption", caption);
        }
        JsonArray topLikers = new JsonArray();
        for (String name : media.likers) {
            if (follows(me, account(name))) {
                topLikers.add(name);
            }
        }
        item.add("top_likers", topLikers);
        JsonArray previewComments = new JsonArray();
        for (Comment comment : media.comments.subList(Math.max(0, media.comments.size() - 2), media.comments.size())) {
            previewComments.add(comment(comment));
        }
        item.add("preview_comments", previewComments);
        return item;
    }

    private JsonObject comment(Comment comment) {
        JsonObject json = new JsonObject();
        json.addProperty("pk", comment.pk);
        json.addProperty("text", comment.text);
        json.addProperty("created_at", time(comment.createdAt, comment.ago));
        json.add("user", brief(account(comment.user)));
        return json;
    }

    /**
     * A news story: its text names the accounts, each covered by a "user" link (its pk as the id,
     * start and end offsets in the text), as the app's EventMapper reads them.
     */
    private JsonObject story(Story story) {
        StringBuilder text = new StringBuilder();
        JsonArray links = new JsonArray();
        List<Account> actors = actors(story);
        List<Media> media = new ArrayList<>();
        for (Long pk : story.media) {
            media.add(mediaByPk.get(pk));
        }
        JsonObject args = new JsonObject();
        Comment comment = story.comment == null ? null : commentsByPk.get(story.comment);
        if (comment != null) {
            media = Collections.singletonList(mediaByCommentPk.get(comment.pk));
        }
        appendNames(text, links, actors);
        switch (story.type) {
            case 1:
                text.append(comment != null ? " commented on " : " liked ");
                appendNames(text, links, Collections.singletonList(account(media.get(0).owner)));
                text.append(comment != null ? "'s post: " + comment.text : "'s post.");
                if (comment != null) {
                    JsonArray commentIds = new JsonArray();
                    commentIds.add(comment.pk);
                    args.add("comment_ids", commentIds);
                }
                break;
            case 2:
                text.append(" liked ").append(media.size()).append(" posts.");
                break;
            case 3:
                text.append(" started following you.");
                break;
            case 4:
                text.append(" started following ");
                List<Account> targets = new ArrayList<>();
                for (String name : story.targets) {
                    targets.add(account(name));
                }
                appendNames(text, links, targets);
                text.append(".");
                break;
            case 14:
                text.append(" liked ");
                appendNames(text, links, Collections.singletonList(account(comment.user)));
                text.append("'s comment: ").append(comment.text);
                args.addProperty("comment_id", comment.pk);
                break;
            default:
                throw new IllegalArgumentException("story type " + story.type);
        }
        JsonArray mediums = new JsonArray();
        for (Media medium : media) {
            JsonObject json = new JsonObject();
            json.addProperty("id", mediaId(medium));
            json.addProperty("image", url("images", medium.mediaType == 8 ? medium.carousel.get(0).image : medium.image, ".png"));
            json.addProperty("original_width", PICTURE_SIZE);
            json.addProperty("original_height", PICTURE_SIZE);
            mediums.add(json);
        }
        args.addProperty("text", text.toString());
        args.add("links", links);
        args.add("media", mediums);
        args.addProperty("timestamp", time(story.timestamp, story.ago));
        args.addProperty("profile_id", actors.get(0).pk);
        args.addProperty("profile_image", pictureUrl(actors.get(0)));
        JsonObject json = new JsonObject();
        json.addProperty("pk", story.pk != null ? story.pk : String.valueOf(data.stories.indexOf(story) + 1));
        json.addProperty("type", story.type);
        json.add("args", args);
        json.add("counts", new JsonObject());
        return json;
    }

    /**
     * Appends "a", "a and b" or "a, b and c", with a user link over each name.
     */
    private static void appendNames(StringBuilder text, JsonArray links, List<Account> accounts) {
        for (int i = 0; i < accounts.size(); i++) {
            if (i > 0) {
                text.append(i == accounts.size() - 1 ? " and " : ", ");
            }
            JsonObject link = new JsonObject();
            link.addProperty("type", "user");
            link.addProperty("id", String.valueOf(accounts.get(i).pk));
            link.addProperty("start", text.length());
            text.append(accounts.get(i).username);
            link.addProperty("end", text.length());
            links.add(link);
        }
    }

    /**
     * A PNG of one solid colour, size x size pixels, 8-bit RGB.
     */
    static byte[] png(int rgb, int size) throws IOException {
        byte[] rows = new byte[size * (1 + 3 * size)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + 3 * size) + 1 + 3 * x;
                rows[at] = (byte) (rgb >> 16);
                rows[at + 1] = (byte) (rgb >> 8);
                rows[at + 2] = (byte) rgb;
            }
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            deflater.write(rows);
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(size);
        ihdr.writeInt(size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        DataOutputStream out = new DataOutputStream(png);
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        out.writeInt(content.length);
        out.write(typeBytes);
        out.write(content);
        out.writeInt((int) crc.getValue());
    }

    // ---- the data file ----

    private static class Data {
        int pageSize = 3;
        List<Account> accounts;
        List<Media> media;
        List<Story> stories;

        Data withDefaults() {
            accounts = orEmpty(accounts);
            media = orEmpty(media);
            stories = orEmpty(stories);
            for (Account account : accounts) {
                account.following = orEmpty(account.following);
            }
            for (Media item : media) {
                item.likers = orEmpty(item.likers);
                item.usertags = orEmpty(item.usertags);
                item.comments = orEmpty(item.comments);
                item.carousel = orEmpty(item.carousel);
                for (Slide slide : item.carousel) {
                    slide.usertags = orEmpty(slide.usertags);
                }
            }
            for (Story story : stories) {
                story.users = orEmpty(story.users);
                story.targets = orEmpty(story.targets);
                story.media = orEmpty(story.media);
            }
            return this;
        }

        private static <T> List<T> orEmpty(List<T> list) {
            return list != null ? list : new ArrayList<T>();
        }
    }

    private static class Account {
        long pk;
        String username;
        String password;
        String fullName;
        String biography;
        String picture;
        boolean isPrivate;
        boolean isVerified;
        List<String> following;
    }

    private static class Media {
        long pk;
        String owner;
        int mediaType = 1;
        String code;
        String caption;
        Long takenAt;
        long ago;
        String image;
        String video;
        List<Slide> carousel;
        List<String> likers;
        List<String> usertags;
        List<Comment> comments;
    }

    private static class Slide {
        String image;
        String video;
        List<String> usertags;
    }

    private static class Comment {
        long pk;
        String user;
        String text;
        Long createdAt;
        long ago;
    }

    private static class Story {
        String pk;
        int type;
        List<String> users;
        List<String> targets;
        List<Long> media;
        Long comment;
        Long timestamp;
        long ago;
    }
}
