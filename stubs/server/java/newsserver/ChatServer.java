package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the chat service of the comments (handshake sources "chats" and "chatSocketUrl"):
 * REST under /chats and a WebSocket at /chatSocketUrl, both on one MockWebServer, as the JDK
 * server cannot take WebSockets. It keeps its state in memory, starting from chat.json of the
 * data folder:
 * <pre>
 * {"users": [{"token", "id", "nickname", "avatar"}],
 *  "rooms": {"ROOM": {"open": true, "messages": [{"id", "user", "text", "ago" (seconds before the
 *            start), "parent", "reactions": {"like": 2, ...}}]}},
 *  "rules": "HTML of the rules page"}
 * </pre>
 * A room is an article id. Socket frames from the server are "o" when opened, then
 * a["PAYLOAD"] with the quotes of the JSON payload escaped; the client sends [{"type", "message"}]
 * (chat_user_join and chat_user_left with obj_id, user_join with user_id).
 */
public final class ChatServer {

    /** First path segments of the handshake sources served here. */
    static final List<String> PATHS = Arrays.asList("chats", "chatSocketUrl");
    private static final List<String> REACTIONS = Arrays.asList("like", "haha", "wow", "sad", "angry", "dislike");
    private static final int PAGE = 20;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, User> users = new LinkedHashMap<>();
    /** The id and name of the account a sign-in token belongs to, or null (set by the news server). */
    java.util.function.Function<String, String[]> accounts = token -> null;
    private final Map<String, Room> rooms = new HashMap<>();
    private final List<String[]> reports = new ArrayList<>();
    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private String rules = "<h1>Chat rules</h1><p>Be polite and keep to the subject of the article.</p>";
    private int lastId;
    private MockWebServer server;

    static final class User {
        String token;
        String id;
        String nickname;
        String avatar;
        boolean banned;
        boolean notify = true;
        final Set<String> blockedUsers = new LinkedHashSet<>();
        final Set<String> hiddenMessages = new LinkedHashSet<>();
        final Map<String, Boolean> roomNotify = new LinkedHashMap<>();
        final Map<String, String> lastRead = new HashMap<>();
    }

    static final class Message {
        String id;
        String room;
        String user;
        String text;
        long time;
        int usec;
        String parent;
        String moderation = "approved";
        final Map<String, Integer> counts = new HashMap<>();
        /** One reaction per voter (a user id, or "installation:" and the installation id). */
        final Map<String, String> votes = new HashMap<>();

        int count(String reaction) {
            int n = counts.getOrDefault(reaction, 0);
            for (String vote : votes.values()) {
                if (vote.equals(reaction)) {
                    n++;
                }
            }
            return n;
        }
    }

    static final class Room {
        boolean open = true;
        final List<Message> messages = new ArrayList<>();
    }

    /** One socket: the room it joined and the user it named. */
    private final class Connection extends WebSocketListener {
        WebSocket socket;
        volatile String room;
        volatile String user;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            socket = webSocket;
            connections.add(this);
            webSocket.send("o");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // lenient: the client writes obj_id unquoted; a frame that is not JSON is dropped
            JsonElement frame;
            try {
                frame = JsonParser.parseString(text);
            } catch (com.google.gson.JsonParseException e) {
                return;
            }
            for (JsonElement e : frame.isJsonArray() ? frame.getAsJsonArray() : List.of(frame)) {
                JsonObject command = e.getAsJsonObject();
                JsonObject message = command.has("message") ? command.getAsJsonObject("message") : new JsonObject();
                switch (command.get("type").getAsString()) {
                    case "chat_user_join" -> room = message.get("obj_id").getAsString();
                    case "chat_user_left" -> room = null;
                    case "user_join" -> user = message.get("user_id").getAsString();
                    default -> { }
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            connections.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            connections.remove(this);
        }
    }

    public ChatServer(Path dataDir) throws IOException {
        Path file = dataDir.resolve("chat.json");
        if (!Files.isRegularFile(file)) {
            return;
        }
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : data.has("users") ? data.getAsJsonArray("users") : new JsonArray()) {
            JsonObject u = e.getAsJsonObject();
            addUser(text(u, "token"), text(u, "id"), text(u, "nickname"), text(u, "avatar"));
        }
        if (data.has("rooms")) {
            for (Map.Entry<String, JsonElement> r : data.getAsJsonObject("rooms").entrySet()) {
                JsonObject json = r.getValue().getAsJsonObject();
                Room room = room(r.getKey());
                room.open = !json.has("open") || json.get("open").getAsBoolean();
                for (JsonElement e : json.has("messages") ? json.getAsJsonArray("messages") : new JsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    Message message = new Message();
                    message.id = text(m, "id");
                    message.room = r.getKey();
                    message.user = text(m, "user");
                    message.text = text(m, "text");
                    message.time = now - (m.has("ago") ? m.get("ago").getAsLong() : 0);
                    message.parent = m.has("parent") ? text(m, "parent") : null;
                    if (m.has("reactions")) {
                        m.getAsJsonObject("reactions").entrySet().forEach(c -> message.counts.put(c.getKey(), c.getValue().getAsInt()));
                    }
                    room.messages.add(message);
                }
                room.messages.sort((a, b) -> Long.compare(a.time, b.time));
            }
        }
        if (data.has("rules")) {
            rules = data.get("rules").getAsString();
        }
    }

    public ChatServer start() throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return ChatServer.this.dispatch(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void stop() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    // ---- state, for the command line and tests

    public synchronized void addUser(String token, String id, String nickname, String avatar) {
        User user = new User();
        user.token = token;
        user.id = id;
        user.nickname = nickname;
        user.avatar = avatar;
        users.put(token, user);
    }

    /** Bans or lets back a user, telling the user's sockets (site_user_ban / site_user_unban). */
    public void setBanned(String userId, boolean banned) {
        synchronized (this) {
            userById(userId).banned = banned;
        }
        notifyUser(userId, banned ? "site_user_ban" : "site_user_unban", "", "0");
    }

    /** A user notification (user_notify) to the sockets of one user, e.g. site_profanity with a warning count. */
    public void notifyUser(String userId, String subtype, String message, String count) {
        JsonObject payload = new JsonObject();
        payload.addProperty("id", "n" + next());
        payload.addProperty("type", "user_notify");
        payload.addProperty("subtype", subtype);
        payload.addProperty("message", message);
        payload.addProperty("message_id", "");
        payload.addProperty("count", count);
        for (Connection c : connections) {
            if (userId.equals(c.user)) {
                c.socket.send(frame(payload));
            }
        }
    }

    public synchronized void setOpen(String room, boolean open) {
        room(room).open = open;
    }

    /** Closes every socket, as a restarting server would. */
    public void closeSockets() {
        for (Connection c : connections) {
            c.socket.close(1001, "going away");
        }
    }

    /** Messages of a room as REST JSON, oldest first. */
    public synchronized JsonArray messages(String room) {
        JsonArray list = new JsonArray();
        room(room).messages.forEach(m -> list.add(json(m, true)));
        return list;
    }

    /** Reports in order: {room, message id, reporter}. */
    public synchronized List<String[]> reports() {
        return new ArrayList<>(reports);
    }

    public synchronized Set<String> blockedUsers(String userId) {
        return new LinkedHashSet<>(userById(userId).blockedUsers);
    }

    public synchronized Set<String> hiddenMessages(String userId) {
        return new LinkedHashSet<>(userById(userId).hiddenMessages);
    }

    /** The newest message id the user has read in a room, or null. */
    public synchronized String lastRead(String userId, String room) {
        return userById(userId).lastRead.get(room);
    }

    // ---- requests

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        if (path.equals("/chatSocketUrl")) {
            return new MockResponse().withWebSocketUpgrade(new Connection());
        }
        Map<String, String> p = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            p.put(name, url.queryParameter(name));
        }
        p.putAll(form(request.getBody().readUtf8()));
        String method = request.getMethod();
        try {
            synchronized (this) {
                return switch (method + " " + path) {
                    case "GET /chats/messages" -> messagesPage(p);
                    case "GET /chats/messages/top" -> topMessages(p);
                    case "GET /chats/message" -> oneMessage(p);
                    case "POST /chats/message" -> post(p);
                    case "DELETE /chats/message" -> delete(p);
                    case "POST /chats/message/report" -> report(p);
                    case "POST /chats/message/block", "DELETE /chats/message/block" -> block(p, "message_id", method.equals("POST"), false);
                    case "POST /chats/user/block", "DELETE /chats/user/block" -> block(p, "user_id", method.equals("POST"), true);
                    case "POST /chats/message/reactions" -> react(p);
                    case "GET /chats/rules" -> new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                            .setBody("<html><body>" + rules + "</body></html>");
                    case "GET /chats/notifications/state" -> notificationState(p);
                    case "PATCH /chats/notifications/state" -> changeNotificationState(p);
                    default -> status(404);
                };
            }
        } catch (RuntimeException e) {
            return status(400);
        }
    }

    /**
     * The newest page of a room, or with after_datetime/after_id the page before that message.
     * With a token, the page counts as read by that user (401 unknown token, 403 banned).
     */
    private MockResponse messagesPage(Map<String, String> p) {
        String roomId = p.get("room_id");
        Room room = room(roomId);
        if (p.containsKey("token")) {
            User user = user(p.get("token"));
            if (user == null) {
                return status(401);
            }
            if (user.banned) {
                return status(403);
            }
            if (!room.messages.isEmpty()) {
                user.lastRead.put(roomId, room.messages.get(room.messages.size() - 1).id);
            }
        }
        int end = room.messages.size();
        if (p.containsKey("after_id")) {
            end = 0;
            for (int i = 0; i < room.messages.size(); i++) {
                if (room.messages.get(i).id.equals(p.get("after_id"))) {
                    end = i;
                }
            }
        }
        int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : PAGE;
        int start = Math.max(0, end - limit);
        JsonObject body = page(room, room.messages.subList(start, end));
        if (start > 0) {
            Message oldest = room.messages.get(start);
            JsonObject next = new JsonObject();
            next.addProperty("article_id", roomId);
            next.addProperty("room_id", roomId);
            next.addProperty("issuer", p.getOrDefault("issuer", ""));
            next.addProperty("after_datetime", String.valueOf(oldest.time));
            next.addProperty("after_id", oldest.id);
            body.add("nextUrlQueryArgs", next);
        }
        return json(200, body);
    }

    /** The most reacted messages of a room, newest first among equals. */
    private MockResponse topMessages(Map<String, String> p) {
        Room room = room(p.get("room_id"));
        List<Message> top = new ArrayList<>(room.messages);
        top.sort((a, b) -> a.time == b.time ? 0 : a.time > b.time ? -1 : 1);
        top.sort((a, b) -> Integer.compare(total(b), total(a)));
        int limit = p.containsKey("limit") ? Integer.parseInt(p.get("limit")) : PAGE;
        return json(200, page(room, top.subList(0, Math.min(limit, top.size()))));
    }

    /** One message, in an array of one answer object as the client expects. */
    private MockResponse oneMessage(Map<String, String> p) {
        Message m = find(p.get("room_id"), p.get("message_id"));
        if (m == null) {
            return status(404);
        }
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(json(m, true));
        body.add("messages", list);
        JsonArray answer = new JsonArray();
        answer.add(body);
        return json(200, answer);
    }

    private MockResponse post(Map<String, String> p) {
        User user = user(p.get("token"));
        if (user == null) {
            return status(401);
        }
        Room room = room(p.get("room_id"));
        if (user.banned || !room.open) {
            return status(403);
        }
        String text = p.getOrDefault("text", "");
        String parent = p.get("parent_id");
        if (text.isEmpty() || (parent != null && find(p.get("room_id"), parent) == null)) {
            return status(400);
        }
        Message m = new Message();
        do {
            m.id = "c" + next();
        } while (find(p.get("room_id"), m.id) != null);
        m.room = p.get("room_id");
        m.user = user.id;
        m.text = text;
        long now = System.currentTimeMillis();
        m.time = now / 1000;
        m.usec = (int) (now % 1000) * 1000;
        m.parent = parent;
        room.messages.add(m);
        broadcast(m.room, chatMessage(m));
        JsonObject body = new JsonObject();
        body.addProperty("id", m.id);
        return json(200, body);
    }

    /** Deletes one of the user's own messages. */
    private MockResponse delete(Map<String, String> p) {
        User user = user(p.get("token"));
        if (user == null) {
            return status(401);
        }
        Message m = find(p.get("room_id"), p.get("message_id"));
        if (m == null) {
            return status(404);
        }
        if (!m.user.equals(user.id)) {
            return status(403);
        }
        room(m.room).messages.remove(m);
        JsonObject payload = socketMessage("chat_message_delete", m);
        broadcast(m.room, payload);
        return status(204);
    }

    /** A report puts the message back under moderation. */
    private MockResponse report(Map<String, String> p) {
        Message m = find(p.get("room_id"), p.get("message_id"));
        if (m == null) {
            return status(404);
        }
        String reporter;
        if (p.containsKey("token")) {
            User user = user(p.get("token"));
            if (user == null) {
                return status(401);
            }
            reporter = user.id;
        } else {
            reporter = "installation:" + p.get("installation_id");
        }
        reports.add(new String[]{m.room, m.id, reporter});
        m.moderation = "pending";
        return status(204);
    }

    /** Hides a message, or blocks a user, for the reader (POST), or undoes it (DELETE). */
    private MockResponse block(Map<String, String> p, String name, boolean on, boolean isUser) {
        User user = user(p.get("token"));
        if (user == null) {
            return status(401);
        }
        String id = p.get(name);
        if (id == null || id.isEmpty()) {
            return status(400);
        }
        Set<String> set = isUser ? user.blockedUsers : user.hiddenMessages;
        if (on) {
            set.add(id);
        } else {
            set.remove(id);
        }
        return status(204);
    }

    /** One reaction per voter and message; a new one replaces the voter's earlier one. */
    private MockResponse react(Map<String, String> p) {
        String reaction = p.get("reaction");
        Message m = find(p.get("room_id"), p.get("message_id"));
        if (m == null) {
            return status(404);
        }
        if (!REACTIONS.contains(reaction)) {
            return status(400);
        }
        String voter;
        User user = p.containsKey("token") ? user(p.get("token")) : null;
        if (user != null) {
            voter = user.id;
        } else if (p.containsKey("installation_id")) {
            voter = "installation:" + p.get("installation_id");
        } else {
            return status(401);
        }
        m.votes.put(voter, reaction);
        broadcast(m.room, socketMessage("chat_emoji_add", m));
        JsonObject body = new JsonObject();
        body.add("reactions", reactions(m));
        return json(200, body);
    }

    /** Wrapped in an array, as the client drops the first and last character. */
    private MockResponse notificationState(Map<String, String> p) {
        User user = user(p.get("token"));
        if (user == null) {
            return status(401);
        }
        JsonObject state = new JsonObject();
        state.addProperty("isActive", user.notify);
        JsonArray roomStates = new JsonArray();
        user.roomNotify.forEach((room, active) -> {
            if (!p.containsKey("article_id") || p.get("article_id").equals(room)) {
                JsonObject r = new JsonObject();
                r.addProperty("id", room);
                r.addProperty("isActive", active);
                roomStates.add(r);
            }
        });
        state.add("rooms", roomStates);
        JsonObject body = new JsonObject();
        body.add("state", state);
        JsonArray answer = new JsonArray();
        answer.add(body);
        return json(200, answer);
    }

    private MockResponse changeNotificationState(Map<String, String> p) {
        User user = user(p.get("token"));
        if (user == null) {
            return status(401);
        }
        boolean active = "1".equals(p.get("is_active"));
        if (p.containsKey("article_id")) {
            user.roomNotify.put(p.get("article_id"), active);
        } else {
            user.notify = active;
        }
        return status(204);
    }

    // ---- JSON

    private JsonObject page(Room room, List<Message> messages) {
        JsonObject body = new JsonObject();
        JsonArray list = new JsonArray();
        messages.forEach(m -> list.add(json(m, true)));
        body.add("messages", list);
        JsonObject meta = new JsonObject();
        meta.addProperty("isCommentingEnabled", room.open);
        body.add("meta", meta);
        return body;
    }

    /** A message as the REST answers give it, with the message it replies to. */
    private JsonObject json(Message m, boolean withParent) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("isActive", true);
        o.add("user", userJson(m.user));
        o.addProperty("body", m.text);
        o.addProperty("publishedAt", String.valueOf(m.time));
        o.addProperty("publishedAtMicroTime", m.time + "." + String.format("%06d", m.usec));
        Message parent = withParent && m.parent != null ? find(m.room, m.parent) : null;
        if (parent != null) {
            o.add("inReplyToMessage", json(parent, false));
        }
        o.addProperty("moderationStatusId", m.moderation);
        o.add("reactions", reactions(m));
        return o;
    }

    private JsonObject userJson(String id) {
        User user = userById(id);
        JsonObject u = new JsonObject();
        u.addProperty("id", id);
        u.addProperty("isActive", !user.banned);
        u.addProperty("nickname", user.nickname);
        u.addProperty("avatar", user.avatar);
        return u;
    }

    private JsonObject reactions(Message m) {
        JsonObject r = new JsonObject();
        REACTIONS.forEach(name -> r.addProperty(name, m.count(name)));
        return r;
    }

    /** A new message as the socket gives it. */
    private JsonObject chatMessage(Message m) {
        JsonObject o = socketMessage("chat_message", m);
        User user = userById(m.user);
        o.addProperty("escaped_text", m.text);
        o.addProperty("user_id", m.user);
        o.addProperty("avatar", user.avatar);
        o.addProperty("nickname", user.nickname);
        JsonObject date = new JsonObject();
        date.addProperty("sec", m.time);
        date.addProperty("usec", m.usec);
        o.add("date", date);
        Message parent = m.parent != null ? find(m.room, m.parent) : null;
        o.addProperty("parent_id", parent != null ? parent.id : "");
        if (parent != null) {
            User parentUser = userById(parent.user);
            JsonObject pc = new JsonObject();
            pc.addProperty("user_id", parent.user);
            pc.addProperty("nickname", parentUser.nickname);
            pc.addProperty("avatar", parentUser.avatar);
            pc.addProperty("escaped_text", parent.text);
            o.add("parent_comment", pc);
        } else {
            o.addProperty("parent_comment", "");
        }
        return o;
    }

    private JsonObject socketMessage(String type, Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("type", type);
        o.addProperty("message_id", m.id);
        o.addProperty("article_id", m.room);
        JsonObject emotions = new JsonObject();
        for (int i = 0; i < REACTIONS.size(); i++) {
            emotions.addProperty("s" + (i + 1), m.count(REACTIONS.get(i)));
        }
        o.add("emotions", emotions);
        return o;
    }

    private void broadcast(String room, JsonObject payload) {
        String frame = frame(payload);
        for (Connection c : connections) {
            if (room.equals(c.room)) {
                c.socket.send(frame);
            }
        }
    }

    private static String frame(JsonObject payload) {
        return "a[\"" + GSON.toJson(payload).replace("\"", "\\\"") + "\"]";
    }

    // ---- plumbing

    private Room room(String id) {
        return rooms.computeIfAbsent(id == null ? "" : id, k -> new Room());
    }

    private Message find(String room, String id) {
        for (Message m : room(room).messages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    /** A user by id; ids with no user (e.g. from seed messages) get a user named after the id. */
    /** The user of a token: a chat.json user, else the signed-in account, met here under its id. */
    private synchronized User user(String token) {
        User user = users.get(token);
        String[] account = user == null && token != null ? accounts.apply(token) : null;
        if (account != null) {
            user = users.values().stream().filter(u -> u.id.equals(account[0])).findFirst().orElse(null);
            if (user == null) {
                addUser(token, account[0], account[1], "");
            } else {
                users.put(token, user);
            }
            user = users.get(token);
        }
        return user;
    }

    private User userById(String id) {
        for (User user : users.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        User user = new User();
        user.token = "";
        user.id = id;
        user.nickname = id;
        user.avatar = "";
        users.put("user:" + id, user);
        return user;
    }

    private static int total(Message m) {
        int n = 0;
        for (String name : REACTIONS) {
            n += m.count(name);
        }
        return n;
    }

    private synchronized int next() {
        return ++lastId;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> pairs = new LinkedHashMap<>();
        for (String pair : body.replaceFirst("^\\?", "").split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                pairs.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return pairs;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** An error status carries a small body, as clients tell failures by their error stream. */
    private static MockResponse status(int code) {
        MockResponse response = new MockResponse().setResponseCode(code);
        if (code >= 400) {
            JsonObject body = new JsonObject();
            body.addProperty("error", code);
            response.setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(body));
        }
        return response;
    }

    private static MockResponse json(int code, JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }
}
