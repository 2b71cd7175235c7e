// Stand-in for the service's server: block trade (bigdeal) and share transfer commands.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static stubserver.Store.m;
import static stubserver.Store.str;
import static stubserver.Views.*;

/**
 * Kinds: "bigdeal" (a seller's publish: status 30 on sale, 60 cancelled, 70 done), "bigdealBuy" (a buyer's
 * order on one: 130 waiting for the seller, 125 cancelled, 150 dealt), "bigdealTrade" (dealt block trades,
 * the source of the daily market and history), "bigdealNews", "featured"; "transfer" (status 30 on sale,
 * 10 offline, 20 in review, 40 cancelled, 50 done) and "transferBid" (10 bidding, 20 cancelled, 30 dealt, 40 failed).
 * My transfers and my bids come as the tab the request's titleType names: "done" holds the closed ones (a transfer
 * 10, 40 or 50, a bid 20, 30 or 40), "publish" or "buy" the others; without a titleType, all of them.
 * A publish goes on sale at once: the stand-in has no auditors.
 */
final class DealCommands {
    private DealCommands() { }

    static final String[] DEAL_STATUS = {"10", "审核中", "20", "审核未通过", "30", "交易中", "60", "已取消", "70", "已成交",
            "110", "审核中", "120", "审核未通过", "125", "已取消", "130", "等待成交", "150", "交易成功", "160", "交易失败"};

    static void register(StubServer s, Store st) {
        // ---- block trades: lists ----
        s.on("bigdealAuditPassedList.cmd", r -> pg(r, deals(st, r, d -> same(d, "status", 30)), "list"));
        s.on("myBigdealFollowList.cmd", r -> {
            long uid = Store.num(r.user().get("id"));
            return pg(r, deals(st, r, d -> follows(d, uid)), "list");
        });
        s.on("queryBigdealSellerPublishList.cmd", r -> {
            long uid = Store.num(r.user().get("id"));
            return pg(r, deals(st, r, d -> owner(d) == uid), "list");
        });
        s.on("queryBigdealBuyerPublishList.cmd", r -> {
            long uid = Store.num(r.user().get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : st.filter("bigdealBuy", o -> owner(o) == uid)) out.add(order(st, o, true));
            return pg(r, out, "list");
        });
        s.on("followBigdeal.cmd", r -> {
            follow(st.get("bigdeal", r.p("id")), Store.num(r.user().get("id")), r.p("mode"));
            return null;
        });

        // ---- block trades: the seller's publish ----
        s.on("addBigdealSellerPublish.cmd", r -> {
            Map<String, Object> d = m("userId", r.user().get("id"), "status", 30, "followers", new ArrayList<>());
            return dealView(st, st.add("bigdeal", fillDeal(st, d, r)), r);
        });
        s.on("updateBigdealSellerPublish.cmd", r -> {
            Map<String, Object> d = move(own(st, "bigdeal", r.p("id"), r), 30, 10, 20, 30);
            return dealView(st, fillDeal(st, d, r), r);
        });
        s.on("cancleBigdealSellerPublish.cmd", r -> dealView(st, move(own(st, "bigdeal", r.p("bigdealSellerPublishId"), r), 60, 10, 20, 30), r));
        s.on("completeBigdealSellerPublish.cmd", r -> dealView(st, move(own(st, "bigdeal", r.p("bigdealSellerPublishId"), r), 70, 30), r));
        s.on("getBigdealSellerPublish.cmd", r -> dealView(st, own(st, "bigdeal", r.p("bigdealSellerPublishId"), r), r));
        s.on("obtainBigdealSellerPublishDetail.cmd", r -> dealDetail(st, st.get("bigdeal", r.p("bigdealSellerPublishId")), r));
        s.on("getBigdealDetailV2300.cmd", r -> dealDetail(st, st.get("bigdeal", r.p("bigdealSellerPublishId")), r));

        // ---- block trades: the buyer's order ----
        s.on("toBigdealBuyerPublish.cmd", r -> {
            r.user();
            if (r.has("id")) return order(st, own(st, "bigdealBuy", r.p("id"), r), true);
            Map<String, Object> d = st.get("bigdeal", r.has("dealId") ? r.p("dealId") : r.p("bigdealSellerPublishId"));
            checkBuyable(d, r);
            Map<String, Object> v = dealView(st, d, r);
            v.put("dealId", str(d.get("id")));
            v.put("price", "");
            return v;
        });
        s.on("addBigdealBuyerPublish.cmd", r -> {
            Map<String, Object> o;
            if (r.has("id")) {
                o = own(st, "bigdealBuy", r.p("id"), r);
                if (!same(o, "status", 130)) throw new Fail("订单当前状态不可修改");
            } else {
                checkBuyable(st.get("bigdeal", r.p("dealId")), r);
                o = st.add("bigdealBuy", m("userId", r.user().get("id"), "dealId", Store.num(r.p("dealId")), "status", 130,
                        "buyTime", minute(Store.now())));
            }
            for (String k : new String[]{"priceType", "price", "quantity", "remark"}) o.put(k, r.p(k));
            orderNotify(st, o, true);
            return order(st, o, true);
        });
        s.on("cancleBigdealBuyerPublish.cmd", r -> {
            Map<String, Object> o = move(own(st, "bigdealBuy", r.p("bigdealBuyerPublishId"), r), 125, 110, 120, 130);
            orderNotify(st, o, true);
            return order(st, o, true);
        });
        s.on("updateBuyerOrderStatus.cmd", r -> {
            Map<String, Object> o = sellerOrder(st, r);
            move(o, 150, 130);
            o.put("transactionTime", minute(Store.now()));
            Map<String, Object> d = st.get("bigdeal", o.get("dealId"));
            st.add("bigdealTrade", m("tradeDate", today(), "listcoCode", d.get("listcoCode"), "listcoName", d.get("listcoName"),
                    "price", dbl(o.get("price")), "quantity", dbl(o.get("quantity")),
                    "buyerName", userName(st, owner(o)), "sellerName", userName(st, owner(d))));
            orderNotify(st, o, true);
            orderNotify(st, o, false);
            return order(st, o, false);
        });
        s.on("buyerObtainBuyDetail.cmd", r -> order(st, own(st, "bigdealBuy", r.p("bigdealBuyerPublishId"), r), true));
        s.on("obtainBuyerJoinDetail.cmd", r -> order(st, sellerOrder(st, r), false));
        s.on("bigdealBuyerStar4Seller.cmd", r -> star(own(st, "bigdealBuy", r.p("id"), r), "buyerStar", r));
        s.on("bigdealSellerStar4Buyer.cmd", r -> {
            Map<String, Object> o = st.get("bigdealBuy", r.p("id"));
            own(st, "bigdeal", o.get("dealId"), r);
            return star(o, "sellerStar", r);
        });

        // ---- block trades: market data, news and featured projects ----
        s.on("getBigdealHistoryTrade.cmd", r -> {
            List<Map<String, Object>> t = trades(st, r.p("listcoCode"), r.p("tradeDate"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : t.subList(0, Math.min(5, t.size()))) out.add(0, trade(x));
            return out;
        });
        s.on("queryBigdealHistoryTradeList.cmd", r -> {
            List<Map<String, Object>> t = trades(st, r.p("listcode"), r.p("sinceDate"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : t.subList(0, Math.min(10, t.size()))) out.add(trade(x));
            String since = out.isEmpty() ? r.p("sinceDate") : str(out.get(out.size() - 1).get("buyTime"));
            return m("sinceDate", since, "maxDate", t.isEmpty() ? r.p("maxDate") : str(t.get(0).get("tradeDate")), "list", out);
        });
        s.on("bigDealDailyMarketList.cmd", r -> {
            List<Map<String, Object>> days = days(st);
            String first = days.isEmpty() ? "" : str(days.get(days.size() - 1).get("tradeDate"));
            if (r.has("tradeDate")) days.removeIf(d -> !r.p("tradeDate").equals(d.get("tradeDate")));
            return m("bigdealBeginDate", first, "list", days);
        });
        s.on("bigdealDailyMarketDetail.cmd", r -> {
            List<Map<String, Object>> t = trades(st, r.p("listcoCode"), "");
            if (t.isEmpty()) throw new Fail("暂无该公司的大宗交易");
            double val = 0;
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> x : t) {
                val += dbl(x.get("price")) * dbl(x.get("quantity"));
                rows.add(x.get("tradeDate"));
                rows.add(fmt(dbl(x.get("price"))) + "元 × " + fmt(dbl(x.get("quantity"))) + "万股");
            }
            return m("listcoCode", r.p("listcoCode"), "listcoName", t.get(0).get("listcoName"), "listoInfoCellList", list(
                    group("大宗交易统计", "成交笔数", t.size(), "成交金额", fmt(val) + "万元", "最近成交", t.get(0).get("tradeDate")),
                    group("成交明细", rows.toArray())));
        });
        s.on("bigdealNewsList.cmd", r -> pg(r, news(st), "list"));
        s.on("bigdealThemeIndex.cmd", r -> {
            List<Map<String, Object>> onSale = deals(st, r, d -> same(d, "status", 30)), news = news(st);
            List<Map<String, Object>> days = days(st);
            return m("bigDealList", onSale.subList(0, Math.min(3, onSale.size())), "bigdealNewsList", news.subList(0, Math.min(3, news.size())),
                    "bigdealDailyMarketList", days.subList(0, Math.min(1, days.size())), "adList", st.filter("bigdealAds", a -> true));
        });
        s.on("featuredProject.cmd", r -> {
            Map<String, Object> page = pg(r, st.filter("featured", f -> true), "list");
            page.put("contactTel", serviceTel(st));
            page.put("adList", st.filter("bigdealAds", a -> true));
            return page;
        });
        s.on("featuredProjectDetail.cmd", r -> {
            Map<String, Object> f = st.get("featured", r.p("id"));
            return m("projectName", f.get("projectName"), "publishDate", f.get("publishDateStr"), "contactTel", serviceTel(st),
                    "title", f.get("projectTypeShort"), "list", f.get("items"));
        });

        // the seed's orders come with the messages of their state to each side
        for (Map<String, Object> o : st.all("bigdealBuy")) {
            orderNotify(st, o, true);
            orderNotify(st, o, false);
        }
        registerTransfers(s, st);
    }

    // ---- block trade helpers ----

    static boolean same(Map<String, Object> rec, String key, Object v) {
        return Store.same(rec.get(key), v);
    }

    interface Test { boolean ok(Map<String, Object> rec); }

    static List<Map<String, Object>> deals(Store st, Req r, Test t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : st.filter("bigdeal", t::ok)) out.add(dealView(st, d, r));
        return out;
    }

    /** Moves the record to status `to` when it is in one of the statuses `from`. */
    static Map<String, Object> move(Map<String, Object> rec, int to, int... from) {
        for (int f : from)
            if (same(rec, "status", f)) {
                rec.put("status", to);
                rec.put("updateTime", Store.now());
                return rec;
            }
        throw new Fail("当前状态不能进行该操作");
    }

    static Map<String, Object> fillDeal(Store st, Map<String, Object> d, Req r) {
        for (String k : new String[]{"listcoCode", "listcoName", "priceType", "price", "quantity", "remark", "isSixMonthLimit", "attachment"})
            if (r.has(k) || k.equals("price")) d.put(k, r.p(k));
        if (str(d.get("listcoName")).isEmpty()) d.put("listcoName", listcoName(st, str(d.get("listcoCode"))));
        Map<String, Object> l = Market.listco(st, d.get("listcoCode"));
        if (l != null) d.put("industryName", l.get("industryName1"));
        return d;
    }

    static void checkBuyable(Map<String, Object> d, Req r) {
        if (owner(d) == Store.num(r.user().get("id"))) throw new Fail("不能购买自己发布的项目");
        if (!same(d, "status", 30)) throw new Fail("该项目已不在交易中");
    }

    /** The deal as a BigDealListItem. */
    static Map<String, Object> dealView(Store st, Map<String, Object> d, Req r) {
        Map<String, Object> v = new LinkedHashMap<>(d);
        v.remove("followers");
        String type = str(d.get("priceType"));
        v.put("id", str(d.get("id")));
        v.put("priceType", type);
        v.put("price", type.equals("3") ? "保密" : str(d.get("price")));
        v.put("priceUnit", type.equals("1") ? "元/股" : type.equals("2") ? "折" : "");
        v.put("quantity", str(d.get("quantity")));
        v.put("quantityUnit", "万股");
        v.put("sellPrice", v.get("price") + str(v.get("priceUnit")));
        v.put("sellQuantity", d.get("quantity") + "万股");
        v.put("isSixMonthLimit", "1".equals(str(d.get("isSixMonthLimit"))) ? "是" : "否");
        v.put("status", str(d.get("status")));
        v.put("stausValue", name(d.get("status"), DEAL_STATUS));
        v.put("statusValue", v.get("stausValue"));
        v.put("publishUserId", str(d.get("userId")));
        v.put("sellerName", userName(st, owner(d)));
        v.put("followedNumber", followers(d).size());
        v.put("followed", follows(d, r.uid()));
        v.put("isMyProject", mine(d, r));
        v.put("serviceTel", serviceTel(st));
        Map<String, Object> l = Market.listco(st, d.get("listcoCode"));
        if (l != null) {
            double close = Market.close(l, java.time.LocalDate.now().minusDays(1));
            v.put("preClosePrice", fmt(Market.round2(close)));
            v.put("preClosePriceUnit", "元");
            if (type.equals("1") && close > 0) v.put("priceRate", fmt(dbl(d.get("price")) * 100 / close) + "%");
            v.putIfAbsent("industryName", l.get("industryName1"));
            v.putIfAbsent("pe", str(l.get("pe")));
        }
        return v;
    }

    static Map<String, Object> dealDetail(Store st, Map<String, Object> d, Req r) {
        Map<String, Object> v = dealView(st, d, r);
        List<Map<String, Object>> t = trades(st, str(d.get("listcoCode")), "");
        return m("headMetaInfo", v,
                "wxSharedInfo", m("id", v.get("id"), "from", "big", "title", d.get("listcoName") + "大宗交易", "content",
                        "卖出价格" + v.get("sellPrice") + "，卖出数量" + v.get("sellQuantity"), "iconUrl", "", "link", st.host + "/page/bigdeal/" + v.get("id")),
                "transactionData", list(group("交易信息", "卖出价格", v.get("sellPrice"), "卖出数量", v.get("sellQuantity"),
                        "是否限售六个月", v.get("isSixMonthLimit"), "备注", d.get("remark"), "发布时间", day(Store.num(d.get("createTime"))))),
                "bigdealListco", list(group("标的公司", "公司名称", d.get("listcoName"), "股票代码", d.get("listcoCode"),
                        "所属行业", d.get("industryName"), "昨收价", str(d.get("preClosePrice")).isEmpty() ? "" : d.get("preClosePrice") + "元")),
                "financialRatios", list(group("估值", "市盈率", d.get("pe"), "市净率", d.get("pb"))),
                "companyProfile", list(group("公司简介", "公司名称", d.get("listcoName"), "所属行业", d.get("industryName"),
                        "大宗交易笔数", t.size())),
                "dxzfHistoryList", new ArrayList<>());
    }

    /** The buyer's order as a BigDealListItem, seen by the buyer (stars the buyer gave) or the seller. */
    static Map<String, Object> order(Store st, Map<String, Object> o, boolean buyerSide) {
        Map<String, Object> d = st.find("bigdeal", o.get("dealId"));
        Map<String, Object> v = new LinkedHashMap<>(o);
        if (d != null) {
            for (String k : new String[]{"listcoCode", "listcoName", "industryName", "isSixMonthLimit"}) v.put(k, d.get(k));
            v.put("sellPrice", "3".equals(str(d.get("priceType"))) ? "保密" : str(d.get("price")));
            v.put("sellQuantity", d.get("quantity") + "万股");
            v.put("sellerName", userName(st, owner(d)));
        }
        v.put("isSixMonthLimit", "1".equals(str(v.get("isSixMonthLimit"))) ? "是" : "否");
        v.put("id", str(o.get("id")));
        v.put("dealId", str(o.get("dealId")));
        v.put("price", str(o.get("price")));
        v.put("quantity", str(o.get("quantity")));
        v.put("buyerName", userName(st, owner(o)));
        v.put("status", str(o.get("status")));
        v.put("stausValue", name(o.get("status"), DEAL_STATUS));
        v.put("statusValue", v.get("stausValue"));
        int star = (int) Store.num(o.get(buyerSide ? "buyerStar" : "sellerStar"));
        v.put("starNum", star);
        v.put("stars", star);
        v.put("isStar", star > 0);
        v.put("isTransactionSuccess", same(o, "status", 150));
        v.put("serviceTel", serviceTel(st));
        return v;
    }

    /**
     * Tells one side of the order of its state: a project-progress message whose referType opens the order as that side
     * (the seller's 1264 waiting, 1266 cancelled and the buyer's 1283 open its state; 1265 and 1289, dealt, its done screen).
     */
    static void orderNotify(Store st, Map<String, Object> o, boolean toSeller) {
        Map<String, Object> d = st.get("bigdeal", o.get("dealId"));
        int type = same(o, "status", 150) ? (toSeller ? 1265 : 1289) : !toSeller ? 1283 : same(o, "status", 125) ? 1266 : 1264;
        MeCommands.notify(st, toSeller ? d.get("userId") : o.get("userId"), 2, d.get("listcoName") + "大宗交易订单",
                "订单状态：" + name(o.get("status"), DEAL_STATUS), type, o.get("id"));
    }

    /** The order named by bigdealBuyerPublishId, on a deal the signed-in user published. */
    static Map<String, Object> sellerOrder(Store st, Req r) {
        Map<String, Object> o = st.get("bigdealBuy", r.p("bigdealBuyerPublishId"));
        own(st, "bigdeal", o.get("dealId"), r);
        return o;
    }

    static Object star(Map<String, Object> o, String key, Req r) {
        if (!same(o, "status", 150)) throw new Fail("交易完成后才能评价");
        if (Store.num(o.get(key)) > 0) throw new Fail("您已经评价过了");
        int star = r.i("star", 0);
        if (star < 1 || star > 5) throw new Fail("请选择评价星级");
        o.put(key, star);
        return null;
    }

    /** Dealt trades of the code (all codes when empty), newest first, before the date when one is given. */
    static List<Map<String, Object>> trades(Store st, String code, String before) {
        List<Map<String, Object>> t = st.filter("bigdealTrade", x -> (code.isEmpty() || code.equals(str(x.get("listcoCode"))))
                && (before.isEmpty() || str(x.get("tradeDate")).compareTo(before) < 0));
        t.sort(Comparator.comparing((Map<String, Object> x) -> str(x.get("tradeDate"))).reversed());
        return t;
    }

    static Map<String, Object> trade(Map<String, Object> x) {
        double p = dbl(x.get("price")), q = dbl(x.get("quantity"));
        return m("buyTime", x.get("tradeDate"), "price", fmt(p), "priceUnit", "元", "quantity", fmt(q), "quantityUnit", "万股",
                "tradeVal", fmt(p * q), "tradeValUnit", "万元", "buyerName", x.get("buyerName"), "sellerName", x.get("sellerName"));
    }

    /** The trades grouped by day (BigDealDailyItem), newest day first, with the change against the day before. */
    static List<Map<String, Object>> days(Store st) {
        TreeMap<String, List<Map<String, Object>>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (Map<String, Object> x : st.all("bigdealTrade")) byDay.computeIfAbsent(str(x.get("tradeDate")), k -> new ArrayList<>()).add(x);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : byDay.entrySet()) {
            Map<String, Double> byCo = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            double val = 0;
            for (Map<String, Object> x : e.getValue()) {
                double v = dbl(x.get("price")) * dbl(x.get("quantity"));
                val += v;
                byCo.merge(str(x.get("listcoCode")), v, Double::sum);
                names.put(str(x.get("listcoCode")), str(x.get("listcoName")));
            }
            List<Map<String, Object>> projs = new ArrayList<>();
            for (Map.Entry<String, Double> c : byCo.entrySet())
                projs.add(m("listcoCode", c.getKey(), "listcoName", names.get(c.getKey()), "tradeVal", fmt(c.getValue()), "tradeValUnit", "万元"));
            out.add(m("tradeDate", e.getKey(), "orders", String.valueOf(e.getValue().size()), "ordersUnit", "笔",
                    "tradeVal", fmt(val), "tradeValUnit", "万元", "newsUrl", "", "list", projs));
        }
        for (int i = 0; i + 1 < out.size(); i++) {
            Map<String, Object> a = out.get(i), b = out.get(i + 1);
            a.put("ordersRatio", ratio(dbl(a.get("orders")), dbl(b.get("orders"))));
            a.put("tradeRatio", ratio(dbl(a.get("tradeVal")), dbl(b.get("tradeVal"))));
        }
        return out;
    }

    /** The block trade news, newest first, each with the URL of its page. */
    static List<Map<String, Object>> news(Store st) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : st.filter("bigdealNews", n -> true)) {
            Map<String, Object> c = new LinkedHashMap<>(n);
            c.remove("content");
            c.putIfAbsent("url", st.host + "/page/bigdealNews/" + n.get("id"));
            c.putIfAbsent("tagList", new ArrayList<>());
            out.add(c);
        }
        return out;
    }

    static String ratio(double now, double before) {
        return before == 0 ? "" : fmt((now - before) * 100 / before) + "%";
    }

    /** The service desk's telephone (the configuration's serviceMobile). */
    static String serviceTel(Store st) {
        return str(conf(st, "serviceMobile"));
    }

    // ---- share transfers ----

    static final String[] TRANSFER_STATUS = {"10", "已下线", "20", "审核中", "30", "转让中", "40", "已取消", "50", "已成交"};
    static final String[] BID_STATUS = {"10", "竞买中", "20", "已取消", "30", "已成交", "40", "未成交"};

    static void registerTransfers(StubServer s, Store st) {
        s.on("transferFilter.cmd", r -> {
            List<Map<String, Object>> l = transfers(st, r, t -> same(t, "status", 30));
            if (r.has("sortType")) {
                String key = r.p("sortType").equals("priceRate") ? "transferDiscount" : "transferAmount";
                Comparator<Map<String, Object>> c = Comparator.comparingDouble(t -> dbl(t.get(key)));
                l.sort("1".equals(r.p("sortDesc")) ? c.reversed() : c);
            }
            return pg(r, l, "transferList");
        });
        s.on("transferInfo.cmd", r -> transferDetail(st, st.get("transfer", r.p("transferId")), r));
        s.on("transferSummary.cmd", r -> {
            Map<String, Object> t = st.get("transfer", r.p("transferId"));
            return m("transfer", Store.copy(t, "id", "listcoCode", "listcoName", "listcoIndustry1Name", "listcoIndustry3Name", "transferType", "limitDate"));
        });
        s.on("followTransfer.cmd", r -> {
            follow(st.get("transfer", r.p("transferId")), Store.num(r.user().get("id")), r.p("mode"));
            return null;
        });
        s.on("myTransferList.cmd", r -> {
            long uid = Store.num(r.user().get("id"));
            return pg(r, transfers(st, r, t -> owner(t) == uid && tab(t, r, 10, 40, 50)), "transferList");
        });
        s.on("myTransferBidTab0.cmd", r -> {
            long uid = Store.num(r.user().get("id"));
            return pg(r, transfers(st, r, t -> follows(t, uid)), "transferBidList");
        });
        s.on("myTransferBidList.cmd", r -> {
            long uid = Store.num(r.user().get("id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : st.filter("transferBid", b -> owner(b) == uid && tab(b, r, 20, 30, 40))) out.add(bidView(st, b, r));
            return pg(r, out, "transferBidList");
        });
        s.on("bidListByTransfer.cmd", r -> {
            own(st, "transfer", r.p("transferId"), r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : st.where("transferBid", "transferId", r.p("transferId"))) out.add(bidView(st, b, r));
            return pg(r, out, "transferBidList");
        });
        s.on("transferPost.cmd", r -> {
            Map<String, Object> t = m("userId", r.user().get("id"), "status", 30, "progress", 0, "onlineTime", Store.now(), "followers", new ArrayList<>());
            return transferView(st, st.add("transfer", fillTransfer(st, t, r)), r);
        });
        s.on("transferEdit.cmd", r -> transferView(st, fillTransfer(st, move(own(st, "transfer", r.p("transferId"), r), 30, 20, 30), r), r));
        s.on("transferRepost.cmd", r -> {
            Map<String, Object> t = move(own(st, "transfer", r.p("transferId"), r), 30, 10, 20, 30, 40);
            t.put("progress", 0);
            t.put("onlineTime", Store.now());
            return transferView(st, fillTransfer(st, t, r), r);
        });
        s.on("transferCancel.cmd", r -> transferDetail(st, move(own(st, "transfer", r.p("transferId"), r), 40, 20, 30), r));
        s.on("transferApplyOffline.cmd", r -> transferDetail(st, move(own(st, "transfer", r.p("transferId"), r), 10, 30), r));
        s.on("transferApplyComplete.cmd", r -> {
            Map<String, Object> t = move(own(st, "transfer", r.p("transferId"), r), 50, 30);
            for (Map<String, Object> b : st.where("transferBid", "transferId", t.get("id")))
                if (same(b, "status", 10)) {
                    b.put("status", 30);
                    b.put("dealTime", Store.now());
                }
            return transferDetail(st, t, r);
        });
        s.on("transferBidPost.cmd", r -> {
            Map<String, Object> t = st.get("transfer", r.p("transferId"));
            if (mine(t, r)) throw new Fail("不能购买自己发布的转让");
            if (!same(t, "status", 30)) throw new Fail("该转让已不在转让中");
            Map<String, Object> b = m("userId", r.user().get("id"), "transferId", t.get("id"), "status", 10);
            return bidView(st, st.add("transferBid", fillBid(b, r)), r);
        });
        s.on("transferBidEdit.cmd", r -> {
            Map<String, Object> b = own(st, "transferBid", r.p("transferBidId"), r);
            if (!same(b, "status", 10)) throw new Fail("当前状态不能修改");
            return bidView(st, fillBid(b, r), r);
        });
        s.on("transferBidCancel.cmd", r -> {
            Map<String, Object> b = move(own(st, "transferBid", r.p("transferBidId"), r), 20, 10);
            return transferDetail(st, st.get("transfer", b.get("transferId")), r);
        });
        s.on("transferBidInfo.cmd", r -> {
            Map<String, Object> b = st.get("transferBid", r.p("transferBidId"));
            Map<String, Object> t = st.get("transfer", b.get("transferId"));
            if (owner(b) != r.uid() && owner(t) != Store.num(r.user().get("id"))) throw new Fail("无权查看该记录");
            Map<String, Object> v = bidView(st, b, r);
            v.put("buyerRealname", userName(st, owner(b)));
            v.put("sellerRealname", userName(st, owner(t)));
            v.put("userId", owner(b));
            v.put("createTime", b.get("createTime"));
            v.put("dealTime", Store.num(b.get("dealTime")));
            return m("transferBid", v);
        });
    }

    /** Whether the record belongs to the tab the request's titleType names: "done" takes the statuses `done`, any other
     *  tab the rest; without a titleType every record belongs. */
    static boolean tab(Map<String, Object> rec, Req r, int... done) {
        if (!r.has("titleType")) return true;
        boolean isDone = false;
        for (int d : done) isDone |= same(rec, "status", d);
        return isDone == r.p("titleType").equals("done");
    }

    static List<Map<String, Object>> transfers(Store st, Req r, Test t) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : st.filter("transfer", t::ok)) out.add(transferView(st, x, r));
        return out;
    }

    static Map<String, Object> fillTransfer(Store st, Map<String, Object> t, Req r) {
        for (String k : new String[]{"listcoCode", "priceType", "transferPrice", "transferDiscount", "transferAmount", "limitDate", "transferType", "memo"})
            if (r.has(k)) t.put(k, Store.typed(r.p(k)));
        t.put("listcoCode", str(t.get("listcoCode")));
        if (r.has("limitDate")) t.put("limitDate", parseDay(r.p("limitDate")));
        t.put("listcoName", listcoName(st, str(t.get("listcoCode"))));
        Map<String, Object> l = Market.listco(st, t.get("listcoCode"));
        if (l != null) {
            t.put("listcoIndustry1Name", l.get("industryName1"));
            t.put("listcoIndustry3Name", l.get("industryName3"));
        }
        t.put("updateTime", Store.now());
        return t;
    }

    /** The transfer as a TransferItem / TransferDetail.transfer. */
    static Map<String, Object> transferView(Store st, Map<String, Object> t, Req r) {
        Map<String, Object> v = new LinkedHashMap<>(t);
        v.remove("followers");
        int type = (int) Store.num(t.get("priceType"));
        v.put("priceDisplay", type == 2 ? "保密" : fmt(dbl(t.get(type == 1 ? "transferDiscount" : "transferPrice"))));
        v.put("priceUnitDisplay", type == 2 ? "" : type == 1 ? "折" : "元/股");
        v.put("amountDisplay", fmt(dbl(t.get("transferAmount"))));
        v.put("amountUnitDisplay", "万股");
        long days = Math.max(0, (Store.num(t.get("limitDate")) - Store.now()) / 86400000L + 1);
        v.put("limitDateDisplay", String.valueOf(days));
        v.put("limitDateUnitDisplay", "天");
        Object types = conf(st, "transferTypeSet");
        if (types instanceof List) for (Object o : (List<?>) types) {
            Map<?, ?> ty = (Map<?, ?>) o;
            if (str(ty.get("transferType")).equals(str(t.get("transferType")))) {
                v.put("transferTypeDisplay", ty.get("transferTypeDisplay"));
                v.put("transferTypeFullDisplay", ty.get("transferTypeFullDisplay"));
            }
        }
        v.put("transferType", str(t.get("transferType")));
        v.put("ownerId", owner(t));
        v.put("followerAmount", followers(t).size());
        v.put("followed", follows(t, r.uid()));
        List<Map<String, Object>> bids = st.where("transferBid", "transferId", t.get("id"));
        bids.removeIf(b -> same(b, "status", 20));
        v.put("biderAmount", String.valueOf(bids.size()));
        double amount = 0, value = 0;
        for (Map<String, Object> b : bids) if (same(b, "status", 30)) {
            amount += dbl(b.get("bidAmount"));
            value += dbl(b.get("bidAmount")) * dbl(b.get("bidPrice"));
        }
        v.put("dealAmountDisplay", fmt(amount));
        v.put("dealAmountUnitDisplay", "万股");
        if (same(t, "status", 50)) {
            v.put("dealPriceDisplay", amount == 0 ? "" : fmt(value / amount));
            v.put("dealPriceUnitDisplay", "元/股");
        }
        v.put("serviceTel", serviceTel(st));
        return v;
    }

    static Map<String, Object> transferDetail(Store st, Map<String, Object> t, Req r) {
        Map<String, Object> v = transferView(st, t, r);
        return m("transfer", v,
                "genericSharedInfo", m("wxSharedInfo", m("id", str(t.get("id")), "from", "transfer", "title", t.get("listcoName") + "限售股转让",
                        "content", "转让价格" + v.get("priceDisplay") + v.get("priceUnitDisplay") + "，转让数量" + v.get("amountDisplay") + "万股",
                        "iconUrl", "", "link", st.host + "/page/transfer/" + t.get("id"))),
                "groupCellList", list(group("转让信息", "转让类型", v.get("transferTypeFullDisplay"),
                        "转让价格", v.get("priceDisplay") + str(v.get("priceUnitDisplay")), "转让数量", v.get("amountDisplay") + "万股",
                        "有效期至", day(Store.num(t.get("limitDate"))), "上线时间", day(Store.num(t.get("onlineTime"))), "备注", t.get("memo"),
                        "状态", name(t.get("status"), TRANSFER_STATUS))),
                "listoInfoCellList", list(group("公司信息", "公司名称", t.get("listcoName"), "股票代码", t.get("listcoCode"),
                        "所属行业", t.get("listcoIndustry1Name"), "细分行业", t.get("listcoIndustry3Name"))));
    }

    /** A "yyyy-MM-dd" day as its time in ms (the end of that day's validity: its start). */
    static long parseDay(String d) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").parse(d).getTime();
        } catch (java.text.ParseException e) {
            throw new Fail("日期格式不正确");
        }
    }

    static Map<String, Object> fillBid(Map<String, Object> b, Req r) {
        for (String k : new String[]{"priceType", "bidPrice", "bidAmount", "memo"}) if (r.has(k)) b.put(k, Store.typed(r.p(k)));
        b.put("bidDiscount", Store.num(b.get("priceType")) == 1 ? b.get("bidPrice") : 0);
        b.put("bidTime", Store.now());
        return b;
    }

    /** A bid as a TransferItem (id is the bid's, transferId its transfer's). */
    static Map<String, Object> bidView(Store st, Map<String, Object> b, Req r) {
        Map<String, Object> t = st.get("transfer", b.get("transferId"));
        Map<String, Object> v = transferView(st, t, r);
        v.putAll(b);
        v.put("transferId", Store.num(t.get("id")));
        v.put("buyerRealname", userName(st, owner(b)));
        int type = (int) Store.num(b.get("priceType"));
        v.put("priceType", type);
        v.put("priceDisplay", fmt(dbl(b.get("bidPrice"))));
        v.put("priceUnitDisplay", type == 1 ? "折" : "元/股");
        v.put("amountDisplay", fmt(dbl(b.get("bidAmount"))));
        v.put("bidTimeDisplay", minute(Store.num(b.get("bidTime"))));
        if (same(b, "status", 30)) {
            v.put("dealPriceDisplay", v.get("priceDisplay"));
            v.put("dealPriceUnitDisplay", v.get("priceUnitDisplay"));
            v.put("dealAmountDisplay", v.get("amountDisplay"));
            v.put("dealAmountUnitDisplay", "万股");
            v.put("dealTimeDisplay", minute(Store.num(b.get("dealTime"))));
        }
        v.put("progress", 0);
        v.put("starData", m("buyerStar", Store.num(b.get("buyerStar")), "sellerStar", Store.num(b.get("sellerStar")),
                "hasBuyerStar", Store.num(b.get("buyerStar")) > 0, "hasSellerStar", Store.num(b.get("sellerStar")) > 0));
        return v;
    }
}
