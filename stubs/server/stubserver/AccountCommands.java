// Stand-in for the service's server: account commands (codes, register, login, password, mobile, profile, WeChat).
package stubserver;

import static stubserver.Store.m;
import static stubserver.Store.now;
import static stubserver.Store.same;
import static stubserver.Store.str;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import javax.imageio.ImageIO;

final class AccountCommands {
    private static final Random RANDOM = new Random();
    static final long CODE_LIFE = 5 * 60 * 1000;

    static void register(StubServer s, Store st) {
        Map<String, String> captchas = st.captchas;

        s.on("getImageVerifyCode.cmd", r -> {
            String mobile = mobile(r);
            modeCheck(st, r.p("mode"), mobile);
            String text = String.format("%04d", RANDOM.nextInt(10000));
            captchas.put(mobile, text);
            // Besides drawing the digits into the PNG, this stub prints the captcha text to
            // standard output, so it can be read without looking at the image.
            System.out.println("stubserver: image captcha for " + mobile + ": " + text);
            return Store.reply("data", Base64.getEncoder().encodeToString(captchaPng(text)));
        });
        s.on("acquireVerifyCode.cmd", r -> {
            String mobile = mobile(r);
            modeCheck(st, r.p("mode"), mobile);
            String shown = captchas.get(mobile);
            if (r.has("imageVerifyCode") && shown != null && !shown.equals(r.p("imageVerifyCode"))) throw new Fail("图片验证码错误");
            captchas.remove(mobile);
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            st.codes.put(mobile, code + "@" + (now() + CODE_LIFE));
            // No SMS is sent by this stub. The six-digit code only goes to standard output and
            // into st.codes, with its expiry time after the "@", where checkCode reads it back.
            System.out.println("stubserver: SMS to " + mobile + " (" + r.p("mode") + "): verify code " + code);
            return m("passed", true, "mobile", mobile, "expireIn", CODE_LIFE, "expireTime", now() + CODE_LIFE);
        });
        s.on("mobileRegister.cmd", r -> {
            String mobile = mobile(r);
            if (st.find("users", "mobile", mobile) != null) throw new Fail("该手机号已经注册，请直接登录");
            checkCode(st, mobile, r.p("verifyCode"));
            password(r);
            Map<String, Object> u = st.add("users", m("mobile", mobile, "password", r.p("password"), "nickname", mobile,
                    "userType", 0, "regType", 1, "status", 1, "mobileBound", 1, "userScore", "0", "company", "", "job", ""));
            if (r.has("unionId")) { u.put("wxUnionId", r.p("unionId")); u.put("wxOpenId", r.p("openId")); }
            if (r.has("invitationCode")) u.put("invitationCode", r.p("invitationCode"));
            u.put("updateTime", now());
            return userData(u, login(st, u));
        });
        s.on("mobileLogin.cmd", r -> {
            Map<String, Object> u = st.find("users", "mobile", r.p("mobile"));
            if (u == null) throw new Fail("该手机号尚未注册");
            if (!same(u.get("password"), r.p("password"))) throw new Fail("手机号或密码错误");
            if (r.has("registrationId")) u.put("registrationId", r.p("registrationId"));
            return userData(u, login(st, u));
        });
        s.on("mobileLogout.cmd", r -> {
            st.tickets.remove(r.p("t"));
            return null;
        });
        s.on("mobileResetPasswd.cmd", r -> {
            Map<String, Object> u = st.find("users", "mobile", r.p("mobile"));
            if (u == null) throw new Fail("该手机号尚未注册");
            checkCode(st, r.p("mobile"), r.p("verifyCode"));
            password(r);
            u.put("password", r.p("password"));
            st.tickets.values().removeIf(x -> x == u);
            return userData(u, login(st, u));
        });
        s.on("checkPassword.cmd", r -> {
            if (!same(r.user().get("password"), r.p("password"))) throw new Fail("密码错误");
            return null;
        });
        s.on("changeMobile.cmd", r -> {
            Map<String, Object> u = r.user();
            String mobile = mobile(r);
            Map<String, Object> other = st.find("users", "mobile", mobile);
            if (other != null && other != u) throw new Fail("该手机号已被其他账号绑定");
            checkCode(st, mobile, r.p("verifyCode"));
            u.put("mobile", mobile);
            return null;
        });
        s.on("userProfile.cmd", r -> userData(r.user(), r.p("t")));
        profile(s, "changeCareer.cmd", "company", "job");
        s.on("changeEmail.cmd", r -> {
            Map<String, Object> other = st.find("users", "email", r.p("email"));
            if (other != null && other != r.user()) throw new Fail(455, "该邮箱已被其他账号绑定");
            r.user().put("email", r.p("email"));
            return userData(r.user(), r.p("t"));
        });
        profile(s, "changeMemo.cmd", "memo");
        profile(s, "changeRegion.cmd", "province", "city");
        s.on("completePreference.cmd", r -> {
            Map<String, Object> u = r.user();
            for (String k : new String[] {"interestingAllIndustry", "priceRateMin", "priceRateMax", "priceRateEnable", "priceRateReverse", "preferenceMemo"})
                if (r.params.containsKey(k)) u.put(k, Store.typed(r.p(k)) == null ? "" : Store.typed(r.p(k)));
            u.put("interestIndustrys", r.has("industry") ? names(r.p("industry")) : new ArrayList<>());
            if (u.get("submitIndustryTimeFirst") == null) u.put("submitIndustryTimeFirst", now());
            u.put("submitInterestingTime", str(now()));
            return userData(u, r.p("t"));
        });
        s.on("realnameAuthentication.cmd", r -> {
            Map<String, Object> u = r.user();
            if (r.has("realname")) u.put("realname", r.p("realname"));
            if (r.has("businessCardUrl")) {
                u.put("businessCardUrl", r.p("businessCardUrl"));
                u.put("originalBusinessCardUrl", r.p("businessCardUrl"));
            }
            // the stand-in approves at once
            u.put("businessCardAuthed", 1);
            u.put("approveSubmitTime", now());
            u.put("businessCardApprovedTime", now());
            u.put("approveRejected", 0);
            Map<String, Object> out = Store.reply("data", userData(u, r.p("t")));
            out.put("message", "提交成功");
            return out;
        });
        s.on("feedback.cmd", r -> {
            if (r.p("content").isEmpty()) throw new Fail("反馈内容不能为空");
            st.add("feedback", Store.fill(m("userId", r.uid()), r));
            Map<String, Object> u = r.userOrNull();
            return u == null ? null : userData(u, r.p("t"));
        });
        s.on("uploadAvatar.cmd", r -> {
            Map<String, Object> u = r.user();
            u.put("avatarUrl", upload(st, r));
            return userData(u, r.p("t"));
        });
        s.on("uploadImage.cmd", r -> {
            String url = upload(st, r);
            Map<String, Object> u = r.userOrNull();
            Map<String, Object> data = u == null ? m() : userData(u, r.p("t"));
            data.put("imageUrl", url);
            return data;
        });
        s.on("userEmailAuthentication.cmd", r -> {
            Map<String, Object> u = r.user();
            if (!r.p("email").contains("@")) throw new Fail("邮箱格式不正确");
            u.put("email", r.p("email"));
            u.put("emailAuthed", 0); // 0 until the mail's link is clicked (1: confirmed, what the app shows as 已认证)
            u.put("emailSentTime", now());
            // No mail is sent by this stub, and the printed line is its only trace. Nothing in
            // this class sets emailAuthed to 1, so getUserEmailAuthdStatus keeps answering 0 for
            // the address.
            System.out.println("stubserver: mail to " + r.p("email") + ": confirm the address");
            return null;
        });
        s.on("getUserEmailAuthdStatus.cmd", r -> {
            Map<String, Object> u = r.user();
            long sent = Store.num(u.get("emailSentTime"));
            return m("email", u.get("email"), "emailAuthdStatus", Store.num(u.get("emailAuthed")),
                    "expireStatus", sent > 0 && now() - sent > 24 * 3600 * 1000L ? 1 : 0);
        });
        s.on("pushBind.cmd", r -> {
            r.user().put("registrationId", r.p("registrationId"));
            return null;
        });
        s.on("userWXLogin.cmd", r -> {
            if (!r.has("weChatCode")) throw new Fail("微信授权失败");
            // the sign-in stand-in's code names the WeChat account before its dot, then the request
            String wx = r.p("weChatCode").split("\\.")[0];
            String openId = "openid-" + wx, unionId = "unionid-" + wx;
            Map<String, Object> u = st.find("users", "wxUnionId", unionId);
            if (u == null || "weChatChange".equals(r.p("changeType"))) {
                return m("isWxLoged", 0, "isMobileExist", 0, "wxUserInfo", m("openid", openId, "unionid", unionId,
                        "nickname", "微信用户" + wx, "headimgurl", "", "sex", 0, "country", "中国", "province", "", "city", "", "language", "zh_CN"));
            }
            return wxData(u, login(st, u));
        });
        s.on("bindWXAndMobile.cmd", r -> {
            Map<String, Object> u = r.userOrNull();
            if (u == null) u = st.find("users", "mobile", r.p("mobile"));
            if (u == null) return m("isMobileExist", 0, "isWxLoged", 0); // the app goes on to register with this mobile
            if (u != r.userOrNull()) checkCode(st, r.p("mobile"), r.p("verifyCode")); // signed out: the SMS code proves the mobile
            Map<String, Object> other = st.find("users", "wxUnionId", r.p("unionId"));
            if (other != null && other != u) throw new Fail("该微信已绑定其他账号");
            u.put("wxUnionId", r.p("unionId"));
            u.put("wxOpenId", r.p("openId"));
            return wxData(u, r.userOrNull() == u ? r.p("t") : login(st, u));
        });
    }

    /** A command that sets profile fields of the signed-in user and answers the user. */
    private static void profile(StubServer s, String cmd, String... keys) {
        s.on(cmd, r -> {
            Map<String, Object> u = r.user();
            for (String k : keys) u.put(k, r.p(k));
            return userData(u, r.p("t"));
        });
    }

    private static String mobile(Req r) {
        String mobile = r.p("mobile").replace(" ", "");
        if (!mobile.matches("1\\d{10}")) throw new Fail("手机号格式错误");
        return mobile;
    }

    private static void password(Req r) {
        if (r.p("password").length() < 6 || r.p("password").length() > 20) throw new Fail("密码长度 6-20 位");
    }

    private static void modeCheck(Store st, String mode, String mobile) {
        boolean known = st.find("users", "mobile", mobile) != null;
        if ("register".equals(mode) && known) throw new Fail("该手机号已经注册");
        if ("resetPasswd".equals(mode) && !known) throw new Fail("该手机号尚未注册");
        if ("changeMobile".equals(mode) && known) throw new Fail("该手机号已被其他账号绑定");
    }

    /** Checks and uses up the last code sent to the mobile. */
    static void checkCode(Store st, String mobile, String code) {
        String sent = st.codes.get(mobile);
        if (sent == null) throw new Fail("请先获取验证码");
        String[] parts = sent.split("@");
        if (Long.parseLong(parts[1]) < now()) throw new Fail("验证码超时，请重新获取");
        if (!parts[0].equals(code)) throw new Fail("验证码错误");
        st.codes.remove(mobile);
    }

    /** Issues a new ticket for the user. */
    static String login(Store st, Map<String, Object> u) {
        String ticket = UUID.randomUUID().toString().replace("-", "");
        st.tickets.put(ticket, u);
        u.put("updateTime", now());
        return ticket;
    }

    static Map<String, Object> host(Map<String, Object> u) {
        Map<String, Object> h = Store.copy(u);
        h.remove("password");
        h.put("companyMemo", u.get("company")); // the company name the forms fill in
        return h;
    }

    static Map<String, Object> passport(Map<String, Object> u, String ticket) {
        return m("identity", u.get("mobile"), "accountOrigin", 1, "ticket", ticket, "appId", 2, "userId", u.get("id"),
                "userSecretKey", new StringBuilder(ticket).reverse().toString(), "createTime", (int) (now() / 1000));
    }

    /** The data of a User reply: the user and the passports of the ticket. */
    static Map<String, Object> userData(Map<String, Object> u, String ticket) {
        return m("hostUser", host(u), "userPassport", passport(u, ticket), "webUserPassport", passport(u, ticket), "wxGuideHtml", "");
    }

    private static Map<String, Object> wxData(Map<String, Object> u, String ticket) {
        return m("isWxLoged", 1, "isMobileExist", 1, "result", m("isWxLoged", 1, "user", host(u)),
                "userPassport", passport(u, ticket), "webUserPassport", passport(u, ticket));
    }

    /** The industry names of a JSON list of names or of objects with a name. */
    private static List<String> names(String json) {
        List<String> out = new ArrayList<>();
        try {
            for (Object o : Store.GSON.fromJson(json, List.class)) {
                if (o instanceof Map) {
                    Map<?, ?> mm = (Map<?, ?>) o;
                    Object n = mm.containsKey("name") ? mm.get("name") : mm.containsKey("industryName") ? mm.get("industryName") : mm.values().iterator().next();
                    out.add(str(n));
                } else out.add(str(o));
            }
        } catch (RuntimeException e) {
            for (String p : json.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        }
        return out;
    }

    static String upload(Store st, Req r) {
        if (r.files.isEmpty()) throw new Fail("没有收到图片");
        return st.saveUpload(r.files.get(0));
    }

    /** A PNG of the digits, drawn from a 3x5 pixel font (no system fonts needed). */
    private static byte[] captchaPng(String text) throws java.io.IOException {
        String[] font = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
        int scale = 6, w = text.length() * 4 * scale + scale, h = 7 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, 0xF2F2F2);
        for (int i = 0; i < text.length(); i++) {
            String g = font[text.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if (g.charAt(p) != '1') continue;
                int x0 = scale + (i * 4 + p % 3) * scale, y0 = scale + (p / 3) * scale;
                for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++) img.setRGB(x0 + dx, y0 + dy, 0x1F3A93);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
