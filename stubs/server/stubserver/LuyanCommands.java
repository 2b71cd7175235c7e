// Stand-in for the service's server: roadshow (luyan) and intelligence commands.
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.DealCommands.same;
import static stubserver.Store.m;
import static stubserver.Store.str;
import static stubserver.Views.*;

/**
 * Kinds: "roadshows" (type 1 roadshow, 2 research, 3 conference; status "2" published, "4" cancelled; its
 * sign-ups in "members": status "1" waiting, "2" approved, "3" rejected, "4" withdrawn, "5" roadshow
 * cancelled), "roadshowBooking" (a roadshow asked for on a placement), "roadshowCity" (the city picker's
 * groups). A roadshow is published at once: the stand-in has no auditors. Intelligence ranks the fund
 * companies of the "agency" kind.
 */
final class LuyanCommands {
    private LuyanCommands() { }

    static final String[] TYPES = {"1", "路演", "2", "调研", "3", "会议"};

    static void register(StubServer s, Store st) {
        s.on("queryRoadshowCity.cmd", r -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> g : st.all("roadshowCity")) {
                List<Map<String, Object>> cities = new ArrayList<>();
                for (Object c : (List<?>) g.get("cities")) cities.add(m("name", c));
                groups.add(m("filtrateSubTitle", g.get("title"), "filtrateList", cities));
            }
            return m("roadshowCityList", groups);
        });
        s.on("roadshowList.cmd", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : published(st)) out.add(homeItem(st, x));
            Map<String, Object> page = pg(r, out, "RoadshowList");
            // In this stub the banner image is always an empty string.
            page.put("bannerImage", "");
            return page;
        });
        s.on("dxzfRoadshowList.cmd", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : published(st))
                if (r.p("dxzfId").equals(str(x.get("dxzfId")))) {
                    Map<String, Object> v = item(x, r);
                    Map<String, Object> me = member(x, r.uid());
                    v.put("status", me == null ? "" : str(me.get("status")));
                    v.put("publisher", owner(x)); // the sign-up screen compares it with the user's id
                    v.put("baomingAvaliable", !expired(x) && (me == null || "4".equals(str(me.get("status")))) ? 1 : 0);
                    // In this stub the city image is always an empty string.
                    v.put("cityImage", "");
                    out.add(v);
                }
            return pg(r, out, "RoadshowList");
        });
        s.on("roadshowPublish.cmd", r -> {
            Map<String, Object> x = m("userId", Store.num(r.user().get("id")), "status", "2", "members", new ArrayList<>());
            return Store.copy(st.add("roadshows", fill(st, x, r)), "id");
        });
        s.on("roadshowUpdateOrCancle.cmd", r -> {
            Map<String, Object> x = own(st, "roadshows", r.p("roadshowId"), r);
            if (!"2".equals(str(x.get("status"))) && !"1".equals(str(x.get("status")))) throw new Fail("该活动已取消");
            if ("2".equals(r.p("opType"))) {
                x.put("status", "4");
                x.put("cancleReason", r.p("cancleReason"));
                for (Map<String, Object> mb : members(x)) mb.put("status", "5");
            } else {
                fill(st, x, r);
                x.put("updateTime", Store.now());
            }
            return null;
        });
        s.on("RoadshowPublishList.cmd", r -> {
            long uid = Store.num(r.user().get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : st.filter("roadshows", x -> owner(x) == uid)) {
                Map<String, Object> v = item(x, r);
                int waiting = 0;
                for (Map<String, Object> mb : members(x)) if ("1".equals(str(mb.get("status")))) waiting++;
                v.put("needShenhePersonCount", waiting);
                v.put("isAuditor", 1);
                v.put("roadshowReason", str(x.get("cancleReason")));
                out.add(v);
            }
            return pg(r, out, "RoadshowPublishList");
        });
        s.on("roadshowBaomingList.cmd", r -> {
            long uid = Store.num(r.user().get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : st.filter("roadshows", x -> member(x, uid) != null)) {
                Map<String, Object> v = item(x, r), me = member(x, uid);
                v.put("attendStatus", str(me.get("status")));
                v.put("memberReason", str(me.get("reason")));
                v.put("updateTag", Store.num(x.get("updateTime")) > Store.num(me.get("time")) ? 1 : 0); // edited after the sign-up
                // 1: the attend buttons; 2 or 3: the answer given (attendPossible "2" attends, "1" does not)
                v.put("showAttendBarType", !"2".equals(str(me.get("status"))) || expired(x) ? 0 : me.get("attendPossible") == null ? 1
                        : "2".equals(str(me.get("attendPossible"))) ? 2 : 3);
                out.add(v);
            }
            return pg(r, out, "RoadshowAttendList");
        });
        s.on("roadshowAttendOrBank.cmd", r -> {
            long uid = Store.num(r.user().get("id"));
            if ("2".equals(r.p("type"))) {
                for (Map<String, Object> b : st.where("roadshowBooking", "dxzfId", r.p("dxzfId")))
                    if (owner(b) == uid) throw new Fail("您已经预约过该项目的路演");
                st.add("roadshowBooking", m("userId", uid, "dxzfId", r.p("dxzfId")));
                return null;
            }
            Map<String, Object> x = st.get("roadshows", r.p("roadshowId"));
            if (owner(x) == uid) throw new Fail("不能报名自己发布的活动");
            if (!"2".equals(str(x.get("status"))) || expired(x)) throw new Fail("报名已截止");
            if (r.i("memberCount", 0) <= 0) throw new Fail("请填写参加人数");
            Map<String, Object> me = member(x, uid);
            if (me != null && !"4".equals(str(me.get("status")))) throw new Fail("您已经报名过了");
            if (me == null) members(x).add(me = m("userId", uid));
            me.putAll(m("memberCount", r.i("memberCount", 1), "status", "1", "time", Store.now(), "reason", ""));
            me.remove("attendPossible");
            return null;
        });
        s.on("roadshowAttendCancle.cmd", r -> {
            Map<String, Object> me = myMember(st, r);
            if (!"1".equals(str(me.get("status"))) && !"2".equals(str(me.get("status")))) throw new Fail("当前状态不能取消报名");
            me.put("status", "4");
            me.put("reason", r.p("reason"));
            return null;
        });
        s.on("roadshowAttendPossible.cmd", r -> {
            Map<String, Object> me = myMember(st, r);
            if (!"2".equals(str(me.get("status")))) throw new Fail("报名尚未通过审核");
            me.put("attendPossible", r.p("attendPossible"));
            return null;
        });
        s.on("roadshowShenHeList.cmd", r -> {
            Map<String, Object> x = own(st, "roadshows", r.p("roadshowId"), r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> mb : members(x))
                out.add(m("id", str(mb.get("userId")), "userId", str(mb.get("userId")), "roadshowId", str(x.get("id")),
                        "listcoName", x.get("listcoName"), "listcoCode", x.get("listcoCode"), "city", x.get("city"),
                        "realName", userName(st, mb.get("userId")), "date", x.get("date"), "endDate", str(x.get("endDate")),
                        "name", x.get("name"), "status", str(mb.get("status")), "roadshowType", Store.num(x.get("type"))));
            return pg(r, out, "RoadshowShenHeList");
        });
        s.on("roadshowShenHeUserInfo.cmd", r -> check(st, r, false));
        s.on("roadshowShenHe.cmd", r -> check(st, r, true));
        s.on("sendRoadshowMemberList.cmd", r -> {
            Map<String, Object> x = own(st, "roadshows", r.p("roadshowId"), r);
            if (!r.p("mail").contains("@")) throw new Fail("请输入正确的邮箱");
            @SuppressWarnings("unchecked") List<Object> exports = (List<Object>) x.computeIfAbsent("exports", k -> new ArrayList<>());
            if (!exports.isEmpty() && Store.now() - Store.num(exports.get(exports.size() - 1)) < 600000) return m("status", 2);
            if (exports.size() >= 10) return m("status", 3);
            exports.add(Store.now());
            StringBuilder mail = new StringBuilder("stubserver: mail to " + r.p("mail") + ": sign-ups of roadshow " + x.get("id"));
            for (Map<String, Object> mb : members(x))
                mail.append("\n  ").append(userName(st, mb.get("userId"))).append(", ").append(mb.get("memberCount")).append(" 人, 状态 ").append(mb.get("status"));
            // This stub sends no mail: it prints the sign-up list to standard output.
            System.out.println(mail);
            return m("status", exports.size() == 10 ? 4 : 1);
        });

        s.on("queryFundCompanyPoint.cmd", r -> {
            if (st.where("dxzf", "listcoCode", r.p("listcoCode")).isEmpty() && st.where("dxzfHistory", "listcoCode", r.p("listcoCode")).isEmpty())
                throw new Fail("无该定增项目");
            String industry = "";
            for (Map<String, Object> a : st.all("agency"))
                for (Map<String, Object> d : FundCommands.deals(a))
                    if (r.p("listcoCode").equals(str(d.get("listcoCode")))) industry = str(d.get("industryName"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : st.all("agency")) {
                if (r.has("companyType") && !Store.same(a.get("companyType"), r.p("companyType"))) continue;
                List<Map<String, Object>> deals = FundCommands.deals(a);
                int same = 0;
                double rate = 0;
                for (Map<String, Object> d : deals) {
                    if (!industry.isEmpty() && industry.equals(str(d.get("industryName")))) same++;
                    rate += dbl(d.get("dxzfPriceRate"));
                }
                out.add(m("id", a.get("id"), "fundCompanyName", a.get("name"), "countDxzf", String.valueOf(deals.size()), "countDxzfUnit", "个",
                        "averageFeeItem", str(a.get("averageFeeItem")), "averageFeeItemUnit", "%",
                        "averagePirceRate", deals.isEmpty() ? "" : fmt(rate / deals.size()), "averagePirceRateUnit", "折",
                        "investPrefer", a.get("investPrefer"), "investPreferName", String.join(",", strings(a.get("investPrefer"))),
                        "isTop", same > 0, "sameIndustry", same));
            }
            String key = name(r.p("sortTyep"), "2", "countDxzf", "3", "averageFeeItem", "4", "averagePirceRate");
            Comparator<Map<String, Object>> c = key.isEmpty() ? Comparator.comparingDouble(x -> -dbl(x.get("sameIndustry")))
                    : Comparator.comparingDouble(x -> -dbl(x.get(key)));
            out.sort(c);
            return pg(r, out, "list");
        });
    }

    static List<String> strings(Object l) {
        List<String> out = new ArrayList<>();
        if (l instanceof List) for (Object o : (List<?>) l) out.add(str(o));
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> members(Map<String, Object> x) {
        return (List<Map<String, Object>>) x.computeIfAbsent("members", k -> new ArrayList<>());
    }

    static Map<String, Object> member(Map<String, Object> x, long uid) {
        for (Map<String, Object> mb : members(x)) if (Store.num(mb.get("userId")) == uid) return mb;
        return null;
    }

    static Map<String, Object> myMember(Store st, Req r) {
        Map<String, Object> me = member(st.get("roadshows", r.p("roadshowId")), Store.num(r.user().get("id")));
        if (me == null) throw new Fail("您没有报名该活动");
        return me;
    }

    static List<Map<String, Object>> published(Store st) {
        List<Map<String, Object>> l = st.filter("roadshows", x -> "2".equals(str(x.get("status"))));
        l.sort(Comparator.comparing(x -> str(x.get("date"))));
        return l;
    }

    static Map<String, Object> fill(Store st, Map<String, Object> x, Req r) {
        for (String k : new String[]{"type", "name", "listcoName", "listcoCode", "endDate", "city", "xyAddress", "xyAddressShort",
                "roadshowAddress", "x", "y", "date", "limitDate", "remarks", "dxzfId"})
            if (r.has(k)) x.put(k, r.p(k));
        if (str(x.get("date")).isEmpty() || str(x.get("limitDate")).isEmpty()) throw new Fail("请选择活动日期和报名截止日期");
        if (str(x.get("city")).isEmpty()) throw new Fail("请选择城市");
        if (str(x.get("listcoName")).isEmpty() && !str(x.get("listcoCode")).isEmpty()) x.put("listcoName", listcoName(st, str(x.get("listcoCode"))));
        x.put("publishTime", minute(Store.now()));
        return x;
    }

    static long time(Object date) {
        String d = str(date).trim();
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"})
            try {
                return new SimpleDateFormat(f).parse(d).getTime() + (f.length() == 10 ? 86399000L : 0);
            } catch (ParseException ignored) { }
        return 0;
    }

    static boolean expired(Map<String, Object> x) {
        return time(x.get("limitDate")) < Store.now();
    }

    /** The roadshow as a LuyanItem. */
    static Map<String, Object> item(Map<String, Object> x, Req r) {
        Map<String, Object> v = new LinkedHashMap<>(x);
        v.remove("members");
        v.remove("exports");
        String date = str(x.get("date"));
        v.put("id", str(x.get("id")));
        v.put("date", date.length() >= 10 ? date.substring(0, 10) : date);
        v.put("time", date.length() >= 16 ? date.substring(11, 16) : "");
        v.put("limitDate", str(x.get("limitDate")).replaceAll(":00$", ""));
        v.put("endDate", str(x.get("endDate")));
        v.put("type", Store.num(x.get("type")));
        v.put("publisher", 1);
        v.put("status", str(x.get("status")));
        v.put("dxzfId", str(x.get("dxzfId")));
        v.put("x", dbl(x.get("x")));
        v.put("y", dbl(x.get("y")));
        v.put("isExpired", expired(x) ? 1 : 0);
        return v;
    }

    /** The roadshow as a HomeLuyanItem (status 1 not started, 2 going on, 3 over). */
    static Map<String, Object> homeItem(Store st, Map<String, Object> x) {
        Map<String, Object> v = item(x, null);
        long start = time(x.get("date")), end = str(x.get("endDate")).isEmpty() ? time(str(x.get("date")).replaceAll("^(\\d{4}-\\d{2}-\\d{2}).*", "$1")) : time(x.get("endDate"));
        long now = Store.now();
        v.put("status", now < start ? 1 : now <= end ? 2 : 3);
        v.put("historyRoadshow", now > end);
        v.put("remaindDays", (int) Math.max(0, (time(x.get("limitDate")) - now) / 86400000L));
        v.put("baomingAvaliable", expired(x) ? 0 : 1);
        v.put("publisher", owner(x));
        Map<String, Object> d = st.find("dxzf", x.get("dxzfId")); // the placement a roadshow presents fills its columns
        if (d != null) v.putAll(m("industryName", d.get("industry"), "feeExpect", str(d.get("feeExpect")), "feeItemSubscribe", str(d.get("feeItemSubscribe")),
                "lastDxzfFlowName", d.get("lastDxzfFlowName")));
        return v;
    }

    /** A sign-up as a LuyanCheckDetail; with approve, first sets its status from shenheStatus. */
    static Object check(Store st, Req r, boolean approve) {
        Map<String, Object> x = own(st, "roadshows", r.p("roadshowId"), r);
        Map<String, Object> mb = member(x, Store.num(r.p("shenheUserId")));
        if (mb == null) throw new Fail("未找到该报名");
        if (approve) {
            if (!"1".equals(str(mb.get("status")))) throw new Fail("该报名已审核");
            String s = r.p("shenheStatus");
            if (!s.equals("2") && !s.equals("3")) throw new Fail("审核结果不正确");
            mb.put("status", s);
            mb.put("reason", r.p("rejectReason"));
        }
        Map<String, Object> u = st.find("users", mb.get("userId"));
        Map<String, Object> sales = u == null ? null : st.find("salesManagers", u.get("salesManagerId"));
        return m("roadshowType", Store.num(x.get("type")), "status", str(mb.get("status")), "name", x.get("name"), "listcoName", x.get("listcoName"),
                "listcoCode", x.get("listcoCode"), "date", time(x.get("date")), "dateStr", x.get("date"), "city", x.get("city"),
                "userId", mb.get("userId"), "realName", userName(st, mb.get("userId")), "roadshowId", x.get("id"),
                "reason", str(mb.get("reason")), "memberCount", str(mb.get("memberCount")), "roadshowAddress", x.get("roadshowAddress"),
                "xyAddress", x.get("xyAddress"), "saleName", sales == null ? "" : str(sales.get("nickname")),
                "businessCardUrl", u == null ? "" : str(u.get("businessCardUrl")));
    }
}
