// Stand-in for the app's backend: the "/api/..." and "/auth/..." routes ({code, msg, data} envelope).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import backend.BackendServer.Fail;
import backend.BackendServer.Flat;
import backend.BackendServer.Req;
import backend.Store.Comment;
import backend.Store.Company;
import backend.Store.Order;
import backend.Store.Player;
import backend.Store.Product;

import static backend.BackendServer.flat;
import static backend.BackendServer.m;
import static backend.Store.need;
import static backend.Store.r2;
import static backend.Store.time;

final class ApiRoutes extends Views {
    private final BackendServer srv;

    private ApiRoutes(BackendServer srv) {
        super(srv.store);
        this.srv = srv;
    }

    static void register(BackendServer srv) throws IOException {
        ApiRoutes a = new ApiRoutes(srv);
        a.basics();
        a.member();
        a.company();
        a.product();
        a.shares();
        srv.ranks = new Ranks(srv);
    }

    private void on(String path, Function<Req, Object> route) {
        srv.on(path, route);
    }

    /** A plain square picture of one colour ("#RRGGBB"), as PNG. */
    static byte[] square(String colour) throws IOException {
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            picture.setRGB(i % 64, i / 64, Integer.parseInt(colour.substring(1), 16));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    /** Adds to (type 1) or takes from a set. */
    static Object toggle(Set<Integer> set, int id, int type) {
        return type == 1 ? set.add(id) : set.remove(id);
    }

    private void basics() throws IOException {
        String b = "/api/basics/rest/";
        on(b + "basicsAgreement/getBanner", r -> r.i("type", 1) != 2 // 1 product home, 3 splash advert: posts; 2 market home: companies
                ? map(posts(r.caller).filter(p -> !p.images.isEmpty()).limit(5), p -> m("id", str(p.id), "bannerImg", p.images.get(0),
                        "advertType", 1, "contentType", 1, "contentValue", str(p.id)))
                : map(cos(marketOrder(1)).filter(c -> r.i("type", 1) == 2 && !c.backgroundImg.isEmpty()).limit(5), c -> m("id", str(c.id),
                        "bannerImg", c.backgroundImg, "advertType", 2, "contentType", 2, "contentValue", str(c.id))));
        on(b + "basicsAgreement/getBasicsAgreement", r -> m("id", r.s("agreementType"), "type", r.i("agreementType", 1), "state", 1,
                "text", "<h3>" + (r.i("agreementType", 1) == 2 ? "隐私政策" : "用户协议") + "</h3><p>本服务为本地试运行环境，数据只保存在内存中。</p>"));
        on(b + "basicsAgreement/getHelpCore", r -> map(Stream.of(HELP).skip(r.i("type", 1) == 2 ? 0 : 1).limit(r.i("type", 1) == 2 ? 1 : 9),
                h -> m("title", h[0], "content", h[1])));
        on(b + "basicsArea/queryAreaList", r -> map(Stream.of(AREAS), a -> m("id", a[0], "code", a[0], "name", a[1], "path", a[0])));
        on(b + "basics/getBasicsDict", r -> m("key", r.s("key"), "state", 2)); // dictionary switches (original_activity_switch): off
        String latest = System.getProperty("baogu.latest", ""), apk = "apk/baogu-" + latest + ".apk"; // the published version: start settings
        int update = Boolean.getBoolean("baogu.latest.forced") ? 1 : 2; // updateType 1 forced, 2 optional, 0 none
        if (System.getProperty("baogu.latest.apk") != null) {
            srv.objects.put(apk, Files.readAllBytes(Path.of(System.getProperty("baogu.latest.apk"))));
        }
        for (Store.Label x : s.labels.values()) { // each label's logo: a square of its colour
            srv.objects.put(picture(x), square(x.colour));
        }
        on(b + "basicsVersion/getVersion", r -> newer(latest, r.s("version"))
                ? m("updateType", update, "url", "http://127.0.0.1:" + srv.port() + "/oss/" + apk,
                        "detail", "新版本 " + latest, "profiles", "prod")
                : m("updateType", 0, "url", "", "detail", "", "profiles", "prod"));
        on("/service/player/updChannel", r -> flat("reported", s.reports.add(m("install", r.p))));
        String l = "/api/member/rest/login/";
        on(l + "sendCaptch", r -> {
            need(r.s("phone").matches("1\\d{10}"), "请输入正确的手机号");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(r.s("phone"), code);
            System.out.println("[backend] SMS code for " + r.s("phone") + ": " + code);
            return null;
        });
        on("/auth/oauth/token", r -> r.s("grant_type").equals("openLogin") ? openLogin(r) : loginInfo(byCode(r, "captcha")));
        on(l + "login", r -> loginInfo(byCode(r, "captch")));
        on(l + "qqLogin", this::openLogin); // openType 2
        on(l + "weixinLogin", this::openLogin); // openType 1
        on(l + "bindAccount", r -> {
            Player p = byCode(r, "captcha");
            s.openIds.put(r.s("openType") + ":" + r.s("openId"), p);
            p.nickName = r.s("openNo", p.nickName);
            return loginInfo(p);
        });
    }

    /** Whether version a comes after b, number by number ("1.10.0" after "1.9.2"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    /** Checks and uses the phone's SMS code (kept until a right try uses it); the phone's player, made at the first login. */
    Player byCode(Req r, String field) {
        String phone = r.s("phone");
        need(!r.s(field).isEmpty() && s.smsCodes.remove(phone, r.s(field)), "验证码错误");
        Player p = s.players.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
        if (p == null) {
            return s.newPlayer(phone);
        }
        p.newMemberState = 0;
        return p;
    }

    /** LoginInfo with a new token, both at the top level and in data. */
    Flat loginInfo(Player p) {
        Map<String, Object> info = member(p, null);
        info.put("token", s.login(p));
        Flat f = flat("data", info);
        f.putAll(info);
        return f;
    }

    /** QQ / WeChat login: an open id not yet bound to a phone answers 901300003. */
    Object openLogin(Req r) {
        Player p = s.openIds.get(r.s("openType") + ":" + r.s("openId"));
        if (p == null) {
            throw new Fail(901300003, "该账号未绑定手机号");
        }
        p.newMemberState = 0; // a returning player, as at a phone login
        return loginInfo(p);
    }

    private void member() {
        String b = "/api/member/rest/biz/";
        on(b + "getUserInfo", r -> member(r.who("memberId"), r.caller));
        on(b + "updateUserInfo", r -> {
            Player p = r.me();
            p.nickName = r.s("nickName", p.nickName);
            p.headImg = r.s("headImg", p.headImg);
            p.headCode = r.s("headCode", p.headCode);
            p.address = r.s("address", p.address);
            p.signature = r.s("signature", p.signature);
            p.birthday = r.s("birthday", p.birthday);
            p.sex = r.i("sex", p.sex);
            return null;
        });
        on(b + "userFollow", r -> {
            Player who = r.who("memberId");
            s.follow(r.me(), who, r.i("type", 1) == 1);
            return m("ifFollow", follows(r.me(), who));
        });
        on(b + "getUserFansList", r -> {
            Player who = r.who("memberId");
            return page(r, r.i("type", 1) == 2 ? s.players.values().stream().filter(x -> x.follows.contains(who.id)) // 1 followed, 2 fans
                    : who.follows.stream().map(s.players::get), x -> m("id", str(x.id), "nickName", x.nickName, "headImg", x.headImg,
                    "headCode", x.headCode, "ifFollow", follows(r.me(), x), "assets", s.assets(x)));
        });
        on(b + "getMemberNotify", r -> {
            r.me().seen.put("notice", r.me().notices.size());
            return page(r, r.me().notices.stream(), x -> x);
        });
        on(b + "getMemberNotifySwitch", r -> {
            Map<String, Object> out = m("id", str(r.me().id), "memberId", str(r.me().id), "createTime", time(r.me().createTime));
            out.putAll(r.me().switches);
            return out;
        });
        on(b + "updataNotifySwitch", r -> {
            need(r.me().switches.replace(r.s("switchName"), r.i("switchVal", 1)) != null, "未知开关");
            return null;
        });
        on(b + "getMemberSign", r -> { // signing in is this GET's side effect
            Player p = r.me();
            int today = s.sign(p), n = s.season(System.currentTimeMillis()), days = s.signDays(p, n), late = missed(p).size();
            List<Object> list = map(Stream.iterate(1, d -> d + 1).limit(Store.SEASON_DAYS), d -> m("dayNo", d, "signState", d <= days ? 1 : d <= days + late ? 2 : 0,
                    "giftType", 1, "giftNum", 10 + d, "discount", 1.0)); // signState 1 signed, 2 missed (may be made up), 0 to come
            return m("id", p.id + "-" + n, "memberId", str(p.id), "fiscalNumber", n, "signDays", days, "totalDays", Store.SEASON_DAYS,
                    "kamiNum", p.tickets.getOrDefault("ACGN00005", 0), "recType", one(p.fiscalGifts.contains(n)),
                    "createTime", time(System.currentTimeMillis()), "signModel", today > 0 ? list.get(today - 1) : null, "signModelList", list);
        });
        on(b + "getSupSignInfo", r -> m("signId", r.s("signId"), "supSignDays", missed(r.me()).size(), "amount", r.me().gold));
        on(b + "supMemberSign", r -> { // 5 PE a day made up
            List<String> missed = missed(r.me());
            int n = r.i("signNum", 0);
            need(n >= 1 && n <= missed.size(), "补签天数不正确");
            s.pay(r.me(), -5.0 * n, 6, "补签", "");
            return r.me().signs.addAll(missed.subList(0, n));
        });
        on(b + "getMemberFiscalSign", r -> { // the last three seasons; a season's gift is a kami ticket
            Player p = r.me();
            int now = s.season(System.currentTimeMillis());
            return map(Stream.of(now - 2, now - 1, now), n -> m("id", s.signDays(p, n) > 0 ? p.id + "-" + n : "", "kamiNum", 1,
                    "recType", one(p.fiscalGifts.contains(n)), "memberId", str(p.id), "createTime", time(s.seasonStart(n)),
                    "fiscalNumber", str(n), "signDays", str(s.signDays(p, n)), "totalDays", str(Store.SEASON_DAYS)));
        });
        on(b + "recSignFiscalGift", r -> {
            int n = Integer.parseInt("0" + r.s("signId").replaceAll(".*-", "")); // signId: memberId-season
            need(s.signDays(r.me(), n) > 0 && r.me().fiscalGifts.add(n), "不能领取");
            r.me().tickets.merge("ACGN00005", 1, Integer::sum);
            return null;
        });
        on(b + "getFeedback", r -> s.reports.add(m("from", r.me().id, "feedback", r.p)));
        String e = "/api/wallet/rest/exchange/";
        on("/api/wallet/rest/wallet/getMyWalletByMemerId", r -> m("id", str(r.me().id), "memberId", str(r.me().id), "gold", r.me().gold,
                "freezeGold", s.frozen(r.me()), "productGold", posts(null).filter(x -> x.memberId == r.me().id).mapToDouble(x -> x.gold).sum()));
        on("/api/wallet/rest/wallet/getUserAssets", r -> s.assets(r.who("memberId")));
        on("/api/wallet/rest/wallet/getAssetDetails", r -> page(r, r.me().assetLog.stream() // typer 7: all
                .filter(x -> r.i("typer", 7) % 7 == 0 || x.get("type").equals(r.i("typer", 7))), x -> x));
        on(e + "getExchangeNumByCode", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement code : r.json != null && r.json.isJsonArray() ? r.json.getAsJsonArray() : new JsonArray()) {
                out.add(m("code", code.getAsString(), "num", r.me().tickets.getOrDefault(code.getAsString(), 0)));
            }
            return out;
        });
        on(e + "getExchangeListByCode", r -> page(r, Stream.iterate(1, k -> k + 1).limit(r.i("state", 1) == 1 // state 1: unused
                ? r.me().tickets.getOrDefault(r.s("code"), 0) : 0), k -> m("id", r.s("code") + "-" + k, "discount", r.s("code").equals("ACGN00004") ? 0.8 : 1.0, "origin", 1, // 1: bought; a discount coupon: 20% off
                "createTime", String.valueOf(r.me().createTime), "endTime", String.valueOf(r.me().createTime + 365 * Store.DAY))));
        on(e + "getExchangeByPE", r -> {
            need(r.i("number", 1) > 0 && !r.s("code").isEmpty(), "数量不正确");
            s.pay(r.me(), -(r.s("code").equals("ACGN00005") ? 50 : Store.TICKET_PRICE) * r.i("number", 1), 5, "兑换道具", ""); // a Kami card: 50 PE
            return r.me().tickets.merge(r.s("code"), r.i("number", 1), Integer::sum);
        });
    }

    /** This season's days before today that were not signed. */
    List<String> missed(Player p) {
        List<String> out = new ArrayList<>();
        for (long t = s.seasonStart(s.season(System.currentTimeMillis())); Store.day(t).compareTo(Store.today()) < 0; t += Store.DAY) {
            if (!p.signs.contains(Store.day(t))) {
                out.add(Store.day(t));
            }
        }
        return out;
    }

    Company own(Req r, String field) {
        Company c = s.company(r.i(field, 0));
        need(c.founderId == r.me().id, "只有董事长可以操作");
        return c;
    }

    void fill(Company c, Req r) {
        c.name = r.s("name").isEmpty() ? c.name : r.s("name");
        c.labelId = r.i("labelId", c.labelId);
        c.labelName = s.labels.containsKey(c.labelId) ? s.labels.get(c.labelId).name : c.labelName;
        c.nationality = r.i("nationality", c.nationality);
        c.roleNationality = r.s("roleNationality", c.roleNationality);
        c.roleProvenance = r.s("roleProvenance", c.roleProvenance);
        c.description = r.s("description", c.description);
        c.headImg = r.s("headImg", c.headImg);
        c.backgroundImg = r.s("backgroundImg", c.backgroundImg);
    }

    Map<String, Object> staffRow(Company c, int id, Player viewer) {
        Player x = s.players.get(id);
        return m("memberId", str(id), "nickName", x.nickName, "headImg", x.headImg, "headCode", x.headCode,
                "entryTime", time(c.staff.get(id)), "ifFollow", yes(viewer != null && viewer.follows.contains(id)), "state", 1);
    }

    private void company() {
        String b = "/api/company/rest/company/", u = "/api/company/rest/companyUser/";
        on(b + "getCompanyDetailById", r -> company(s.company(r.i("companyId", 0)), r.caller));
        on(b + "getShareStaffList", r -> {
            Company c = s.company(r.i("companyId", 0));
            return m("chairmanStafflList", map(c.staff.keySet().stream(), id -> staffRow(c, id, r.caller)),
                    "isShareHoldel", yes(r.caller != null && s.held(c, r.caller.id) > 0), "numberOfRecruits", c.staff.size() - 1,
                    "planJobs", c.planJobs, "planState", yes(c.staff.size() - 1 < c.planJobs), "recruitsState", 1);
        });
        on(b + "getChairmanStaffList", r -> {
            Company c = s.company(r.i("companyId", 0));
            return map(c.staff.keySet().stream().filter(id -> id != c.founderId), id -> with(staffRow(c, id, r.caller),
                    "entryTime", String.valueOf(c.staff.get(id)))); // the fire page reads epoch ms
        });
        on(b + "layoffEmployee", r -> {
            Company c = own(r, "companyId");
            need(r.i("employeeId", 0) != c.founderId && c.staff.remove(r.i("employeeId", 0)) != null, "该员工不存在");
            return null;
        });
        on(b + "postJobs", r -> (r.i("companyId", 0) != 0 ? own(r, "companyId") : s.found(cos().filter(x -> x.founderId == r.me().id)
                .findFirst().orElse(null), "公司")).planJobs++);
        on(b + "getCompanyStaffList", r -> map(cos().filter(c -> c.staff.containsKey(r.me().id)), c -> m("companyId", str(c.id),
                "name", c.name, "headImg", c.headImg, "productNum", posts(null).filter(p -> p.companyId == c.id && p.memberId == r.me().id).count(),
                "ratio", r2(100.0 * s.held(c, r.me().id) / c.quantity) + "%")));
        on(b + "getCollectList", r -> page(r, cos().filter(c -> (r.i("state", 0) == 0 || c.state == r.i("state", 0))
                && (r.i("listType", 1) != 2 || c.founderId == r.me().id)), c -> with(company(c, r.caller), "startCollectTime", String.valueOf(c.createTime))));
        on(b + "getMostCollectGold", r -> r.me().gold);
        on(b + "partakeCollect", r -> {
            Company c = s.company(r.i("companyId", 0));
            need(r.d("collectAmount", 0) > 0, "金额不正确");
            s.pay(r.me(), -r.d("collectAmount", 0), 2, "支持" + c.name, c.name);
            c.collect.merge(r.me().id, r.d("collectAmount", 0), Double::sum);
            c.state = c.state == 3 && c.collect.size() >= c.planJobs ? 5 : c.state; // enough supporters: listed
            return c.collect.get(r.me().id);
        });
        on(b + "getCollectUserList", r -> {
            Company c = s.company(r.i("companyId", 0));
            return page(r, c.collect.keySet().stream().map(s.players::get), x -> m("memberId", str(x.id), "memberName", x.nickName,
                    "memberImg", x.headImg, "collectGold", c.collect.get(x.id), "founderId", str(c.founderId),
                    "ifFollow", yes(r.me().follows.contains(x.id))));
        });
        on(b + "createCompany", r -> {
            Company c = s.createCompany(r.me(), r.s("name"));
            fill(c, r);
            if (r.i("recruitmentNum", 0) > 0) { // asks for supporters: raises funds (state 3) until that many support it
                c.state = 3;
                c.planJobs = r.i("recruitmentNum", 0);
            }
            return company(c, r.me());
        });
        on(b + "updateCompany", r -> {
            Company c = own(r, "id");
            s.useTicket(r.me(), "ACGN00002");
            fill(c, r);
            return company(c, r.me());
        });
        on(b + "applyJob", r -> {
            Company c = s.company(r.i("companyId", 0));
            need(!c.staff.containsKey(r.me().id), "你已在职");
            need(c.staff.size() - 1 < c.planJobs, "职位已满");
            return c.staff.put(r.me().id, System.currentTimeMillis());
        });
        on(b + "getFixedPlate", r -> map(s.labels.values().stream(), Views::label));
        on(b + "getLabelByName", r -> page(r, s.labels.values().stream().filter(l -> l.name.contains(r.s("labelName"))), Views::label));
        on(b + "getDetailsByLabelId", r -> plate(s.found(s.labels.get(r.i("labelId", 0)), "标签"), r.caller));
        on(b + "getSharePlateList", r -> page(r, s.labels.values().stream(), l -> plate(l, r.caller)));
        on(b + "getLikeSelCompany", r -> page(r, cos().filter(c -> c.name.contains(r.s("companyName"))), c -> company(c, r.caller)));
        on(b + "search", r -> page(r, search(r.s("word"), r.i("type", 1), r.caller), x -> x));
        on(b + "queryDiscuss", r -> map(cos(Comparator.comparingLong(c -> -posts(null).filter(p -> p.companyId == c.id).count())).limit(7),
                c -> m("id", str(c.id), "name", c.name, "img", c.headImg, "price", c.price, "priceType", yes(c.price >= c.openPrice), "type", 2))); // 2: a company
        on(u + "companyFollow", r -> toggle(r.me().companyFollows, s.company(r.i("companyId", 0)).id, r.i("type", 1)));
        on(u + "labelFollow", r -> toggle(r.me().labelFollows, s.found(s.labels.get(r.i("labelId", 0)), "标签").id, r.i("type", 1)));
        on(u + "companyScreen", r -> toggle(r.me().screened, s.company(r.i("companyId", 0)).id, r.i("type", 1)));
        on(u + "getDoWordList", r -> {
            Player who = r.who("memberId");
            return page(r, cos().filter(c -> c.staff.containsKey(who.id)), c -> with(company(c, r.caller), "entryTime",
                    String.valueOf(c.staff.get(who.id)), "position", c.founderId == who.id ? 1 : 2));
        });
        on(u + "getLabelFollowList", r -> page(r, r.who("memberId").labelFollows.stream().map(s.labels::get), Views::label));
        on(u + "getSharesFollowList", r -> page(r, cos().filter(c -> r.who("memberId").companyFollows.contains(c.id)), c -> company(c, r.caller)));
    }

    /** A label with its stocks' average price and change. */
    Map<String, Object> plate(Store.Label l, Player caller) {
        List<Company> cs = cos().filter(c -> c.labelId == l.id).toList();
        Map<String, Object> out = label(l);
        out.putAll(m("companyId", cs.isEmpty() ? "" : str(cs.get(0).id), "labelAvgPrice", r2(cs.stream().mapToDouble(c -> c.price).average().orElse(0)),
                "labelUpDownQuota", r2(cs.stream().mapToDouble(c -> c.price - c.openPrice).average().orElse(0)),
                "labelCurrRatio", cs.stream().mapToDouble(Views::ratio).average().orElse(0),
                "ifFollow", yes(caller != null && caller.labelFollows.contains(l.id))));
        return out;
    }

    /** A view plus a few fields; isFollow repeats ifFollow. */
    static Map<String, Object> with(Map<String, Object> view, Object... kv) {
        view.putAll(m(kv));
        view.put("isFollow", view.get("ifFollow"));
        return view;
    }

    /** Search rows for tab 1 (shares), 2 (labels) and 3 (members); followState 1 not followed, 2 followed, 3 each other. */
    Stream<Object> search(String w, int type, Player me) {
        return type == 3 ? s.players.values().stream().filter(p -> p.nickName.contains(w)).map(p -> m("id", str(p.id), "name", p.nickName,
                "img", p.headImg, "imgCode", p.headCode, "followState", me == null || !me.follows.contains(p.id) ? 1 : p.follows.contains(me.id) ? 3 : 2))
                : type == 2 ? s.labels.values().stream().filter(l -> l.name.contains(w)).map(l -> m("id", str(l.id), "name", l.name, "img", picture(l),
                "followState", me != null && me.labelFollows.contains(l.id) ? 2 : 1))
                : cos().filter(c -> c.name.contains(w) || code(c).contains(w)).map(c -> m("id", str(c.id), "name", c.name, "code", code(c),
                "img", c.headImg, "currentPrice", c.price, "upDownQuota", r2(c.price - c.openPrice),
                "followState", yes(me != null && me.companyFollows.contains(c.id))));
    }

    Product ownPost(Req r) {
        Product p = s.product(r.i("productId", 0));
        need(p.memberId == r.me().id, "只能操作自己的作品");
        return p;
    }

    Object fill(Product p, Req r) {
        p.content = r.s("content", p.content);
        p.contentHtml = r.s("contentHtml", p.contentHtml);
        p.images = r.list("images");
        p.sizes = r.list("sizes");
        return null;
    }

    Object posts(Req r, Stream<Product> xs) {
        return page(r, xs, p -> product(p, r.caller));
    }

    private void product() {
        String b = "/api/product/rest/product/", cm = "/api/product/rest/comment/";
        on(b + "createProduct", r -> {
            need(!r.s("content").isEmpty() || !r.list("images").isEmpty(), "请输入内容");
            Product p = s.post(r.me());
            p.companyId = r.i("companyId", 0) == 0 ? 0 : s.company(r.i("companyId", 0)).id;
            p.originalType = r.i("originalType", 0);
            p.labelIds = r.list("lableIds");
            fill(p, r);
            return m("productId", str(p.id), "pe", Store.POST_PE);
        });
        on(b + "updateProduct", r -> fill(ownPost(r), r));
        on(b + "delProduct", r -> ownPost(r).deleted = true);
        on(b + "getProductDetails", r -> product(s.product(r.i("productId", 0)), r.caller));
        on(b + "getCompanyByProductId", r -> s.product(r.i("productId", 0)).companyId == 0 // no company: price -1, shown as "--"
                ? m("companyId", "", "name", "", "headImg", "", "currentPrice", -1) : company(s.company(s.product(r.i("productId", 0)).companyId), r.caller));
        on(b + "thumbs", r -> {
            Product p = s.product(r.i("productId", 0));
            s.like(r.me(), p.thumbs, p.memberId, p);
            return p.thumbs.size();
        });
        on(b + "collect", r -> toggle(r.me().collects, s.product(r.i("productId", 0)).id, r.i("type", 1)));
        on(b + "comment", r -> reply(s.comment(r.me(), s.product(r.i("productId", 0)), null, r.s("content"), r.list("images"),
                r.list("sizes")), r.caller));
        on(b + "queryRecommendProducts", r -> m("recommendType", 0, "productPage", // types 1-3 add a player, stock or collect card
                posts(r, posts(r.caller).sorted(Comparator.comparingInt(p -> -p.thumbs.size() - commentCount(p.id))))));
        on(b + "queryFollowProducts", r -> posts(r, posts(r.me()).filter(p -> r.me().follows.contains(p.memberId)
                || r.me().companyFollows.contains(p.companyId))));
        on(b + "queryLableProducts", r -> posts(r, posts(r.caller).filter(p -> p.labelIds.contains(r.s("labelId"))
                || s.companies.containsKey(p.companyId) && str(s.companies.get(p.companyId).labelId).equals(r.s("labelId")))
                .sorted(Comparator.comparingInt(p -> r.i("sortType", 1) == 1 ? -p.thumbs.size() : 0))));
        on(b + "queryMemeberProducts", r -> { // queryType 3: the member's collection
            Player who = r.who("memberId");
            return posts(r, posts(r.caller).filter(p -> r.i("queryType", 1) == 3 ? who.collects.contains(p.id) : p.memberId == who.id));
        });
        on(b + "queryCompanyProducts", r -> posts(r, posts(r.caller).filter(p -> p.companyId == r.i("companyId", 0))));
        on(b + "queryCompanyPhotoAlbum", r -> { // an empty album page has no list (SharesMainActivity.showPhotoAlbum reads that as nothing to show)
            Map<String, Object> page = page(r, posts(r.caller).filter(p -> p.companyId == r.i("companyId", 0) && !p.images.isEmpty()), p -> product(p, r.caller));
            page.remove("list", List.of());
            return page;
        });
        on(b + "getMyReply", r -> page(r, toMe(r.me()), this::myReply));
        on(b + "getMyThumbs", r -> page(r, s.comments.values().stream().filter(c -> !c.deleted && c.memberId == r.me().id)
                .flatMap(c -> c.thumbs.stream().map(id -> m("commentId", str(c.id), "commentContent", c.content,
                        "companyName", companyName(s.products.get(c.productId)), "memberName", s.players.get(id).nickName,
                        "memberHeadImg", s.players.get(id).headImg, "createTime", String.valueOf(c.createTime)))), x -> x));
        on(cm + "queryComments", r -> page(r, firstLevel(s.product(r.i("productId", 0)).id), c -> comment(c, r.caller)));
        on(cm + "queryCommentReplies", r -> page(r, replies(r.i("commentId", 0)), c -> comment(c, r.caller)));
        on(cm + "reply", r -> {
            Comment up = s.comment(r.i("parentId", 0));
            return reply(s.comment(r.me(), s.product(up.productId), up, r.s("content"), r.list("images"), r.list("sizes")), r.caller);
        });
        on(cm + "thumbs", r -> {
            Comment c = s.comment(r.i("commentId", 0));
            s.like(r.me(), c.thumbs, c.memberId, null);
            return c.thumbs.size();
        });
        on(cm + "delComment", r -> {
            Comment c = s.comment(r.i("commentId", 0));
            need(c.memberId == r.me().id || s.products.get(c.productId).memberId == r.me().id, "只能删除自己的评论");
            return c.deleted = true;
        });
        on(cm + "tipOffComment", r -> s.reports.add(m("from", r.me().id, "report", r.p)));
    }

    /** A new comment as the app reads it back: the comment and its author. */
    Map<String, Object> reply(Comment c, Player viewer) {
        Player a = s.players.get(c.memberId);
        return m("commentModel", comment(c, viewer), "gold", 0, "memberName", a.nickName, "memberHeaderImg", a.headImg, "memberHeadCode", a.headCode);
    }

    String companyName(Product p) {
        Company c = s.companies.get(p.companyId);
        return c == null ? "" : c.name;
    }

    /** Comments on my posts and replies to my comments, newest first. */
    Stream<Comment> toMe(Player me) {
        List<Comment> xs = new ArrayList<>();
        for (Comment c : s.comments.values()) {
            Comment up = s.comments.get(c.parentId);
            if (!c.deleted && c.memberId != me.id && (up == null ? s.products.get(c.productId).memberId : up.memberId) == me.id) {
                xs.add(0, c);
            }
        }
        return xs.stream();
    }

    Map<String, Object> myReply(Comment c) {
        Player x = s.players.get(c.memberId);
        Product p = s.products.get(c.productId);
        Comment up = s.comments.get(c.parentId);
        return m("id", str(c.id), "type", up == null ? 1 : 2, "memberId", str(x.id), "memberName", x.nickName, "memberHeadImg", x.headImg,
                "companyId", str(p.companyId), "companyName", companyName(p), "productId", str(p.id), "productMemberId", str(p.memberId),
                "parentMemberId", up == null ? "" : str(up.memberId), "commentContent", c.content,
                "parentCommentContent", up == null ? p.content : up.content, "createTime", String.valueOf(c.createTime));
    }

    /** An order row; a trade is shown as its buy order's row with the traded price and number. */
    Map<String, Object> orderRow(Order o, Store.Trade t) {
        Company c = s.companies.get(o.companyId);
        long when = t == null ? o.createTime : t.time;
        return m("id", str(t == null ? o.id : t.id), "sharesId", str(c.id), "companyId", str(c.id), "companyName", c.name,
                "memberId", str(o.memberId), "type", o.type, "orderType", 1, "state", o.state, "price", t == null ? o.price : t.price,
                "transactionPrice", o.done > 0 ? r2(o.amount / o.done) : 0, "amount", t == null ? o.amount : r2(t.price * t.number),
                "payAmount", r2(o.price * o.number), "discount", 1, "initNumber", o.number, "transactionNumber", o.done,
                "number", t == null ? o.number : t.number, "kamiNum", 0, "fiscalNumber", s.season(when), "createTime", String.valueOf(when),
                "sharesSurplusTime", String.valueOf(when), "createDate", time(when)); // the lists read times as epoch ms
    }

    static Comparator<Company> marketOrder(int type) { // the rank tabs' codes: 1 hot (value traded), 2 gainers, 3 losers, 4 market value
        return type == 3 ? Comparator.comparingDouble(Views::ratio) : type == 4 ? Comparator.comparingDouble(c -> -c.price * c.quantity)
                : type == 1 ? Comparator.comparingDouble(c -> -c.income) : Comparator.comparingDouble(c -> -ratio(c));
    }

    Stream<Order> orders(Player me, int type, boolean open) {
        List<Order> xs = new ArrayList<>(s.orders.values());
        java.util.Collections.reverse(xs);
        return xs.stream().filter(o -> (me == null || o.memberId == me.id) && (type == 0 || o.type == type) && (!open || o.state == 1));
    }

    private void shares() {
        String b = "/api/shares/rest/sharesUser/";
        on(b + "createBuyOrder", r -> orderRow(s.place(r.me(), s.company(r.i("shareId", 0)), 1, r.d("price", 0), r.i("shareNum", 0)), null));
        on(b + "createSellOrder", r -> orderRow(s.place(r.me(), s.company(r.i("shareId", 0)), 2, r.d("price", 0), r.i("shareNum", 0)), null));
        on(b + "closeOrder", r -> s.cancel(r.me(), s.orders.get(r.i("orderId", 0))));
        on(b + "getMyShares", r -> page(r, orders(r.me(), 0, false), o -> orderRow(o, null)));
        on(b + "getNoDealShares", r -> page(r, orders(r.me(), r.i("type", 0), true), o -> orderRow(o, null)));
        on(b + "getTotalShares", r -> r.i("type", 1) == 2 ? page(r, s.trades.stream(), t -> with(orderRow(s.orders.get(t.buyOrderId), t), "type", 3))
                : page(r, orders(null, 0, false), o -> with(orderRow(o, null), "type", o.state == 1 ? o.type : o.state == 2 ? 3 : o.type + 3))); // hall: 3 dealt, 4/5 closed
        on("/service/shares/all-orders", r -> { // the older trading hall: every order, newest first; status 1 open, 5 dealt, 7 cancelled
            List<Object> rows = map(orders(null, 0, false), o -> m("companyId", str(o.companyId), "companyName", s.companies.get(o.companyId).name,
                    "createTime", time(o.createTime), "type", o.state == 2 ? 3 : o.type, "status", o.state == 1 ? 1 : o.state == 2 ? 5 : 7,
                    "price", o.price, "marketPrice", o.done > 0 ? r2(o.amount / o.done) : 0, "number", o.number, "realityNumber", o.done));
            long now = System.currentTimeMillis();
            int n = s.season(now);
            return flat("data", Ranks.slice(rows, Math.max(1, r.i("currPage", 1)), r.pageSize()), "pageCount", rows.size(), "fiscalNum", n,
                    "diffDay", (s.seasonStart(n + 1) - now) / Store.DAY);
        });
        on(b + "getOrderHistoryByCompanyId", r -> page(r, s.trades.stream().filter(t -> t.companyId == r.i("companyId", 0)),
                t -> orderRow(s.orders.get(t.buyOrderId), t)));
        on(b + "getShareHolderList", r -> {
            Company c = s.company(r.i("companyId", 0));
            return page(r, c.holders.keySet().stream().sorted(Comparator.comparingInt(id -> -s.held(c, id))).map(s.players::get),
                    x -> m("memberId", str(x.id), "nickName", x.nickName, "headImg", x.headImg, "headCode", x.headCode, "companyId", str(c.id),
                            "position", x.id == c.founderId ? 1 : 2, "shareholdingRatio", Math.round(10000.0 * s.held(c, x.id) / c.quantity) / 10000.0,
                            "ifFollow", follows(r.caller, x)));
        });
        on(b + "getShares", r -> {
            Player who = r.who("memberId");
            return page(r, cos().filter(c -> s.held(c, who.id) > 0), c -> with(company(c, r.caller), "companyHeadImg", c.headImg,
                    "quantity", s.held(c, who.id), "sharesNum", s.held(c, who.id), "cost", r2(c.cost.getOrDefault(who.id, 0.0)), "state", 1));
        });
        on(b + "getSharesList", r -> page(r, cos(), c -> company(c, r.caller))); // every listed stock
        on(b + "getMangerShares", r -> {
            Player who = r.who("memberId");
            return page(r, cos().filter(c -> c.founderId == who.id), c -> with(company(c, r.caller), "money", collected(c), "position", 1,
                    "entryTime", String.valueOf(c.createTime))); // the personal stock lists read epoch ms
        });
        on(b + "getMemberSharesNum", r -> {
            Player who = r.who("memberId");
            return m("ownShareNum", cos().filter(c -> s.held(c, who.id) > 0).count(), "doWorkShareNum",
                    cos().filter(c -> c.staff.containsKey(who.id)).count(), "managerShareNum", cos().filter(c -> c.founderId == who.id).count());
        });
        on(b + "getCanSellSharesNum", r -> {
            Company c = s.company(r.i("shareId", 0));
            return m("sharesNum", s.held(c, r.me().id), "canSellSharesNum", s.canSell(c, r.me().id), "myTotalShares", s.sharesValue(r.me()));
        });
        on(b + "getSharesNum", r -> {
            Company c = s.company(r.i("companyId", 0));
            Player who = r.who("memberId");
            return m("sharesNum", s.held(c, who.id), "canSellSharesNum", s.canSell(c, who.id));
        });
        on(b + "getMyTotalShares", r -> m("myTotalShares", s.sharesValue(r.me()), "sharesNum", cos().mapToInt(c -> s.held(c, r.me().id)).sum()));
        on(b + "todayEffectiveTime", r -> Store.DAY - (System.currentTimeMillis() - Store.SEASON_ZERO) % Store.DAY); // ms to midnight
        on(b + "getFiscalInformation", r -> {
            int n = s.season(System.currentTimeMillis());
            return m("id", str(n), "number", n, "begTime", String.valueOf(s.seasonStart(n)), "endTime", String.valueOf(s.seasonStart(n + 1)));
        });
        on(b + "getSharesMarketRank", r -> map(cos(marketOrder(r.i("type", 1))), c -> company(c, r.caller)));
        on(b + "getLabelSharesMarketRank", r -> page(r, cos(marketOrder(r.i("type", 1))).filter(c -> str(c.labelId).equals(r.s("labelId"))),
                c -> company(c, r.caller)));
        on(b + "getChairmanCompanyList", r -> page(r, cos().filter(c -> c.founderId == r.me().id),
                c -> with(company(c, r.me()), "money", (int) r.me().gold)));
        on(b + "updateSharesAlias", r -> {
            Company c = own(r, "shareId");
            s.useTicket(r.me(), "ACGN00003");
            return c.alias = r.s("alias");
        });
        on(b + "getOrderRandomBuy", r -> str(cos().skip(s.random.nextInt(s.companies.size())).findFirst().get().id));
    }
}
