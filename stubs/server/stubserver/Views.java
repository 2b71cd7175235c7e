// Stand-in for the service's server: reply shapes shared by the deal, fund and roadshow command groups.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.m;
import static stubserver.Store.str;

final class Views {
    private Views() { }

    /** Store.page over copies of the records, with isLast on the last item of the last page. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> pg(Req req, List<Map<String, Object>> all, String key) {
        Map<String, Object> p = Store.page(req, all, key);
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> r : (List<Map<String, Object>>) p.get(key)) page.add(new LinkedHashMap<>(r));
        if (Store.num(p.get("nextPageNo")) == -1 && !page.isEmpty()) page.get(page.size() - 1).put("isLast", true);
        p.put(key, page);
        return p;
    }

    /** A group of label/value cells (GroupEntity) in the colours the cell views parse; empty values are left out. */
    static Map<String, Object> group(String title, Object... labelValues) {
        List<Map<String, Object>> cells = new ArrayList<>();
        for (int i = 0; i + 1 < labelValues.length; i += 2) {
            String v = str(labelValues[i + 1]);
            if (!v.isEmpty()) cells.add(m("label", labelValues[i], "value", v, "labelColor", "#9499a1", "valueColor", "#4d5561", "cellBgColor", "#ffffff"));
        }
        return m("title", title, "titleColor", "#7e8694", "cellList", cells);
    }

    /** A column display group (ColumnDisplayGroupEntity): value, description pairs for col1..col3 (dark text). */
    static Map<String, Object> col(Object... valueDesc) {
        Map<String, Object> c = new LinkedHashMap<>();
        for (int i = 0; i + 1 < valueDesc.length; i += 2) {
            c.put("col" + (i / 2 + 1), str(valueDesc[i]));
            c.put("col" + (i / 2 + 1) + "Desc", valueDesc[i + 1]);
            c.put("col" + (i / 2 + 1) + "Color", "#0b182f");
        }
        return c;
    }

    static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) if (o != null) l.add(o);
        return l;
    }

    static long owner(Map<String, Object> rec) {
        return Store.num(rec.get("userId"));
    }

    static boolean mine(Map<String, Object> rec, Req req) {
        return req.uid() != 0 && owner(rec) == req.uid();
    }

    /** The record, when the signed-in user owns it; else a result 0 reply. */
    static Map<String, Object> own(Store st, String kind, Object id, Req req) {
        Map<String, Object> rec = st.get(kind, id);
        if (owner(rec) != Store.num(req.user().get("id"))) throw new Fail("无权操作该记录");
        return rec;
    }

    /** The user's display name (realname, else nickname, else mobile). */
    static String userName(Store st, Object userId) {
        Map<String, Object> u = st.find("users", userId);
        if (u == null) return "";
        for (String k : new String[]{"realname", "realName", "nickname", "mobile"})
            if (!str(u.get(k)).isEmpty()) return str(u.get(k));
        return "";
    }

    /** Ids of the users following a record (kept in its "followers" list). */
    @SuppressWarnings("unchecked")
    static List<Object> followers(Map<String, Object> rec) {
        return (List<Object>) rec.computeIfAbsent("followers", k -> new ArrayList<>());
    }

    static boolean follows(Map<String, Object> rec, long uid) {
        for (Object o : followers(rec)) if (Store.num(o) == uid) return true;
        return false;
    }

    /** mode "1" follows, "0" unfollows. */
    static void follow(Map<String, Object> rec, long uid, String mode) {
        followers(rec).removeIf(o -> Store.num(o) == uid);
        if ("1".equals(mode)) followers(rec).add(uid);
    }

    /** Text of a field as a number (0 when empty or not numeric). */
    static double dbl(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(str(v));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as short text: 12.0 -> "12", 12.5 -> "12.5". */
    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    static String minute(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    static String today() {
        return day(Store.now());
    }

    /** A value of the app's configuration (the "settings" record's "configuration"), or null. */
    static Object conf(Store st, String key) {
        List<Map<String, Object>> s = st.all("settings");
        Object c = s.isEmpty() ? null : s.get(0).get("configuration");
        return c instanceof Map ? ((Map<?, ?>) c).get(key) : null;
    }

    /** The listed company's name by its code: the "listco" record's, else any record's that names both. */
    static String listcoName(Store st, String code) {
        Map<String, Object> l = Market.listco(st, code);
        if (l != null && !str(l.get("shortName")).isEmpty()) return str(l.get("shortName"));
        for (Collection<Map<String, Object>> kind : st.kinds.values())
            for (Map<String, Object> r : kind)
                if (code.equals(str(r.get("listcoCode"))) && !str(r.get("listcoName")).isEmpty())
                    return str(r.get("listcoName"));
        return code;
    }

    /** Name -> description of a code from a small table given as code, name pairs. */
    static String name(Object code, String... pairs) {
        for (int i = 0; i + 1 < pairs.length; i += 2) if (pairs[i].equals(str(code))) return pairs[i + 1];
        return "";
    }
}
