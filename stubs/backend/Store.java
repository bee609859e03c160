// Stand-in for the app's backend: the game's state in memory (players, companies, products, orders, trades).
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import backend.BackendServer.Fail;

import static backend.BackendServer.m;

/** All state and the game's rules; BackendServer runs the handlers under this object's lock. */
final class Store {
    static final double START_GOLD = 10000, TICKET_PRICE = 100, INIT_PRICE = 1.0, POST_PE = 10;
    static final int INIT_SHARES = 10000, SEASON_DAYS = 14;
    static final long DAY = 86400000L, SEASON_ZERO = 1704038400000L; // 2024-01-01 00:00 +08:00

    static final class Player {
        int id, sex, newMemberState = 1;
        String phone, nickName, headImg = "", headCode = "", backgroundImg = "", signature = "", address = "", birthday = "";
        double gold = START_GOLD, base = START_GOLD; // base: assets at the season's start + what was handed out since, for income
        long createTime = System.currentTimeMillis();
        final Set<Integer> follows = new LinkedHashSet<>(), companyFollows = new LinkedHashSet<>(), labelFollows = new LinkedHashSet<>(),
                screened = new LinkedHashSet<>(), collects = new LinkedHashSet<>(), fiscalGifts = new LinkedHashSet<>();
        final Map<String, Integer> tickets = new HashMap<>(), switches = new LinkedHashMap<>(), seen = new HashMap<>();
        final TreeSet<String> signs = new TreeSet<>();
        final List<Map<String, Object>> assetLog = new ArrayList<>(), notices = new ArrayList<>();
    }

    static final class Company {
        int id, founderId, labelId, nationality, state = 5, quantity = INIT_SHARES, planJobs = 3;
        String name, labelName = "", roleNationality = "", roleProvenance = "", description = "", headImg = "", backgroundImg = "",
                origin = "", alias = "", openDay = today();
        double price = INIT_PRICE, openPrice = INIT_PRICE, income; // income: this company's traded value this season
        long createTime = System.currentTimeMillis();
        final Map<Integer, Integer> holders = new LinkedHashMap<>();
        final Map<Integer, Double> cost = new HashMap<>(), collect = new LinkedHashMap<>();
        final Map<Integer, Long> staff = new LinkedHashMap<>();
    }

    static final class Label {
        int id;
        String name, colour;
    }

    static final class Product {
        int id, memberId, companyId, originalType;
        String content = "", contentHtml = "";
        List<String> images = new ArrayList<>(), sizes = new ArrayList<>(), labelIds = new ArrayList<>();
        long createTime = System.currentTimeMillis();
        double gold;
        boolean deleted;
        final Set<Integer> thumbs = new LinkedHashSet<>();
    }

    static final class Comment {
        int id, productId, memberId, parentId, supperId; // supperId: the first-level comment of a reply
        String content;
        List<String> images, sizes;
        long createTime = System.currentTimeMillis();
        boolean deleted;
        final Set<Integer> thumbs = new LinkedHashSet<>();
    }

    static final class Order {
        int id, companyId, memberId, type, number, done, state = 1; // type 1 buy, 2 sell; state 1 open, 2 dealt, 3 cancelled
        double price, amount, frozen;
        long createTime = System.currentTimeMillis();
    }

    static final class Trade {
        int id, companyId, buyOrderId, number;
        double price;
        long time = System.currentTimeMillis();
    }

    final Map<Integer, Player> players = new LinkedHashMap<>();
    final Map<String, Player> tokens = new HashMap<>(), openIds = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Integer, Company> companies = new LinkedHashMap<>();
    final Map<Integer, Label> labels = new LinkedHashMap<>();
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Object> reports = new ArrayList<>();
    final Random random = new Random();
    private int nextId = 1000;

    /** Seed: a few labels (plates 1 to 4, as the app numbers plates), and one market company whose house player offers half its shares. */
    Store() {
        String[][] seed = {{"原创", "#E94B3C"}, {"动漫", "#4A90E2"}, {"游戏", "#7ED321"}, {"小说", "#F5A623"}};
        for (String[] x : seed) {
            Label l = new Label();
            l.id = labels.size() + 1;
            l.name = x[0];
            l.colour = x[1];
            labels.put(l.id, l);
        }
        Player house = newPlayer("");
        house.nickName = "宝谷官方";
        Company c = newCompany(house, "宝谷大市场");
        c.labelId = labels.keySet().iterator().next();
        c.labelName = "原创";
        place(house, c, 2, INIT_PRICE, INIT_SHARES / 2);
    }

    int id() {
        return ++nextId;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The start setting baogu.season, a season's length in seconds: seasons then count from the stand-in's start. */
    final long seasonLength = Long.getLong("baogu.season", SEASON_DAYS * DAY / 1000) * 1000,
            seasonZero = System.getProperty("baogu.season") == null ? SEASON_ZERO : System.currentTimeMillis();

    /** Seasons ("fiscal" numbers) are periods of seasonLength (SEASON_DAYS days unless set) counted from seasonZero. */
    int season(long ms) {
        return (int) ((ms - seasonZero) / seasonLength) + 1;
    }

    long seasonStart(int n) {
        return seasonZero + (n - 1) * seasonLength;
    }

    Player newPlayer(String phone) {
        Player p = new Player();
        p.id = id();
        p.phone = phone;
        p.nickName = "玩家" + p.id;
        for (String k : new String[]{"productSwitch", "sharesSwitch", "transSwitch", "noticeSwitch", "messageSwitch"}) {
            p.switches.put(k, 1);
        }
        players.put(p.id, p);
        notice(p, "0101", "欢迎来到宝谷", "注册成功，送你 " + (int) START_GOLD + " PE。", m("params", List.of()));
        return p;
    }

    String login(Player p) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
        tokens.put(token, p);
        return token;
    }

    /** A notice; content's ${n} names the n-th link of params' "params" list. createTime in ms. */
    void notice(Player p, String code, String title, String content, Map<String, Object> params) {
        p.notices.add(0, m("id", String.valueOf(id()), "code", code, "title", title, "content", content, "banner", "",
                "createTime", String.valueOf(System.currentTimeMillis()), "params", BackendServer.GSON.toJson(params)));
    }

    /** Moves PE into (amount &gt; 0) or out of a wallet, logged for the asset details; fails on too little PE. */
    void pay(Player p, double amount, int type, String title, String company) {
        need(p.gold + amount > -1e-9, "PE余额不足");
        p.gold = r2(p.gold + amount);
        p.assetLog.add(0, m("id", String.valueOf(id()), "memberId", String.valueOf(p.id), "type", type, "title", title,
                "subTitle", company, "amount", r2(amount), "companyName", company, "createTime", String.valueOf(System.currentTimeMillis()))); // read as epoch ms
    }

    /** Uses one ticket of a code, or pays its price in PE. */
    void useTicket(Player p, String code) {
        if (p.tickets.getOrDefault(code, 0) > 0) {
            p.tickets.merge(code, -1, Integer::sum);
        } else {
            pay(p, -TICKET_PRICE, 5, "兑换道具", "");
        }
    }

    static void need(boolean ok, String msg) {
        if (!ok) {
            throw new Fail(500, msg);
        }
    }

    <T> T found(T x, String what) {
        need(x != null, what + "不存在");
        return x;
    }

    Player player(int id) {
        return found(players.get(id), "用户");
    }

    Company company(int id) {
        return rolled(found(companies.get(id), "公司"));
    }

    Product product(int id) {
        Product p = found(products.get(id), "作品");
        return found(p.deleted ? null : p, "作品");
    }

    Comment comment(int id) {
        Comment c = found(comments.get(id), "评论");
        return found(c.deleted ? null : c, "评论");
    }

    Company newCompany(Player founder, String name) {
        Company c = new Company();
        c.id = id();
        c.founderId = founder.id;
        c.name = name;
        c.holders.put(founder.id, INIT_SHARES);
        c.cost.put(founder.id, INIT_SHARES * INIT_PRICE);
        founder.base += INIT_SHARES * INIT_PRICE;
        c.staff.put(founder.id, c.createTime);
        companies.put(c.id, c);
        founder.companyFollows.add(c.id);
        return c;
    }

    /** A player's new company: the name must be free; costs a create-company ticket. It is listed at once. */
    Company createCompany(Player me, String name) {
        need(!name.isEmpty(), "请输入名称");
        need(companies.values().stream().noneMatch(c -> c.name.equals(name)), "名称已被使用");
        useTicket(me, "ACGN00001");
        Company c = newCompany(me, name);
        notice(me, "0102", "公司创建成功", "你的公司「" + name + "」已上市。", m("params", List.of()));
        return c;
    }

    Product post(Player me) {
        Product p = new Product();
        p.id = id();
        p.memberId = me.id;
        products.put(p.id, p);
        pay(me, POST_PE, 1, "发布作品", "");
        p.gold = POST_PE;
        return p;
    }

    Comment comment(Player me, Product p, Comment parent, String content, List<String> images, List<String> sizes) {
        need(!content.isEmpty() || !images.isEmpty(), "请输入评论内容");
        Comment c = new Comment();
        c.id = id();
        c.productId = p.id;
        c.memberId = me.id;
        c.content = content;
        c.images = images;
        c.sizes = sizes;
        if (parent != null) {
            c.parentId = parent.id;
            c.supperId = parent.supperId == 0 ? parent.id : parent.supperId;
        }
        comments.put(c.id, c);
        return c;
    }

    /** Likes or unlikes; a new like of someone else's post or comment pays its author 1 PE. Returns the PE paid. */
    int like(Player me, Set<Integer> thumbs, int author, Product post) {
        if (thumbs.remove(me.id) || !thumbs.add(me.id) || author == me.id) {
            return 0;
        }
        pay(player(author), 1, 1, "获得点赞", "");
        if (post != null) {
            post.gold += 1;
            notice(player(author), "0103", "作品被点赞", "${1} 赞了你的作品", m("productId", String.valueOf(post.id),
                    "params", List.of(m("type", "4", "value", String.valueOf(me.id), "name", me.nickName))));
        }
        return 1;
    }

    void follow(Player me, Player other, boolean on) {
        need(me != other, "不能关注自己");
        if (on) {
            me.follows.add(other.id);
        } else {
            me.follows.remove(other.id);
        }
    }

    /** Rolls the opening price over at the first touch of a new day. */
    Company rolled(Company c) {
        if (!c.openDay.equals(today())) {
            c.openDay = today();
            c.openPrice = c.price;
        }
        return c;
    }

    int held(Company c, int member) {
        return c.holders.getOrDefault(member, 0);
    }

    int canSell(Company c, int member) {
        return held(c, member) - orders.values().stream().filter(o -> o.companyId == c.id && o.memberId == member && o.type == 2
                && o.state == 1).mapToInt(o -> o.number - o.done).sum();
    }

    double sharesValue(Player p) {
        return r2(companies.values().stream().mapToDouble(c -> held(c, p.id) * c.price).sum());
    }

    double frozen(Player p) {
        return r2(orders.values().stream().filter(o -> o.memberId == p.id && o.state == 1).mapToDouble(o -> o.frozen).sum());
    }

    /** PE + PE held by open buy orders + holdings at current prices. */
    double assets(Player p) {
        return r2(p.gold + frozen(p) + sharesValue(p));
    }

    double income(Player p) {
        return r2(assets(p) - p.base);
    }

    /** Places an order and matches it against the other side's open orders (best price first, then oldest). */
    Order place(Player p, Company c, int type, double price, int number) {
        need(number > 0 && price > 0, "价格或数量不正确");
        Order o = new Order();
        o.id = id();
        o.companyId = c.id;
        o.memberId = p.id;
        o.type = type;
        o.price = r2(price);
        o.number = number;
        if (type == 1) {
            pay(p, -o.price * number, 3, "买入" + c.name, c.name);
            o.frozen = r2(o.price * number);
        } else {
            need(canSell(c, p.id) >= number, "可卖股数不足");
        }
        orders.put(o.id, o);
        while (o.state == 1) {
            Order best = null;
            for (Order x : orders.values()) {
                if (x.companyId == c.id && x.state == 1 && x.type != type && x.memberId != p.id
                        && (type == 1 ? x.price <= o.price : x.price >= o.price)
                        && (best == null || (type == 1 ? x.price < best.price : x.price > best.price))) {
                    best = x;
                }
            }
            if (best == null) {
                break;
            }
            deal(c, type == 1 ? o : best, type == 1 ? best : o, best.price);
        }
        return o;
    }

    private void deal(Company c, Order buy, Order sell, double price) {
        int n = Math.min(buy.number - buy.done, sell.number - sell.done);
        Player buyer = players.get(buy.memberId), seller = players.get(sell.memberId);
        double value = r2(n * price), release = r2(n * buy.price);
        c.cost.merge(seller.id, -c.cost.getOrDefault(seller.id, 0.0) * n / held(c, seller.id), Double::sum);
        c.holders.merge(seller.id, -n, Integer::sum);
        c.holders.remove(seller.id, 0);
        c.holders.merge(buyer.id, n, Integer::sum);
        c.cost.merge(buyer.id, value, Double::sum);
        pay(seller, value, 4, "卖出" + c.name, c.name);
        buy.frozen = r2(buy.frozen - release);
        if (release > value) {
            pay(buyer, release - value, 3, "买入差价退回", c.name);
        }
        for (Order o : new Order[]{buy, sell}) {
            o.done += n;
            o.amount = r2(o.amount + value);
            o.state = o.done >= o.number ? 2 : 1;
        }
        Trade t = new Trade();
        t.id = id();
        t.companyId = c.id;
        t.buyOrderId = buy.id;
        t.number = n;
        t.price = price;
        trades.add(0, t);
        c.price = price;
        c.income = r2(c.income + value);
    }

    Order cancel(Player p, Order o) {
        need(o != null && o.memberId == p.id && o.state == 1, "订单不能撤销");
        o.state = 3;
        pay(p, o.frozen, 3, "撤单退回", companies.get(o.companyId).name);
        o.frozen = 0;
        return o;
    }

    /** Signs today in (10 PE + the day's number in the season); returns that day number, or 0 when already signed. */
    int sign(Player p) {
        if (!p.signs.add(today())) {
            return 0;
        }
        int day = signDays(p, season(System.currentTimeMillis()));
        pay(p, 10 + day, 6, "签到奖励", "");
        return day;
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    int signDays(Player p, int season) {
        return p.signs.subSet(day(seasonStart(season)), day(seasonStart(season + 1))).size();
    }
}
