// Stand-in for the service's server: fund service (agencies, capital and channel services, fund requirements and their orders), stock pledge and micro finance commands.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.DealCommands.move;
import static stubserver.DealCommands.same;
import static stubserver.Store.m;
import static stubserver.Store.str;
import static stubserver.Views.*;

/**
 * Kinds: "agency" (fund companies with the placements they joined in "deals"), "capital" and "channel" (a
 * user's published priority-capital or channel service: status 1 in review, 2 passed, 3 rejected),
 * "requirement" (fund requirements: 200 waiting for providers, 1100 taken, 1300.. as its chosen order,
 * 150 cancelled) and "fundOrder" (a capital and/or channel provider's offer on a requirement: 1100 waiting
 * for the requirement's owner, 1300 approvals, 1400 contract, 1500 subscription, 1700 done, 1220 failed);
 * "gpzy" (stock pledge requirements: 10 waiting, 35 taken, 45 plans chosen, 105 cancelled) and "gpzyPlan"
 * (a provider's plan on one); "smallFundAgency" and "smallFund" (micro finance: 10 new, 20 contract terms
 * set, 30 company info given, 90 cancelled). Reference lists are in the "fundOptions" record.
 * Services and requirements pass review at once: the stand-in has no auditors.
 */
final class FundCommands {
    private FundCommands() { }

    static final String[] ORDER_STATUS = {"100", "订单审核中", "120", "订单审核未通过", "150", "已取消", "200", "等待资金通道方接单中",
            "1000", "等待资金需求方确认中", "1100", "等待资金需求方确认中", "1300", "通道立项审批中", "1400", "合同流程中", "1500", "认购中",
            "1600", "认购成功审核中", "1700", "交易成功", "1220", "交易失败"};
    static final String[] SERVICE_STATUS = {"1", "审核中", "2", "审核通过", "3", "审核未通过"};

    static void register(StubServer s, Store st) {
        registerAgencies(s, st);
        registerServices(s, st);
        registerRequirements(s, st);
        registerStockPledge(s, st);
        registerMicroFinance(s, st);
    }

    static Map<String, Object> options(Store st) {
        List<Map<String, Object>> o = st.all("fundOptions");
        return o.isEmpty() ? new LinkedHashMap<>() : o.get(0);
    }

    static long uid(Req r) {
        return Store.num(r.user().get("id"));
    }

    // ---- fund companies ----

    static void registerAgencies(StubServer s, Store st) {
        s.on("fundCompanySuggestion.cmd", r -> {
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> a : st.all("agency"))
                if (str(a.get("name")).toLowerCase().contains(r.p("keyword").toLowerCase())) names.add(a.get("name"));
            return m("list", names);
        });
        s.on("fundRecentlyActive.cmd", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : st.all("agency")) {
                double amount = 0;
                for (Map<String, Object> d : deals(a)) amount += yi(str(d.get("amountMoney")));
                out.add(m("id", a.get("id"), "name", a.get("name"), "count", String.valueOf(deals(a).size()), "amount", fmt(amount) + "亿元"));
            }
            out.sort(Comparator.comparingDouble((Map<String, Object> x) -> dbl(x.get("count"))).reversed());
            return m("list", out);
        });
        s.on("fundCompanyInfo.cmd", r -> {
            Map<String, Object> a = agency(st, r);
            List<Map<String, Object>> deals = deals(a);
            double rate = 0;
            for (Map<String, Object> d : deals) rate += dbl(d.get("dxzfPriceRate"));
            Map<String, Object> detail = Store.copy(a, "id", "englishName", "companyType", "companyProperty", "amountMoney",
                    "establishTime", "investPrefer", "companyUrl");
            detail.put("countDxzf", String.valueOf(deals.size()));
            detail.put("averagePirceRate", deals.isEmpty() ? "" : fmt(rate / deals.size()));
            detail.put("averageRate", a.get("averageFeeItem"));
            detail.put("detailGroup", group("公司信息", "公司名称", a.get("name"), "英文名称", a.get("englishName"), "公司性质", a.get("companyProperty"),
                    "管理规模", a.get("amountMoney"), "成立时间", a.get("establishTime"), "官网", a.get("companyUrl")));
            Map<String, Integer> byMonth = new java.util.TreeMap<>();
            for (Map<String, Object> d : deals) byMonth.merge(str(d.get("dateSubscribe")).replaceAll("^(\\d{4}-\\d{2}).*", "$1"), 1, Integer::sum);
            List<Map<String, Object>> active = new ArrayList<>();
            byMonth.forEach((k, v) -> active.add(m("date", k, "count", v)));
            return m("fundCompanyDetail", detail, "activeDataList", active, "fundProductionList", a.get("products"),
                    "historyDxzfList", deals, "historyDxzfList1", ofType(deals, 1), "historyDxzfList2", ofType(deals, 2));
        });
        s.on("fundCompanyDxzf.cmd", r -> {
            if (st.find("agency", "name", r.p("fundCompanyName")) == null) return product(st, r.p("fundCompanyName"));
            List<Map<String, Object>> deals = deals(agency(st, r));
            return m("historyDxzfList", r.has("type") ? ofType(deals, r.i("type", 1)) : deals);
        });
        s.on("fundCompanyProduction.cmd", r -> m("fundProductionList", agency(st, r).get("products")));
    }

    /** A fund product named in an agency's "products" (ProductInfo): its info and the placements it took part in. */
    static Map<String, Object> product(Store st, String name) {
        for (Map<String, Object> a : st.all("agency")) {
            if (!(a.get("products") instanceof List && ((List<?>) a.get("products")).contains(name))) continue;
            List<Map<String, Object>> deals = new ArrayList<>();
            for (Map<String, Object> d : deals(a)) if (name.equals(d.get("product"))) deals.add(d);
            return m("fundCompanyDetail", m("id", a.get("id"), "detailGroup", list(group("产品信息", "产品名称", name, "管理机构", a.get("name"),
                    "参与定增", deals.size() + "次"))), "historyDxzfList", deals);
        }
        throw new Fail("未找到该机构");
    }

    /** An amount text such as "3.2亿元" or "8000万元" in 亿元. */
    static double yi(String amount) {
        double v = dbl(amount.replaceAll("[^0-9.]", ""));
        return amount.contains("万") ? v / 10000 : v;
    }

    static Map<String, Object> agency(Store st, Req r) {
        Map<String, Object> a = st.find("agency", "name", r.p("fundCompanyName"));
        if (a == null) throw new Fail("未找到该机构");
        return a;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> deals(Map<String, Object> a) {
        Object d = a.get("deals");
        return d == null ? new ArrayList<>() : (List<Map<String, Object>>) d;
    }

    static List<Map<String, Object>> ofType(List<Map<String, Object>> deals, int type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : deals) if (Store.num(d.get("type")) == type) out.add(d);
        return out;
    }

    // ---- capital (priority) and channel services ----

    static void registerServices(StubServer s, Store st) {
        s.on("toPostCapitalService.cmd", r -> {
            Map<String, Object> c = st.find("capital", "userId", uid(r));
            Map<String, Object> o = options(st);
            return Store.reply("message", c == null ? "您还没有发布优先级资金服务" : "成功", "data", m("capital", c == null ? null : service(c),
                    "isPassedBefore", c != null && Store.num(c.get("passedBefore")) == 1 ? 1 : 0, "telephone", r.user().get("mobile"),
                    "fileList", o.get("fileList"), "cooperateChannels", o.get("cooperateChannels"),
                    "interestFrequency", o.get("interestFrequency"), "leverageRatio", o.get("leverageRatio")));
        });
        s.on("postCapitalService.cmd", r -> {
            Map<String, Object> c = upsertService(st, "capital", r);
            if (c.containsKey("enablepc")) c.put("enablePbc", Store.num(c.remove("enablepc")));
            if (c.containsKey("pcs")) c.put("pcx", str(c.remove("pcs")));
            c.put("interestFrequency", frequency(st, r.p("interestFrequency")));
            c.put("agencyName", userName(st, uid(r)));
            return null;
        });
        s.on("toPostDxzfChannels.cmd", r -> {
            Map<String, Object> c = st.find("channel", "userId", uid(r));
            Map<String, Object> o = options(st);
            return Store.reply("message", c == null ? "您还没有发布通道服务" : "成功", "data", m("channels", c == null ? null : service(c),
                    "telephone", r.user().get("mobile"), "cooperateBank", o.get("cooperateBank"), "fileList", o.get("fileList")));
        });
        s.on("postDxzfChannels.cmd", r -> {
            Map<String, Object> c = upsertService(st, "channel", r);
            c.put("name", userName(st, uid(r)));
            return null;
        });

        s.on("waitingFundRequirementForYouxian.cmd", r -> pg(r, waiting(st, r, "capital"), "requirements"));
        s.on("waitingFundRequirementForTongdao.cmd", r -> pg(r, waiting(st, r, "channel"), "requirements"));
        s.on("capitalServedOrdersList.cmd", r -> pg(r, served(st, r, "capital"), "orders"));
        s.on("channelsServedOrdersList.cmd", r -> pg(r, served(st, r, "channel"), "orders"));

        s.on("capitalToTakeOrder.cmd", r -> {
            Map<String, Object> q = st.get("requirement", r.p("requirementId"));
            Map<String, Object> inner = toTake(st, q, st.find("capital", "userId", uid(r)));
            inner.put("maxLend", fmt(dbl(q.get("requireFund"))));
            Map<String, Object> o = options(st);
            return m("data", inner, "interestFrequency", o.get("interestFrequency"), "leverageRatio", o.get("leverageRatio"),
                    "cooperateChannels", o.get("cooperateChannels"), "fileList", o.get("fileList"));
        });
        s.on("channelToTakeOrder.cmd", r -> {
            Map<String, Object> q = st.get("requirement", r.p("requirementId"));
            Map<String, Object> inner = toTake(st, q, st.find("channel", "userId", uid(r)));
            inner.put("requirementDxzfName", reqName(q));
            inner.put("agencyName", userName(st, uid(r)));
            inner.put("detailGroup", reqGroup(q));
            inner.put("ownerGroup", group("需求方", "名称", ownerName(st, q), "联系人", q.get("contact")));
            Map<String, Object> o = options(st);
            return m("data", inner, "cooperateBank", o.get("cooperateBank"), "fileList", o.get("fileList"), "channelType", o.get("channelType"));
        });
        s.on("capitalTakeOrder.cmd", r -> m("id", takeOrder(st, r, "capital").get("id")));
        s.on("channelTakeOrder.cmd", r -> m("id", takeOrder(st, r, "channel").get("id")));

        s.on("capitalServiceOrderInfo.cmd", r -> {
            Map<String, Object> o = side(st, r, "capital");
            Map<String, Object> q = st.get("requirement", o.get("requirementId"));
            Map<String, Object> v = orderHead(st, o, q);
            v.putAll(m("ownFund", fmt(dbl(q.get("ownFund"))), "maxLend", str(terms(o, "capital").get("maxLend")),
                    "requirementOwnerName", ownerName(st, q), "channelAgencyName", sideName(st, o, "channel"),
                    "fundRequirementType", Store.num(q.get("requirementType")), "isCapitalApproved", o.get("capitalApproved") != null,
                    "isChannelStared", Store.num(o.get("channelStar")) > 0, "isRequirementStared", Store.num(o.get("requirementStar")) > 0,
                    "groupCellList", orderGroups(st, o, q)));
            return m("order", v);
        });
        s.on("channelOrderDetail.cmd", r -> {
            Map<String, Object> o = side(st, r, "channel");
            Map<String, Object> q = st.get("requirement", o.get("requirementId"));
            Map<String, Object> v = orderHead(st, o, q);
            v.putAll(m("orderId", o.get("id"), "title", reqName(q), "totalFund", fmt(total(q)), "capitalAgencyName", sideName(st, o, "capital"),
                    "requirementOwnerName", ownerName(st, q), "isChannelApproved", o.get("channelApproved") != null,
                    "isCapitalStared", Store.num(o.get("capitalStar")) > 0, "isRequirementStared", Store.num(o.get("requirementStar")) > 0,
                    "channelId", o.get("channelUserId"), "groups", orderGroups(st, o, q)));
            return m("order", v);
        });
        s.on("capitalApprove.cmd", r -> approve(st, side(st, r, "capital"), "capital", r));
        s.on("channelApprove.cmd", r -> approve(st, side(st, r, "channel"), "channel", r));
        s.on("capitalServiceDetail.cmd", r -> {
            Map<String, Object> o = st.get("fundOrder", r.p("id"));
            Map<String, Object> q = st.get("requirement", o.get("requirementId"));
            Map<String, Object> t = terms(o, "capital");
            return m("order", m("id", o.get("id"), "dxzfId", Store.num(q.get("dxzfId")), "name", reqName(q), "listcoCode", q.get("listcoCode"),
                    "listcoName", q.get("listcoName"), "fundRequirementType", str(q.get("requirementType")), "agencyType", "优先级资金",
                    "agencyName", sideName(st, o, "capital"), "maxLend", dbl(t.get("maxLend")), "ownFund", dbl(q.get("ownFund")),
                    "moneyType", Store.num(q.get("moneyType")), "groupCellList", list(offerGroup("资金方案", t))));
        });
        s.on("channelDetail.cmd", r -> {
            Map<String, Object> o = st.get("fundOrder", r.p("id"));
            Map<String, Object> q = st.get("requirement", o.get("requirementId"));
            return m("order", m("dxzfId", Store.num(q.get("dxzfId")), "requirementType", str(q.get("requirementType")), "listcoCode", q.get("listcoCode"),
                    "listcoName", q.get("listcoName"), "totalFund", total(q), "serviceType", "通道服务", "agencyName", sideName(st, o, "channel"),
                    "groups", list(offerGroup("通道方案", terms(o, "channel")))));
        });
    }

    static Map<String, Object> upsertService(Store st, String kind, Req r) {
        Map<String, Object> c = st.find(kind, "userId", uid(r));
        if ("repost".equals(r.p("flag")) && (c == null || !Store.same(c.get("id"), r.p("id")))) throw new Fail("未找到要修改的服务");
        if (c == null) c = st.add(kind, m("userId", uid(r)));
        Store.fill(c, r).remove("flag");
        c.put("status", 2);
        c.put("passedBefore", 1);
        c.put("mobile", r.user().get("mobile"));
        c.put("updateTime", Store.now());
        return c;
    }

    static Map<String, Object> service(Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        for (String k : new String[]{"approvalDay", "frontRate", "backendRate", "leverageRatio", "pcx", "yjx", "complementTime", "feeRate",
                "serviceTel", "checkList", "cooperateTongdao", "cooperateBank"})
            if (v.containsKey(k)) v.put(k, str(v.get(k)));
        v.put("statusDescription", name(c.get("status"), SERVICE_STATUS));
        return v;
    }

    /** The description of an interestFrequency index (the app sends the index). */
    static String frequency(Store st, String index) {
        Object l = options(st).get("interestFrequency");
        if (l instanceof List) for (Object o : (List<?>) l)
            if (o instanceof Map && Store.same(((Map<?, ?>) o).get("index"), index)) return str(((Map<?, ?>) o).get("description"));
        return index;
    }

    /** Requirements open to the user's passed service of that kind, that the user has not yet taken. */
    static List<Map<String, Object>> waiting(Store st, Req r, String side) {
        long uid = uid(r);
        Map<String, Object> svc = st.find(side, "userId", uid);
        if (svc == null || !same(svc, "status", 2)) throw new Fail("您的" + (side.equals("capital") ? "资金" : "通道") + "服务尚未通过审核");
        String wants = side.equals("capital") ? "peiziService" : "tongdaoService";
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> q : st.filter("requirement", q -> owner(q) != uid && (same(q, "status", 200) || same(q, "status", 1100))
                && !"0".equals(str(q.get(wants))))) {
            boolean taken = false;
            for (Map<String, Object> o : st.where("fundOrder", "requirementId", q.get("id"))) taken |= Store.num(o.get(side + "UserId")) == uid;
            if (!taken) out.add(row(st, q, null));
        }
        return out;
    }

    static List<Map<String, Object>> served(Store st, Req r, String side) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : st.where("fundOrder", side + "UserId", uid(r)))
            out.add(row(st, st.get("requirement", o.get("requirementId")), o));
        return out;
    }

    /** A requirement (and the order on it, when given) as a provider's list row. */
    static Map<String, Object> row(Store st, Map<String, Object> q, Map<String, Object> o) {
        Map<String, Object> c = o == null ? q : o;
        return m("orderId", o == null ? 0 : o.get("id"), "requirementId", q.get("id"), "requirementType", Store.num(q.get("requirementType")),
                "status", str(c.get("status")), "statusDescription", name(c.get("status"), ORDER_STATUS), "totalFund", total(q),
                "ownFund", fmt(dbl(q.get("ownFund"))), "maxLend", fmt(dbl(o == null ? q.get("requireFund") : terms(o, "capital").get("maxLend"))),
                "listcoCode", q.get("listcoCode"), "listcoName", q.get("listcoName"), "validityDays", Store.num(q.get("fundTimeLimit")),
                "ownerType", Store.num(q.get("ownerType")) == 2 ? "1对多服务" : "1对1服务", "ownerName", ownerName(st, q), "name", reqName(q),
                "isStared", "0");
    }

    static Map<String, Object> toTake(Store st, Map<String, Object> q, Map<String, Object> svc) {
        Map<String, Object> v = svc == null ? new LinkedHashMap<>() : service(svc);
        v.remove("id");
        v.remove("status");
        v.putAll(m("requirementId", q.get("id"), "dxzfId", Store.num(q.get("dxzfId")), "ownFund", fmt(dbl(q.get("ownFund"))),
                "totalFund", fmt(total(q)), "listcoCode", q.get("listcoCode"), "listcoName", q.get("listcoName"),
                "requirementOwnerName", ownerName(st, q), "name", reqName(q), "moneyType", Store.num(q.get("moneyType")),
                "validityDays", Store.num(q.get("fundTimeLimit")), "requirementType", str(q.get("requirementType")),
                "groups", list(reqGroup(q))));
        return v;
    }

    /** Adds the provider's offer to the requirement: on an order still lacking that side, else a new order. */
    static Map<String, Object> takeOrder(Store st, Req r, String side) {
        Map<String, Object> q = st.get("requirement", r.p("requirementId"));
        if (owner(q) == uid(r)) throw new Fail("不能承接自己发布的需求");
        if (!same(q, "status", 200) && !same(q, "status", 1100)) throw new Fail("该需求已不能接单");
        Map<String, Object> o = null;
        for (Map<String, Object> x : st.where("fundOrder", "requirementId", q.get("id"))) {
            if (Store.num(x.get(side + "UserId")) == uid(r)) throw new Fail("您已经接过该需求");
            if (x.get(side + "UserId") == null && same(x, "status", 1100)) o = x;
        }
        if (o == null) o = st.add("fundOrder", m("requirementId", q.get("id"), "status", 1100));
        Map<String, Object> t = Store.fill(new LinkedHashMap<>(), r);
        t.remove("requirementId");
        if (side.equals("capital")) t.put("interestFrequency", frequency(st, r.p("interestFrequency")));
        Object types = options(st).get("channelType");
        if (side.equals("channel") && types instanceof List) for (Object ty : (List<?>) types)
            if (Store.same(((Map<?, ?>) ty).get("value"), r.p("channelType"))) t.put("channelType", ((Map<?, ?>) ty).get("description"));
        o.put(side + "UserId", uid(r));
        o.put(side + "Terms", t);
        q.put("status", 1100);
        return o;
    }

    /** The order named by id, where the user is its provider on that side. */
    static Map<String, Object> side(Store st, Req r, String side) {
        Map<String, Object> o = st.get("fundOrder", r.p("id"));
        if (Store.num(o.get(side + "UserId")) != uid(r)) throw new Fail("无权查看该订单");
        return o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> terms(Map<String, Object> o, String side) {
        Object t = o.get(side + "Terms");
        return t == null ? new LinkedHashMap<>() : (Map<String, Object>) t;
    }

    static String sideName(Store st, Map<String, Object> o, String side) {
        return o.get(side + "UserId") == null ? "" : userName(st, o.get(side + "UserId"));
    }

    static Map<String, Object> orderHead(Store st, Map<String, Object> o, Map<String, Object> q) {
        return m("id", o.get("id"), "dxzfId", Store.num(q.get("dxzfId")), "name", reqName(q), "status", str(o.get("status")),
                "statusDescription", name(o.get("status"), ORDER_STATUS), "canStar", same(o, "status", 1700) || same(o, "status", 1220));
    }

    static List<Object> orderGroups(Store st, Map<String, Object> o, Map<String, Object> q) {
        return list(reqGroup(q), o.containsKey("capitalTerms") ? offerGroup("资金方案（" + sideName(st, o, "capital") + "）", terms(o, "capital")) : null,
                o.containsKey("channelTerms") ? offerGroup("通道方案（" + sideName(st, o, "channel") + "）", terms(o, "channel")) : null);
    }

    static final String[] TERM_NAMES = {"ownFund", "自有资金(万元)", "maxLend", "最高配资额度(万元)", "leverageRatio", "杠杆比例",
            "frontRate", "前端费用(%)", "backendRate", "后端费用(%)", "loadPeriod", "借款期限", "interestFrequency", "付息频率",
            "approvalDay", "审批时间(周)", "pcx", "平仓线", "yjx", "预警线", "channelType", "通道类型", "feeRate", "费用比例(%)",
            "cooperateTongdao", "合作通道", "cooperateBank", "合作托管行", "bankName", "托管银行", "serviceTel", "联系电话",
            "checkList", "审核清单", "memo", "备注"};

    static Map<String, Object> offerGroup(String title, Map<String, Object> t) {
        List<Object> lv = new ArrayList<>();
        for (int i = 0; i + 1 < TERM_NAMES.length; i += 2) {
            lv.add(TERM_NAMES[i + 1]);
            lv.add(t.get(TERM_NAMES[i]));
        }
        return group(title, lv.toArray());
    }

    /** Approval by one side in 1300: a refusal fails the order, both approvals move it to the contract. */
    static Object approve(Store st, Map<String, Object> o, String side, Req r) {
        if (!same(o, "status", 1300)) throw new Fail("订单当前不在审批中");
        Map<String, Object> q = st.get("requirement", o.get("requirementId"));
        if (!"1".equals(r.p("flag"))) {
            o.put("status", 1220);
        } else {
            o.put(side + "Approved", Store.now());
            boolean needCapital = o.get("capitalUserId") != null, needChannel = o.get("channelUserId") != null;
            if ((!needCapital || o.get("capitalApproved") != null) && (!needChannel || o.get("channelApproved") != null)) o.put("status", 1400);
        }
        q.put("status", o.get("status"));
        return null;
    }

    // ---- fund requirements (the requirement owner's side) ----

    static void registerRequirements(StubServer s, Store st) {
        s.on("fundsSourceData.cmd", r -> options(st).get("fundSource"));
        s.on("fundRequirementBrokerage.cmd", r -> options(st).get("brokerage"));
        s.on("fundRequirementPost.cmd", r -> posted(st, st.add("requirement", fillRequirement(st, m("userId", uid(r)), r))));
        s.on("fundRequirementEdit.cmd", r -> {
            Map<String, Object> q = own(st, "requirement", r.p("id"), r);
            if (!same(q, "status", 200) && !same(q, "status", 120)) throw new Fail("需求已有资金方接单，不能修改");
            return posted(st, fillRequirement(st, q, r));
        });
        s.on("dxzfPindan.cmd", r -> {
            if (dbl(r.p("ownerFund")) <= 0) throw new Fail("请填写自有资金");
            Map<String, Object> q = m("userId", uid(r), "requirementType", 2, "listcoCode", r.p("listcoCode"), "ownFund", r.d("ownerFund", 0),
                    "leverageRatio", r.p("leverageRatio"), "enableAcceptOffer", r.i("enableAcceptOffer", 0), "moneyType", r.i("fundType", 1),
                    "peiziService", 1, "tongdaoService", 1, "pindan", 1, "status", 200);
            q.put("listcoName", listcoName(st, r.p("listcoCode")));
            st.add("requirement", q);
            return null;
        });
        s.on("fundRequirementList.cmd", r -> {
            long uid = uid(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : st.filter("requirement", q -> owner(q) == uid
                    && (!r.has("moneyType") || Store.same(q.get("moneyType"), r.p("moneyType"))))) {
                Map<String, Object> e = m("id", q.get("id"), "name", reqName(q), "listcoCode", q.get("listcoCode"), "listcoName", q.get("listcoName"),
                        "requirementType", str(q.get("requirementType")), "displayGroups", reqCols(q), "isRequirementInvalid", false,
                        "status", str(q.get("status")), "statusDescription", reqStatus(q));
                out.add(e);
            }
            return pg(r, out, "list");
        });
        s.on("fundRequirementInfo.cmd", r -> {
            Map<String, Object> q = st.get("requirement", r.p("id"));
            Map<String, Object> d = posted(st, q);
            d.put("isRequirementValid", !same(q, "status", 150) && !same(q, "status", 1220));
            return d;
        });
        s.on("fundRequirementCancel.cmd", r -> {
            Map<String, Object> q = move(own(st, "requirement", r.p("id"), r), 150, 100, 120, 200, 1100);
            for (Map<String, Object> o : st.where("fundOrder", "requirementId", q.get("id"))) o.put("status", 1220);
            return null;
        });
        s.on("dxzfPeiziOrderListByRequirementId.cmd", r -> {
            Map<String, Object> q = own(st, "requirement", r.p("requirementId"), r);
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> o : st.where("fundOrder", "requirementId", q.get("id"))) orders.add(orderRow(st, o, q));
            return m("fundRequirement", entity(st, q), "email", r.user().get("email"), "orders", orders);
        });
        s.on("confirmPlans.cmd", r -> {
            Map<String, Object> q = own(st, "requirement", r.p("requirementId"), r);
            if (!same(q, "status", 1100)) throw new Fail("需求当前不能选择方案");
            List<String> ids = List.of(r.p("ids").split(","));
            List<Map<String, Object>> orders = st.where("fundOrder", "requirementId", q.get("id"));
            if (orders.stream().noneMatch(o -> ids.contains(str(o.get("id"))))) throw new Fail("请选择方案");
            for (Map<String, Object> o : orders) o.put("status", ids.contains(str(o.get("id"))) ? 1300 : 1220);
            q.put("status", 1300);
            return null;
        });
        s.on("dxzfPeiziOrderList.cmd", r -> {
            long uid = uid(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : st.filter("fundOrder", o -> true)) {
                Map<String, Object> q = st.find("requirement", o.get("requirementId"));
                if (q != null && owner(q) == uid && !same(o, "status", 1100)) {
                    Map<String, Object> v = orderRow(st, o, q);
                    v.put("name", reqName(q));
                    out.add(v);
                }
            }
            return pg(r, out, "orders");
        });
        s.on("dxzfPeiziOrderInfo.cmd", r -> ownerOrder(st, r, 0, 0, 0));
        s.on("signContract.cmd", r -> ownerOrder(st, r, 1400, 1500, 150));
        s.on("subscribe.cmd", r -> ownerOrder(st, r, 1500, 1700, 1220));
        s.on("star4DxzfPeiziOrderUser.cmd", r -> {
            Map<String, Object> o = st.get("fundOrder", r.p("orderId"));
            if (!same(o, "status", 1700) && !same(o, "status", 1220)) throw new Fail("订单完成后才能评价");
            Map<String, Object> q = st.get("requirement", o.get("requirementId"));
            long uid = uid(r);
            String[][] roles = {{"capitalServiceStar", "capitalStar"}, {"channelsStar", "channelStar"}, {"requirementStar", "requirementStar"}};
            boolean party = owner(q) == uid || Store.num(o.get("capitalUserId")) == uid || Store.num(o.get("channelUserId")) == uid;
            if (!party) throw new Fail("无权评价该订单");
            for (String[] role : roles) if (r.has(role[0])) o.put(role[1], r.i(role[0], 0));
            return null;
        });
    }

    static Map<String, Object> fillRequirement(Store st, Map<String, Object> q, Req r) {
        Object id = q.get("id");
        Store.fill(q, r).remove("id");
        if (id != null) q.put("id", id);
        if (dbl(q.get("ownFund")) <= 0 && dbl(q.get("totalFund")) <= 0) throw new Fail("请填写资金金额");
        if (str(q.get("listcoName")).isEmpty() && !str(q.get("listcoCode")).isEmpty()) q.put("listcoName", listcoName(st, str(q.get("listcoCode"))));
        q.put("listcoCode", str(q.get("listcoCode")));
        q.putIfAbsent("moneyType", Store.num(q.get("requirementType")) == 1 ? 1 : 2);
        q.put("status", 200);
        q.put("updateTime", Store.now());
        return q;
    }

    static double total(Map<String, Object> q) {
        double t = dbl(q.get("totalFund"));
        return t > 0 ? t : dbl(q.get("ownFund")) + dbl(q.get("requireFund"));
    }

    static String reqName(Map<String, Object> q) {
        String n = str(q.get("listcoName"));
        if (n.isEmpty()) n = str(q.get("companyName"));
        if (n.isEmpty()) n = str(q.get("name"));
        return n + (Store.num(q.get("requirementType")) == 1 ? "定增配资需求" : "配资需求");
    }

    static String ownerName(Store st, Map<String, Object> q) {
        return str(q.get("companyName")).isEmpty() ? userName(st, owner(q)) : str(q.get("companyName"));
    }

    static String reqStatus(Map<String, Object> q) {
        return same(q, "status", 1100) ? "资金方已接单" : name(q.get("status"), ORDER_STATUS);
    }

    static List<Object> reqCols(Map<String, Object> q) {
        return list(col(fmt(dbl(q.get("ownFund"))), "自有资金(万元)", fmt(dbl(q.get("requireFund"))), "需求资金(万元)", fmt(total(q)), "总资金(万元)"));
    }

    static Map<String, Object> reqGroup(Map<String, Object> q) {
        return group("需求信息", "标的", reqName(q), "自有资金(万元)", fmt(dbl(q.get("ownFund"))), "需求资金(万元)", fmt(dbl(q.get("requireFund"))),
                "总资金(万元)", fmt(total(q)), "补仓", Store.num(q.get("enableComplement")) == 1 ? "支持" : "不支持",
                "联系人", q.get("contact"), "联系方式", q.get("contactInfo"), "备注", q.get("memo"));
    }

    static final String[] REQ_INTS = {"fundArrivalTime", "moneyType", "idType", "type", "fundTimeLimit", "fundsPersonCount", "requireValidTime",
            "fundsSourceTypeId", "fundsComplementTypeId", "ownerType", "enableComplement", "enablePcBc", "serviceType"};

    /** The requirement as a FundRequirementEntity. */
    static Map<String, Object> entity(Store st, Map<String, Object> q) {
        Map<String, Object> e = new LinkedHashMap<>();
        for (Map.Entry<String, Object> x : q.entrySet()) if (!(x.getValue() instanceof Map)) e.put(x.getKey(), str(x.getValue()));
        for (String k : REQ_INTS) e.put(k, Store.num(q.get(k)));
        e.put("id", q.get("id"));
        e.put("title", reqName(q));
        e.put("name", reqName(q));
        e.put("statusName", reqStatus(q));
        e.put("requirementOwnerName", ownerName(st, q));
        e.put("totalFund", fmt(total(q)));
        e.put("displayGroups", reqCols(q));
        e.put("listGroup", list(reqGroup(q)));
        return e;
    }

    /** The reply of a posted or shown requirement (FundRequirementPost / RequirementDetail). */
    static Map<String, Object> posted(Store st, Map<String, Object> q) {
        int providers = 0;
        for (String kind : new String[]{"capital", "channel"}) for (Map<String, Object> c : st.all(kind)) if (same(c, "status", 2)) providers++;
        Map<String, Object> o = options(st);
        return m("fundRequirement", entity(st, q), "countAgencyUser", providers, "minRate", o.get("minRate"), "maxRate", o.get("maxRate"),
                "rateTip", o.get("rateTip"), "titleTip", reqName(q));
    }

    static Map<String, Object> orderRow(Store st, Map<String, Object> o, Map<String, Object> q) {
        return m("id", o.get("id"), "status", str(o.get("status")), "statusDescription", name(o.get("status"), ORDER_STATUS),
                "listcoCode", q.get("listcoCode"), "listcoName", q.get("listcoName"), "requirementType", str(q.get("requirementType")),
                "orderName", "方案" + o.get("id") + "：" + sideName(st, o, "capital") + (o.get("channelUserId") == null ? "" : " + " + sideName(st, o, "channel")),
                "isStared", Store.num(o.get("requirementStar")) > 0 ? "1" : "0", "topDisplayGroups", reqCols(q),
                "middleDisplayGroups", list(col(str(terms(o, "capital").get("maxLend")), "配资额度(万元)", str(terms(o, "capital").get("leverageRatio")), "杠杆比例",
                        str(terms(o, "channel").get("feeRate")), "通道费率(%)")),
                "bottomDisplayGroups", new ArrayList<>());
    }

    /** The requirement owner's view of an order; with from > 0 first moves it from that status by flag (1: to ok, else to fail). */
    static Object ownerOrder(Store st, Req r, int from, int ok, int fail) {
        Map<String, Object> o = st.get("fundOrder", r.p("id"));
        Map<String, Object> q = own(st, "requirement", o.get("requirementId"), r);
        if (from > 0) {
            move(o, "1".equals(r.p("flag")) ? ok : fail, from);
            q.put("status", o.get("status"));
        }
        Map<String, Object> v = orderHead(st, o, q);
        v.putAll(m("capitalAgencyName", sideName(st, o, "capital"), "channelAgencyName", sideName(st, o, "channel"),
                "isCapitalStared", Store.num(o.get("capitalStar")) > 0, "isChannelStared", Store.num(o.get("channelStar")) > 0,
                "fundRequirementType", Store.num(q.get("requirementType")), "groups", orderGroups(st, o, q),
                "headerDisplayGroups", reqCols(q), "displayGroups", orderRow(st, o, q).get("middleDisplayGroups")));
        String tel = o.get("capitalUserId") != null ? str(terms(o, "capital").get("serviceTel")) : str(terms(o, "channel").get("serviceTel"));
        return m("telephone", tel, "order", v);
    }

    // ---- stock pledge ----

    static final String[] GPZY_STATUS = {"5", "订单审核中", "10", "等待资金方接单中", "35", "资金方已接单", "45", "资料对接中", "50", "资金方内部审核",
            "55", "签署合同", "60", "交易成功", "100", "审核未通过", "105", "已取消", "110", "订单失效", "115", "交易失败"};

    static void registerStockPledge(StubServer s, Store st) {
        s.on("gpzyRequirementPost.cmd", r -> {
            if (dbl(r.p("pledgedStockAmount")) <= 0) throw new Fail("请填写质押股票数量");
            Map<String, Object> g = Store.fill(m("userId", uid(r), "publisherId", uid(r), "status", 10, "serviceType", 1), r);
            g.put("listcoCode", r.p("listcoCode"));
            g.put("industry", r.p("industryName1"));
            st.add("gpzy", g);
            for (Map<String, Object> c : st.filter("capital", c -> same(c, "status", 2) && owner(c) != uid(r)))
                gpzyNotify(st, c.get("userId"), 920, "新的股票质押需求待接单", g);
            return m("id", g.get("id"));
        });
        s.on("gpzyRequirementUpdate.cmd", r -> {
            Map<String, Object> g = own(st, "gpzy", r.p("id"), r);
            if (!same(g, "status", 10) && !same(g, "status", 100)) throw new Fail("需求已有资金方接单，不能修改");
            Store.fill(g, r).put("updateTime", Store.now());
            g.put("listcoCode", str(g.get("listcoCode")));
            g.put("status", 10);
            return gpzyDetail(st, g);
        });
        s.on("myGpzyRequirementList.cmd", r -> {
            long uid = uid(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : st.filter("gpzy", g -> owner(g) == uid)) out.add(gpzyView(st, g));
            return pg(r, out, "gpzyList");
        });
        s.on("gpzyRequirementInfo.cmd", r -> gpzyDetail(st, st.get("gpzy", r.p("gpzyId"))));
        s.on("gpzyRequirementCancle.cmd", r -> {
            Map<String, Object> g = move(own(st, "gpzy", r.p("gpzyId"), r), 105, 5, 10, 35, 100);
            for (Map<String, Object> p : st.where("gpzyPlan", "requirementId", g.get("id"))) p.put("status", 110);
            return gpzyDetail(st, g);
        });
        for (int type = 1; type <= 2; type++) {
            final int t = type;
            String name = type == 1 ? "Youxian" : "Jiaceng";
            s.on("gpzyWaitingRequirementFor" + name + ".cmd", r -> {
                long uid = uid(r);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> g : st.filter("gpzy", g -> owner(g) != uid && (same(g, "status", 10) || same(g, "status", 35))))
                    if (plan(st, g, uid, t) == null) out.add(gpzyView(st, g));
                return pg(r, out, "gpzyList");
            });
            s.on("gpzyServedOrdersListFor" + name + ".cmd", r -> {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> p : st.filter("gpzyPlan", p -> owner(p) == uid(r) && Store.num(p.get("serviceType")) == t)) {
                    Map<String, Object> v = gpzyView(st, st.get("gpzy", p.get("requirementId")));
                    v.putAll(m("id", p.get("id"), "gpzyServiceId", p.get("id"), "status", str(p.get("status")),
                            "statusValue", name(p.get("status"), GPZY_STATUS), "statusDescription", name(p.get("status"), GPZY_STATUS)));
                    out.add(v);
                }
                return pg(r, out, "orders");
            });
            s.on("gpzyWaitingRequirementFor" + name + "Detail.cmd", r -> gpzyDetail(st, st.get("gpzy", r.p("gpzyRequirementId"))));
            s.on("gpzyServedOrdersListFor" + name + "Detail.cmd", r -> {
                Map<String, Object> g = st.get("gpzy", r.p("gpzyRequirementId"));
                Map<String, Object> p = plan(st, g, uid(r), t);
                if (p == null) throw new Fail("未找到您的服务方案");
                Map<String, Object> d = gpzyDetail(st, g);
                d.put("status", str(p.get("status")));
                d.put("statusValue", name(p.get("status"), GPZY_STATUS));
                d.put("gpzyServiceId", str(p.get("id")));
                ((List<Object>) d.get("requireDisplayGroup")).add(namedGroup("我的方案", planTerms(p)));
                return d;
            });
        }
        s.on("gpzyCheckListChoose.cmd", r -> {
            st.get("gpzy", r.p("gpzyRequirementId"));
            return options(st).get("gpzyCheckList");
        });
        s.on("gpzyCheckListByPlan.cmd", r -> {
            Map<String, Object> p = st.get("gpzyPlan", r.p("gpzyPlanId"));
            List<String> chosen = List.of(str(p.get("checkList")).split(","));
            List<Map<String, Object>> modules = new ArrayList<>();
            Object all = options(st).get("gpzyCheckList");
            if (all instanceof List) for (Object mo : (List<?>) all) {
                Map<?, ?> mod = (Map<?, ?>) mo;
                List<Object> items = new ArrayList<>();
                for (Object it : (List<?>) mod.get("list"))
                    if (chosen.contains(str(((Map<?, ?>) it).get("id")))) {
                        @SuppressWarnings("unchecked") Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) it);
                        c.put("isChecked", true);
                        items.add(c);
                    }
                if (!items.isEmpty()) modules.add(m("title", mod.get("title"), "isChecked", true, "list", items));
            }
            return modules;
        });
        s.on("gpzyServicePost.cmd", r -> {
            Map<String, Object> g = st.get("gpzy", r.p("gpzyRequirementId"));
            int type = r.i("gpzyServiceType", 1);
            if (owner(g) == uid(r)) throw new Fail("不能承接自己发布的需求");
            if (!same(g, "status", 10) && !same(g, "status", 35)) throw new Fail("该需求已不能接单");
            if (plan(st, g, uid(r), type) != null) throw new Fail("您已经承接过该需求");
            Map<String, Object> p = Store.fill(m("userId", uid(r), "requirementId", g.get("id"), "serviceType", type, "status", 35), r);
            p.remove("gpzyRequirementId");
            st.add("gpzyPlan", p);
            g.put("status", 35);
            if (type == 1) {
                g.put("youxianPledgedRate", r.p("pledgedRate"));
                gpzyNotify(st, g.get("userId"), 940, "收到新的融资方案，请选择", g);
                for (Map<String, Object> u : st.filter("users", u -> same(u, "userType", 7) && owner(g) != Store.num(u.get("id"))))
                    gpzyNotify(st, u.get("id"), 930, "优先级资金已接单，待夹层资金接单", g);
            }
            return m("id", p.get("id"), "gpzyRequirementId", str(g.get("id")));
        });
        s.on("gpzyServiceDetail.cmd", r -> {
            Map<String, Object> p = st.get("gpzyPlan", r.p("gpzyServiceId"));
            Map<String, Object> g = st.get("gpzy", p.get("requirementId"));
            return m("id", str(p.get("id")), "listcoCode", g.get("listcoCode"), "listcoName", g.get("listcoName"),
                    "pledgedRate", str(p.get("pledgedRate")), "pledgedStockAmount", str(g.get("pledgedStockAmount")),
                    "headDisplayGroup", planCols(p), "groupCellList", list(namedGroup(planName(st, p), planTerms(p))));
        });
        s.on("gpzyGetPlanListByReqId.cmd", r -> {
            Map<String, Object> g = own(st, "gpzy", r.p("requirementId"), r);
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> p : st.where("gpzyPlan", "requirementId", g.get("id"))) orders.add(planView(st, p, g));
            return m("fundRequirement", gpzyView(st, g), "orders", orders);
        });
        s.on("gpzySubmitReqPlan.cmd", r -> {
            Map<String, Object> g = own(st, "gpzy", r.p("requirementId"), r);
            if (!same(g, "status", 35)) throw new Fail("需求当前不能选择方案");
            List<String> ids = List.of(r.p("planId").split(","));
            List<Map<String, Object>> plans = st.where("gpzyPlan", "requirementId", g.get("id"));
            if (plans.stream().noneMatch(p -> ids.contains(str(p.get("id"))))) throw new Fail("请选择方案");
            for (Map<String, Object> p : plans) {
                p.put("status", ids.contains(str(p.get("id"))) ? 45 : 110);
                if (same(p, "status", 45)) gpzyNotify(st, p.get("userId"), 945, "您的融资方案已被选中", g);
            }
            g.put("status", 45);
            return null;
        });
        s.on("gpzyGetOrderPlanList.cmd", r -> {
            long uid = uid(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : st.filter("gpzyPlan", p -> Store.num(p.get("status")) >= 45 && Store.num(p.get("status")) != 110)) {
                Map<String, Object> g = st.find("gpzy", p.get("requirementId"));
                if (g != null && (owner(g) == uid || owner(p) == uid)) out.add(planView(st, p, g));
            }
            return pg(r, out, "list");
        });
        s.on("gpzyGetOrderPlanDetail.cmd", r -> {
            Map<String, Object> p = st.get("gpzyPlan", r.p("planId"));
            Map<String, Object> g = st.get("gpzy", p.get("requirementId"));
            if (owner(g) != uid(r) && owner(p) != uid(r)) throw new Fail("无权查看该订单");
            List<Object> groups = list(namedGroup(planName(st, p), planTerms(p)));
            groups.addAll((List<?>) gpzyDetail(st, g).get("requireDisplayGroup"));
            return m("headDisplayGroup", planView(st, p, g), "reqDetail", groups);
        });
        s.on("gpzyCompanyProduce.cmd", r -> {
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> a : st.all("agency"))
                for (Map<String, Object> d : deals(a))
                    if (r.p("listCode").equals(str(d.get("listcoCode"))))
                        groups.add(group(str(a.get("name")), "发行价(元)", d.get("dxzfPriceFinal"), "折价率", d.get("dxzfPriceRate"),
                                "认购金额(万元)", d.get("amountMoney"), "认购日期", d.get("dateSubscribe"), "解禁日期", d.get("dateLimitless")));
            if (groups.isEmpty()) throw new Fail("暂无该公司的定增产品");
            return groups;
        });
    }

    /** Tells a user of an event on the requirement: an order message whose referType opens its screen on the requirement's id. */
    static void gpzyNotify(Store st, Object userId, int referType, String what, Map<String, Object> g) {
        MeCommands.notify(st, userId, 3, what, g.get("listcoName") + "：" + what, referType, g.get("id"));
    }

    static Map<String, Object> plan(Store st, Map<String, Object> g, long uid, int type) {
        for (Map<String, Object> p : st.where("gpzyPlan", "requirementId", g.get("id")))
            if (owner(p) == uid && Store.num(p.get("serviceType")) == type) return p;
        return null;
    }

    static final String[] GPZY_DOUBLES = {"expectMoneyMin", "expectMoneyMax", "isNeedBridgeFund", "pledgedStockAmount", "finalFinancingCost",
            "finalPledgedRate", "finalPledgedAmount", "holdStockAmount", "dateExpectFinancingLimit", "expectFinancingCostMax", "expectFinancingCostMin",
            "youxianPledgedRate", "expectPledgedRateMin", "expectPledgedRateMax", "remainderPledgedRateMin", "remainderPledgedRateMax", "bridgeFund", "lowerPrice"};
    static final String[] GPZY_INTS = {"isAgreeForceFair", "isBigHolder", "shareholderFatherType", "isStared", "isTuoguan", "isPerformanceCompensation",
            "remainderValidDay", "financingPrefer", "publisherId", "serviceType", "gpzyServiceId"};

    /** The stock pledge requirement as a GpzyEntity (numbers typed as the model reads them). */
    static Map<String, Object> gpzyView(Store st, Map<String, Object> g) {
        Map<String, Object> v = new LinkedHashMap<>();
        for (Map.Entry<String, Object> x : g.entrySet()) v.put(x.getKey(), str(x.getValue()));
        for (String k : GPZY_DOUBLES) v.put(k, dbl(g.get(k)));
        for (String k : GPZY_INTS) v.put(k, Store.num(g.get(k)));
        v.put("id", g.get("id"));
        v.put("createTime", Store.num(g.get("createTime")));
        v.put("updateTime", Store.num(g.get("updateTime")));
        v.put("statusValue", name(g.get("status"), GPZY_STATUS));
        v.put("statusDescription", v.get("statusValue"));
        String youxian = str(g.get("youxianPledgedRate"));
        v.put("youxianPledgedRateDisplay", youxian.isEmpty() ? "" : youxian + "%");
        v.put("headDisplayGroup", list(col(fmt(dbl(g.get("pledgedStockAmount"))), "质押股票数量(万股)",
                fmt(dbl(g.get("expectPledgedRateMin"))) + "-" + fmt(dbl(g.get("expectPledgedRateMax"))) + "%", "期望质押率",
                fmt(dbl(g.get("expectMoneyMin"))) + "-" + fmt(dbl(g.get("expectMoneyMax"))), "期望融资金额(万元)")));
        v.put("displayGroups", v.get("headDisplayGroup"));
        return v;
    }

    static Map<String, Object> gpzyDetail(Store st, Map<String, Object> g) {
        Map<String, Object> d = gpzyView(st, g);
        d.put("dxzfId", str(g.get("dxzfId")));
        d.put("gpzyServiceId", str(g.get("gpzyServiceId")));
        d.put("requireDisplayGroup", list(group("融资需求", "公司名称", g.get("listcoName"), "股票代码", g.get("listcoCode"), "所属行业", g.get("industry"),
                "质押股票数量(万股)", fmt(dbl(g.get("pledgedStockAmount"))), "融资偏好", Store.num(g.get("financingPrefer")) == 1 ? "长期使用" : "应急资金",
                "股东名称", g.get("shareholderName"), "期望融资期限(月)", g.get("dateExpectFinancingLimit"), "资金用途", g.get("fundUsage"),
                "备注", g.get("remark"))));
        List<Object> plans = new ArrayList<>();
        for (Map<String, Object> p : st.where("gpzyPlan", "requirementId", g.get("id"))) plans.add(planView(st, p, g));
        d.put("gpzyPlanListItem", plans);
        d.put("produceDisplayGroup", new ArrayList<>());
        return d;
    }

    static final String[] PLAN_SKIP = {"id", "userId", "requirementId", "serviceType", "status", "createTime", "checkList"};

    static Map<String, Object> planTerms(Map<String, Object> p) {
        Map<String, Object> t = new LinkedHashMap<>(p);
        for (String k : PLAN_SKIP) t.remove(k);
        Map<String, Object> named = new LinkedHashMap<>();
        String[] names = {"pledgedRate", "质押率(%)", "approveTime", "审批时间(周)", "yjx", "预警线", "pcx", "平仓线", "pledgedInterestRate", "融资利率(%)",
                "cooperationSalesAgency", "合作券商", "cooperationChannel", "合作通道", "remark", "备注"};
        for (int i = 0; i + 1 < names.length; i += 2) named.put(names[i + 1], t.get(names[i]));
        return named;
    }

    static Map<String, Object> namedGroup(String title, Map<String, Object> named) {
        List<Object> lv = new ArrayList<>();
        named.forEach((k, v) -> {
            lv.add(k);
            lv.add(v);
        });
        return group(title, lv.toArray());
    }

    static String planName(Store st, Map<String, Object> p) {
        return (Store.num(p.get("serviceType")) == 1 ? "优先级资金方案" : "夹层资金方案") + "（" + userName(st, owner(p)) + "）";
    }

    static List<Object> planCols(Map<String, Object> p) {
        return list(col(str(p.get("pledgedRate")) + "%", "质押率", str(p.get("pledgedInterestRate")) + "%", "融资利率",
                str(p.get("approveTime")) + "周", "审批时间"));
    }

    /** A plan as a list row (GpzyOrderEntity / SPProjEntity / SPOrderDetail's head). */
    static Map<String, Object> planView(Store st, Map<String, Object> p, Map<String, Object> g) {
        return m("id", p.get("id"), "status", str(p.get("status")), "statusDescription", name(p.get("status"), GPZY_STATUS),
                "orderName", planName(st, p), "listcoName", g.get("listcoName"), "listcoCode", g.get("listcoCode"), "isStared", 0,
                "requirementType", "4", "topDisplayGroups", gpzyView(st, g).get("headDisplayGroup"), "middleDisplayGroups", planCols(p),
                "bottomDisplayGroups", new ArrayList<>());
    }

    // ---- micro finance ----

    static final String[] SMALL_STATUS = {"5", "订单审核中", "10", "待生成合同", "20", "合同待确认", "30", "合同签署中", "60", "交易成功", "90", "已取消"};

    static void registerMicroFinance(StubServer s, Store st) {
        s.on("smallFundAgencyGet.cmd", r -> {
            Map<String, Object> a = st.find("smallFundAgency", "userId", uid(r));
            return m("smallFundAgency", a, "status", a == null ? 0 : Store.num(a.get("status")));
        });
        s.on("smallFundAgencyAdd.cmd", r -> {
            Map<String, Object> a = st.find("smallFundAgency", "userId", uid(r));
            if (r.has("id") && (a == null || !Store.same(a.get("id"), r.p("id")))) throw new Fail("未找到认证资料");
            if (a == null) a = st.add("smallFundAgency", m("userId", uid(r)));
            for (String k : new String[]{"assetAgency", "assetScale", "appreciationAssetScale", "registeredCapital", "employees", "attachment"})
                a.put(k, r.p(k));
            a.put("status", 2);
            a.put("updateTime", Store.now());
            return a;
        });
        s.on("smallFundRequirementAdd.cmd", r -> {
            Map<String, Object> a = st.find("smallFundAgency", "userId", uid(r));
            if (a == null || !same(a, "status", 2)) throw new Fail("请先完成机构认证");
            if (dbl(r.p("requireFund")) <= 0) throw new Fail("请填写需求资金");
            Map<String, Object> q;
            if (r.has("id")) {
                q = own(st, "smallFund", r.p("id"), r);
                if (!same(q, "status", 5) && !same(q, "status", 10)) throw new Fail("订单当前不能修改");
            } else {
                q = st.add("smallFund", m("userId", uid(r), "smallFundAgencyId", a.get("id"), "status", 10));
            }
            for (String k : new String[]{"projectType", "subjectType", "buySubject", "leverageRatio", "ownFund", "requireFund", "enableComplement",
                    "shareFines", "contact", "remark"})
                if (r.has(k)) q.put(k, r.p(k));
            q.put("updateTime", Store.now());
            if (!r.has("id")) smallNotify(st, q);
            return Store.copy(q, "id", "userId", "createTime", "updateTime", "status");
        });
        s.on("smallFundRequirementList.cmd", r -> {
            long uid = uid(r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> q : st.filter("smallFund", q -> owner(q) == uid
                    && (!r.has("projectType") || r.p("projectType").equals("0") || Store.same(q.get("projectType"), r.p("projectType")))))
                out.add(m("id", q.get("id"), "listcoCode", subjects(st, q).isEmpty() ? "" : subjects(st, q).get(0).get("listcoCode"),
                        "listcoName", smallName(st, q), "status", str(q.get("status")), "statusDescription", name(q.get("status"), SMALL_STATUS),
                        "displayGroups", smallCols(q), "requirementType", str(q.get("projectType"))));
            return pg(r, out, "list");
        });
        s.on("smallFundRequirementGet.cmd", r -> {
            Map<String, Object> q = own(st, "smallFund", r.p("id"), r);
            if (r.has("mail")) {
                if (!q.containsKey("terms")) throw new Fail("合同尚未生成");
                System.out.println("stubserver: mail to " + r.p("mail") + ": contract of order " + q.get("id") + ", terms " + termNames(st, q));
            }
            Map<String, Object> order = m("id", q.get("id"), "name", smallName(st, q), "status", Store.num(q.get("status")),
                    "statusDescription", name(q.get("status"), SMALL_STATUS), "fundRequirementType", 1, "headerDisplayGroups", smallCols(q),
                    "displayGroups", smallCols(q), "groups", list(group("订单信息", "项目类型", name(q.get("projectType"), "1", "定增项目", "2", "二级市场项目"), "杠杆比例", q.get("leverageRatio"),
                            "自有资金(万元)", q.get("ownFund"), "需求资金(万元)", q.get("requireFund"), "联系人", q.get("contact"), "备注", q.get("remark")),
                            q.containsKey("terms") ? contractGroup(st, q) : null,
                            q.containsKey("company") ? namedGroup("签约主体", companyNames(q)) : null));
            Object addr = options(st).get("postAddress");
            return m("id", q.get("id"), "statsu", str(q.get("status")), "notice", same(q, "status", 20) ? "请确认合同条款后填写签约信息" : "",
                    "telephone", r.user().get("mobile"), "postAddress", Store.num(q.get("status")) >= 30 ? addr : null,
                    "dataResult", order, "smallFundRequirementOrderTo", order, "method", "submitFinancingTerms", "list", form(st, q));
        });
        s.on("getFinancingTerms.cmd", r -> {
            Map<String, Object> q = own(st, "smallFund", r.p("smallFundRequirementId"), r);
            return m("id", q.get("id"), "statsu", Store.num(q.get("status")), "notice", "", "method", "submitFinancingTerms", "list", form(st, q));
        });
        s.on("submitFinancingTerms.cmd", r -> {
            Map<String, Object> q = own(st, "smallFund", r.p("id"), r);
            if (!same(q, "status", 10) && !same(q, "status", 20)) throw new Fail("订单当前不能设置合同");
            Map<String, Object> t = Store.fill(new LinkedHashMap<>(), r);
            t.remove("id");
            q.put("terms", t);
            q.put("status", 20);
            smallNotify(st, q);
            return null;
        });
        s.on("smallFundCompanyInfoAdd.cmd", r -> {
            Map<String, Object> q = own(st, "smallFund", r.p("smallFoundRequirementId"), r);
            if (!same(q, "status", 20)) throw new Fail("订单当前不能填写签约信息");
            Map<String, Object> c = Store.fill(new LinkedHashMap<>(), r);
            c.remove("smallFoundRequirementId");
            q.put("company", c);
            q.put("status", 30);
            smallNotify(st, q);
            return null;
        });
        s.on("getSmallFundRequirement.cmd", r -> {
            Map<String, Object> q = own(st, "smallFund", r.p("smallFundRequirementId"), r);
            Map<String, Object> v = new LinkedHashMap<>(q);
            v.remove("terms");
            v.remove("company");
            for (String k : new String[]{"projectType", "subjectType", "enableComplement", "shareFines", "smallFundAgencyId", "userId"})
                v.put(k, Store.num(q.get(k)));
            List<Object> subjects = new ArrayList<>();
            for (Map<String, Object> sub : subjects(st, q)) subjects.add(m("code", sub.get("listcoCode"), "name", sub.get("listcoName")));
            v.put("buySubject", Store.GSON.toJson(subjects));
            v.put("status", str(q.get("status")));
            return v;
        });
        s.on("cancelSmallFundRequiremenOrder.cmd", r -> {
            smallNotify(st, move(own(st, "smallFund", r.p("smallFundRequirementId"), r), 90, 5, 10, 20));
            return null;
        });
        s.on("getPdfTemplateContract.cmd", r -> {
            Map<String, Object> q = own(st, "smallFund", r.p("smallFundRequirementId"), r);
            if (!q.containsKey("terms")) throw new Fail("合同尚未生成");
            return Store.reply("message", "合同模板已发送至您的邮箱");
        });
    }

    /** The listed companies named by the requirement's buySubject codes. */
    static List<Map<String, Object>> subjects(Store st, Map<String, Object> q) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String code : str(q.get("buySubject")).split(","))
            if (!code.trim().isEmpty()) out.add(m("listcoCode", code.trim(), "listcoName", listcoName(st, code.trim()), "price", ""));
        return out;
    }

    static String smallName(Store st, Map<String, Object> q) {
        List<Map<String, Object>> s = subjects(st, q);
        return (s.isEmpty() ? "" : s.get(0).get("listcoName") + (s.size() > 1 ? "等" : "")) + "融资订单";
    }

    /** Tells the order's owner of its new state: a project-progress message whose referType 1206 opens the order list. */
    static void smallNotify(Store st, Map<String, Object> q) {
        MeCommands.notify(st, q.get("userId"), 2, smallName(st, q), "订单状态：" + name(q.get("status"), SMALL_STATUS), 1206, q.get("id"));
    }

    static List<Object> smallCols(Map<String, Object> q) {
        return list(col(str(q.get("ownFund")), "自有资金(万元)", str(q.get("requireFund")), "需求资金(万元)", str(q.get("leverageRatio")), "杠杆比例"));
    }

    /** The contract form (RequestList parts): the "smallFundTerms" template with the saved values, then the subjects. */
    static List<Object> form(Store st, Map<String, Object> q) {
        @SuppressWarnings("unchecked") Map<String, Object> saved = (Map<String, Object>) q.getOrDefault("terms", new LinkedHashMap<>());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> t : st.all("smallFundTerms")) {
            Map<String, Object> it = new LinkedHashMap<>(t);
            it.remove("id");
            it.put("realValue", str(saved.get(str(t.get("filed")))));
            items.add(it);
        }
        return list(m("partList", items), m("partList", list(m("fieldType", "list", "fieldName", "融资标的", "filed", "buySubject",
                "listValues", subjects(st, q)))));
    }

    /** The contract terms group, ending in the buttons to view the contract (a PDF) and the project structure. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> contractGroup(Store st, Map<String, Object> q) {
        Map<String, Object> g = namedGroup("合同条款", termNames(st, q));
        String id = str(q.get("id"));
        ((List<Object>) g.get("cellList")).add(m("cellType", "VIEW", "extra", Store.GSON.toJson(list(
                m("name", "查看合同", "url", st.pdf("contract-" + id + ".pdf", "Financing contract " + id)), m("name", "查看项目结构", "url", "")))));
        return g;
    }

    static Map<String, Object> termNames(Store st, Map<String, Object> q) {
        @SuppressWarnings("unchecked") Map<String, Object> saved = (Map<String, Object>) q.get("terms");
        Map<String, Object> named = new LinkedHashMap<>();
        for (Map<String, Object> t : st.all("smallFundTerms")) named.put(str(t.get("fieldName")), saved.get(str(t.get("filed"))));
        return named;
    }

    static Map<String, Object> companyNames(Map<String, Object> q) {
        @SuppressWarnings("unchecked") Map<String, Object> c = (Map<String, Object>) q.get("company");
        String[] names = {"name", "姓名", "idNumber", "证件号码", "principalName", "机构名称", "businessLicenseCode", "营业执照号", "principal", "法定代表人",
                "contact", "联系人", "contactMobile", "联系电话", "contactAddress", "联系地址"};
        Map<String, Object> named = new LinkedHashMap<>();
        for (int i = 0; i + 1 < names.length; i += 2) named.put(names[i + 1], c.get(names[i]));
        return named;
    }
}
