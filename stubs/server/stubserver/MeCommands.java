// Stand-in for the service's server: messages, customer-service chat, points, investment income and event tracking.
package stubserver;

import static stubserver.Store.m;
import static stubserver.Store.now;
import static stubserver.Store.same;
import static stubserver.Store.str;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class MeCommands {
    static final String[] MESSAGE_TYPES = {"", "系统消息", "项目进展", "订单消息", "项目资讯"};

    static void register(StubServer s, Store st) {
        // ---- messages: records of kind "messages" with messageType 1..4, for one user (userId) or all (userId 0) ----
        s.on("unreadMessageAmount.cmd", r -> {
            Map<String, Object> u = r.userOrNull();
            return m("unreadMessageAmount", u == null ? 0 : messages(st, u, 0).stream().filter(x -> unread(x, u)).count());
        });
        s.on("messageMainList.cmd", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int type = 1; type < MESSAGE_TYPES.length; type++) {
                List<Map<String, Object>> l = messages(st, u, type);
                long unread = l.stream().filter(x -> unread(x, u)).count();
                out.add(m("messageType", type, "messageTypeName", MESSAGE_TYPES[type], "unreadCount", unread, "isUnread", unread > 0,
                        "lastMessageTitle", l.isEmpty() ? "暂无消息" : l.get(0).get("title"),
                        "lastMessageTime", l.isEmpty() ? "" : time(l.get(0).get("createTime"))));
            }
            return out;
        });
        s.on("markAllRead.cmd", r -> {
            for (Map<String, Object> x : messages(st, r.user(), 0)) read(x, r.user());
            return null;
        });
        s.on("userMessageClick.cmd", r -> {
            if (r.i("messageType", 0) != 3) for (Map<String, Object> x : messages(st, r.user(), r.i("messageType", 0))) read(x, r.user());
            return null;
        });
        s.on("oneTypeMessageList.cmd", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : messages(st, u, r.i("messageType", 1))) out.add(item(x, u));
            Map<String, Object> data = Store.page(r, r.i("messageType", 1) == 4 ? HomeCommands.news(st, out) : out, "messageList");
            // order messages are read once listed
            if (r.i("messageType", 1) == 3) for (Object x : (List<?>) data.get("messageList")) read(st.find("messages", ((Map<?, ?>) x).get("id")), u);
            return data;
        });
        s.on("systemMessages.cmd", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : messages(st, r.user(), 1)) out.add(item(x, r.user()));
            return Store.page(r, out, "messageList");
        });
        s.on("systemMessageInfo.cmd", r -> {
            Map<String, Object> x = st.get("messages", r.p("messageId"));
            Map<String, Object> out = item(x, r.user());
            out.put("isGotoDetail", Store.num(x.get("referId")) > 0);
            read(x, r.user());
            return m("message", out);
        });

        // ---- customer-service chat about a record (referId) ----
        s.on("latestKefuMessages.cmd", r -> {
            List<Map<String, Object>> l = chat(st, r);
            l.removeIf(x -> Store.num(x.get("id")) <= r.i("latestMessageId", 0));
            for (Map<String, Object> x : l) x.put("unread", 0);
            return m("latestChatMessages", l, "newHistoryMessageId", l.isEmpty() ? 0 : l.get(0).get("id"));
        });
        s.on("historyKefuMessages.cmd", r -> {
            List<Map<String, Object>> l = chat(st, r);
            long before = r.i("historyMessageId", 0);
            if (before > 0) l.removeIf(x -> Store.num(x.get("id")) >= before);
            List<Map<String, Object>> page = l.subList(Math.max(0, l.size() - Math.max(1, r.i("pageSize", 10))), l.size());
            return m("historyChatMessages", page, "newHistoryMessageId", page.isEmpty() ? before : page.get(0).get("id"));
        });
        s.on("sendKefuMessage.cmd", r -> {
            Map<String, Object> u = r.user();
            if (r.p("content").trim().isEmpty()) throw new Fail("消息不能为空");
            Map<String, Object> x = st.add("kefuMessages", m("chatId", u.get("id"), "referId", r.p("referId"), "fromId", u.get("id"), "toId", 0,
                    "content", r.p("content"), "title", "", "unread", 1));
            x.put("displayCreateTime", time(x.get("createTime")));
            // This stub only prints the message to standard output, and it adds no reply to the
            // chat.
            System.out.println("stubserver: customer service got from user " + u.get("id") + ": " + r.p("content"));
            return m("message", x);
        });

        // ---- points ----
        s.on("getUserSumScore.cmd", r -> m("userAllScore", str(r.user().getOrDefault("userScore", "0"))));
        s.on("scoreRecordList.cmd", r -> Store.page(r, st.where("scoreRecords", "userId", r.user().get("id")), "list"));
        s.on("scoreExchangeList.cmd", r -> Store.page(r, st.where("scoreExchanges", "userId", r.user().get("id")), "list"));
        s.on("scoreExchangeDetail.cmd", r -> {
            Map<String, Object> x = st.get("scoreExchanges", r.p("id"));
            if (!same(x.get("userId"), r.user().get("id"))) throw new Fail("记录不存在或已删除");
            return m("scoreExchange", x);
        });
        s.on("scoreProductList.cmd", r -> Store.page(r, st.filter("scoreProducts", p -> true), "list"));
        s.on("scoreRuleDes.cmd", r -> st.all("scoreRuleDes"));
        s.on("myScoreRuleList.cmd", r -> {
            Map<String, Object> data = m("dailyTasks", new ArrayList<>(), "noviceTask", new ArrayList<>(), "inviteTask", new ArrayList<>());
            for (Map<String, Object> t : tasks(st, r.user())) ((List<Object>) data.get(str(t.get("group")))).add(t);
            return data;
        });
        s.on("getScoreRuleSet.cmd", r -> {
            Map<String, Object> rule = st.find("scoreRules", "scoreType", r.p("scoreType"));
            if (rule == null) throw new Fail("没有该积分规则");
            return rule;
        });
        s.on("rewardScoreNotice.cmd", r -> award(st, r.userOrNull(), r.p("scoreType"), r.p("entityId")));

        // ---- investment income of placements the user joined ----
        s.on("myInvestIncomeAdd.cmd", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> h = st.get("dxzfHistory", r.p("dxzfHistoryId"));
            double money = Market.num(r.p("amountMoney")), price = Market.num(h.get("dxzfPrice"));
            if (money <= 0) throw new Fail("请输入投资金额");
            if (st.filter("investIncome", x -> same(x.get("userId"), u.get("id")) && same(x.get("historyDxzfId"), h.get("id"))).size() > 0)
                throw new Fail("已添加过该项目");
            st.add("investIncome", m("userId", u.get("id"), "historyDxzfId", str(h.get("id")), "listcode", h.get("listcoCode"),
                    "listcoName", h.get("listcoName"), "amountMoney", r.p("amountMoney"), "stockPrice", str(price),
                    "stockNum", String.format("%.0f", price > 0 ? money * 10000 / price : 0), "dateLimitless", h.get("date"), "sellStatus", false));
            return null;
        });
        s.on("myInvestIncomeDelete.cmd", r -> {
            Map<String, Object> u = r.user();
            if (!st.all("investIncome").removeIf(x -> same(x.get("userId"), u.get("id")) && same(x.get("historyDxzfId"), r.p("historyDxzfId"))))
                throw new Fail("记录不存在或已删除");
            return null;
        });
        s.on("myInvestIncomeUpdate.cmd", r -> {
            Map<String, Object> x = st.get("investIncome", r.p("id"));
            if (!same(x.get("userId"), r.user().get("id"))) throw new Fail("记录不存在或已删除");
            if (r.i("type", 0) == 1) { // sold
                x.put("sellStatus", true);
                x.put("sellPrice", r.p("stockPrice"));
                if (r.has("stockNum")) x.put("stockNum", r.p("stockNum"));
            } else {
                x.put("stockPrice", r.p("stockPrice"));
            }
            return null;
        });
        s.on("myInvestIncomeList.cmd", r -> {
            Map<String, Object> u = r.user();
            List<Map<String, Object>> holding = new ArrayList<>(), sold = new ArrayList<>();
            double value = 0, cost = 0;
            for (Map<String, Object> x : st.where("investIncome", "userId", u.get("id"))) {
                Map<String, Object> c = Store.copy(x);
                double price = Market.num(x.get("stockPrice")), num = Market.num(x.get("stockNum"));
                boolean out = Boolean.TRUE.equals(x.get("sellStatus"));
                double now = out ? Market.num(x.get("sellPrice")) : Market.close(Market.listco(st, x.get("listcode")), LocalDate.now());
                c.put("floatingProfitRate", Market.pct(price, now) + "%");
                c.put("incomeRate", Market.pct(price, now) + "%");
                c.put("id", str(x.get("id")));
                if (!out) {
                    value += now * num;
                    cost += price * num;
                }
                (out ? sold : holding).add(c);
            }
            return m("totalMarketValue", String.format("%.2f万", value / 10000), "totalFloatingProfitRate", Market.pct(cost, value) + "%",
                    "floatingProfitList", holding, "dropOutList", sold, "investmentIncomeChartList", incomeLine(st, u, LocalDate.now(), 30));
        });
        s.on("myInvestIncomeListByStockDate.cmd", r -> incomeLine(st, r.user(), Market.date(r.p("stockDate")).minusDays(1), 30));
        s.on("myUserProfile.cmd", r -> {
            Map<String, Object> u = r.user();
            double value = 0, cost = 0;
            for (Map<String, Object> x : st.where("investIncome", "userId", u.get("id"))) {
                if (Boolean.TRUE.equals(x.get("sellStatus"))) continue;
                double num = Market.num(x.get("stockNum"));
                value += Market.close(Market.listco(st, x.get("listcode")), LocalDate.now()) * num;
                cost += Market.num(x.get("stockPrice")) * num;
            }
            return m("id", u.get("id"), "realname", u.get("realname"), "avatarUrl", u.get("avatarUrl"), "mobile", u.get("mobile"),
                    "userScore", Store.num(u.get("userScore")), "userInvestIncome", m("totalMarketValue", String.format("%.2f", value / 10000),
                            "totalMarketValueUnit", "万", "totalFloatingProfitRate", Market.pct(cost, value), "totalFloatingProfitRateUnit", "%"));
        });

        // ---- statistics and tracking ----
        s.on("batchSubmitBuriedPointer.cmd", r -> {
            List<?> events = Store.GSON.fromJson(r.p("buriedJsonkey").isEmpty() ? "[]" : r.p("buriedJsonkey"), List.class);
            for (Object e : events) st.add("trackEvents", m("userId", r.uid(), "event", e));
            return null;
        });
        Handler consult = r -> {
            st.add("consults", Store.fill(m("userId", r.uid(), "cmd", r.cmd), r));
            return null;
        };
        s.on("mobileConsultStatistics.cmd", consult);
        s.on("dxzfMobileConsultStatistics.cmd", consult);
    }

    /** The user's messages of a type (0: all types), newest first. */
    static List<Map<String, Object>> messages(Store st, Map<String, Object> u, int type) {
        return st.filter("messages", x -> (Store.num(x.get("userId")) == 0 || same(x.get("userId"), u.get("id")))
                && (type == 0 || Store.num(x.get("messageType")) == type));
    }

    /** Sends a message to a user (what the service's own events do). */
    static void notify(Store st, Object userId, int type, String title, String content, int referType, Object referId) {
        st.add("messages", m("userId", userId, "messageType", type, "title", title, "content", content, "referType", referType, "referId", referId));
    }

    static boolean unread(Map<String, Object> x, Map<String, Object> u) {
        return !(x.get("readBy") instanceof List) || ((List<?>) x.get("readBy")).stream().noneMatch(id -> same(id, u.get("id")));
    }

    private static void read(Map<String, Object> x, Map<String, Object> u) {
        if (x == null || !unread(x, u)) return;
        List<Object> readBy = x.get("readBy") instanceof List ? (List<Object>) x.get("readBy") : new ArrayList<>();
        readBy.add(u.get("id"));
        x.put("readBy", readBy);
    }

    private static Map<String, Object> item(Map<String, Object> x, Map<String, Object> u) {
        Map<String, Object> c = Store.copy(x);
        c.remove("readBy");
        c.put("messageId", x.get("id"));
        c.put("unread", unread(x, u) ? 1 : 0);
        c.put("time", time(x.get("createTime")));
        c.putIfAbsent("newsTimeDisplay", c.get("time"));
        return c;
    }

    static String time(Object millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Store.num(millis)));
    }

    private static List<Map<String, Object>> chat(Store st, Req r) {
        Map<String, Object> u = r.user();
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> x : st.all("kefuMessages"))
            if (same(x.get("chatId"), u.get("id")) && same(x.get("referId"), r.p("referId"))) l.add(x);
        return l;
    }

    /** The point rules with status "1" where the user has earned them (daily rules: today). */
    static List<Map<String, Object>> tasks(Store st, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rule : st.all("scoreRules")) {
            Map<String, Object> t = Store.copy(rule);
            boolean daily = "dailyTasks".equals(rule.get("group"));
            t.put("status", st.filter("scoreRecords", x -> same(x.get("userId"), u.get("id")) && same(x.get("scoreType"), rule.get("scoreType"))
                    && (!daily || str(x.get("createTime")).startsWith(LocalDate.now().toString()))).isEmpty() ? "0" : "1");
            out.add(t);
        }
        return out;
    }

    /** Awards a rule's points once per user, rule and record (daily rules once a day); the reward, or null. */
    static Map<String, Object> award(Store st, Map<String, Object> u, String scoreType, String entityId) {
        Map<String, Object> rule = st.find("scoreRules", "scoreType", scoreType);
        if (u == null || rule == null) return null;
        boolean daily = "dailyTasks".equals(rule.get("group"));
        String today = LocalDate.now().toString();
        if (!st.filter("scoreRecords", x -> same(x.get("userId"), u.get("id")) && same(x.get("scoreType"), scoreType)
                && same(x.get("entityId"), entityId) && (!daily || str(x.get("createTime")).startsWith(today))).isEmpty()) return null;
        long score = Store.num(rule.get("score"));
        st.add("scoreRecords", m("userId", u.get("id"), "scoreType", scoreType, "entityId", entityId, "title", rule.get("title"),
                "score", "+" + score, "createTime", time(now())));
        u.put("userScore", str(Store.num(u.get("userScore")) + score));
        return m("title", rule.get("title"), "description", rule.get("description"), "score", str(score),
                "scoreUnit", rule.get("scoreUnit"), "awardScore", "+" + score);
    }

    /** Daily floating profit of the user's holdings against the index, the days up to end. */
    private static List<Map<String, Object>> incomeLine(Store st, Map<String, Object> u, LocalDate end, int max) {
        List<Map<String, Object>> holdings = st.where("investIncome", "userId", u.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (holdings.isEmpty()) return out;
        LocalDate start = end;
        for (Map<String, Object> x : holdings) if (Market.date(x.get("dateLimitless")).isBefore(start)) start = Market.date(x.get("dateLimitless"));
        List<LocalDate> days = Market.days(start, end, max);
        if (days.isEmpty()) return out;
        double index0 = Market.index(days.get(0));
        for (LocalDate d : days) {
            double value = 0, cost = 0;
            for (Map<String, Object> x : holdings) {
                if (Market.date(x.get("dateLimitless")).isAfter(d)) continue;
                double num = Market.num(x.get("stockNum"));
                value += Market.close(Market.listco(st, x.get("listcode")), d) * num;
                cost += Market.num(x.get("stockPrice")) * num;
            }
            out.add(m("date", d.toString(), "floatPoint", Market.pct(cost, value), "hsPoint", Market.pct(index0, Market.index(d))));
        }
        return out;
    }
}
