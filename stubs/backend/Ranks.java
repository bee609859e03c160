// Stand-in for the app's backend: rank lists computed from the current state.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer.Req;
import backend.Store.Company;
import backend.Store.Player;

import static backend.BackendServer.m;
import static backend.Store.r2;

/**
 * Rank lists. "Today" and "this season" lists rank the current state; the "last season" (pre*) lists answer the
 * ranks kept when the last season ended (empty until a season ends while the stand-in runs).
 * Company income = value traded in its shares this season; player income = assets - PE and shares handed out this season
 * - assets at the season's start.
 */
final class Ranks extends Views {
    static final String[] COMPANY_KEYS = {"compQuoatUPList", "compQuoatDNList", "curCompIncomeList", "preCompIncomeList",
            "preCompPriceList", "compPriceList", "compAssetsList"};
    static final String[] MEMBER_KEYS = {"preMemIncomeList", "preMemRoeList", "curMemIncomeList", "curMemRoeList"};

    /** The list type each last-season key answers. */
    static final Map<Integer, String> PRE = Map.of(7, "preCompIncomeList", 8, "preMemIncomeList", 9, "preMemRoeList", 11, "preCompPriceList");

    /** The last season's lists, kept when it ended; the season the last request came in. */
    final Map<String, List<Map<String, Object>>> kept = new HashMap<>();
    int season;

    Ranks(BackendServer srv) {
        super(srv.store);
        PRE.values().forEach(key -> kept.put(key, List.of()));
        season = s.season(System.currentTimeMillis());
        String b = "/api/wallet/rest/rankList/"; // the "ById" rows: type 2 last season's, else this one's
        srv.on(b + "rankList", this::rankList);
        srv.on(b + "getCompanyIncomeDataById", r -> row(r.i("type", 1) == 2 ? pre("preCompIncomeList", r.caller) : companies("Income", r.caller),
                "companyId", r.i("companyId", 0)));
        srv.on(b + "getCompanyPriceDataById", r -> row(r.i("type", 1) == 2 ? pre("preCompPriceList", r.caller) : companies("Price", r.caller),
                "companyId", r.i("companyId", 0)));
        srv.on(b + "getMemberIncomeDataById", r -> row(r.i("type", 1) == 2 ? pre("preMemIncomeList", r.caller) : members("Income", r.caller),
                "memberId", r.who("memberId").id));
        srv.on(b + "getMemberRoeDataById", r -> row(r.i("type", 1) == 2 ? pre("preMemRoeList", r.caller) : members("Roe", r.caller),
                "memberId", r.who("memberId").id));
    }

    /**
     * Runs before every request: when a season has ended since the last one, its ranks are kept. Nothing changed the state
     * in between, so it is the state of the moment the season ended.
     */
    void keep() {
        int n = s.season(System.currentTimeMillis());
        if (n != season) {
            PRE.values().forEach(key -> kept.put(key, key.contains("Comp") ? companies(key, null) : members(key, null)));
            s.companies.values().forEach(c -> c.income = 0); // a season's income counts its own trades
            s.players.values().forEach(p -> p.base = s.assets(p)); // and a player's its own gains
            season = n;
        }
    }

    /** A kept list, its follow marks the viewer's of now. */
    List<Map<String, Object>> pre(String key, Player viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : kept.get(key)) {
            Map<String, Object> row = new HashMap<>(x);
            row.put("follow", one(viewer != null && (x.containsKey("companyId") ? viewer.companyFollows.contains((Integer) x.get("companyId"))
                    : viewer.follows.contains((Integer) x.get("memberId")))));
            out.add(row);
        }
        return out;
    }

    /** Companies ranked by the list key: quote up / down, price, assets, else income. */
    List<Map<String, Object>> companies(String key, Player viewer) {
        Comparator<Company> order = key.contains("UP") ? Comparator.comparingDouble(c -> -ratio(c)) : key.contains("DN")
                ? Comparator.comparingDouble(Views::ratio) : key.contains("Price") ? Comparator.comparingDouble(c -> -c.price)
                : key.contains("Assets") ? Comparator.comparingDouble(c -> -c.price * c.quantity) : Comparator.comparingDouble(c -> -c.income);
        List<Map<String, Object>> out = new ArrayList<>();
        cos(order).forEach(c -> out.add(m("companyId", c.id, "name", c.name, "head", c.headImg, "sharesCode", code(c),
                "sharesCurrentPrice", c.price, "sharesUpDownQuota", ratio(c), "sharesAssets", r2(c.price * c.quantity), "income", c.income,
                "rank", out.size() + 1, "follow", one(viewer != null && viewer.companyFollows.contains(c.id)),
                "upDownQuota", 0)));
        return out;
    }

    /** Players ranked by income (ROE = income / START_GOLD: the same order). */
    List<Map<String, Object>> members(String key, Player viewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        s.players.values().stream().sorted(Comparator.comparingDouble(p -> -s.income(p)))
                .forEach(p -> out.add(m("memberId", p.id, "name", p.nickName, "head", p.headImg, "headCode", p.headCode, "income", s.income(p),
                        "roe", Math.round(s.income(p) / Store.START_GOLD * 10000) / 10000.0, "rank", out.size() + 1,
                        "follow", one(viewer != null && viewer.follows.contains(p.id)), "upDownQuota", 0)));
        return out;
    }

    /** The row of one company or member; rank 88888888 = not ranked. */
    static Object row(List<Map<String, Object>> rows, String idKey, int id) {
        return rows.stream().filter(x -> x.get(idKey).equals(id)).findFirst()
                .orElse(m(idKey, id, "rank", 88888888, "income", 0, "roe", 0, "follow", 0, "upDownQuota", 0));
    }

    static List<?> slice(List<?> xs, int page, int size) {
        return xs.subList(Math.min((page - 1) * size, xs.size()), Math.min(page * size, xs.size()));
    }

    /** "/api" rank list: every known list key is sent; totalPage counts the list that the type shows. */
    Object rankList(Req r) {
        int type = r.i("type", 0), page = Math.max(1, r.i("currPage", 1)), size = r.pageSize();
        int n = s.season(System.currentTimeMillis()) - 1, total = PRE.containsKey(type) ? kept.get(PRE.get(type)).size()
                : type == 5 || type == 6 ? s.players.size() : s.companies.size();
        Map<String, Object> out = m("totalPage", (total + size - 1) / size, "preFiscal", m("id", String.valueOf(n), "number", n,
                "begTime", s.seasonStart(n), "endTime", s.seasonStart(n + 1)));
        for (String key : COMPANY_KEYS) {
            out.put(key, slice(key.startsWith("pre") ? pre(key, r.caller) : companies(key, r.caller), page, size));
        }
        for (String key : MEMBER_KEYS) {
            out.put(key, slice(key.startsWith("pre") ? pre(key, r.caller) : members(key, r.caller), page, size));
        }
        return out;
    }
}
