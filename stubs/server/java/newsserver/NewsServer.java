package newsserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Stand-in for the news API server the app talks to (handshake, article lists, single articles,
 * images), serving a data folder on the loopback interface. Data folder:
 * <pre>
 * handshake.json            the handshake the app reads, less absolute URLs: "sources" values are
 *                           paths on this server; handshake-EDITION.json, if present, is served
 *                           for that edition
 * articles/*.json           article objects (one, or an array of them) in the JSON of
 *                           src/main/c/ARTICLES-JSON.md, with their "content" body items
 * images/ID.png|jpg|gif|webp image files, found by the media id of the image URL
 * audio/ID.wav|mp3|m4a|ogg  audio files, found by id (the live radio stream is "radio")
 * podcasts/ID.json          a podcast's playlist ({"episodes": [...]}), found by podcast id
 * chat.json                 users, rooms and messages the chat part starts from (ChatServer)
 * pages/NAME.html           HTML pages (about, terms, privacy ...), served at /NAME
 * accounts.json             the accounts the server keeps (written by it; created on first use)
 * avatars/, feedback/       uploaded avatars and received feedback messages (written by it)
 * </pre>
 * Endpoints: GET /handshake, GET /articles (also as /search), GET /images, the tag lists
 * taken from the articles' "lists": GET /lists, /popularLists, /searchLists, /listSuggestion,
 * and GET /radio, GET /audio, GET /podcastPlaylist. A "sourceUrl" that is a path (in articles
 * and episodes) becomes a URL on this server. Each request reads the folder afresh; the chat
 * endpoints are ChatServer's and keep their state from the start.
 * <p>
 * Votes, kept in memory while the server runs, one per voter (installation id, or the sign-in
 * token when one is sent): POST /like and /dislike (sources 10/20: a second press takes the vote
 * back) and GET /extra (30) answer the article's counts; GET/POST /reactions (150) the counts of
 * the six reactions; POST /chats/message/reactions (450) those of a chat message; GET/POST /polls
 * (100) the votes of each answer. POST /rest/v3/recs/ and /rest/v3/event/ stand in for the
 * recommendation service ("read also": the folder's other articles). The account API is under
 * /account, POST /feedback takes feedback, and GET of a page name serves its page.
 */
public final class NewsServer {

    /** Query names of /articles that steer the answer; every other name filters the articles. */
    private static final List<String> CONTROLS = Arrays.asList("sort", "dir", "limit", "cursor", "query");
    /** How many lists /popularLists and /listSuggestion give at most. */
    private static final int TOP_LISTS = 10;
    private static final int DEFAULT_PAGE = 20;
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int MIN_PASSWORD = 6;

    /** The reactions of articles and chat messages, in the order the app shows them. */
    private static final List<String> REACTIONS = Arrays.asList("like", "haha", "wow", "sad", "angry", "dislike");

    private final Path dataDir;
    private HttpServer server;
    private ChatServer chat;
    /** What each voter chose, by "kind|issuer|id": likes, reactions, polls, chat messages. */
    private final Map<String, Map<String, String>> votes = new LinkedHashMap<>();
    /** The answers each poll was ever voted for, by "issuer|id". */
    private final Map<String, Set<String>> pollAnswers = new LinkedHashMap<>();
    private final List<JsonObject> recommendationEvents = new ArrayList<>();
    private int recommendationRequests;

    private java.util.concurrent.ExecutorService executor;
    private volatile boolean stopped;

    public NewsServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Starts on a free port. */
    public NewsServer start() throws IOException {
        return start(0);
    }

    public NewsServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        // streams stay open while they play: each exchange has a thread of its own
        server.setExecutor(executor = java.util.concurrent.Executors.newCachedThreadPool());
        stopped = false;
        server.createContext("/handshake", get(this::handshake));
        server.createContext("/articles", get(this::articles));
        server.createContext("/search", get(this::articles));
        server.createContext("/lists", get(this::list));
        server.createContext("/popularLists", get(this::popularLists));
        server.createContext("/searchLists", get(this::searchLists));
        server.createContext("/listSuggestion", get(this::listSuggestion));
        server.createContext("/images", get(this::image));
        server.createContext("/radio", get((ex, query) -> audio(ex, "radio")));
        server.createContext("/audio", get((ex, query) -> audio(ex, query.get("id"))));
        server.createContext("/podcastPlaylist", get(this::podcastPlaylist));
        server.createContext("/like", anyWithBody(this::likeDislike));
        server.createContext("/dislike", anyWithBody(this::likeDislike));
        server.createContext("/extra", anyWithBody(this::likeDislike));
        server.createContext("/reactions", anyWithBody(this::reactions));
        server.createContext("/chats/message/reactions", anyWithBody(this::messageReactions));
        server.createContext("/polls", anyWithBody(this::polls));
        server.createContext("/rest/v3/recs/", anyWithBody(this::recommendations));
        server.createContext("/rest/v3/event/", anyWithBody(this::recommendationEvent));
        server.createContext("/account", any(this::account));
        server.createContext("/feedback", any(this::feedback));
        server.createContext("/", get(this::page));
        server.start();
        chat = new ChatServer(dataDir).start();
        chat.accounts = token -> {
            synchronized (this) {
                try {
                    JsonObject account = byToken(readAccounts().getAsJsonArray("accounts"), token);
                    return account == null ? null : new String[] {text(account.get("id")), displayName(account)};
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        };
        return this;
    }

    public void stop() {
        stopped = true;
        server.stop(0);
        executor.shutdownNow();
        chat.stop();
    }

    /** The chat part (sources "chats" and "chatSocketUrl"), on a port of its own. */
    public ChatServer chat() {
        return chat;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The URL the app's handshake setting takes. */
    public String handshakeUrl() {
        return baseUrl() + "/handshake";
    }

    // ---- /handshake?family=&platform=&version=&edition=

    private void handshake(HttpExchange ex, Map<String, String> query) throws IOException {
        String edition = query.getOrDefault("edition", "");
        Path file = dataDir.resolve("handshake-" + edition + ".json");
        if (!edition.matches("[A-Za-z0-9_-]+") || !Files.isRegularFile(file)) {
            file = dataDir.resolve("handshake.json");
        }
        JsonObject hs = readJson(file).getAsJsonObject();
        JsonObject context = new JsonObject();
        query.forEach(context::addProperty);
        hs.add("context", context);
        if (!hs.has("updatedAt")) {
            // the data's own age, so an unchanged folder gives an equal handshake
            hs.addProperty("updatedAt", Files.getLastModifiedTime(file).toMillis() / 1000);
        }
        if (hs.has("sources")) {
            hs.add("sources", onServer(hs.get("sources")));
        }
        sendJson(ex, 200, hs);
    }

    /** Every string of the sources tree is a path on this server, or on the chat part for its paths. */
    private JsonElement onServer(JsonElement source) {
        if (source.isJsonObject()) {
            JsonObject resolved = new JsonObject();
            source.getAsJsonObject().entrySet().forEach(e -> resolved.add(e.getKey(), onServer(e.getValue())));
            return resolved;
        }
        if (source.isJsonPrimitive()) {
            String path = source.getAsString().replaceFirst("^/+", "");
            return new JsonPrimitive((ChatServer.PATHS.contains(path.split("/")[0]) ? chat.baseUrl() : baseUrl()) + "/" + path);
        }
        return source;
    }

    // ---- /articles?name=value...&query=text&sort=key&dir=asc|desc&limit=n&cursor=c

    private void articles(HttpExchange ex, Map<String, String> query) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : loadArticles()) {
            boolean matches = !query.containsKey("query") || hasText(article, query.get("query"));
            for (Map.Entry<String, String> e : query.entrySet()) {
                if (!CONTROLS.contains(e.getKey()) && !matches(article.get(e.getKey()), e.getValue())) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                found.add(article);
            }
        }

        String sort = query.get("sort");
        if (sort != null) {
            Comparator<JsonObject> order = (a, b) -> compare(a.get(sort), b.get(sort));
            // articles without the key go last either way; equal keys keep the data order
            found.sort(Comparator.comparing((JsonObject a) -> a.get(sort) == null)
                    .thenComparing("asc".equalsIgnoreCase(query.get("dir")) ? order : order.reversed()));
        }

        int limit = number(query.get("limit"), DEFAULT_PAGE);
        int offset = number(query.get("cursor"), 0);
        JsonArray page = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
            page.add(found.get(i));
        }

        JsonObject body = new JsonObject();
        body.add("articles", page);
        if (offset + limit < found.size()) {
            body.addProperty("next", String.valueOf(offset + limit));
        }
        JsonObject echo = new JsonObject();
        query.forEach((k, v) -> {
            if (!"cursor".equals(k)) {
                echo.addProperty(k, v);
            }
        });
        body.add("query", echo);
        sendJson(ex, 200, body);
    }

    /** Articles of the data folder in file-name order, each with a "url" on this server if it has none. */
    private List<JsonObject> loadArticles() throws IOException {
        List<JsonObject> articles = new ArrayList<>();
        Path dir = dataDir.resolve("articles");
        if (!Files.isDirectory(dir)) {
            return articles;
        }
        List<Path> files;
        try (Stream<Path> list = Files.list(dir)) {
            files = list.filter(p -> p.toString().endsWith(".json")).sorted().toList();
        }
        for (Path file : files) {
            JsonElement json = readJson(file);
            for (JsonElement item : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
                if (item.isJsonObject()) {
                    JsonObject article = item.getAsJsonObject();
                    if (!article.has("url")) {
                        article.addProperty("url", baseUrl() + "/web/" + text(article.get("issuer")) + "/" + text(article.get("id")));
                    }
                    sourcesOnServer(article);
                    articles.add(article);
                }
            }
        }
        return articles;
    }

    /** The search: the text, ignoring case, in the title, announce or body of the article. */
    private static boolean hasText(JsonObject article, String text) {
        String wanted = text.trim().toLowerCase();
        return Stream.of("title", "announce", "content")
                .anyMatch(key -> text(article.get(key)).toLowerCase().contains(wanted));
    }

    // ---- lists (tags): the "lists" members of the articles, most used first

    /** The lists of the articles (of the issuer, if given), each once, by number of articles. */
    private List<JsonObject> loadLists(String issuer) throws IOException {
        Map<String, JsonObject> lists = new LinkedHashMap<>();
        Map<String, Integer> uses = new LinkedHashMap<>();
        for (JsonObject article : loadArticles()) {
            String articleIssuer = text(article.get("issuer"));
            if ((issuer != null && !issuer.isEmpty() && !issuer.equals(articleIssuer)) || !article.has("lists")) {
                continue;
            }
            for (JsonElement item : article.getAsJsonArray("lists")) {
                if (item.isJsonObject() && item.getAsJsonObject().has("id")) {
                    JsonObject list = item.getAsJsonObject().deepCopy();
                    list.addProperty("issuer", articleIssuer);
                    String id = text(list.get("id"));
                    lists.putIfAbsent(id, list);
                    uses.merge(id, 1, Integer::sum);
                }
            }
        }
        List<JsonObject> ordered = new ArrayList<>(lists.values());
        ordered.sort(Comparator.comparing((JsonObject l) -> -uses.get(text(l.get("id")))));
        return ordered;
    }

    private static boolean titleHas(JsonObject list, String text) {
        return text(list.get("title")).toLowerCase().contains(text.trim().toLowerCase());
    }

    private static JsonObject listsBody(List<JsonObject> lists) {
        JsonArray array = new JsonArray();
        lists.forEach(array::add);
        JsonObject body = new JsonObject();
        body.add("lists", array);
        return body;
    }

    /** /lists?issuer=&id= : the one list, with "context" = issuer and id; 404 if no article has it. */
    private void list(HttpExchange ex, Map<String, String> query) throws IOException {
        String id = query.getOrDefault("id", "");
        List<JsonObject> found = loadLists(query.get("issuer")).stream().filter(l -> id.equals(text(l.get("id")))).toList();
        if (found.isEmpty()) {
            send(ex, 404, "text/plain", "no such list".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject body = listsBody(found);
        JsonObject context = new JsonObject();
        context.addProperty("issuer", query.getOrDefault("issuer", ""));
        context.addProperty("id", id);
        body.add("context", context);
        sendJson(ex, 200, body);
    }

    /** /popularLists?issuer= : the most used lists. */
    private void popularLists(HttpExchange ex, Map<String, String> query) throws IOException {
        List<JsonObject> lists = loadLists(query.get("issuer"));
        sendJson(ex, 200, listsBody(lists.subList(0, Math.min(TOP_LISTS, lists.size()))));
    }

    /** /searchLists?issuer=&query= : the lists whose title holds the text. */
    private void searchLists(HttpExchange ex, Map<String, String> query) throws IOException {
        String text = query.getOrDefault("query", "");
        sendJson(ex, 200, listsBody(loadLists(query.get("issuer")).stream().filter(l -> titleHas(l, text)).toList()));
    }

    /** /listSuggestion?issuer=&query= : {"suggestions":[{"title":..}]}, titles of matching lists. */
    private void listSuggestion(HttpExchange ex, Map<String, String> query) throws IOException {
        String text = query.getOrDefault("query", "");
        JsonArray suggestions = new JsonArray();
        loadLists(query.get("issuer")).stream().filter(l -> titleHas(l, text)).limit(TOP_LISTS).forEach(l -> {
            JsonObject suggestion = new JsonObject();
            suggestion.add("title", l.get("title"));
            suggestions.add(suggestion);
        });
        JsonObject body = new JsonObject();
        body.add("suggestions", suggestions);
        sendJson(ex, 200, body);
    }

    /**
     * A filter value is a comma-separated list of wanted values. A text or number matches as text;
     * an array matches when one element does (an object element by its "id"), as for "lists".
     */
    private static boolean matches(JsonElement value, String wanted) {
        if (value == null || value.isJsonNull()) {
            return false;
        }
        if (value.isJsonArray()) {
            for (JsonElement element : value.getAsJsonArray()) {
                if (matches(element, wanted)) {
                    return true;
                }
            }
            return false;
        }
        if (value.isJsonObject()) {
            return matches(value.getAsJsonObject().get("id"), wanted);
        }
        return Arrays.asList(wanted.split(",")).contains(value.getAsString());
    }

    /** Numbers (and numeric text) by value, anything else as text. */
    private static int compare(JsonElement a, JsonElement b) {
        if (a == null || b == null) {
            return 0;
        }
        String x = text(a);
        String y = text(b);
        try {
            return Double.compare(Double.parseDouble(x), Double.parseDouble(y));
        } catch (NumberFormatException e) {
            return x.compareTo(y);
        }
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int number(String s, int otherwise) {
        try {
            return Math.max(0, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Every "sourceUrl" or "url" of the tree that is a path (no scheme) becomes a URL on this server. */
    private void sourcesOnServer(JsonElement json) {
        if (json.isJsonArray()) {
            json.getAsJsonArray().forEach(this::sourcesOnServer);
        } else if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                JsonElement value = e.getValue();
                if (("sourceUrl".equals(e.getKey()) || "url".equals(e.getKey())) && value.isJsonPrimitive() && !value.getAsString().isEmpty()
                        && !value.getAsString().contains("://")) {
                    e.setValue(onServer(value));
                } else {
                    sourcesOnServer(value);
                }
            }
        }
    }

    // ---- /podcastPlaylist?podcast_id=&issuer=

    private void podcastPlaylist(HttpExchange ex, Map<String, String> query) throws IOException {
        String id = query.getOrDefault("podcast_id", "");
        Path file = dataDir.resolve("podcasts").resolve(id + ".json");
        if (!id.matches("[A-Za-z0-9_-]+") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "no such podcast".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonElement playlist = readJson(file);
        sourcesOnServer(playlist);
        JsonObject context = new JsonObject();
        context.addProperty("issuer", query.get("issuer"));
        context.addProperty("podcast_id", id);
        JsonObject body = new JsonObject();
        body.add("context", context);
        body.add("playlist", playlist);
        sendJson(ex, 200, body);
    }

    // ---- /radio (the live stream), /audio?id=

    private void audio(HttpExchange ex, String id) throws IOException {
        if (id == null || id.isEmpty()) {
            send(ex, 404, "text/plain", "no audio id".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path dir = dataDir.resolve("audio");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> list = Files.list(dir)) {
                for (Path file : (Iterable<Path>) list::iterator) {
                    String name = file.getFileName().toString();
                    int dot = name.lastIndexOf('.');
                    if (dot > 0 && name.substring(0, dot).equals(id)) {
                        String ext = name.substring(dot + 1).toLowerCase();
                        send(ex, 200, "audio/" + ("mp3".equals(ext) ? "mpeg" : "m4a".equals(ext) ? "mp4" : ext), Files.readAllBytes(file));
                        return;
                    }
                }
            }
        }
        // none in the data: a plain tone, its pitch from the id, a minute long (the live radio without end)
        tone(ex, "radio".equals(id) ? Integer.MAX_VALUE / 2 - 22 : 60 * 8000, 220 + (id.hashCode() & 0x1ff));
    }

    /**
     * A mono 16-bit PCM WAV of 8000 samples a second holding a sine tone, sent as it plays, as a
     * stream is: the first two seconds at once, the rest in real time, until the player closes it.
     * A seeking player's range ("bytes=N-") is sent from that byte on, without the header.
     */
    private void tone(HttpExchange ex, int samples, int hertz) throws IOException {
        Matcher range = Pattern.compile("bytes=(\\d+)-").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        long from = range.lookingAt() ? Long.parseLong(range.group(1)) : 0;
        int rate = 8000;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * samples);
        header.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16);
        header.putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * samples);
        ex.getResponseHeaders().set("Content-Type", "audio/wav");
        int first = from >= 44 && from < 44 + 2L * samples ? (int) ((from - 44) / 2) : 0;
        if (first > 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + (44 + 2L * first) + "-" + (43 + 2L * samples) + "/" + (44 + 2L * samples));
        }
        ex.sendResponseHeaders(first > 0 ? 206 : 200, 0);
        long start = System.nanoTime();
        try (OutputStream out = ex.getResponseBody()) {
            if (first == 0) {
                out.write(header.array());
            }
            int sent = first;
            while (sent < samples && !stopped) {
                long due = Math.min(samples, first + 2L * rate + (System.nanoTime() - start) * rate / 1_000_000_000L);
                if (sent >= due) {
                    Thread.sleep(50);
                    continue;
                }
                ByteBuffer block = ByteBuffer.allocate(2 * (int) (due - sent)).order(ByteOrder.LITTLE_ENDIAN);
                for (; sent < due; sent++) {
                    block.putShort((short) (8000 * Math.sin(2 * Math.PI * hertz * (sent % rate) / rate)));
                }
                out.write(block.array());
                out.flush();
            }
        } catch (IOException | InterruptedException closed) {
            // the player closed the stream, or the server stops
        }
    }

    // ---- /images?issuer=&id=&w=&h=&s=&etag=

    private void image(HttpExchange ex, Map<String, String> query) throws IOException {
        String id = query.get("id");
        if (id == null || id.isEmpty()) {
            send(ex, 404, "text/plain", "no image id".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path dir = dataDir.resolve("images");
        if (Files.isDirectory(dir)) {
            try (Stream<Path> list = Files.list(dir)) {
                for (Path file : (Iterable<Path>) list::iterator) {
                    String name = file.getFileName().toString();
                    int dot = name.lastIndexOf('.');
                    if (dot > 0 && name.substring(0, dot).equals(id)) {
                        String ext = name.substring(dot + 1).toLowerCase();
                        send(ex, 200, "image/" + ("jpg".equals(ext) ? "jpeg" : ext), Files.readAllBytes(file));
                        return;
                    }
                }
            }
        }
        // none in the data: a plain placeholder of the asked size (16:9 where a side is open)
        int w = Math.min(number(query.get("w"), 0), 2048);
        int h = Math.min(number(query.get("h"), 0), 2048);
        if (w == 0) {
            w = h > 0 ? h * 16 / 9 : 160;
        }
        if (h == 0) {
            h = Math.max(1, w * 9 / 16);
        }
        send(ex, 200, "image/png", png(w, h, 0x404040 | (id.hashCode() & 0x7f7f7f)));
    }

    /** A w x h PNG of one colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            byte[] row = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) {
                row[1 + 3 * x] = (byte) (rgb >> 16);
                row[2 + 3 * x] = (byte) (rgb >> 8);
                row[3 + 3 * x] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                z.write(row);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(w);
        ihdr.writeInt(h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- votes: /like, /dislike (POST), /extra (GET) ?issuer=&id=&installation_id=

    private void likeDislike(HttpExchange ex, Map<String, String> query) throws IOException {
        String issuer = query.getOrDefault("issuer", "");
        String id = query.getOrDefault("id", "");
        Map<String, String> voters = voters("likes", issuer, id);
        String path = ex.getRequestURI().getPath();
        if ("POST".equals(ex.getRequestMethod()) && !path.startsWith("/extra")) {
            String choice = path.startsWith("/like") ? "like" : "dislike";
            String voter = voter(query);
            if (choice.equals(voters.get(voter))) {
                voters.remove(voter);
            } else {
                voters.put(voter, choice);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("issuer", issuer);
        body.addProperty("id", id);
        body.addProperty("like", count(voters, "like"));
        body.addProperty("dislike", count(voters, "dislike"));
        sendJson(ex, 200, body);
    }

    // ---- /reactions?issuer=&id=[&installation_id=&reaction=]: {"like": n, "haha": n, ...}

    private void reactions(HttpExchange ex, Map<String, String> query) throws IOException {
        Map<String, String> voters = voters("reactions", query.getOrDefault("issuer", ""), query.getOrDefault("id", ""));
        vote(ex, query, voters, "reaction", REACTIONS);
        sendJson(ex, 200, reactionCounts(voters));
    }

    // ---- POST /chats/message/reactions issuer=&room_id=&message_id=&reaction=&installation_id|token=

    private void messageReactions(HttpExchange ex, Map<String, String> query) throws IOException {
        Map<String, String> voters = voters("messages", query.getOrDefault("issuer", ""),
                query.getOrDefault("room_id", "") + "/" + query.getOrDefault("message_id", ""));
        vote(ex, query, voters, "reaction", REACTIONS);
        sendJson(ex, 200, reactionCounts(voters));
    }

    // ---- /polls?issuer=&id=[&installation_id=&answer_id=]: {"answers": [{"id", "votes"}], "answer_id"}

    private void polls(HttpExchange ex, Map<String, String> query) throws IOException {
        Map<String, String> voters = voters("polls", query.getOrDefault("issuer", ""), query.getOrDefault("id", ""));
        boolean voted = vote(ex, query, voters, "answer_id", null);
        Map<String, Integer> counts = new LinkedHashMap<>();
        voters.values().forEach(answer -> counts.merge(answer, 1, Integer::sum));
        // an answer that lost all its votes is still named, with 0
        pollAnswers(query).forEach(answer -> counts.putIfAbsent(answer, 0));
        JsonArray answers = new JsonArray();
        counts.forEach((answer, n) -> {
            JsonObject item = new JsonObject();
            item.addProperty("id", answer);
            item.addProperty("votes", n);
            answers.add(item);
        });
        JsonObject body = new JsonObject();
        body.add("answers", answers);
        if (voted) {
            body.addProperty("answer_id", query.get("answer_id"));
        }
        sendJson(ex, 200, body);
    }

    private Set<String> pollAnswers(Map<String, String> query) {
        return pollAnswers.computeIfAbsent(query.getOrDefault("issuer", "") + "|" + query.getOrDefault("id", ""),
                k -> new LinkedHashSet<>());
    }

    /**
     * A POST with a non-empty choice (one of the allowed ones, when given) records it as the voter's
     * only one; true when it did.
     */
    private boolean vote(HttpExchange ex, Map<String, String> query, Map<String, String> voters, String name,
                         List<String> allowed) {
        String choice = query.get(name);
        if (!"POST".equals(ex.getRequestMethod()) || choice == null || choice.isEmpty()
                || (allowed != null && !allowed.contains(choice))) {
            return false;
        }
        voters.put(voter(query), choice);
        if ("answer_id".equals(name)) {
            pollAnswers(query).add(choice);
        }
        return true;
    }

    private Map<String, String> voters(String kind, String issuer, String id) {
        return votes.computeIfAbsent(kind + "|" + issuer + "|" + id, k -> new LinkedHashMap<>());
    }

    private static String voter(Map<String, String> query) {
        String token = query.get("token");
        return token != null && !token.isEmpty() ? "token:" + token : "installation:" + query.getOrDefault("installation_id", "");
    }

    private static int count(Map<String, String> voters, String choice) {
        return (int) voters.values().stream().filter(choice::equals).count();
    }

    private static JsonObject reactionCounts(Map<String, String> voters) {
        JsonObject body = new JsonObject();
        REACTIONS.forEach(reaction -> body.addProperty(reaction, count(voters, reaction)));
        return body;
    }

    // ---- recommendations: POST /rest/v3/recs/ {"limit", "url", "illustrationType", "advBlocksCount"}

    private void recommendations(HttpExchange ex, Map<String, String> query) throws IOException {
        JsonObject request = JsonParser.parseString(query.getOrDefault("", "{}")).getAsJsonObject();
        String url = request.has("url") ? text(request.get("url")) : "";
        int limit = request.has("limit") ? request.get("limit").getAsInt() : 5;
        JsonArray recs = new JsonArray();
        for (JsonObject article : loadArticles()) {
            if (recs.size() >= limit) {
                break;
            }
            if (url.equals(text(article.get("url")))) {
                continue;
            }
            JsonObject meta = new JsonObject();
            meta.addProperty("entity_id", text(article.get("id")));
            meta.addProperty("rid", "rid-" + recs.size());
            JsonObject rec = new JsonObject();
            rec.addProperty("type", "recommendation");
            rec.addProperty("title", text(article.get("title")));
            rec.addProperty("description", article.has("announce") ? text(article.get("announce")) : "");
            rec.addProperty("url", text(article.get("url")));
            if (article.has("cover") && article.get("cover").isJsonObject()) {
                rec.addProperty("thumbUrl", baseUrl() + "/images?issuer=" + text(article.getAsJsonObject("cover").get("issuer"))
                        + "&id=" + text(article.getAsJsonObject("cover").get("id")) + "&w=320&h=240");
            }
            rec.add("meta", meta);
            recs.add(rec);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("count", recs.size());
        meta.addProperty("rgid", "rgid-" + (++recommendationRequests));
        JsonObject body = new JsonObject();
        body.add("meta", meta);
        body.add("recs", recs);
        sendJson(ex, 200, body);
    }

    // ---- POST /rest/v3/event/ {"type": "click|hit|imp|view", "rgid", "rid", "url"}

    private void recommendationEvent(HttpExchange ex, Map<String, String> query) throws IOException {
        JsonObject event = JsonParser.parseString(query.getOrDefault("", "{}")).getAsJsonObject();
        recommendationEvents.add(event);
        sendJson(ex, 200, new JsonObject());
    }

    /** The recommendation events received so far ("click", "hit", "imp", "view"), oldest first. */
    public synchronized List<JsonObject> recommendationEvents() {
        return new ArrayList<>(recommendationEvents);
    }

    // ---- the account API: /account/{auth/email, auth/provider, registration/email, password/reset,
    //      profile, profile/avatar, profile/provider, profile/email/confirmation, avatars/ID}

    private synchronized void account(HttpExchange ex, Map<String, String> query) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceFirst("^/account", "");
        String method = ex.getRequestMethod();
        Map<String, String> form = "POST".equals(method) || "PATCH".equals(method) || "PUT".equals(method)
                ? form(ex) : new LinkedHashMap<>();
        JsonObject store = readAccounts();
        JsonArray accounts = store.getAsJsonArray("accounts");

        if (path.startsWith("/avatars/") && "GET".equals(method)) {
            Path file = dataDir.resolve("avatars").resolve(path.substring("/avatars/".length()).replaceAll("[^A-Za-z0-9._-]", ""));
            if (Files.isRegularFile(file)) {
                send(ex, 200, "image/" + file.getFileName().toString().replaceFirst(".*\\.", ""), Files.readAllBytes(file));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
            return;
        }
        if ("/auth/email".equals(path) && "POST".equals(method)) {
            JsonObject user = byEmail(accounts, form.get("email"));
            if (user == null) {
                error(ex, 404, "unregistered", "email");
            } else if (!hash(form.getOrDefault("password", ""), text(user.get("salt"))).equals(text(user.get("password")))) {
                error(ex, 401, "unauthorized", "password");
            } else {
                sendToken(ex, 200, newToken(user), store);
            }
            return;
        }
        if ("/registration/email".equals(path) && "POST".equals(method)) {
            String email = form.getOrDefault("email", "").trim();
            String password = form.getOrDefault("password", "");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                error(ex, 422, "unprocessable-entity", "email");
            } else if (password.length() < MIN_PASSWORD) {
                error(ex, 422, "unprocessable-entity", "password");
            } else if (byEmail(accounts, email) != null) {
                error(ex, 409, "user-already-registered", "email");
            } else {
                JsonObject user = new JsonObject();
                user.addProperty("id", String.valueOf(accounts.size() + 1) + "-" + Long.toString(RANDOM.nextLong() & 0xffffff, 36));
                user.addProperty("email", email);
                user.addProperty("issuer", query.getOrDefault("issuer", ""));
                setPassword(user, password);
                user.addProperty("isEmailVerified", false);
                user.add("providers", new JsonArray());
                user.add("tokens", new JsonArray());
                accounts.add(user);
                sendToken(ex, 201, newToken(user), store);
            }
            return;
        }
        if ("/password/reset".equals(path) && "POST".equals(method)) {
            JsonObject user = byEmail(accounts, form.get("email"));
            if (user == null) {
                error(ex, 404, "unregistered", "email");
                return;
            }
            // recorded for the mail that would carry the reset link
            JsonObject reset = new JsonObject();
            reset.addProperty("email", text(user.get("email")));
            reset.addProperty("code", Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36));
            reset.addProperty("at", System.currentTimeMillis());
            if (!store.has("passwordResets")) {
                store.add("passwordResets", new JsonArray());
            }
            store.getAsJsonArray("passwordResets").add(reset);
            writeAccounts(store);
            send(ex, 204, "application/json", new byte[0]);
            return;
        }
        if ("/auth/provider".equals(path) && "POST".equals(method)) {
            for (JsonElement e : accounts) {
                for (JsonElement provider : e.getAsJsonObject().getAsJsonArray("providers")) {
                    JsonObject p = provider.getAsJsonObject();
                    if (text(p.get("id")).equals(form.get("provider_id")) && text(p.get("token")).equals(form.get("provider_access_token"))) {
                        sendToken(ex, 200, newToken(e.getAsJsonObject()), store);
                        return;
                    }
                }
            }
            error(ex, 404, "provider-account-is-not-registered", "provider_access_token");
            return;
        }

        // everything below needs the token of a signed-in user
        JsonObject user = byToken(accounts, query.get("token"));
        if (user == null) {
            error(ex, 401, "unauthorized", "token");
            return;
        }
        if ("/profile".equals(path) && "GET".equals(method)) {
            sendUser(ex, user);
        } else if ("/profile".equals(path) && "PATCH".equals(method)) {
            if (form.containsKey("passwordNew")) {
                if (!hash(form.getOrDefault("passwordOld", ""), text(user.get("salt"))).equals(text(user.get("password")))) {
                    error(ex, 422, "old-password-is-invalid", "passwordOld");
                    return;
                }
                if (form.get("passwordNew").length() < MIN_PASSWORD) {
                    error(ex, 422, "new-password-is-invalid", "passwordNew");
                    return;
                }
                setPassword(user, form.get("passwordNew"));
            } else {
                String email = form.get("email");
                if (email != null && !email.isEmpty() && !email.equalsIgnoreCase(text(user.get("email")))) {
                    if (byEmail(accounts, email) != null) {
                        error(ex, 409, "user-already-registered", "email");
                        return;
                    }
                    user.addProperty("email", email);
                    user.addProperty("isEmailVerified", false);
                }
                for (String name : Arrays.asList("firstName", "lastName")) {
                    if (form.get(name) != null) {
                        user.addProperty(name, form.get(name));
                    }
                }
            }
            writeAccounts(store);
            sendUser(ex, user);
        } else if ("/profile".equals(path) && "DELETE".equals(method)) {
            accounts.remove(user);
            writeAccounts(store);
            sendToken(ex, 200, "", store);
        } else if ("/profile/avatar".equals(path) && "POST".equals(method)) {
            byte[] image = multipartFile(ex, "avatar");
            if (image == null) {
                error(ex, 422, "unprocessable-entity", "avatar");
                return;
            }
            Path dir = Files.createDirectories(dataDir.resolve("avatars"));
            String name = text(user.get("id")) + "." + imageType(image);
            Files.write(dir.resolve(name), image);
            user.addProperty("avatar", name);
            writeAccounts(store);
            sendUser(ex, user);
        } else if ("/profile/provider".equals(path) && "PUT".equals(method)) {
            JsonObject provider = new JsonObject();
            provider.addProperty("id", form.getOrDefault("provider_id", ""));
            provider.addProperty("name", form.getOrDefault("provider_id", ""));
            provider.addProperty("token", form.getOrDefault("provider_access_token", ""));
            removeProvider(user, provider.get("id").getAsString());
            user.getAsJsonArray("providers").add(provider);
            writeAccounts(store);
            sendUser(ex, user);
        } else if ("/profile/provider".equals(path) && "DELETE".equals(method)) {
            removeProvider(user, query.getOrDefault("provider_id", ""));
            writeAccounts(store);
            sendUser(ex, user);
        } else if ("/profile/email/confirmation".equals(path) && "POST".equals(method)) {
            user.addProperty("isEmailVerified", true);
            sendToken(ex, 200, query.get("token"), store);
        } else {
            error(ex, 404, "error-is-unsupported", "path");
        }
    }

    private JsonObject readAccounts() throws IOException {
        Path file = dataDir.resolve("accounts.json");
        JsonObject store = Files.isRegularFile(file) ? readJson(file).getAsJsonObject() : new JsonObject();
        if (!store.has("accounts")) {
            store.add("accounts", new JsonArray());
        }
        return store;
    }

    private void writeAccounts(JsonObject store) throws IOException {
        try (BufferedWriter out = Files.newBufferedWriter(dataDir.resolve("accounts.json"), StandardCharsets.UTF_8)) {
            GSON.toJson(store, out);
        }
    }

    private static JsonObject byEmail(JsonArray accounts, String email) {
        for (JsonElement e : accounts) {
            if (email != null && text(e.getAsJsonObject().get("email")).equalsIgnoreCase(email.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject byToken(JsonArray accounts, String token) {
        for (JsonElement e : accounts) {
            if (token != null && e.getAsJsonObject().getAsJsonArray("tokens").contains(new JsonPrimitive(token))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String newToken(JsonObject user) {
        String token = Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36) + Long.toString(RANDOM.nextLong() & Long.MAX_VALUE, 36);
        user.getAsJsonArray("tokens").add(token);
        return token;
    }

    private static void setPassword(JsonObject user, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        String saltText = Base64.getEncoder().encodeToString(salt);
        user.addProperty("salt", saltText);
        user.addProperty("password", hash(password, saltText));
    }

    /** PBKDF2 of the password: the server keeps no password in clear. */
    private static String hash(String password, String salt) {
        try {
            KeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.getDecoder().decode(salt), 10000, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void removeProvider(JsonObject user, String id) {
        JsonArray providers = user.getAsJsonArray("providers");
        for (int i = providers.size() - 1; i >= 0; i--) {
            if (text(providers.get(i).getAsJsonObject().get("id")).equals(id)) {
                providers.remove(i);
            }
        }
    }

    private void sendToken(HttpExchange ex, int code, String token, JsonObject store) throws IOException {
        writeAccounts(store);
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        sendJson(ex, code, body);
    }

    private static String displayName(JsonObject account) {
        String first = account.has("firstName") ? text(account.get("firstName")) : "";
        String last = account.has("lastName") ? text(account.get("lastName")) : "";
        String display = (first + " " + last).trim();
        return display.isEmpty() ? text(account.get("email")).replaceFirst("@.*", "") : display;
    }

    /** The user as the app reads it: no password, salt or tokens. */
    private void sendUser(HttpExchange ex, JsonObject account) throws IOException {
        JsonObject user = new JsonObject();
        user.addProperty("id", text(account.get("id")));
        user.addProperty("email", text(account.get("email")));
        user.addProperty("isEmailVerified", account.get("isEmailVerified").getAsBoolean());
        user.addProperty("firstName", account.has("firstName") ? text(account.get("firstName")) : "");
        user.addProperty("lastName", account.has("lastName") ? text(account.get("lastName")) : "");
        user.addProperty("displayName", displayName(account));
        user.addProperty("avatarUrl", account.has("avatar") ? baseUrl() + "/account/avatars/" + text(account.get("avatar")) : "");
        JsonArray providers = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("providers")) {
            JsonObject provider = new JsonObject();
            provider.add("id", e.getAsJsonObject().get("id"));
            provider.add("name", e.getAsJsonObject().get("name"));
            providers.add(provider);
        }
        user.add("providers", providers);
        JsonObject body = new JsonObject();
        body.add("user", user);
        sendJson(ex, 200, body);
    }

    private static void error(HttpExchange ex, int status, String code, String parameter) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("status", String.valueOf(status));
        error.addProperty("code", code);
        error.addProperty("title", code.replace('-', ' '));
        JsonObject source = new JsonObject();
        source.addProperty("parametr", parameter);
        error.add("source", source);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        sendJson(ex, status, body);
    }

    private static String imageType(byte[] image) {
        if (image.length > 3 && (image[0] & 0xff) == 0x89 && image[1] == 'P') {
            return "png";
        }
        return image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8 ? "jpeg" : "bin";
    }

    /** The bytes of the named file part of a multipart/form-data body, or null. */
    private static byte[] multipartFile(HttpExchange ex, String name) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0]).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            if (headers.contains("name=\"" + name + "\"")) {
                return Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The pairs of a form-urlencoded body. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("application/x-www-form-urlencoded")) {
            return new LinkedHashMap<>();
        }
        return query(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    // ---- POST /feedback: a support message with the app's and the device's details

    private synchronized void feedback(HttpExchange ex, Map<String, String> query) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        Map<String, String> fields = form(ex);
        if (fields.getOrDefault("body", "").trim().isEmpty()) {
            error(ex, 422, "unprocessable-entity", "body");
            return;
        }
        JsonObject message = new JsonObject();
        fields.forEach(message::addProperty);
        message.addProperty("receivedAt", System.currentTimeMillis());
        Path dir = Files.createDirectories(dataDir.resolve("feedback"));
        int n;
        try (Stream<Path> list = Files.list(dir)) {
            n = (int) list.count() + 1;
        }
        Files.write(dir.resolve(String.format("%05d.json", n)), GSON.toJson(message).getBytes(StandardCharsets.UTF_8));
        send(ex, 200, "text/plain", "stored".getBytes(StandardCharsets.UTF_8));
    }

    // ---- GET /NAME: pages/NAME.html of the data folder (about, terms, privacy, gdpr/cookie ...)

    private void page(HttpExchange ex, Map<String, String> query) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll("/{2,}", "/").replaceFirst("^/", "");
        Path file = dataDir.resolve("pages").resolve(name + ".html");
        if (name.matches("[A-Za-z0-9_-]+(/[A-Za-z0-9_-]+)*") && Files.isRegularFile(file)) {
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(file));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    // ---- plumbing

    private interface Endpoint {
        void handle(HttpExchange ex, Map<String, String> query) throws IOException;
    }

    /** Any method; the endpoint checks it. */
    private static HttpHandler any(Endpoint endpoint) {
        return ex -> {
            try {
                endpoint.handle(ex, query(ex.getRequestURI().getRawQuery()));
            } catch (Exception e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        };
    }

    private static HttpHandler get(Endpoint endpoint) {
        return ex -> {
            try {
                if (!"GET".equals(ex.getRequestMethod())) {
                    send(ex, 405, "text/plain", new byte[0]);
                } else {
                    endpoint.handle(ex, query(ex.getRequestURI().getRawQuery()));
                }
            } catch (Exception e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        };
    }

    /**
     * GET or POST: the query pairs, then those of a form body; a JSON body comes under the name "".
     */
    /** Like any, with a form or JSON request body read into the pairs (a JSON body under ""). */
    private HttpHandler anyWithBody(Endpoint endpoint) {
        return ex -> {
            try {
                Map<String, String> pairs = query(ex.getRequestURI().getRawQuery());
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
                if (body.startsWith("{")) {
                    pairs.put("", body);
                } else if (!body.isEmpty()) {
                    pairs.putAll(query(body.replaceFirst("^\\?", "")));
                }
                synchronized (this) {
                    endpoint.handle(ex, pairs);
                }
            } catch (Exception e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        };
    }

    /** Query pairs in order; a repeated name keeps its last value. */
    private static Map<String, String> query(String raw) {
        Map<String, String> pairs = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                pairs.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return pairs;
    }

    private static JsonElement readJson(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static void sendJson(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Arguments: the data folder (default stubs/server/sample) and the port (default 0: any free one). */
    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server/sample");
        NewsServer server = new NewsServer(data).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("News API stand-in on " + server.baseUrl() + " serving " + data.toAbsolutePath());
        System.out.println("Point the app at it with -Dreader.handshake.url=" + server.handshakeUrl());
    }
}
