// Stand-in for the service's server: a small HTTP server that answers the app's commands from Store.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST {url()} with form fields (or multipart/form-data for uploads); cmd_method names the command.
 * Command groups plug in through a static register(StubServer s, Store st) that calls
 * s.on("x.cmd", req -> ...) for each of its commands; start() calls every group's register.
 */
public class StubServer {
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;
    public final Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::serveApi);
        http.createContext("/files/", this::serveFile);
        http.createContext("/page/", this::servePage);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            AccountCommands.register(s, s.store);
            HomeCommands.register(s, s.store);
            MeCommands.register(s, s.store);
            DxzfCommands.register(s, s.store);
            // block trade, transfer, fund service, stock pledge, micro finance, roadshow and intelligence groups:
            DealCommands.register(s, s.store);
            FundCommands.register(s, s.store);
            LuyanCommands.register(s, s.store);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stubserver: listening at " + s.url());
    }

    /** The base URL the app posts to (UtilLog.baseUrl). */
    public String url() {
        return store.host + "/api";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers the handler of a command. */
    public void on(String cmd, Handler h) {
        if (handlers.put(cmd, h) != null) System.out.println("stubserver: " + cmd + " registered twice");
    }

    private void serveApi(HttpExchange ex) throws IOException {
        Map<String, Object> reply;
        String cmd = null;
        try {
            Req req = parse(ex);
            cmd = req.cmd;
            Handler h = handlers.get(cmd);
            if (h == null) throw new Fail("未知的命令: " + cmd);
            Object out;
            synchronized (store) {
                out = h.handle(req);
            }
            if (out instanceof Store.Reply) {
                reply = (Store.Reply) out;
            } else {
                reply = Store.reply();
                if (out != null) reply.put("data", out);
            }
        } catch (Fail f) {
            reply = Store.m("result", 0, "errorcode", f.code, "message", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Store.m("result", 0, "errorcode", 1, "message", "服务器错误: " + e);
        }
        String json = Store.GSON.toJson(reply);
        System.out.println("stubserver: " + cmd + " -> " + (json.length() > 300 ? json.substring(0, 300) + "..." : json));
        send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] b = store.files.get(name);
        if (b == null) send(ex, 404, "text/plain", new byte[0]);
        else send(ex, 200, name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream", b);
    }

    /** /page/KIND/ID: a record's title and content as a web page (news and other articles the app opens by URL). */
    private void servePage(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        Map<String, Object> rec = parts.length > 3 ? store.find(parts[2], parts[3]) : null;
        if (rec == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + esc(rec.get("title")) + "</title></head><body><h3>"
                + esc(rec.get("title")) + "</h3><p>" + esc(rec.get("origin")) + " " + esc(rec.get("newsTimeDisplay")) + "</p><div>"
                + esc(rec.get("content")).replace("\n", "<br>") + "</div></body></html>";
        send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(Object o) {
        return Store.str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> params = new LinkedHashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) decodeForm(query, params);
        List<Req.Upload> files = new ArrayList<>();
        if (type.startsWith("multipart/"))
            parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
        else
            decodeForm(new String(body, StandardCharsets.UTF_8), params);
        Req req = new Req(params, store);
        req.files.addAll(files);
        return req;
    }

    private static void decodeForm(String s, Map<String, String> params) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, List<Req.Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataEnd = next - 2; // the CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file != null) {
                    String ct = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                    files.add(new Req.Upload(name, file, ct.equals(head) ? "application/octet-stream" : ct.trim(), data));
                } else if (name != null) {
                    params.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
