// Stand-in for the service's server: private placement (dxzf) commands: lists, filters, details, publish, bids, follows, quotes and statistics.
package stubserver;

import static stubserver.Store.m;
import static stubserver.Store.now;
import static stubserver.Store.same;
import static stubserver.Store.str;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Kinds: "dxzf" (placements in progress; status 30 online, 10/40 cancelled, 50 completed), "dxzfHistory"
 * (completed placements), "dxzfBids" (status 10 submitted, 20 cancelled, 30 done, 40 failed), "follows"
 * ({userId, target, targetId}), "listco", "financials", "dxzfForecasts", "rgyx".
 */
final class DxzfCommands {
    static final String[] STAGES = {"董事会预案", "股东大会通过", "发审委通过", "证监会核准"};
    private static final String[] FILTER_FIELDS = {"", "industry", "lastDxzfFlowName", "salesAgency", "city", "bigShareholder", "purpose", "companyType", "listedPlate"};
    private static final String[] FILTER_TITLES = {"", "行业", "项目进度", "主承销商", "热门城市", "大股东参与", "募资用途", "企业性质", "上市板块"};

    static void register(StubServer s, Store st) {
        // ---- lists ----
        s.on("dxzfFilter.cmd", r -> {
            List<Map<String, Object>> found = sorted(r, st.filter("dxzf", d -> online(d) && matches(d, r)));
            if (r.has("returnCountOnly")) return m("dxzfListCount", found.size());
            Map<String, Object> data = Store.page(r, items(st, found, r.userOrNull()), "dxzfList");
            data.put("dxzfListCount", found.size());
            data.put("titleList", Arrays.asList(title("公司名称", ""), title("发行价(元)", "dxzfPrice"), title("预计募资(亿)", "feeExpect"),
                    title("倒挂率", "priceRate"), title("最新进度", "progressTime")));
            data.put("userIndustry", HomeCommands.split(str(r.userOrNull() == null ? "" : r.userOrNull().get("industryTab"))));
            return data;
        });
        s.on("dxzfFilterSearch.cmd", r -> {
            List<Map<String, Object>> l = items(st, st.filter("dxzf", d -> online(d) && same(d.get("listcoCode"), r.p("listcoCode"))), r.userOrNull());
            Map<String, Object> data = Store.page(r, l, "dxzfList");
            data.put("dxzfListCount", l.size());
            data.put("dxzfHistoryList", histories(st, st.where("dxzfHistory", "listcoCode", r.p("listcoCode")), r.userOrNull()));
            return data;
        });
        s.on("dxzfFiltrateData.cmd", r -> {
            int type = r.i("filtrateType", 1);
            if (type < 1 || type >= FILTER_FIELDS.length) throw new Fail("未知的筛选类型");
            Set<String> names = new LinkedHashSet<>();
            if (type == 1) for (Map<String, Object> i : st.all("industries")) names.add(str(i.get("name")));
            else if (type == 2) names.addAll(Arrays.asList(STAGES));
            else if (type == 5) names.addAll(Arrays.asList("是", "否"));
            else for (Map<String, Object> d : st.all("dxzf")) if (d.get(FILTER_FIELDS[type]) != null) names.add(str(d.get(FILTER_FIELDS[type])));
            return m("updateTime", now(), "displayType", type == 1 || type == 4 ? 2 : 1, "filtrateDataList", Arrays.asList(m(
                    "filtrateSubTitle", FILTER_TITLES[type], "filtrateList", names.stream().map(n -> m("name", n)).collect(Collectors.toList()))));
        });
        s.on("conceptStockDxzfList.cmd", r -> {
            Map<String, Object> data = Store.page(r, items(st, sorted(r, byConcept(st, r.p("concetpStockId"))), r.userOrNull()), "dxzfList");
            data.put("titleList", Arrays.asList(title("公司名称", ""), title("发行价(元)", "dxzfPrice"), title("预计募资(亿)", "feeExpect"),
                    title("倒挂率", "priceRate"), title("最新进度", "progressTime")));
            return data;
        });
        s.on("myDxzfList.cmd", r -> Store.page(r, items(st, st.where("dxzf", "ownerId", r.user().get("id")), r.user()), "dxzfList"));
        s.on("myDxzfBidList.cmd", r -> Store.page(r, bids(st, st.where("dxzfBids", "userId", r.user().get("id"))), "dxzfBidList"));
        s.on("bidListByDxzf.cmd", r -> {
            Map<String, Object> d = st.get("dxzf", r.p("dxzfId"));
            if (!same(d.get("ownerId"), r.user().get("id"))) throw new Fail("只有项目发布者可以查看");
            return Store.page(r, bids(st, st.where("dxzfBids", "dxzfId", d.get("id"))), "dxzfBidList");
        });
        s.on("myDxzfFollowList1490.cmd", r -> {
            Map<String, Object> u = r.user();
            boolean current = r.i("type", 0) == 1;
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> f : st.filter("follows", f -> same(f.get("userId"), u.get("id")) && same(f.get("target"), current ? "dxzf" : "dxzfHistory"))) {
                Map<String, Object> rec = st.find(current ? "dxzf" : "dxzfHistory", f.get("targetId"));
                if (rec != null) l.add(rec);
            }
            return Store.page(r, current ? items(st, l, u) : histories(st, l, u), current ? "dxzfList" : "dxzfHistoryList");
        });
        s.on("dxzfTongjiList.cmd", r -> {
            String stage = r.p("progress");
            boolean done = stage.isEmpty() || "已实施".equals(stage);
            return m("title", done ? "已实施" : stage, "desc", "按最新进度统计的定增项目",
                    "dxzfList", done ? new ArrayList<>() : items(st, st.filter("dxzf", d -> online(d) && same(d.get("lastDxzfFlowName"), stage)), r.userOrNull()),
                    "dxzfHistoryList", done ? histories(st, st.filter("dxzfHistory", h -> true), r.userOrNull()) : new ArrayList<>());
        });

        // ---- search ----
        s.on("searchHome.cmd", r -> {
            String code = r.p("listcoCode");
            Map<String, Object> l = Market.listco(st, code);
            if (l != null) l.put("clickTime", Store.num(l.get("clickTime")) + 1);
            List<Map<String, Object>> deals = new ArrayList<>();
            for (Map<String, Object> b : st.where("bigdeal", "listcoCode", code)) deals.add(DealCommands.dealView(st, b, r));
            return m("dxzfList", items(st, st.filter("dxzf", d -> online(d) && same(d.get("listcoCode"), code)), r.userOrNull()),
                    "dxzfHistoryList", histories(st, st.where("dxzfHistory", "listcoCode", code), r.userOrNull()),
                    "newsList", HomeCommands.news(st, st.where("news", "listcoCode", code)), "bigdealList", deals,
                    "bigdealHistroyListExist", !DealCommands.trades(st, code, "").isEmpty());
        });
        s.on("dxzfHotSearch.cmd", r -> {
            List<Map<String, Object>> l = new ArrayList<>(st.all("listco"));
            l.sort(Comparator.comparing((Map<String, Object> x) -> Store.num(x.get("clickTime"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : l.subList(0, Math.min(8, l.size()))) {
                Map<String, Object> d = st.find("dxzf", "listcoCode", x.get("code"));
                out.add(m("listcoName", x.get("shortName"), "listcoCode", x.get("code"), "clickTime", Store.num(x.get("clickTime")),
                        "dxzfId", d == null ? "" : str(d.get("id"))));
            }
            return m("list", out);
        });

        // ---- details ----
        s.on("dxzfInfo.cmd", r -> detail(st, r, st.get("dxzf", r.p("dxzfId")), false));
        s.on("dxzfInfo2300.cmd", r -> detail(st, r, st.get("dxzf", r.p("dxzfId")), false));
        s.on("dxzfHistoryInfo.cmd", r -> detail(st, r, st.get("dxzfHistory", r.has("dxzfHistoryId") ? r.p("dxzfHistoryId") : r.p("dxzfId")), true));
        s.on("dxzfHistoryInfo2300.cmd", r -> detail(st, r, st.get("dxzfHistory", r.has("dxzfHistoryId") ? r.p("dxzfHistoryId") : r.p("dxzfId")), true));

        // ---- publish and the publisher's actions ----
        s.on("dxzfPost.cmd", r -> {
            Map<String, Object> u = publisher(r);
            Map<String, Object> l = Market.listco(st, r.p("listcoCode"));
            if (l == null) throw new Fail("请选择正确的上市公司");
            if ("1".equals(r.p("dxzfType")) && Market.num(r.p("dxzfPrice")) <= 0) throw new Fail("请输入发行价");
            if (Market.num(r.p("dxzfPrice")) <= 0 && Market.num(r.p("feeExpect")) <= 0) throw new Fail("请输入发行价或募资金额");
            Map<String, Object> d = st.add("dxzf", publishFields(st, m("ownerId", u.get("id"), "dxzfType", 1), l, r));
            MeCommands.notify(st, u.get("id"), 2, "定增项目已发布", d.get("listcoName") + "的定增项目已上线", 1, d.get("id"));
            return m("id", d.get("id"), "dxzfId", d.get("id"));
        });
        s.on("dxzfEdit.cmd", r -> {
            Map<String, Object> d = own(st, r);
            publishFields(st, d, Market.listco(st, d.get("listcoCode")), r);
            return m("id", d.get("id"), "dxzfId", d.get("id"));
        });
        s.on("dxzfRepost.cmd", r -> {
            Map<String, Object> d = own(st, r);
            publishFields(st, d, Market.listco(st, d.get("listcoCode")), r);
            d.put("status", 30);
            d.put("progress", 0);
            d.put("isCancel", false);
            return m("id", d.get("id"), "dxzfId", d.get("id"));
        });
        s.on("dxzfApplyCancel.cmd", r -> close(st, own(st, r), 10, 21, 40, "项目已取消"));
        s.on("dxzfApplyOffline.cmd", r -> close(st, own(st, r), 40, 11, 40, "项目已下线"));
        s.on("dxzfApplyComplete.cmd", r -> close(st, own(st, r), 50, 0, 30, "项目已完成"));

        // ---- bids ----
        s.on("dxzfBidPost.cmd", r -> {
            Map<String, Object> u = publisher(r);
            Map<String, Object> d = st.get("dxzf", r.p("dxzfId"));
            if (!online(d)) throw new Fail("该项目已下线");
            if (same(d.get("ownerId"), u.get("id"))) throw new Fail("不能认购自己发布的项目");
            if (Market.num(r.p("bidFee")) <= 0) throw new Fail("请输入认购金额");
            if (!st.filter("dxzfBids", b -> same(b.get("userId"), u.get("id")) && same(b.get("dxzfId"), d.get("id")) && Store.num(b.get("status")) < 20).isEmpty())
                throw new Fail("您已认购过该项目");
            Map<String, Object> b = st.add("dxzfBids", bidFields(m("userId", u.get("id"), "ownerId", d.get("ownerId"), "dxzfId", d.get("id"),
                    "bidType", r.i("bidType", 0), "status", 10, "progress", 10), r));
            b.put("progressTime", now());
            if ("1".equals(r.p("forceUpdateCareer"))) { u.put("company", r.p("company")); u.put("job", r.p("job")); }
            MeCommands.notify(st, d.get("ownerId"), 3, "新的认购", u.get("realname") + "认购了" + d.get("listcoName") + "的定增项目", 2, b.get("id"));
            return m("id", b.get("id"), "dxzfBidId", b.get("id"));
        });
        s.on("dxzfBidEdit.cmd", r -> {
            Map<String, Object> b = myBid(st, r);
            if (Store.num(b.get("status")) >= 20) throw new Fail("该交易已结束，不能修改");
            bidFields(b, r).put("updateTime", now());
            return m("id", b.get("id"), "dxzfBidId", b.get("id"));
        });
        s.on("dxzfBidCancel.cmd", r -> {
            Map<String, Object> b = myBid(st, r);
            if (Store.num(b.get("status")) >= 20) throw new Fail("该交易已结束");
            b.put("status", 20);
            b.put("progressTime", now());
            return null;
        });
        s.on("dxzfBidInfo.cmd", r -> {
            Map<String, Object> b = st.get("dxzfBids", r.p("dxzfBidId"));
            Object uid = r.user().get("id");
            if (!same(b.get("userId"), uid) && !same(b.get("ownerId"), uid)) throw new Fail("记录不存在或已删除");
            Map<String, Object> d = st.find("dxzf", b.get("dxzfId"));
            return m("dxzf", d == null ? null : m("feeExpect", Market.num(d.get("feeExpect"))), "dxzfBid", bids(st, Arrays.asList(b)).get(0));
        });
        s.on("star4buyer.cmd", r -> star(st, r, "buyerStar", "ownerId"));
        s.on("star4seller.cmd", r -> star(st, r, "sellerStar", "userId"));
        s.on("star4agency.cmd", r -> {
            Map<String, Object> b = st.get("dxzfBids", r.p("dxzfBidId"));
            if (!same(b.get("userId"), r.user().get("id"))) throw new Fail("记录不存在或已删除");
            b.put("starAgencyData", m("tdStar", r.i("tdStar", 0), "yxStar", r.i("yxStar", 0), "jcStar", r.i("jcStar", 0)));
            return null;
        });

        // ---- follows ----
        s.on("followDxzf.cmd", r -> follow(st, r, "dxzf", r.has("dxzfId") ? r.p("dxzfId") : r.p("id")));
        s.on("followDxzfHistory.cmd", r -> follow(st, r, "dxzfHistory", r.has("id") ? r.p("id") : r.p("dxzfId")));
        s.on("batchFollowDxzf.cmd", r -> {
            Map<String, Object> u = r.user();
            for (String id : HomeCommands.split(r.p("dxzfIds"))) {
                st.get("dxzf", id);
                if (followOf(st, u, "dxzf", id) == null) st.add("follows", m("userId", u.get("id"), "target", "dxzf", "targetId", Store.typed(id)));
            }
            return m("userInfo", AccountCommands.host(u), "dxzfList", new ArrayList<>());
        });

        // ---- subscription intention book (认购意向书) ----
        s.on("rgyxBookSample.cmd", r -> m("sampleUrl", st.png("rgyx-sample.png")));
        s.on("rgyxCheckExist.cmd", r -> {
            boolean sent = st.find("rgyx", "key", r.user().get("id") + "/" + r.p("dxzfId")) != null;
            return m("resultType", sent ? 1 : 0, "content", sent ? "您已提交过认购意向书" : "");
        });
        s.on("rgyxSubmit.cmd", r -> {
            Map<String, Object> u = r.user();
            st.get("dxzf", r.p("dxzfId"));
            if (!r.has("rgyxUrl")) throw new Fail("请上传认购意向书");
            st.add("rgyx", Store.fill(m("key", u.get("id") + "/" + r.p("dxzfId")), r));
            return m("resultType", 0, "content", "提交成功");
        });

        // ---- roadshow and quote forecasts ----
        s.on("dxzfObtainRoadAndQuote.cmd", r -> roadAndQuote(st, r));
        s.on("dxzfAttendRoadshow.cmd", r -> {
            Map<String, Object> u = r.user();
            st.get("dxzf", r.p("dxzfId"));
            if (st.filter("dxzfForecasts", f -> same(f.get("userId"), u.get("id")) && same(f.get("dxzfId"), r.p("dxzfId")) && same(f.get("type"), 2)).isEmpty())
                st.add("dxzfForecasts", m("userId", u.get("id"), "dxzfId", r.p("dxzfId"), "type", 2));
            return roadAndQuote(st, r);
        });
        s.on("dxzfForecastRoadAndQuote.cmd", r -> {
            Map<String, Object> u = r.user();
            st.get("dxzf", r.p("dxzfId"));
            int type = r.i("type", 1);
            if (!r.has("forecastDate")) throw new Fail("请选择预测日期");
            if (!st.filter("dxzfForecasts", f -> same(f.get("userId"), u.get("id")) && same(f.get("dxzfId"), r.p("dxzfId")) && same(f.get("type"), type)).isEmpty())
                throw new Fail("您已经预测过了");
            if (type == 3) {
                long points = r.i("integral", 0), have = Store.num(u.get("userScore"));
                if (points < 10) throw new Fail("竞猜积分不能少于10分");
                if (points > have) throw new Fail("竞猜积分不能高于您所持有的积分");
                u.put("userScore", str(have - points));
                st.add("scoreRecords", m("userId", u.get("id"), "scoreType", "quote", "title", "竞猜报价时间", "score", "-" + points, "createTime", MeCommands.time(now())));
            }
            st.add("dxzfForecasts", Store.fill(m("userId", u.get("id"), "type", type), r));
            return null;
        });

        // ---- quotes and the stock's data ----
        s.on("dxzfPriceInfo.cmd", r -> {
            Map<String, Object> l = Market.listco(st, r.p("listcoCode"));
            if (l == null) throw new Fail("没有该股票的行情");
            l.put("clickTime", Store.num(l.get("clickTime")) + 1);
            Map<String, Object> d = r.has("dxzfId") ? st.find("dxzf", r.p("dxzfId")) : st.find("dxzf", "listcoCode", l.get("code"));
            double close = Market.close(l, LocalDate.now()), price = d != null ? Market.num(d.get("dxzfPrice")) : floor(l);
            return m("listcoCode", l.get("code"), "listcoName", l.get("shortName"), "dxzfPrice", String.format("%.2f", price),
                    "closePrice", String.format("%.2f", close), "priceDiscount", (int) Math.round(price / close * 100), "priceReverse", close < price);
        });
        s.on("dxzfPriceUtil.cmd", r -> {
            Map<String, Object> l = Market.listco(st, r.p("listcoCode"));
            if (l == null) throw new Fail("没有该股票的行情");
            double avg = avg20(l), close = Market.close(l, LocalDate.now()), disc = r.i("priceDiscount", 90);
            List<Map<String, Object>> quote = new ArrayList<>(), gain = new ArrayList<>();
            for (int x = 70; x <= 100; x += 5) {
                double p = avg * x / 100;
                quote.add(m("x", x, "y", Market.round2(p), "qwsy", 0, "tjggbl", 0, "zhsj", 0));
                gain.add(m("x", x, "y", Market.round2((close - p) / p * 100), "qwsy", 0, "tjggbl", 0, "zhsj", 0));
            }
            Map<String, Object> d = st.find("dxzf", "listcoCode", l.get("code"));
            return m("listcoCode", l.get("code"), "listcoName", l.get("shortName"), "dxzfId", d == null ? "" : str(d.get("id")),
                    "pzcbMax", String.format("%.2f", avg), "pzcbMin", String.format("%.2f", avg * 0.9), "currentPJZK", String.format("%.0f%%", close / avg * 100),
                    "diJiaPoint", m("x", disc, "y", Market.round2(avg * disc / 100), "qwsy", Market.round2((close - avg * disc / 100) / (avg * disc / 100) * 100), "tjggbl", 0, "zhsj", 0),
                    "baoJiaPointList", quote, "shouYiPointList", gain);
        });
        s.on("dxzfStockQuoteChange.cmd", r -> {
            Map<String, Object> l = Market.listco(st, r.p("listCode"));
            if (l == null) throw new Fail("没有该股票的行情");
            List<Map<String, Object>> peers = st.where("listco", "industryName1", l.get("industryName1"));
            List<LocalDate> days = Market.days(LocalDate.now().minusDays(Math.max(5, r.i("dayType", 30))), LocalDate.now(), 400);
            List<Map<String, Object>> out = new ArrayList<>();
            for (LocalDate day : days) {
                double ind = 0;
                for (Map<String, Object> p : peers) ind += Double.parseDouble(Market.pct(Market.close(p, days.get(0)), Market.close(p, day)));
                out.add(m("date", day.toString(), "floatPoint", Market.pct(Market.close(l, days.get(0)), Market.close(l, day)),
                        "industryIndexPoint", String.format("%.2f", peers.isEmpty() ? 0 : ind / peers.size()),
                        "hsPoint", Market.pct(Market.index(days.get(0)), Market.index(day))));
            }
            return out;
        });
        financial(s, st, "dxzfFinancialProfitShortV2300.cmd", "dxzfFinancialProfit.cmd", "profit");
        financial(s, st, "dxzfBalanceSheetV2300.cmd", "balanceSheet.cmd", "balance");
        financial(s, st, "dxzfCashFlowV2300.cmd", "dxzfCashFlowCommand.cmd", "cashflow");

        s.on("floatingProfitHistory.cmd", r -> {
            Map<String, Object> h = st.get("dxzfHistory", r.p("dxzfHistoryId"));
            Map<String, Object> l = Market.listco(st, h.get("listcoCode"));
            LocalDate start = Market.date(h.get("date")), end = r.has("stockDate") ? Market.date(r.p("stockDate")).minusDays(1) : LocalDate.now();
            double price = Market.num(h.get("dxzfPrice")), index0 = Market.index(start);
            List<Map<String, Object>> out = new ArrayList<>();
            for (LocalDate d : Market.days(start, end, Math.max(1, r.i("pageSize", 70))))
                out.add(m("date", d.toString(), "floatPoint", Market.pct(price, Market.close(l, d)), "hsPoint", Market.pct(index0, Market.index(d))));
            return m("fyList", out);
        });

        // ---- fund services offered for a placement: capital (priority, mezzanine) and channel services of kinds "capital" and "channel" ----
        jc(s, st, "dxzfYouxianFilter.cmd", "dxzfYouxianInfo.cmd", "capital", "youxianId", "dxzfPeiziList", 1);
        jc(s, st, "dxzfJiacengFilter.cmd", "dxzfJiacengInfo.cmd", "capital", "jiacengId", "dxzfPeiziList", 2);
        jc(s, st, "dxzfTongdaoFilter.cmd", "dxzfTongdaoInfo.cmd", "channel", "tongdaoId", "dxzfTongdaoList", 3);

        // ---- home of the dxzf tab and statistics ----
        s.on("dxzfThemeIndex.cmd", r -> themeIndex(st, r.userOrNull()));
        s.on("dxzfRecommendDxzfNews.cmd", r -> {
            Map<String, Object> page = Store.page(r, themeItems(st, st.filter("dxzf", DxzfCommands::online)), "list");
            return m("currentPageNo", page.get("currentPageNo"), "nextPageNo", page.get("nextPageNo"),
                    "recommendDxzfNews", m("id", "1", "name", "精选定增", "title", "精选定增", "desc", "近期值得关注的定增项目", "type", 1,
                            "title1", "公司", "title2", "预计募资", "title3", "最新进度", "list", page.get("list")));
        });
        s.on("dxzfTongji.cmd", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String stage : STAGES) {
                List<Map<String, Object>> l = st.filter("dxzf", d -> online(d) && same(d.get("lastDxzfFlowName"), stage));
                list.add(stat(stage, l, "dxzf"));
            }
            list.add(stat("已实施", st.all("dxzfHistory"), "dxzfHistory"));
            Map<String, Object> rate = st.all("rateIndex").isEmpty() ? null : st.all("rateIndex").get(0);
            return m("tongji", m("title", "定增市场统计", "list", list), "tonglianRateData", rate);
        });
        s.on("dxzfTongjiChart.cmd", r -> {
            String stage = r.p("progress");
            boolean done = "已实施".equals(stage);
            List<Map<String, Object>> recs = done ? st.all("dxzfHistory") : st.filter("dxzf", d -> online(d) && (stage.isEmpty() || same(d.get("lastDxzfFlowName"), stage)));
            Map<String, List<Map<String, Object>>> byMonth = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (Map<String, Object> d : recs) byMonth.computeIfAbsent(month(d, done), k -> new ArrayList<>()).add(d);
            List<Map<String, Object>> rows = new ArrayList<>();
            byMonth.forEach((k, l) -> rows.add(m("time", k, "num", l.size(), "amount", Market.round2(l.stream().mapToDouble(d -> Market.num(d.get("feeExpect"))).sum()))));
            Map<String, Object> data = Store.page(r, rows, "list");
            data.put("amountType", "募资金额(亿)");
            return data;
        });
    }

    /** The parts of the dxzf home, which the app's home shows too; the dxzf tab shows its services in one row, so only those marked dxzfTab. */
    static Map<String, Object> themeIndex(Store st, Map<String, Object> u) {
        List<Map<String, Object>> lasted = HomeCommands.lastedDz(st);
        return m("serviceImageData", st.all("serviceIcons").stream().filter(i -> i.containsKey("dxzfTab")).collect(Collectors.toList()), "adList", st.filter("ads", a -> same(a.get("sceneType"), 1)),
                "setPersonalRecommend", m("name", "设置我的投资偏好", "bgUrl", ""),
                "hasInterestingTheme", u != null && u.get("conceptPrefer") instanceof List && !((List<?>) u.get("conceptPrefer")).isEmpty() ? 1 : 0,
                "recommendDxzfNews", m("name", "精选定增", "desc", "近期值得关注的定增项目", "type", 1, "list", themeItems(st, st.filter("dxzf", DxzfCommands::online))),
                "recentCompletHistoryDxzfList", m("displayType", "1", "title", "最新实施", "iconUrl", "", "list", lasted.subList(0, Math.min(3, lasted.size()))),
                "themeCategory", m("name", "主题投资", "desc", "按概念挑选项目", "iconUrl", "", "list",
                        st.all("concepts").stream().map(c -> m("id", c.get("id"), "name", c.get("name"), "bgUrl", c.get("imageUrl"), "desc", c.get("desc")))
                                .collect(Collectors.toList())),
                "themelist", st.all("concepts").stream().map(c -> m("id", str(c.get("id")), "name", c.get("name"), "type", 1, "title", c.get("name"),
                        "desc", c.get("desc"), "iconUrl", c.get("imageUrl"), "title1", "公司", "title2", "预计募资", "title3", "最新进度",
                        "list", themeItems(st, byConcept(st, c.get("id"))))).collect(Collectors.toList()));
    }

    // ---- records to the app's shapes ----

    static boolean online(Map<String, Object> d) {
        return Store.num(d.get("status")) == 30;
    }

    static List<Map<String, Object>> byConcept(Store st, Object conceptId) {
        return st.filter("dxzf", d -> online(d) && d.get("conceptIds") instanceof List && ((List<?>) d.get("conceptIds")).stream().anyMatch(c -> same(c, conceptId)));
    }

    static long followers(Store st, String target, Object id) {
        return st.all("follows").stream().filter(f -> same(f.get("target"), target) && same(f.get("targetId"), id)).count();
    }

    static Map<String, Object> followOf(Store st, Map<String, Object> u, String target, Object id) {
        if (u == null) return null;
        for (Map<String, Object> f : st.all("follows"))
            if (same(f.get("userId"), u.get("id")) && same(f.get("target"), target) && same(f.get("targetId"), id)) return f;
        return null;
    }

    /** Placements as list items and detail entities (the fields of both shapes, display columns computed). */
    static List<Map<String, Object>> items(Store st, List<Map<String, Object>> recs, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : recs) {
            Map<String, Object> c = Store.copy(d);
            Map<String, Object> l = Market.listco(st, d.get("listcoCode"));
            double close = Market.close(l, LocalDate.now()), price = Market.num(d.get("dxzfPrice"));
            String rate = String.format("%.2f", close == 0 ? 0 : price / close * 100);
            long follows = followers(st, "dxzf", d.get("id"));
            List<Map<String, Object>> bids = st.where("dxzfBids", "dxzfId", d.get("id"));
            List<Object> tags = d.get("tags") instanceof List ? (List<Object>) d.get("tags") : new ArrayList<>();
            c.put("dxzfId", str(d.get("id")));
            c.put("priceRate", rate);
            c.put("followAmount", follows);
            c.put("followed", followOf(st, u, "dxzf", d.get("id")) != null);
            c.put("isOwner", u != null && same(u.get("id"), d.get("ownerId")) ? 1 : 0);
            c.put("applyAmount", bids.size());
            c.put("applyDxzfAmount", bids.size());
            boolean joined = u != null && bids.stream().anyMatch(b -> same(b.get("userId"), u.get("id")));
            c.put("joinedInvest", joined);
            c.put("isJoinedInvest", joined);
            c.put("isCancel", Store.num(d.get("status")) == 10 || Store.num(d.get("status")) == 40);
            c.put("isNew", now() - Store.num(d.get("createTime")) < 7L * 24 * 3600 * 1000);
            c.put("pe", l == null ? "--" : str(l.get("pe")));
            c.put("marketValue", l == null ? "--" : str(l.get("marketValue")));
            c.put("lastClosePrice", String.format("%.2f", close));
            c.put("priceBase", str(d.get("dxzfPrice"))); // the detail shows it beside the last close
            c.put("dxzfFlowList", flow(d));
            c.put("dxzfFlow", Store.GSON.toJson(flow(d)));
            c.put("dxzfAmountString", d.get("dxzfAmount") + "万股");
            c.put("col1Display", "发行价"); c.put("col1ValDisplay", str(d.get("dxzfPrice"))); c.put("col1UnitDisplay", "元");
            c.put("col2Display", "预计募资"); c.put("col2ValDisplay", str(d.get("feeExpect"))); c.put("col2UnitDisplay", "亿");
            c.put("col3Display", "倒挂率"); c.put("col3ValDisplay", rate); c.put("col3UnitDisplay", "%");
            c.put("botCol1Display", "最新进度"); c.put("botCol1ValDisplay", str(d.get("lastDxzfFlowName"))); c.put("botCol1UnitDisplay", "");
            c.put("botCol2Display", "关注"); c.put("botCol2ValDisplay", str(follows)); c.put("botCol2UnitDisplay", "人");
            c.put("feeItemSubscribeDisplay", "单笔认购"); c.put("feeItemSubscribeValDisplay", str(d.get("feeItemSubscribe"))); c.put("feeItemSubscribeUnitDisplay", "万");
            c.put("values", Arrays.asList(str(d.get("dxzfPrice")), str(d.get("feeExpect")), rate + "%", str(d.get("lastDxzfFlowName"))));
            c.put("dxzfTagList", tags.stream().map(t -> m("tagName", t, "tagColor", "#f5a623", "borderColor", "#f5a623", "bgColor", "#ffffff")).collect(Collectors.toList()));
            out.add(c);
        }
        return out;
    }

    /** Completed placements as list items (floating profit since the issue as the third column). */
    static List<Map<String, Object>> histories(Store st, List<Map<String, Object>> recs, Map<String, Object> u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> h : recs) {
            Map<String, Object> c = Store.copy(h);
            c.remove("allocates");
            double price = Market.num(h.get("dxzfPrice")), close = Market.close(Market.listco(st, h.get("listcoCode")), LocalDate.now());
            boolean joined = u != null && !st.filter("investIncome", x -> same(x.get("userId"), u.get("id")) && same(x.get("historyDxzfId"), h.get("id"))).isEmpty();
            c.put("followed", followOf(st, u, "dxzfHistory", h.get("id")) != null);
            c.put("followAmount", followers(st, "dxzfHistory", h.get("id")));
            c.put("joinedInvest", joined);
            c.put("isJoinedInvest", joined);
            c.put("isJiejin", Market.date(h.get("date")).plusMonths(Store.num(h.getOrDefault("limitMonth", 12))).isBefore(LocalDate.now()));
            c.put("col1Display", "发行价"); c.put("col1ValDisplay", str(h.get("dxzfPrice"))); c.put("col1UnitDisplay", "元");
            c.put("col2Display", "募资"); c.put("col2ValDisplay", str(h.get("feeExpect"))); c.put("col2UnitDisplay", "亿");
            c.put("col3Display", "浮盈"); c.put("col3ValDisplay", Market.pct(price, close)); c.put("col3UnitDisplay", "%");
            c.put("floatRate", c.get("col3ValDisplay")); // the detail's 浮动盈亏率
            c.put("lastClosePrice", String.format("%.2f", close));
            out.add(c);
        }
        return out;
    }

    private static Map<String, Object> detail(Store st, Req r, Map<String, Object> d, boolean history) {
        Map<String, Object> u = r.userOrNull();
        Map<String, Object> e = history ? histories(st, Arrays.asList(d), u).get(0) : items(st, Arrays.asList(d), u).get(0);
        Map<String, Object> l = Market.listco(st, d.get("listcoCode"));
        e.put("hasRoadshow", !st.filter("roadshows", x -> same(x.get("dxzfId"), d.get("id"))).isEmpty());
        e.put("isBooked", e.get("followed"));
        List<Map<String, Object>> cells = new ArrayList<>();
        String[][] rows = {{"发行价", "dxzfPrice", "元"}, {"发行数量", "dxzfAmount", "万股"}, {"预计募资", "feeExpect", "亿"}, {"主承销商", "salesAgency", ""},
                {"最新进度", "lastDxzfFlowName", ""}, {"募投项目", "mtxm", ""}, {"投资亮点", "tzld", ""}, {"备注", "memo", ""}};
        for (String[] row : rows) if (d.get(row[1]) != null) cells.add(cell(row[0], str(d.get(row[1])) + row[2]));
        List<Map<String, Object>> company = new ArrayList<>();
        if (l != null) for (String[] row : new String[][] {{"公司全称", "fullName"}, {"所属行业", "industryName1"}, {"办公地址", "officeAddress"}, {"市盈率", "pe"}, {"总市值", "marketValue"}})
            if (l.get(row[1]) != null) company.add(cell(row[0], str(l.get(row[1]))));
        List<Map<String, Object>> similar = histories(st, st.filter("dxzfHistory", h -> !same(h.get("id"), d.get("id"))
                && l != null && same(Market.listco(st, h.get("listcoCode")) == null ? null : Market.listco(st, h.get("listcoCode")).get("industryName1"), l.get("industryName1"))), u);
        Map<String, Object> data = m(history ? "dxzfHistory" : "dxzf", e, "allowCall", e.get("serviceTel") != null, "roadshowNew", e.get("hasRoadshow"),
                "genericSharedInfo", m("wxSharedInfo", m("id", str(d.get("id")), "from", history ? "dxzfHistory" : "dxzf",
                        "title", d.get("listcoName") + "定增项目", "content", "发行价" + d.get("dxzfPrice") + "元，预计募资" + d.get("feeExpect") + "亿",
                        "iconUrl", "", "link", st.host + "/page/" + (history ? "dxzfHistory" : "dxzf") + "/" + d.get("id"))),
                "groupCellList", Arrays.asList(m("title", "", "displayType", 0, "cellList", cells)),
                "listoInfoCellList", Arrays.asList(m("title", "公司概况", "displayType", 1, "cellList", company)),
                "stockTab", l != null && l.get("shareholders") != null ? l.get("shareholders") : new ArrayList<>(),
                "caiwuTabList", new ArrayList<>(), "dxzfHistoryList", similar,
                "dxzfHistoryAllocatesList", d.get("allocates") instanceof List ? d.get("allocates") : new ArrayList<>());
        if (history) data.put("dxzf", e);
        return data;
    }

    private static Map<String, Object> cell(String label, String value) {
        return m("cellType", "label", "label", label, "value", value, "labelColor", "#9499a1", "valueColor", "#4d5561", "cellBgColor", "#ffffff");
    }

    private static List<Map<String, Object>> flow(Map<String, Object> d) {
        Object f = d.get("dxzfFlow");
        List<?> l = f instanceof List ? (List<?>) f : f instanceof String && ((String) f).startsWith("[") ? Store.GSON.fromJson((String) f, List.class) : new ArrayList<>();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : l) if (o instanceof Map) out.add(m("flowName", ((Map<?, ?>) o).get("flowName"), "flowDate", ((Map<?, ?>) o).get("flowDate"),
                "isActive", ((Map<?, ?>) o).get("flowDate") == null || str(((Map<?, ?>) o).get("flowDate")).isEmpty() ? "0" : "1"));
        return out;
    }

    private static List<Map<String, Object>> bids(Store st, List<Map<String, Object>> recs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : recs) {
            Map<String, Object> c = Store.copy(b);
            Map<String, Object> d = st.find("dxzf", b.get("dxzfId"));
            Map<String, Object> buyer = st.find("users", b.get("userId")), seller = st.find("users", b.get("ownerId"));
            if (d != null) { c.put("listcoName", d.get("listcoName")); c.put("listcoCode", d.get("listcoCode")); }
            c.put("buyerRealname", buyer == null ? "" : buyer.get("realname"));
            c.put("sellerRealname", seller == null ? "" : seller.get("realname"));
            c.put("buyerCompany", b.get("company"));
            c.put("buyerJob", b.get("job"));
            c.put("bidFeeDisplay", str(b.get("bidFee")));
            c.put("bidFeeUnitDisplay", "万");
            c.put("totalFeeDisplay", str(b.get("bidFee")) + "万");
            c.put("bidTimeDisplay", MeCommands.time(b.get("createTime")));
            c.put("col1Display", "认购金额"); c.put("col1ValDisplay", str(b.get("bidFee"))); c.put("col1UnitDisplay", "万");
            c.put("col2Display", "认购时间"); c.put("col2ValDisplay", MeCommands.time(b.get("createTime"))); c.put("col2UnitDisplay", "");
            c.putIfAbsent("starData", m("hasBuyerStar", false, "hasSellerStar", false, "buyerStar", 0, "sellerStar", 0));
            out.add(c);
        }
        return out;
    }

    private static Map<String, Object> bidFields(Map<String, Object> b, Req r) {
        for (String k : new String[] {"bidFee", "memo", "company", "job"}) if (r.params.containsKey(k)) b.put(k, k.equals("bidFee") ? Market.num(r.p(k)) : r.p(k));
        if (r.has("signedFiles")) {
            List<String> files = HomeCommands.split(r.p("signedFiles"));
            b.put("signedFileList", files);
            b.put("signedFiles", String.join(",", files));
        }
        return b;
    }

    private static Map<String, Object> publishFields(Store st, Map<String, Object> d, Map<String, Object> l, Req r) {
        for (String k : new String[] {"dxzfPrice", "dxzfAmount", "dxzfPriceOption", "bigShareholder", "purpose", "salesAgency", "mtxm", "dgdZltzz",
                "tzld", "memo", "serviceTel", "feeExpect", "feeItemSubscribe", "dxzfType"})
            if (r.params.containsKey(k)) d.put(k, Store.typed(r.p(k)) == null ? "" : Store.typed(r.p(k)));
        if ((!d.containsKey("feeExpect") || str(d.get("feeExpect")).isEmpty()) && Market.num(d.get("dxzfPrice")) > 0)
            d.put("feeExpect", String.format("%.2f", Market.num(d.get("dxzfPrice")) * Market.num(d.get("dxzfAmount")) / 10000));
        if (r.has("dxzfFlow")) {
            d.put("dxzfFlow", r.p("dxzfFlow"));
            String last = STAGES[0];
            for (Map<String, Object> f : flow(d)) if ("1".equals(f.get("isActive"))) last = str(f.get("flowName"));
            d.put("lastDxzfFlowName", last);
            d.put("lastDxzfFlowTime", now());
        }
        d.putIfAbsent("lastDxzfFlowName", STAGES[0]);
        d.put("listcoCode", l.get("code"));
        d.put("listcoName", l.get("shortName"));
        for (String[] k : new String[][] {{"industry", "industryName1"}, {"listcoIndustry1Name", "industryName1"}, {"listcoIndustry3Name", "industryName3"},
                {"province", "province"}, {"city", "city"}, {"companyType", "companyType"}, {"listedPlate", "listedPlate"}})
            d.put(k[0], l.get(k[1]));
        d.putIfAbsent("status", 30); // the stand-in's review passes at once
        d.putIfAbsent("progress", 0);
        d.put("updateTime", now());
        d.put("progressTime", now());
        return d;
    }

    private static Map<String, Object> publisher(Req r) {
        Map<String, Object> u = r.user();
        if (Store.num(u.get("businessCardAuthed")) != 1) throw new Fail(2, "请先完成名片认证");
        return u;
    }

    private static Map<String, Object> own(Store st, Req r) {
        Map<String, Object> d = st.get("dxzf", r.p("dxzfId"));
        if (!same(d.get("ownerId"), r.user().get("id"))) throw new Fail("只有项目发布者可以操作");
        return d;
    }

    /** Ends a placement and its open bids (bidStatus), and tells the bidders. */
    private static Object close(Store st, Map<String, Object> d, int status, int progress, int bidStatus, String what) {
        if (!online(d)) throw new Fail("该项目当前不能操作");
        d.put("status", status);
        d.put("progress", progress);
        d.put("progressTime", now());
        for (Map<String, Object> b : st.where("dxzfBids", "dxzfId", d.get("id"))) {
            if (Store.num(b.get("status")) >= 20) continue;
            b.put("status", bidStatus);
            b.put("progressTime", now());
            MeCommands.notify(st, b.get("userId"), 3, what, d.get("listcoName") + "：" + what, 2, b.get("id"));
        }
        return null;
    }

    private static Map<String, Object> myBid(Store st, Req r) {
        Map<String, Object> b = st.get("dxzfBids", r.p("dxzfBidId"));
        if (!same(b.get("userId"), r.user().get("id"))) throw new Fail("记录不存在或已删除");
        return b;
    }

    /** A rating of the other side of a done bid; whoField names the rater. */
    private static Object star(Store st, Req r, String key, String whoField) {
        Map<String, Object> b = st.get("dxzfBids", r.p("dxzfBidId"));
        if (!same(b.get(whoField), r.user().get("id"))) throw new Fail("记录不存在或已删除");
        if (Store.num(b.get("status")) != 30) throw new Fail("交易完成后才能评价");
        Map<String, Object> star = b.get("starData") instanceof Map ? (Map<String, Object>) b.get("starData")
                : m("hasBuyerStar", false, "hasSellerStar", false, "buyerStar", 0, "sellerStar", 0);
        star.put(key, r.i("star", 5));
        star.put(key.equals("buyerStar") ? "hasBuyerStar" : "hasSellerStar", true);
        b.put("starData", star);
        return null;
    }

    private static Object follow(Store st, Req r, String target, String id) {
        Map<String, Object> u = r.user();
        st.get(target, id);
        Map<String, Object> f = followOf(st, u, target, id);
        if ("1".equals(r.p("mode"))) {
            if (f == null) st.add("follows", m("userId", u.get("id"), "target", target, "targetId", Store.typed(id)));
        } else if (f != null) {
            st.all("follows").remove(f);
        }
        return m("followAmount", followers(st, target, id));
    }

    private static Map<String, Object> roadAndQuote(Store st, Req r) {
        Map<String, Object> u = r.user();
        String id = r.p("dxzfId");
        st.get("dxzf", id);
        List<Map<String, Object>> fs = st.where("dxzfForecasts", "dxzfId", id);
        Function<Integer, Boolean> done = type -> fs.stream().anyMatch(f -> same(f.get("userId"), u.get("id")) && same(f.get("type"), type));
        long points = Store.num(u.get("userScore"));
        return m("userCondition", m("roadStatus", !done.apply(1), "attendStatu", !done.apply(2), "quoteStatus", !done.apply(3) && points >= 10,
                        "myIntegral", (int) points, "myInteMsg", "我的积分：" + points, "minLimitIntegral", "10", "maxLimitIntegral", str(points),
                        "minLimMsg", "竞猜积分不能少于10分", "mxLimMsg", "竞猜积分不能高于您所持有的积分", "inputMsg", "请输入 10 ~ " + points + " 之间的积分",
                        "viewRule", st.host + "/page/scoreRuleDes/" + (st.all("scoreRuleDes").isEmpty() ? 0 : st.all("scoreRuleDes").get(0).get("id"))),
                "roadShowList", shares(fs, 1, f -> str(f.get("address")).isEmpty() ? str(f.get("cityCode")) : str(f.get("address"))),
                "quoteTimeList", shares(fs, 3, f -> ""));
    }

    /** The forecasts of a type grouped by day (and area), each with its share in percent. */
    private static List<Map<String, Object>> shares(List<Map<String, Object>> fs, int type, Function<Map<String, Object>, String> area) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        int total = 0;
        for (Map<String, Object> f : fs) {
            if (!same(f.get("type"), type)) continue;
            counts.merge(str(f.get("forecastDate")) + "\t" + area.apply(f), 1, Integer::sum);
            total++;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : counts.entrySet()) {
            String[] k = e.getKey().split("\t", -1);
            out.add(m("day", k[0], "area", k[1], "percent", String.format("%.1f", e.getValue() * 100.0 / total)));
        }
        return out;
    }

    private static void financial(StubServer s, Store st, String shortCmd, String fullCmd, String table) {
        s.on(shortCmd, r -> {
            List<Map<String, Object>> l = st.filter("financials", f -> same(f.get("listcoCode"), r.p("listCode")) && same(f.get("table"), table));
            if (l.isEmpty()) throw new Fail("暂无财务数据");
            return l.get(0);
        });
        s.on(fullCmd, r -> {
            Map<String, Object> l = Market.listco(st, r.p("listCode"));
            List<Map<String, Object>> seasons = st.filter("financials", f -> same(f.get("listcoCode"), r.p("listCode")) && same(f.get("table"), table));
            for (Map<String, Object> f : seasons) // the table's rows carry their colours
                for (Object row : (List<?>) f.getOrDefault("dataList", new ArrayList<>())) {
                    ((Map<String, Object>) row).putIfAbsent("lableColor", "#0b182f");
                    ((Map<String, Object>) row).putIfAbsent("lableBgColor", "#ffffff");
                    ((Map<String, Object>) row).putIfAbsent("isLine", true);
                }
            return m("listcoName", l == null ? "" : l.get("shortName"), "dataList", seasons);
        });
    }

    /** The passed services of a kind as the placement's service offers, and one offer's detail. */
    private static void jc(StubServer s, Store st, String filterCmd, String infoCmd, String kind, String idKey, String listKey, int type) {
        s.on(filterCmd, r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : st.filter(kind, c -> Store.num(c.get("status")) == 2)) {
                Map<String, Object> x = offer(st, c, r.p("dxzfId"), type);
                x.put("checked", same(c.get("id"), r.has("checkedId") ? r.p("checkedId") : r.p(idKey)));
                l.add(x);
            }
            return Store.page(r, l, listKey);
        });
        s.on(infoCmd, r -> {
            Map<String, Object> c = st.get(kind, r.p(idKey));
            Map<String, Object> d = st.find("dxzf", r.p("dxzfId"));
            Map<String, Object> x = offer(st, c, r.p("dxzfId"), type);
            if (d != null) { x.put("listcoCode", d.get("listcoCode")); x.put("listcoName", d.get("listcoName")); }
            x.put("serviceTel", c.get("serviceTel"));
            List<Map<String, Object>> cells = new ArrayList<>();
            for (String[] row : new String[][] {{"机构名称", "name"}, {"前端费率(%)", "rate"}, {"后端费率(%)", "bankRate"}, {"杠杆比例", "ggRatioYx"},
                    {"审批天数", "approveDays"}, {"所需材料", "documents"}, {"说明", "description"}})
                if (x.get(row[1]) != null && !str(x.get(row[1])).isEmpty()) cells.add(cell(row[0], str(x.get(row[1]))));
            return m("dataInfo", x, "groupCellList", Arrays.asList(m("title", "服务详情", "displayType", 1, "cellList", cells)),
                    "genericSharedInfo", m("wxSharedInfo", m("id", str(c.get("id")), "from", kind, "title", x.get("name"), "content", x.get("description"),
                            "iconUrl", "", "link", st.host + "/page/" + kind + "/" + c.get("id"))));
        });
    }

    private static Map<String, Object> offer(Store st, Map<String, Object> c, String dxzfId, int type) {
        Map<String, Object> u = st.find("users", c.get("userId"));
        Object name = c.get("name") != null ? c.get("name") : c.get("agencyName") != null ? c.get("agencyName") : u == null ? "" : u.get("company");
        double rate = Market.num(c.get(c.get("frontRate") != null ? "frontRate" : "feeRate")), back = Market.num(c.get("backendRate")), lev = Market.num(str(c.get("leverageRatio")).replaceAll(".*:", ""));
        return m("id", c.get("id"), "dxzfId", Store.num(dxzfId), "type", type, "status", c.get("status"), "name", name, "rate", rate, "rateBg", back,
                "bankRate", back, "ggRatioYx", lev, "ggRatioJc", lev, "approveDays", (int) Market.num(c.get("approvalDay")), "pcx", Market.num(c.get("pcx")),
                "bcx", Market.num(c.get("yjx")), "feeMaxLend", Market.num(c.get("feeMaxLend")), "feeItemMax", Market.num(c.get("feeItemMax")),
                "applyAmount", (int) Store.num(c.get("applyAmount")), "documents", str(c.get("checkList")), "requirements", str(c.get("requirements")),
                "bank", str(c.get("cooperateBank")), "description", str(c.get("memo")), "memo", str(c.get("memo")),
                "createTime", c.get("createTime"), "updateTime", c.get("updateTime"),
                "col1Display", "前端费率", "col1ValDisplay", str(rate), "col1UnitDisplay", "%",
                "col2Display", "杠杆比例", "col2ValDisplay", str(lev), "col2UnitDisplay", "倍",
                "col3Display", "审批天数", "col3ValDisplay", str(c.get("approvalDay")), "col3UnitDisplay", "天");
    }

    private static Map<String, Object> title(String title, String sortType) {
        return m("title", title, "contentLength", 1, "contentType", "text", "sortType", sortType);
    }

    /** The list sorted by sortType (a field) and sortDesc ("1" descending), newest first by default. */
    private static List<Map<String, Object>> sorted(Req r, List<Map<String, Object>> l) {
        String key = r.p("sortType");
        if (key.isEmpty()) return l;
        Comparator<Map<String, Object>> c = Comparator.comparing(d -> Market.num(d.get(key)));
        l.sort("1".equals(r.p("sortDesc")) ? c.reversed() : c);
        return l;
    }

    /** Whether a placement passes the filter fields of dxzfFilter (lists as JSON arrays; ranges as min/max). */
    private static boolean matches(Map<String, Object> d, Req r) {
        String[][] lists = {{"industry", "industry"}, {"lastDxzfFlow", "lastDxzfFlowName"}, {"companyType", "companyType"}, {"purpose", "purpose"},
                {"city", "city"}, {"province", "province"}, {"mainUnderList", "salesAgency"}, {"listedPlateList", "listedPlate"}};
        for (String[] f : lists) {
            if (!r.has(f[0])) continue;
            List<String> want = values(r.p(f[0]));
            want.remove("全部");
            want.remove("不限");
            if (!want.isEmpty() && want.stream().noneMatch(w -> same(w, d.get(f[1])))) return false;
        }
        if (r.has("bigShareholder") && !"-1".equals(r.p("bigShareholder")) && !same(r.p("bigShareholder"), d.getOrDefault("bigShareholder", 0))) return false;
        double rate = Market.num(d.get("priceRate")), fee = Market.num(d.get("feeExpect"));
        if (r.has("priceRateMin") && rate < r.d("priceRateMin", 0) || r.has("priceRateMax") && rate > r.d("priceRateMax", 1e9)) return false;
        return !(r.has("feeExpectMin") && fee < r.d("feeExpectMin", 0) || r.has("feeExpectMax") && fee > r.d("feeExpectMax", 1e9));
    }

    /** The texts of a JSON value (arrays and objects flattened), or the comma-separated parts. */
    private static List<String> values(String json) {
        List<String> out = new ArrayList<>();
        try {
            flatten(Store.GSON.fromJson(json, Object.class), out);
        } catch (RuntimeException e) {
            out.addAll(HomeCommands.split(json));
        }
        return out;
    }

    private static void flatten(Object o, List<String> out) {
        if (o instanceof List) for (Object x : (List<?>) o) flatten(x, out);
        else if (o instanceof Map) for (Object x : ((Map<?, ?>) o).values()) flatten(x, out);
        else if (o != null) out.add(str(o));
    }

    private static List<Map<String, Object>> themeItems(Store st, List<Map<String, Object>> l) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : l)
            out.add(m("id", str(d.get("id")), "listcoCode", d.get("listcoCode"), "listcoName", d.get("listcoName"), "value1", d.get("dxzfPrice"),
                    "value1unit", "元", "value2", str(d.get("feeExpect")) + "亿", "value3", d.get("lastDxzfFlowName"), "tags", d.get("tags"),
                    "wapUrl", st.host + "/page/dxzf/" + d.get("id")));
        return out;
    }

    private static Map<String, Object> stat(String stage, List<Map<String, Object>> l, String kind) {
        double amount = l.stream().mapToDouble(d -> Market.num(d.get("feeExpect"))).sum();
        return m("progress", stage, "amount", String.format("%.2f", amount), "amountUnit", "亿", "amountType", "募资金额",
                "num1", str(l.size()), "num1Type", "项目数", "num1Unit", "家", "num2", str(l.size()),
                "numList", Arrays.asList(l.size()), "amountList", Arrays.asList((float) amount));
    }

    private static String month(Map<String, Object> d, boolean history) {
        return history ? str(d.get("date")).substring(0, 7) : MeCommands.time(d.get("createTime")).substring(0, 7);
    }

    /** The average close of the last 20 trading days. */
    private static double avg20(Map<String, Object> l) {
        List<LocalDate> days = Market.days(LocalDate.now().minusDays(40), LocalDate.now(), 20);
        return days.stream().mapToDouble(d -> Market.close(l, d)).average().orElse(0);
    }

    /** The floor price of a new placement: 90% of the 20-day average. */
    private static double floor(Map<String, Object> l) {
        return avg20(l) * 0.9;
    }
}
