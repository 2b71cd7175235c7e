// Stand-in for the service's server: one request's fields, uploaded files and ticket.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    /** An uploaded file part of a multipart request. */
    public static class Upload {
        public final String field, fileName, contentType;
        public final byte[] bytes;

        Upload(String field, String fileName, String contentType, byte[] bytes) {
            this.field = field;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Fields the app's signing adds to every request; not the command's own fields. */
    static final List<String> SYSTEM = List.of("cmd_method", "app_id", "v_code", "v_name", "t", "sig");

    public final String cmd;
    public final Map<String, String> params;
    public final List<Upload> files = new ArrayList<>();
    final Store store;

    Req(Map<String, String> params, Store store) {
        this.params = params;
        this.cmd = params.get("cmd_method");
        this.store = store;
    }

    /** The field's value, "" when absent. */
    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) {
        return !p(name).isEmpty();
    }

    public int i(String name, int def) {
        try {
            return Integer.parseInt(p(name).trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Double.parseDouble(p(name).trim());
            } catch (NumberFormatException e2) {
                return def;
            }
        }
    }

    public double d(String name, double def) {
        try {
            return Double.parseDouble(p(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The command's own fields (without cmd_method, app_id, v_code, v_name, t, sig). */
    public Map<String, Object> fields() {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet())
            if (!SYSTEM.contains(e.getKey())) m.put(e.getKey(), e.getValue());
        return m;
    }

    /** The user of the ticket t; an unknown ticket fails with errorcode 57 (the app logs out). */
    public Map<String, Object> user() {
        Map<String, Object> u = userOrNull();
        if (u == null) throw new Fail(57, "登录已失效，请重新登录");
        return u;
    }

    /** The user of the ticket t, or null when there is none. */
    public Map<String, Object> userOrNull() {
        return store.session(p("t"));
    }

    /** The signed-in user's id, or 0. */
    public long uid() {
        Map<String, Object> u = userOrNull();
        return u == null ? 0 : Store.num(u.get("id"));
    }

    /** One page of the list by the app's pageNo (from 1) and pageSize fields. */
    public <T> List<T> page(List<T> all) {
        int size = Math.max(1, i("pageSize", 10));
        int from = Math.max(0, (i("pageNo", 1) - 1) * size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
