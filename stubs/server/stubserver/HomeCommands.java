// Stand-in for the service's server: start, home, news, look-up, preference and floating-profit commands.
package stubserver;

import static stubserver.Store.m;
import static stubserver.Store.same;
import static stubserver.Store.str;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class HomeCommands {
    static void register(StubServer s, Store st) {
        // ---- start ----
        s.on("indexAppInitPage.cmd", r -> {
            List<Map<String, Object>> ads = st.filter("splashAds", a -> Store.num(a.get("status")) == 1);
            return ads.isEmpty() ? null : ads.get(0);
        });
        s.on("systemSettings.cmd", r -> {
            Map<String, Object> set = st.all("settings").get(0);
            Map<String, Object> v = Store.copy((Map<String, Object>) set.get("version"));
            v.put("updateStatus", r.i("v_code", 0) < Store.num(v.remove("versionCode")) ? Store.num(v.get("updateStatus")) : 0);
            if (!st.files.containsKey("app.apk")) st.saveFile("app.apk", "stand-in installer of the new version".getBytes()); // served at updateUrl
            return m("configuration", set.get("configuration"), "versionCheckResult", v);
        });

        // ---- news ----
        s.on("newsTabList.cmd", r -> m("newsTabList", st.all("newsTabs")));
        s.on("newsList.cmd", r -> {
            List<Map<String, Object>> news = st.filter("news", n -> !r.has("newsType") || same(n.get("newsType"), r.p("newsType")));
            news.sort(Comparator.comparing((Map<String, Object> n) -> Store.num(n.get("isTop"))).reversed());
            Map<String, Object> data = Store.page(r, news(st, news), "newsList");
            if (r.i("pageNo", 1) == 1) data.put("bannerList", news.stream().filter(n -> n.get("bannerImage") != null).collect(Collectors.toList()));
            return data;
        });
        s.on("newsSearch.cmd", r -> {
            String k = r.p("keywords");
            return Store.page(r, news(st, st.filter("news", n -> (str(n.get("title")) + str(n.get("shortTitle"))
                    + str(n.get("listcoName")) + str(n.get("listcoCode"))).contains(k))), "listData");
        });
        s.on("hotNews.cmd", r -> {
            List<Map<String, Object>> news = news(st, st.all("news"));
            news.sort(Comparator.comparing((Map<String, Object> n) -> Store.num(n.get("readCount"))).reversed());
            return news.subList(0, Math.min(6, news.size()));
        });

        // ---- look-ups ----
        s.on("listcoSuggestion.cmd", r -> {
            String k = r.p("keyword").trim().toLowerCase();
            List<Map<String, Object>> found = st.filter("listco", l -> !k.isEmpty() && (str(l.get("code")).startsWith(k)
                    || str(l.get("shortName")).contains(k) || str(l.get("pinyin")).toLowerCase().startsWith(k)));
            return m("listcoList", found.subList(0, Math.min(10, found.size())));
        });
        s.on("mainUnderwriterLink.cmd", r -> st.filter("underwriters", u -> str(u.get("name")).contains(r.p("Keywords"))));
        s.on("queryIndustry4Filter.cmd", r -> m("availableIndustrys", st.all("industries").stream().map(i -> i.get("name")).collect(Collectors.toList())));
        s.on("queryRegion.cmd", r -> m("regionList", st.all("regions")));
        s.on("userProjectManager.cmd", r -> {
            Map<String, Object> u = r.user();
            Map<String, Object> mgr = st.find("salesManagers", u.getOrDefault("salesManagerId", st.all("salesManagers").get(0).get("id")));
            if (mgr == null) throw new Fail("暂无项目经理");
            return mgr;
        });

        // ---- home features ----
        s.on("homeIndex.cmd", r -> {
            Map<String, Object> u = r.userOrNull();
            Map<String, Object> data = DxzfCommands.themeIndex(st, u);
            data.put("serviceImageData", st.all("serviceIcons")); // the home lays every service out, two a row
            List<Map<String, Object>> news = news(st, st.all("news"));
            data.put("newsList", news.subList(0, Math.min(5, news.size())));
            data.put("statistics", m("countDxzfOnline", str(st.filter("dxzf", DxzfCommands::online).size()),
                    "sumDxzfDealFee1", sum(st.filter("dxzf", DxzfCommands::online), "feeExpect"), "sumDxzfDealFee2", sum(st.all("dxzfHistory"), "feeExpect"),
                    "sumDxzfDealFee3", sum(st.filter("dxzfBids", b -> Store.num(b.get("status")) == 30), "bidFee")));
            data.put("scoreTask", m("name", "积分任务", "more", "更多", "scoreRuleList", u == null ? st.all("scoreRules") : MeCommands.tasks(st, u)));
            data.put("featuredProject", m("name", "精选项目", "desc", "", "list", st.filter("featured", f -> true).stream().limit(3)
                    .map(f -> m("id", str(f.get("id")), "type", f.get("projectTypeShort"), "name", f.get("projectName"), "desc", f.get("projectSubName"),
                            "time", f.get("publishDateStr"), "bgImageUrl", "")).collect(Collectors.toList())));
            data.put("homeBigdeal", m("name", "大宗交易", "desc", "", "list", st.filter("bigdeal", b -> true).stream().limit(3)
                    .map(b -> m("id", str(b.get("id")), "listcoName", b.get("listcoName"), "price", str(b.get("price")), "priceUnit", "元")).collect(Collectors.toList())));
            data.put("adList", st.filter("ads", a -> same(a.get("sceneType"), 1)));
            data.put("tonglianRateData", st.all("rateIndex").isEmpty() ? null : st.all("rateIndex").get(0));
            return data;
        });
        s.on("recentCompletHistoryDxzf.cmd", r -> Store.page(r, lastedDz(st), "dxzfHistoryList"));
        s.on("conceptStockList.cmd", r -> concepts(st, r.userOrNull()));
        s.on("conceptStockMore.cmd", r -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> c : st.all("concepts")) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> d : DxzfCommands.byConcept(st, c.get("id")))
                    items.add(m("id", str(d.get("id")), "listcoCode", d.get("listcoCode"), "listcoName", d.get("listcoName"),
                            "title1", d.get("lastDxzfFlowName"), "title2", "预计募资", "value2", d.get("feeExpect") + "亿",
                            "title3", "发行价", "value3", d.get("dxzfPrice") + "元"));
                cards.add(m("id", c.get("id"), "name", c.get("name"), "desc", c.get("desc"), "bigBgUrl", c.get("imageUrl"), "list", items));
            }
            return m("list", cards);
        });

        // ---- preferences ----
        s.on("myPreferPage.cmd", r -> preferSplit(concepts(st, r.user())));
        s.on("userSelectConceptStockPrefer.cmd", r -> {
            Map<String, Object> u = r.user();
            List<String> ids = split(r.p("preferValue"));
            u.put("conceptPrefer", ids);
            u.put("submitInterestingTime", str(Store.now())); // the login's interest setup is done
            Map<String, Object> data = preferSplit(concepts(st, u));
            List<Map<String, Object>> rec = new ArrayList<>();
            for (String id : ids)
                for (Map<String, Object> d : DxzfCommands.byConcept(st, id))
                    rec.add(m("id", str(d.get("id")), "listcoCode", d.get("listcoCode"), "listcoName", d.get("listcoName"),
                            "listcoIndustry3Name", d.get("listcoIndustry3Name"), "lastDxzfFlowName", d.get("lastDxzfFlowName"),
                            "followAmount", str(DxzfCommands.followers(st, "dxzf", d.get("id"))), "priceRate", d.get("priceRate"),
                            "feeExpect", d.get("feeExpect"), "isSelected", true));
            data.put("userInfo", AccountCommands.host(u));
            data.put("dxzfList", rec);
            return data;
        });
        s.on("userPreferIndustryUpdate.cmd", r -> {
            List<String> tab = split(str(r.user().get("industryTab")));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> i : st.all("industries"))
                all.add(m("id", str(i.get("id")), "name", i.get("name"), "imageUrl", i.get("imageUrl"), "isSelected", tab.contains(str(i.get("name")))));
            return preferSplit(all);
        });
        s.on("userSetIndustryTab.cmd", r -> {
            r.user().put("industryTab", String.join("_", split(r.p("industryTab"))));
            return null;
        });
        s.on("myPreferStockAndIndustry.cmd", r -> {
            Map<String, Object> u = r.user();
            List<Object> concepts = new ArrayList<>();
            for (Map<String, Object> c : concepts(st, u)) if (Boolean.TRUE.equals(c.get("isSelected"))) concepts.add(c.get("name"));
            Object industries = u.get("interestIndustrys") instanceof List && !((List<?>) u.get("interestIndustrys")).isEmpty()
                    ? u.get("interestIndustrys") : split(str(u.get("industryTab")));
            return Arrays.asList(m("type", 1, "title", "概念偏好", "method", "userSelectConceptStockPrefer.cmd", "content", join(concepts)),
                    m("type", 2, "title", "行业偏好", "method", "completePreference.cmd", "content", join((List<?>) industries)));
        });

        // ---- floating profit (浮盈) of stocks the user tracks ----
        s.on("floatingProfitAdd.cmd", r -> {
            Map<String, Object> l = Market.listco(st, r.p("listcoCode"));
            if (l == null) throw new Fail("请选择正确的股票代码");
            if (Market.num(r.p("subscribePrice")) <= 0) throw new Fail("请输入认购价格");
            st.add("floatingProfits", Store.fill(m("userId", r.user().get("id"), "listcoName", l.get("shortName")), r));
            return null;
        });
        s.on("floatingProfitList.cmd", r -> fuyingList(st, r));
        s.on("floatingProfitDelete.cmd", r -> {
            Map<String, Object> f = st.get("floatingProfits", r.p("floatId"));
            if (!same(f.get("userId"), r.user().get("id"))) throw new Fail("无权删除");
            st.remove("floatingProfits", f.get("id"));
            return fuyingList(st, r);
        });
        s.on("floatingProfitDetail.cmd", r -> {
            Map<String, Object> f = st.get("floatingProfits", r.p("floatId"));
            Map<String, Object> l = Market.listco(st, f.get("listcoCode"));
            double price = Market.num(f.get("subscribePrice")), close = Market.close(l, LocalDate.now()), best = -1e9;
            List<Map<String, Object>> points = new ArrayList<>();
            for (LocalDate d : Market.days(Market.date(f.get("subscribeDate")), LocalDate.now(), 120)) {
                String p = Market.pct(price, Market.close(l, d));
                best = Math.max(best, Double.parseDouble(p));
                points.add(m("floatPoint", p, "date", d.toString()));
            }
            String latest = Market.pct(price, close);
            return m("listcoCode", f.get("listcoCode"), "listcoName", f.get("listcoName"), "status", close >= price ? 1 : 2,
                    "startDate", f.get("subscribeDate"), "closePrice", String.valueOf(close),
                    "floatProfitValue", String.format("%.2f", (close - price) * Market.num(f.get("subscribeAmount"))),
                    "latetFloatProfit", latest + "%", "highestFloatProfit", (points.isEmpty() ? latest : String.format("%.2f", best)) + "%",
                    "floatProfitList", points);
        });
    }

    /** News records with the URL this server shows them at. */
    static List<Map<String, Object>> news(Store st, List<Map<String, Object>> news) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : news) {
            Map<String, Object> c = Store.copy(n);
            c.putIfAbsent("url", st.host + "/page/news/" + n.get("id"));
            out.add(c);
        }
        return out;
    }

    static Object conf(Store st, String key) {
        return ((Map<?, ?>) st.all("settings").get(0).get("configuration")).get(key);
    }

    /** The completed placements, newest first, as the home's "recent" items. */
    static List<Map<String, Object>> lastedDz(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> hs = new ArrayList<>(st.all("dxzfHistory"));
        hs.sort(Comparator.comparing((Map<String, Object> h) -> str(h.get("date"))).reversed());
        for (Map<String, Object> h : hs)
            out.add(m("id", str(h.get("id")), "listCoCode", h.get("listcoCode"), "listCoName", h.get("listcoName"), "noticeDate", h.get("date"),
                    "part1Value", h.get("dxzfPrice"), "part1Desc", "发行价(元)", "part2Value", h.get("feeExpect"), "part2Desc", "募资(亿)",
                    "part3Value", Market.pct(Market.num(h.get("dxzfPrice")), Market.close(Market.listco(st, h.get("listcoCode")), LocalDate.now())) + "%",
                    "part3Desc", "浮盈"));
        return out;
    }

    /** The concepts with isSelected for the user's preference. */
    static List<Map<String, Object>> concepts(Store st, Map<String, Object> u) {
        List<?> chosen = u == null || !(u.get("conceptPrefer") instanceof List) ? new ArrayList<>() : (List<?>) u.get("conceptPrefer");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.all("concepts"))
            out.add(m("id", str(c.get("id")), "name", c.get("name"), "imageUrl", c.get("imageUrl"),
                    "isSelected", chosen.stream().anyMatch(x -> same(x, c.get("id")))));
        return out;
    }

    private static Map<String, Object> preferSplit(List<Map<String, Object>> all) {
        List<Map<String, Object>> sel = new ArrayList<>(), unsel = new ArrayList<>();
        for (Map<String, Object> c : all) (Boolean.TRUE.equals(c.get("isSelected")) ? sel : unsel).add(c);
        return m("selectedPrefer", sel, "unselectedPrefer", unsel);
    }

    private static Map<String, Object> fuyingList(Store st, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : st.where("floatingProfits", "userId", r.user().get("id"))) {
            double price = Market.num(f.get("subscribePrice")), close = Market.close(Market.listco(st, f.get("listcoCode")), LocalDate.now());
            out.add(m("id", f.get("id"), "listcoCode", f.get("listcoCode"), "listcoName", f.get("listcoName"),
                    "latestFloatProfit", Market.pct(price, close) + "%", "status", close >= price ? 1 : 2));
        }
        return Store.page(r, out, "listData");
    }

    private static String sum(List<Map<String, Object>> l, String key) {
        return String.format("%.2f", l.stream().mapToDouble(x -> Market.num(x.get(key))).sum());
    }

    /** The parts of a list sent as a JSON array, or as text split by commas or underscores. */
    static List<String> split(String v) {
        Set<String> out = new LinkedHashSet<>();
        if (v.trim().startsWith("[")) {
            for (Object o : Store.GSON.fromJson(v, List.class)) out.add(str(o instanceof Map ? ((Map<?, ?>) o).values().iterator().next() : o));
        } else {
            for (String p : v.split("[,_]")) if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return new ArrayList<>(out);
    }

    private static String join(List<?> l) {
        return l.stream().map(Store::str).collect(Collectors.joining("、"));
    }
}
