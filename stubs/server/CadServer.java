/*
 * Stand-in for the maker's web server on 127.0.0.1, port 8765, where the app's string resources
 * point. It is a plain stand-in for the sign-in service and a small working replacement for the
 * model upload server:
 * - POST /api/token takes the JSON LoginFragment sends, {"LoginName":"<email>","Password":"<pwd>"},
 *   accepts any well-formed email with a non-empty password and answers the JSON GetTokenInfo
 *   reads, {"code":200,"message":"ok","data":{"token":"..","refreshToken":".."}}, with fresh random
 *   tokens per login. A missing or malformed email or a missing password gets HTTP 400 with
 *   {"code":400,"message":".."}, which the app shows as a failed login.
 * - POST /api/upload takes the multipart form UploadModelAsyncTask sends (file parts coverpath,
 *   objpath, materialpath, handpaintaim, mappaths and the text part cadinfo). The header
 *   "Authorization: <type> <token>" must carry a token this server handed out. Each file part is
 *   stored under the folder given to start (from the system property cadserver.dir, default a new
 *   temp folder), and the answer is what UploadModelAsyncTask reads as success,
 *   {"code":"200","success":true,"message":"stored <files>"}; failures carry another code.
 * - GET /, /login, /help, /note, /terms and /privacy give tiny HTML pages for the app's VIEW intents.
 * One line per request goes to standard output. From a shell: java stubs/server/CadServer.java
 */
package cadserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CadServer {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    private final Path mPathDir;
    private final Set<String> mSetTokens = ConcurrentHashMap.newKeySet();

    private CadServer(Path dir) {
        mPathDir = dir;
    }

    /**
     * Starts the server on 127.0.0.1 at the given port (0 picks a free one) storing uploads in dir;
     * stop it with stop(0).
     */
    public static HttpServer start(int port, Path dir) throws IOException {
        CadServer cadServer = new CadServer(dir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/token", cadServer::token);
        server.createContext("/api/upload", cadServer::upload);
        server.createContext("/login", exchange -> page(exchange, "Sign in", "Sign in from the app's login dialog with your email and password."));
        server.createContext("/help", exchange -> page(exchange, "Help", "Questions and answers about the hand-paint CAD app."));
        server.createContext("/note", exchange -> page(exchange, "Notes", "Notes on modelling with the hand-paint CAD app."));
        server.createContext("/terms", exchange -> page(exchange, "Terms of use", "The terms under which the hand-paint CAD app is used."));
        server.createContext("/privacy", exchange -> page(exchange, "Privacy policy", "What the hand-paint CAD app stores and sends: the privacy notice it shows at its first start."));
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/")) {
                page(exchange, "Hand-paint CAD", "Models uploaded from the app are stored here.");
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        String dir = System.getProperty("cadserver.dir");
        Path path = dir != null ? Files.createDirectories(Path.of(dir)) : Files.createTempDirectory("cadserver");
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765, path);
        System.out.println("CadServer on http://127.0.0.1:" + server.getAddress().getPort() + "/ storing in " + path);
    }

    private void token(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String email = jsonString(body, "LoginName");
        String password = jsonString(body, "Password");
        if (email == null || !EMAIL.matcher(email).matches() || password == null || password.isEmpty()) {
            send(exchange, 400, "application/json", "{\"code\":400,\"message\":\"a valid LoginName and a Password are required\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        mSetTokens.add(token);
        send(exchange, 200, "application/json", "{\"code\":200,\"message\":\"ok\",\"data\":{\"token\":\"" + token
                + "\",\"refreshToken\":\"" + UUID.randomUUID() + "\"}}");
    }

    private void upload(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String token = authorization == null ? "" : authorization.substring(authorization.indexOf(' ') + 1);
        if (!mSetTokens.contains(token)) {
            send(exchange, 401, "application/json", "{\"code\":\"401\",\"success\":false,\"message\":\"please sign in first\"}");
            return;
        }
        List<String> stored = new ArrayList<>();
        try {
            Matcher matcher = Pattern.compile("boundary=\"?([^\";]+)").matcher(exchange.getRequestHeaders().getFirst("Content-Type"));
            matcher.find();
            for (Part part : parseMultipart(exchange.getRequestBody().readAllBytes(), matcher.group(1))) {
                if (part.filename() != null) {
                    String name = Path.of(part.filename()).getFileName().toString();
                    Files.write(mPathDir.resolve(name), part.data());
                    stored.add(name);
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "application/json", "{\"code\":\"400\",\"success\":false,\"message\":\"bad multipart body\"}");
            return;
        }
        send(exchange, 200, "application/json", "{\"code\":\"200\",\"success\":true,\"message\":"
                + quote("stored " + String.join(", ", stored)) + "}");
    }

    private record Part(String filename, byte[] data) {
    }

    /**
     * Splits a multipart/form-data body at its boundary lines into parts with their
     * Content-Disposition filename (null for a text field such as cadinfo) and raw content.
     */
    private static List<Part> parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        // The first boundary line has no CRLF before it, so search from after that CRLF.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0) + delimiter.length - 2;
        while (body[pos] != '-') {
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
            String headers = new String(body, pos + 2, headerEnd - pos - 2, StandardCharsets.UTF_8);
            int next = indexOf(body, delimiter, headerEnd + 4);
            parts.add(new Part(filename(headers), Arrays.copyOfRange(body, headerEnd + 4, next)));
            pos = next + delimiter.length;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        for (int i = from; i <= data.length - target.length; i++) {
            if (Arrays.equals(data, i, i + target.length, target, 0, target.length)) {
                return i;
            }
        }
        throw new IllegalArgumentException("multipart boundary not found");
    }

    private static String filename(String headers) {
        Matcher matcher = FILENAME.matcher(headers);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Reads one string value of a flat JSON object, undoing Gson's backslash escapes (Gson also
     * writes characters such as = and < as four-digit unicode escapes).
     */
    private static String jsonString(String json, String key) {
        Matcher matcher = Pattern.compile("\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!matcher.find()) {
            return null;
        }
        String raw = matcher.group(1);
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '\\') {
                c = raw.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(raw.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if ("bfnrt".indexOf(c) >= 0) {
                    c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
            }
            value.append(c);
        }
        return value.toString();
    }

    private static String quote(String text) {
        StringBuilder json = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            json.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return json.append('"').toString();
    }

    private static void page(HttpExchange exchange, String title, String text) throws IOException {
        send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
    }
}
