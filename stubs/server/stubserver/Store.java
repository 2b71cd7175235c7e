// Stand-in for the service's server: its state, loaded from seed.json, with the helpers the command groups share.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Records by kind ("users", "dxzf", "news", ...): each a list of maps with a numeric "id". The seed
 * file (system property stubserver.seed, else stubs/server/seed.json) holds a JSON object of
 * kind -> list of records; every start loads a fresh copy.
 */
public class Store {
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9]\\d{0,14})(\\.\\d{1,8})?");

    public final Map<String, List<Map<String, Object>>> kinds = new LinkedHashMap<>();
    /** ticket -> user record */
    public final Map<String, Map<String, Object>> tickets = new HashMap<>();
    /** ticket -> when it was last used; a ticket unused for TICKET_LIFE expires */
    private final Map<String, Long> ticketUse = new HashMap<>();
    static final long TICKET_LIFE = 30L * 24 * 3600 * 1000;
    /** mobile -> the last verification code sent to it */
    public final Map<String, String> codes = new HashMap<>();
    /** mobile -> the text of the last image captcha shown for it */
    public final Map<String, String> captchas = new HashMap<>();
    /** stored uploads by file name, served at host + "/files/" + name */
    final Map<String, byte[]> files = new HashMap<>();
    /** this server's address, e.g. http://127.0.0.1:8090; "{host}" in the seed's text stands for it */
    public final String host;
    private long nextId = 1;

    Store(String host) {
        this.host = host;
        Path seed = Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        if (Files.exists(seed)) {
            try {
                String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8).replace("{host}", host);
                Map<String, List<Map<String, Object>>> m = GSON.fromJson(text,
                        new TypeToken<LinkedHashMap<String, List<Map<String, Object>>>>() { }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> e : m.entrySet()) {
                    kinds.put(e.getKey(), e.getValue());
                    for (Map<String, Object> rec : e.getValue()) nextId = Math.max(nextId, num(rec.get("id")) + 1);
                }
            } catch (IOException e) {
                throw new IllegalStateException("seed " + seed, e);
            }
        } else {
            System.out.println("stubserver: no seed file at " + seed.toAbsolutePath());
        }
    }

    /** The user of a ticket, or null when it is unknown or expired. */
    public synchronized Map<String, Object> session(String ticket) {
        Long used = ticketUse.get(ticket);
        if (used != null && now() - used > TICKET_LIFE) {
            tickets.remove(ticket);
            ticketUse.remove(ticket);
        }
        Map<String, Object> u = tickets.get(ticket);
        if (u != null) ticketUse.put(ticket, now());
        return u;
    }

    /** All records of a kind (a live list; created empty when the kind is new). */
    public synchronized List<Map<String, Object>> all(String kind) {
        return kinds.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** The records of a kind that pass the test, newest (last added) first. */
    public List<Map<String, Object>> filter(String kind, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : all(kind)) if (test.test(rec)) out.add(rec);
        Collections.reverse(out);
        return out;
    }

    /** The records of a kind whose key equals the value (compared as text). */
    public List<Map<String, Object>> where(String kind, String key, Object value) {
        return filter(kind, r -> same(r.get(key), value));
    }

    public Map<String, Object> find(String kind, String key, Object value) {
        for (Map<String, Object> rec : all(kind)) if (same(rec.get(key), value)) return rec;
        return null;
    }

    public Map<String, Object> find(String kind, Object id) {
        return find(kind, "id", id);
    }

    /** The record of that id, or a result 0 reply "记录不存在". */
    public Map<String, Object> get(String kind, Object id) {
        Map<String, Object> rec = find(kind, id);
        if (rec == null) throw new Fail("记录不存在或已删除");
        return rec;
    }

    /** Adds the record under a new id (and createTime, when it has none); returns it. */
    public synchronized Map<String, Object> add(String kind, Map<String, Object> rec) {
        rec.put("id", nextId++);
        rec.putIfAbsent("createTime", now());
        all(kind).add(rec);
        return rec;
    }

    public boolean remove(String kind, Object id) {
        return all(kind).removeIf(r -> same(r.get("id"), id));
    }

    /** Stores a file under the name and returns the URL this server serves it at. */
    public synchronized String saveFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return host + "/files/" + name;
    }

    /** A one-page PDF that shows the title (for sample and template documents); returns its URL. */
    public String pdf(String name, String title) {
        String text = title.replaceAll("[^\\x20-\\x7e]", "?").replace("(", "").replace(")", "");
        String stream = "BT /F1 18 Tf 60 760 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format("%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return saveFile(name, b.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    /** A plain placeholder page image (a white sheet in a grey frame) for sample documents the app shows as images; returns its URL. */
    public String png(String name) {
        BufferedImage img = new BufferedImage(300, 420, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) for (int y = 0; y < 420; y++) img.setRGB(x, y, x < 8 || y < 8 || x >= 292 || y >= 412 ? 0x9B9B9B : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return saveFile(name, out.toByteArray());
    }

    /** Stores an upload and returns the URL this server serves it at. */
    public synchronized String saveUpload(Req.Upload up) {
        String name = (nextId++) + "-" + (up.fileName == null ? "file" : up.fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        byte[] b = up.bytes;
        if (!name.contains(".") && b.length > 3)
            name += b[0] == (byte) 0x89 && b[1] == 'P' ? ".png" : b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 ? ".jpg" : b[0] == '%' && b[1] == 'P' ? ".pdf" : "";
        return saveFile(name, up.bytes);
    }

    // ---- helpers for building replies ----

    /** A map from key, value pairs. */
    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A whole reply, sent as it is (a handler's other return values become its data). */
    public static class Reply extends LinkedHashMap<String, Object> {
    }

    /** A whole reply {"result":1,"errorcode":0,"message":"成功", kv...}, for models with fields beside data. */
    public static Map<String, Object> reply(Object... kv) {
        Map<String, Object> m = new Reply();
        m.putAll(m("result", 1, "errorcode", 0, "message", "成功"));
        m.putAll(m(kv));
        return m;
    }

    /** {listKey: one page of the list, "currentPageNo", "nextPageNo" (-1 after the last page), "total"}. */
    public static Map<String, Object> page(Req req, List<?> all, String listKey) {
        List<?> page = req.page(all);
        int pageNo = Math.max(1, req.i("pageNo", 1)), size = Math.max(1, req.i("pageSize", 10));
        boolean more = pageNo * size < all.size();
        return m(listKey, page, "currentPageNo", pageNo, "nextPageNo", more ? pageNo + 1 : -1, "total", all.size());
    }

    /** A copy of the record with only those keys (all keys when none are named). */
    public static Map<String, Object> copy(Map<String, Object> rec, String... keys) {
        if (keys.length == 0) return new LinkedHashMap<>(rec);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) if (rec.containsKey(k)) m.put(k, rec.get(k));
        return m;
    }

    /** Text that looks like a number becomes one (so int and String model fields both read it); "" is dropped. */
    public static Object typed(String v) {
        if (v == null || v.isEmpty()) return null;
        if (NUMBER.matcher(v).matches()) return v.contains(".") ? (Object) Double.parseDouble(v) : (Object) Long.parseLong(v);
        return v;
    }

    /** Puts the request's own fields into the record (typed; empty ones skipped); returns the record. */
    public static Map<String, Object> fill(Map<String, Object> rec, Req req) {
        for (Map.Entry<String, Object> e : req.fields().entrySet()) {
            Object v = typed((String) e.getValue());
            if (v != null) rec.put(e.getKey(), v);
        }
        return rec;
    }

    public static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        String sa = String.valueOf(a), sb = String.valueOf(b);
        if (sa.equals(sb)) return true;
        try {
            return Double.parseDouble(sa) == Double.parseDouble(sb);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : (long) Double.parseDouble(String.valueOf(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String str(Object v) {
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v == null ? "" : String.valueOf(v);
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
