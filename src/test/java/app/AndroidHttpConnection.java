/*
 * Runs the app's plain-http URL connections through an OkHttp client, so tests see the behaviour
 * Android gives those calls. install registers a stream-handler factory that hands out this class
 * for the http protocol. Headers and body are only collected until something asks for the
 * response. The first such call sends the whole request, caches the Response, and fills the
 * superclass's code and message. Every later getter reads from that one cached Response, so each
 * connection sends at most one request.
 */
package app;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The host's part: the app's plain-http HttpURLConnection calls as Android runs them (OkHttp
 * underneath), where the JDK's differ: PATCH is a method, and asking for the error stream sends
 * the request.
 */
final class AndroidHttpConnection extends HttpURLConnection {

    /** No idle connections kept: a test that stops the server meets a refused connection, not a dead one. */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().connectionPool(new ConnectionPool(0, 1, TimeUnit.SECONDS)).build();

    /**
     * Insertion-ordered, one list of values per header name; these are copied onto the request
     * when it is sent.
     */
    private final Map<String, List<String>> headers = new LinkedHashMap<>();
    /**
     * The whole request body is buffered here and sent in one piece.
     */
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    /**
     * Null until the first call that needs the response; after that, every getter reuses it.
     */
    private Response response;

    static void install() {
        try {
            // Returning null for any protocol other than http leaves that protocol to the JDK's
            // own handlers, https included.
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) {
                    return new AndroidHttpConnection(url);
                }
            } : null);
        } catch (Error alreadyInstalled) {
            // once per JVM
        }
    }

    private AndroidHttpConnection(URL url) {
        super(url);
    }

    @Override
    public void setRequestMethod(String method) {
        // Writing the field directly skips the superclass check, which rejects PATCH.
        this.method = method;
    }

    @Override
    public void setRequestProperty(String key, String value) {
        // A mutable list, because addRequestProperty may append to it later.
        headers.put(key, new ArrayList<>(List.of(value)));
    }

    @Override
    public void addRequestProperty(String key, String value) {
        headers.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    @Override
    public String getRequestProperty(String key) {
        List<String> values = headers.get(key);
        // Returns the first value only, and null for a header that was never set.
        return values == null ? null : values.get(0);
    }

    @Override
    public void connect() {
        // Only marks the connection as connected; nothing is sent until a response getter runs.
        connected = true;
    }

    @Override
    public void disconnect() {
        // Before any response exists there is nothing to close, and this does nothing.
        if (response != null) {
            response.close();
        }
    }

    @Override
    public boolean usingProxy() {
        return false;
    }

    @Override
    public OutputStream getOutputStream() {
        connected = true;
        // Bytes written here go out when a response is first requested.
        return body;
    }

    private Response response() throws IOException {
        if (response == null) {
            connected = true;
            Request.Builder request = new Request.Builder().url(url.toString());
            headers.forEach((key, values) -> values.forEach(value -> request.addHeader(key, value)));
            RequestBody content = null;
            // A body is attached whenever one was written, and always for POST, PUT and PATCH,
            // which OkHttp requires to have one; a POST with nothing written sends an empty body.
            if (body.size() > 0 || List.of("POST", "PUT", "PATCH").contains(method)) {
                // The media type comes from the Content-Type header, and is null when that header
                // is unset.
                content = RequestBody.create(body.toByteArray(), getRequestProperty("Content-Type") == null ? null : MediaType.parse(getRequestProperty("Content-Type")));
            }
            request.method(method, content);
            // newBuilder shares the client's pool, while redirects and timeouts are set for this
            // connection alone.
            OkHttpClient.Builder client = CLIENT.newBuilder().followRedirects(getInstanceFollowRedirects());
            // A zero timeout keeps OkHttp's default rather than meaning no limit.
            if (getConnectTimeout() > 0) {
                client.connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS);
            }
            if (getReadTimeout() > 0) {
                client.readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS);
            }
            response = client.build().newCall(request.build()).execute();
            // Filled in so that code reading the superclass's fields directly sees the same code
            // and message.
            responseCode = response.code();
            responseMessage = response.message();
        }
        return response;
    }

    @Override
    public int getResponseCode() throws IOException {
        return response().code();
    }

    @Override
    public String getResponseMessage() throws IOException {
        return response().message();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Any code of 400 or more throws here, as with the JDK; for example, a 401 body can be
        // read only through getErrorStream.
        if (response().code() >= 400) {
            throw new FileNotFoundException(url.toString());
        }
        return response.body().byteStream();
    }

    @Override
    public InputStream getErrorStream() {
        try {
            // Sends the request if needed; below 400, or when the request fails, the caller gets
            // null rather than an exception.
            return response().code() >= 400 ? response.body().byteStream() : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getHeaderField(String name) {
        try {
            return response().header(name);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        try {
            return response().headers().toMultimap();
        } catch (IOException e) {
            return Map.of();
        }
    }

    @Override
    public String getHeaderFieldKey(int n) {
        try {
            // Index zero is the first header here, not a status line; any index past the last
            // header gives null, which ends a caller's loop.
            return n < response().headers().size() ? response.headers().name(n) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String getHeaderField(int n) {
        try {
            return n < response().headers().size() ? response.headers().value(n) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
