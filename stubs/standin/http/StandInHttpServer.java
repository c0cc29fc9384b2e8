/*
 * Runs an HTTP server on a free loopback port from construction until stop, routing every path to
 * one handler that reads the whole body and then acts under the object's lock. GETs return bytes
 * kept by put or by earlier multipart uploads, and POSTs store multipart file parts, remove an
 * uploaded file, or append form fields to a per-path message list. Tests seed and read that state
 * through the public accessors, the map and list ones returning copies. An optional log consumer
 * gets one line per request with its status code.
 */
package standin.http;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the vendor's HTTP servers (app update folder, APK upload, feedback mail API), run
 * on 127.0.0.1 by tests and the start runner. It keeps what it receives and serves what it holds:
 * <ul>
 * <li>GET path: the file stored at path (404 if none);</li>
 * <li>POST multipart/form-data to a folder (".../upload", ".../Android_App/"): each file part is
 * stored as folder/filename;</li>
 * <li>POST fileName=name to ".../delete": removes the sibling ".../upload/name";</li>
 * <li>any other POST (".../send"): its form fields are kept as one message of that path.</li>
 * </ul>
 */
public class StandInHttpServer {
    private final HttpServer server;
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> messages = new LinkedHashMap<>();
    /** Told each request it takes: method, path and, for an upload, each file name and size. */
    public volatile java.util.function.Consumer<String> log;

    public StandInHttpServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Base address, e.g. http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void put(String path, byte[] content) {
        files.put(path, content);
    }

    public synchronized byte[] get(String path) {
        return files.get(path);
    }

    public synchronized Map<String, byte[]> files() {
        return new LinkedHashMap<>(files);
    }

    public synchronized List<Map<String, String>> messages(String path) {
        return new ArrayList<>(messages.getOrDefault(path, new ArrayList<>()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        int code = 200;
        StringBuilder line = new StringBuilder(exchange.getRequestMethod() + " " + path);
        byte[] answer = "{\"code\":200}".getBytes(StandardCharsets.UTF_8);
        synchronized (this) {
            if ("GET".equals(exchange.getRequestMethod())) {
                answer = files.get(path);
                if (answer == null) {
                    code = 404;
                    answer = new byte[0];
                }
            } else {
                String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
                if (type.startsWith("multipart/form-data")) {
                    String folder = path.endsWith("/") ? path : path + "/";
                    for (Map.Entry<String, byte[]> part : multipartFiles(body, type.substring(type.indexOf("boundary=") + 9)).entrySet()) {
                        files.put(folder + part.getKey(), part.getValue());
                        line.append(' ').append(part.getKey()).append(" (").append(part.getValue().length).append(" bytes)");
                    }
                } else if (path.endsWith("/delete")) {
                    String name = form(body).get("fileName");
                    if (files.remove(path.substring(0, path.length() - "delete".length()) + "upload/" + name) == null) {
                        code = 404;
                    }
                } else {
                    messages.computeIfAbsent(path, p -> new ArrayList<>()).add(form(body));
                    line.append(' ').append(form(body));
                }
            }
        }
        if (log != null) {
            log.accept(line.append(" -> ").append(code).toString());
        }
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> form(byte[] body) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** The file parts of a multipart body: filename -> content. */
    private static Map<String, byte[]> multipartFiles(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int start = text.indexOf(delimiter);
        while (start >= 0) {
            int headerStart = start + delimiter.length() + 2;
            int headerEnd = text.indexOf("\r\n\r\n", headerStart);
            int next = text.indexOf("\r\n" + delimiter, headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = text.substring(headerStart, headerEnd);
            int name = headers.indexOf("filename=\"");
            if (name >= 0) {
                String fileName = headers.substring(name + 10, headers.indexOf('"', name + 10));
                parts.put(fileName, text.substring(headerEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            start = next + 2;
        }
        return parts;
    }
}
