// Stand-in for the app's backend: the JSON shapes the app parses, built from the in-memory state.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import backend.BackendServer.Req;
import backend.Store.Comment;
import backend.Store.Company;
import backend.Store.Label;
import backend.Store.Player;
import backend.Store.Product;

import static backend.BackendServer.m;
import static backend.Store.r2;
import static backend.Store.time;

/** The shapes the app parses; ids are sent as strings. */
class Views {
    /** Help texts {title, HTML}; the first is "about us". */
    static final String[][] HELP = {{"关于", "<p>股票社交游戏：创建公司、发布作品、买卖股份。</p>"},
            {"如何获得PE？", "<p>每日签到、发布作品、作品或评论被点赞都可以获得PE。</p>"},
            {"如何创建公司？", "<p>使用一张创建公司券（或 100 PE）即可创建，公司立即上市。</p>"},
            {"如何交易？", "<p>挂买单或卖单，价格相交即按先挂单的价格成交。</p>"}};
    static final String[][] AREAS = {{"1", "中国"}, {"2", "日本"}, {"3", "韩国"}, {"4", "欧美"}, {"5", "其他"}}; // ids 1..n: MySpinnerTextView indexes by id - 1

    final Store s;

    Views(Store s) {
        this.s = s;
    }

    static String str(int id) {
        return String.valueOf(id);
    }

    static <T> List<Object> map(Stream<T> xs, Function<T, ?> f) {
        return xs.map(f).collect(Collectors.toList());
    }

    /** Page object for currPage (1-based) + pageSize. */
    static <T> Map<String, Object> page(Req r, Stream<T> xs, Function<T, ?> f) {
        List<T> all = xs.collect(Collectors.toList());
        int size = r.pageSize(), cur = Math.max(1, r.i("currPage", 1)), n = all.size();
        return m("currPage", cur, "pageSize", size, "totalCount", n, "totalPage", (n + size - 1) / size,
                "list", map(all.stream().skip((cur - 1L) * size).limit(size), f));
    }

    Stream<Company> cos() {
        return new ArrayList<>(s.companies.values()).stream().map(s::rolled);
    }

    Stream<Company> cos(Comparator<Company> order) {
        return cos().sorted(order);
    }

    /** Posts newest first, minus deleted ones and those of companies the viewer screened. */
    Stream<Product> posts(Player viewer) {
        List<Product> xs = new ArrayList<>(s.products.values());
        java.util.Collections.reverse(xs);
        return xs.stream().filter(p -> !p.deleted && (viewer == null || !viewer.screened.contains(p.companyId)));
    }

    Stream<Comment> replies(int commentId) {
        return s.comments.values().stream().filter(c -> !c.deleted && c.supperId == commentId);
    }

    Stream<Comment> firstLevel(int productId) {
        List<Comment> xs = s.comments.values().stream().filter(c -> !c.deleted && c.productId == productId && c.parentId == 0)
                .collect(Collectors.toList());
        java.util.Collections.reverse(xs);
        return xs.stream();
    }

    int commentCount(int productId) {
        return (int) s.comments.values().stream().filter(c -> !c.deleted && c.productId == productId).count();
    }

    int fans(Player p) {
        return (int) s.players.values().stream().filter(x -> x.follows.contains(p.id)).count();
    }

    int followers(Company c) {
        return (int) s.players.values().stream().filter(x -> x.companyFollows.contains(c.id)).count();
    }

    static int yes(boolean b) {
        return b ? 1 : 2;
    }

    /** A player's follow of another: 2 none, 1 followed, 3 followed back as well. */
    static int follows(Player viewer, Player p) {
        return viewer == null || !viewer.follows.contains(p.id) ? 2 : p.follows.contains(viewer.id) ? 3 : 1;
    }

    static int one(boolean b) {
        return b ? 1 : 0;
    }

    /** Member (LoginInfo, UserInfo, PersonalInformationInfo). */
    Map<String, Object> member(Player p, Player viewer) {
        return m("id", str(p.id), "memberId", str(p.id), "nickName", p.nickName, "headImg", p.headImg, "headCode", p.headCode,
                "backgroundImg", p.backgroundImg, "sex", p.sex, "address", p.address, "signature", p.signature, "birthday", p.birthday,
                "followAmount", fans(p), "ifFollow", follows(viewer, p), "gold", p.gold,
                "assets", s.assets(p), "type", 1, "state", 1, "createTime", time(p.createTime), "phone", p.phone,
                "days", p.signs.size(), "newMemberState", p.newMemberState, "isReadMessageForRanking", 1, "isDelete", 0);
    }

    static String code(Company c) {
        return String.format("%06d", c.id);
    }

    static double ratio(Company c) {
        return Math.round((c.price - c.openPrice) / c.openPrice * 10000) / 10000.0;
    }

    static int grade(Company c) {
        double v = c.price * c.quantity;
        return v >= 100000 ? 1 : v >= 50000 ? 2 : v >= 20000 ? 3 : v >= 10000 ? 4 : v >= 5000 ? 5 : 6;
    }

    static double collected(Company c) {
        return r2(c.collect.values().stream().mapToDouble(Double::doubleValue).sum());
    }

    /** Company ("shares") under every name its callers read. */
    Map<String, Object> company(Company c, Player viewer) {
        Player f = s.players.get(c.founderId);
        String id = str(c.id), code = code(c), area = "";
        for (String[] a : AREAS) {
            area = Integer.parseInt(a[0]) == c.nationality ? a[1] : area;
        }
        return m("id", id, "companyId", id, "sharesId", id, "code", code, "sharesCode", code, "name", c.name, "sharesName", c.name,
                "companyName", c.name, "headImg", c.headImg, "logo", c.headImg, "img", c.headImg, "headImgList", List.of(c.headImg),
                "backgroundImg", c.backgroundImg, "description", c.description, "origin", c.origin, "founder", f.nickName,
                "founderName", f.nickName, "founderId", str(f.id), "founderImg", f.headImg, "labelId", str(c.labelId),
                "labelName", c.labelName, "nationality", c.nationality, "nationalityName", area, "roleNationality", c.roleNationality,
                "roleProvenance", c.roleProvenance, "alias", c.alias, "state", c.state, "createTime", time(c.createTime),
                "createSharesTime", String.valueOf(c.createTime), "sharesTime", String.valueOf(c.createTime), "currentPrice", c.price,
                "openingPrice", c.openPrice, "initPrice", Store.INIT_PRICE, "risePrice", r2(c.openPrice * 1.1),
                "dropPrice", r2(c.openPrice * 0.9), "upDownQuota", r2(c.price - c.openPrice), "currRatio", ratio(c),
                "perProfit", r2(c.income / c.quantity), "capital", Store.INIT_PRICE * c.quantity, "assets", r2(c.price * c.quantity),
                "marketValue", r2(c.price * c.quantity), "gold", c.income, "quantity", c.quantity, "initQuantity", Store.INIT_SHARES,
                "recruitmentNum", c.planJobs, "currRecruitmentNum", c.staff.size() - 1, "recruitmentGold", collected(c),
                "collectNumber", c.collect.size(), "shareHolderHeadImg", map(c.holders.keySet().stream().limit(5), h -> s.players.get(h).headImg),
                "ifFollow", yes(viewer != null && viewer.companyFollows.contains(c.id)), "followAmount", followers(c),
                "ifScreen", yes(viewer != null && viewer.screened.contains(c.id)), "grade", grade(c),
                "fiscalNumber", s.season(System.currentTimeMillis()), "planJobs", c.planJobs, "planState", yes(c.staff.size() - 1 < c.planJobs),
                "rejection", "", "surplusCollectTime", String.valueOf(Math.max(0, c.createTime + 3 * Store.DAY - System.currentTimeMillis())));
    }

    /** The stored key of a label's picture, a square of its colour; served under /oss/. */
    static String picture(Label l) {
        return "label/" + l.id + ".png";
    }

    static Map<String, Object> label(Label l) {
        return m("id", str(l.id), "labelId", str(l.id), "name", l.name, "labelName", l.name, "img", picture(l), "logo", picture(l),
                "fontColour", "#FFFFFF", "backgroundColour", l.colour, "type", 1, "state", 1, "content", l.name); // logo: a square of its colour
    }

    /** Post ("product"), detail fields included. */
    Map<String, Object> product(Product p, Player viewer) {
        Player a = s.players.get(p.memberId);
        Company c = s.companies.get(p.companyId);
        boolean liked = viewer != null && p.thumbs.contains(viewer.id);
        List<String> lids = new ArrayList<>(p.labelIds);
        if (c != null && c.labelId != 0 && !lids.contains(str(c.labelId))) {
            lids.add(str(c.labelId));
        }
        return m("id", str(p.id), "productId", str(p.id), "memberId", str(a.id), "memberName", a.nickName, "memberHeadImg", a.headImg,
                "memberHeadCode", a.headCode, "companyId", c == null ? "" : str(c.id), "companyName", c == null ? "" : c.name,
                "sharesAlias", c == null ? "" : c.alias, "content", p.content, "contentHtml", p.contentHtml,
                "createTime", String.valueOf(p.createTime), "gold", p.gold, "thumbs", p.thumbs.size(), "thumbsState", liked ? 2 : 1, "thumbType", yes(liked),
                "collectType", yes(viewer != null && viewer.collects.contains(p.id)), "comments", commentCount(p.id), "shares", 0,
                "originalType", p.originalType, "followState", yes(viewer == null || !viewer.follows.contains(a.id)), "state", 1, "topType", 0, // 1: not followed yet
                "images", p.images, "sizes", p.sizes, "thumbMemberIds", map(p.thumbs.stream(), Views::str), "lableIds", lids,
                "labels", map(lids.stream().filter(x -> x.matches("\\d+")).map(x -> s.labels.get(Integer.valueOf(x))).filter(l -> l != null), Views::label),
                "commentList", map(firstLevel(p.id).limit(2), x -> comment(x, viewer)));
    }

    /** Comment; a first-level one carries its first replies. */
    Map<String, Object> comment(Comment x, Player viewer) {
        Player a = s.players.get(x.memberId);
        Product p = s.products.get(x.productId);
        Comment up = s.comments.get(x.parentId);
        Player pa = up == null ? null : s.players.get(up.memberId);
        List<Comment> subs = x.parentId == 0 ? replies(x.id).collect(Collectors.toList()) : List.of();
        return m("id", str(x.id), "productId", str(x.productId), "productMemberId", str(p.memberId), "companyId", str(p.companyId),
                "memberId", str(a.id), "memberName", a.nickName, "memberHeaderImg", a.headImg, "memberHeadImg", a.headImg,
                "memberHeadCode", a.headCode, "content", x.content, "createTime", String.valueOf(x.createTime), "parentId", up == null ? "" : str(up.id),
                "parentMemberId", pa == null ? "" : str(pa.id), "parentMemberName", pa == null ? "" : pa.nickName,
                "supperId", x.supperId == 0 ? "" : str(x.supperId), "replies", subs.size(), "thumbs", x.thumbs.size(),
                "thumbType", yes(viewer != null && x.thumbs.contains(viewer.id)), "state", 1, "images", x.images, "sizes", x.sizes,
                "thumbMemberIds", map(x.thumbs.stream(), Views::str), "subComments", map(subs.stream().limit(3), y -> comment(y, viewer)));
    }
}
