// Stub of the ERP web service for local runs and tests: production orders (订单), plan orders
// (任务单), mortar orders (砂浆订单) and mortar task orders (砂浆任务单). The forms are stored as
// field-name -> value maps (one JSON row per bill) in the list named after the form's table.
package server;

import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OrderHandlers {
    /** Bill 状态: 0 未审核, 3 已审批, 4 已驳回; 执行状态: 1 有效, 2 已撤销. */
    static final int PENDING = 0, APPROVED = 3, TURNED_DOWN = 4;

    private OrderHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        String[][] forms = {
                {"订单", "任务单订单", "修改", "撤销", "查询", "修改查询", "撤销查询", "详细信息"},
                {"任务单", "任务单", "新增", "修改", "查询", "修改查询", "详细信息"},
                {"砂浆订单", "砂浆订单", "新增", "修改", "撤销", "查询", "修改查询", "撤销查询", "详细信息"},
                {"砂浆任务单", "砂浆任务单", "新增", "修改", "查询", "修改查询", "详细信息"}};
        for (String[] f : forms) {
            String form = f[1];
            for (int i = 2; i < f.length; i++) {
                String key = f[i];
                s.on(f[0], key, r -> route(st, r, form, key));
            }
        }
        s.on("订单", "下单", r -> save(st, r, "任务单订单", false));
        s.on("订单", "基础数据", r -> baseInfo(st, r, "任务单订单"));
        s.on("订单", "新订单号", r -> Store.set("新订单号", numberTable(st, "任务单订单")));
        s.on("订单", "可用强度等级", r -> strengthGrades(st, r));
        // The same key answers the lookup query (with a tagset) and the new bill number (without).
        s.on("任务单", "基础信息", r -> r.set != null ? baseInfo(st, r, "任务单") : Store.set("基础信息", numberTable(st, "任务单")));
        s.on("任务单", "工程绑定信息", r -> projectBinding(st, r));
    }

    private static Object route(Store st, StubServer.Req r, String form, String key) {
        switch (key) {
            case "新增": return save(st, r, form, false);
            case "修改": return save(st, r, form, true);
            case "撤销": return revert(st, r, form);
            case "详细信息": return detail(st, r, form);
            default: return list(st, r, form, key);
        }
    }

    static JSONObject config(Store st, String form) {
        JSONObject all = st.db.optJSONObject("单据");
        JSONObject c = all == null ? null : all.optJSONObject(form);
        return c == null ? new JSONObject() : c;
    }

    // ---- lookups ----

    /** Answers a 基础信息 query: every stored lookup table it names, plus 订单号 for orders. */
    static DataSet baseInfo(Store st, StubServer.Req r, String form) {
        DataSet out = Store.set(r.key);
        Set<String> seen = new HashSet<>();
        DataTable q = r.set == null ? null : r.set.getTables().get("基础信息");
        for (int i = 0; q != null && i < q.getRows().getCount(); i++) {
            DataRow row = q.getRows().getAt(i);
            String name = row.getValue("表名").toString();
            List<JSONObject> rows = st.lookup(name);
            if (rows == null || !seen.add(name)) continue;
            out.getTables().add(Store.table(name, Boolean.TRUE.equals(row.getValue("使用指定")) ? visible(st, r, rows) : rows,
                    Store.columns(rows)));
        }
        if ("任务单订单".equals(form)) {
            String field = config(st, form).optString("编号字段", "订单号");
            out.getTables().add(Store.table("订单号", List.of(Store.obj(field, nextNumber(st, form))), field + ":S"));
        }
        return out;
    }

    /** Rows bound to no site user (工地用户ID empty or 0) or to the asking user (and his staff). */
    static List<JSONObject> visible(Store st, StubServer.Req r, List<JSONObject> rows) {
        String uid = r.id("用户ID");
        JSONObject user = st.user(uid);
        boolean group = r.map.has("是否集团版") ? r.flag("是否集团版") : user != null && user.optBoolean("是否集团版");
        Set<String> scope = st.scope(uid, group);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            String owner = o.optString("工地用户ID", "");
            if (owner.isEmpty() || "0".equals(owner) || scope.contains(owner)) out.add(o);
        }
        return out;
    }

    /** The rows of a lookup table that 工程绑定 allows for the project (all when it names none). */
    private static List<JSONObject> bound(Store st, String projectId, String table) {
        List<JSONObject> rows = st.lookup(table);
        JSONObject all = st.db.optJSONObject("工程绑定");
        JSONObject mine = all == null ? null : all.optJSONObject(projectId);
        JSONArray ids = mine == null ? null : mine.optJSONArray(table);
        if (rows == null || ids == null) return rows;
        Set<String> allowed = new HashSet<>();
        for (int i = 0; i < ids.length(); i++) allowed.add(ids.optString(i));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) if (allowed.contains(o.optString("ID"))) out.add(o);
        return out;
    }

    static DataSet strengthGrades(Store st, StubServer.Req r) {
        List<JSONObject> rows = bound(st, r.id("工程ID"), "强度等级");
        return rows == null || rows.isEmpty() ? new DataSet("无可用强度等级") : Store.set(r.key, Store.table("强度等级", rows));
    }

    /** Every table that 工程绑定 restricts for some project, cut down to the chosen project. */
    static DataSet projectBinding(Store st, StubServer.Req r) {
        Set<String> tables = new LinkedHashSet<>();
        JSONObject all = st.db.optJSONObject("工程绑定");
        for (Iterator<String> p = all == null ? new JSONObject().keys() : all.keys(); p.hasNext(); ) {
            for (Iterator<String> t = all.optJSONObject(p.next()).keys(); t.hasNext(); ) tables.add(t.next());
        }
        DataSet out = Store.set(r.key);
        for (String t : tables) {
            List<JSONObject> rows = bound(st, r.id("工程ID"), t);
            if (rows != null) out.getTables().add(Store.table(t, rows, Store.columns(st.lookup(t))));
        }
        return out;
    }

    // ---- numbers ----

    /** Prefix + date + running number of the day, e.g. DD20250301-004. */
    static String nextNumber(Store st, String form) {
        JSONObject c = config(st, form);
        String head = c.optString("编号前缀", "NO") + new SimpleDateFormat("yyyyMMdd").format(new Date()) + "-";
        String field = c.optString("编号字段");
        int max = 0;
        for (JSONObject o : st.list(form)) {
            String n = o.optString(field);
            if (n.startsWith(head)) {
                try {
                    max = Math.max(max, Integer.parseInt(n.substring(head.length())));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return head + String.format("%03d", max + 1);
    }

    static DataTable numberTable(Store st, String form) {
        String field = config(st, form).optString("编号字段");
        return Store.table(form, List.of(Store.obj(field, nextNumber(st, form))), field + ":S");
    }

    // ---- save / revert ----

    /** The 字段名 -> 字段值 rows of a form tagset; names of rows marked 唯一 go into unique. */
    static Map<String, String> fields(DataSet set, String form, Set<String> unique) {
        Map<String, String> out = new LinkedHashMap<>();
        DataTable t = set == null ? null : set.getTables().get(form);
        if (t == null && set != null && set.getTables().getCount() > 0) t = set.getTables().getAt(0);
        for (int i = 0; t != null && i < t.getRows().getCount(); i++) {
            DataRow row = t.getRows().getAt(i);
            String name = row.getValue("字段名").toString().trim();
            if (name.isEmpty()) continue;
            String value = row.getValue("字段值").toString();
            out.put(name, "null".equals(value) ? "" : value);
            if (Boolean.TRUE.equals(row.getValue("唯一"))) unique.add(name);
        }
        return out;
    }

    private static final Set<String> SYSTEM = Set.of("ID", "用户ID", "创建时间", "修改时间", "执行状态", "状态");

    /** New bill, or changes to the bill named by 单据ID (orders) or by the form's "ID" row. */
    static Object save(Store st, StubServer.Req r, String form, boolean modify) {
        JSONObject user = st.user(r.id("用户ID"));
        if (user == null) return "用户不存在";
        Set<String> unique = new HashSet<>();
        Map<String, String> f = fields(r.set, form, unique);
        String idRow = f.remove("ID");
        unique.remove("ID");
        if (f.isEmpty()) return "没有要保存的数据";
        JSONObject conf = config(st, form);
        JSONObject bill = null;
        if (modify) {
            String id = r.id("单据ID").isEmpty() && idRow != null ? idRow.split("[.]")[0] : r.id("单据ID");
            bill = st.find(form, "ID", id);
            if (bill == null) return "单据不存在";
            String refused = refused(bill, "修改");
            if (refused != null) return refused;
        }
        String numberField = conf.optString("编号字段");
        if (!numberField.isEmpty() && f.getOrDefault(numberField, "").isEmpty()) {
            if (bill != null && !bill.optString(numberField).isEmpty()) f.remove(numberField);
            else f.put(numberField, nextNumber(st, form));
        }
        for (String u : unique) {
            String v = f.getOrDefault(u, "");
            for (JSONObject other : st.list(form)) {
                if (!v.isEmpty() && other != bill && v.equals(other.optString(u))) return u + "重复";
            }
        }
        if (bill == null) {
            bill = st.add(form, Store.obj("ID", st.nextId(form), "用户ID", user.opt("用户ID"), "创建时间", Store.now()));
        } else {
            Store.put(bill, "修改时间", Store.now());
        }
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!SYSTEM.contains(e.getKey())) Store.put(bill, e.getKey(), e.getValue());
        }
        Store.put(bill, "执行状态", 1);
        Store.put(bill, "状态", PENDING);
        enrich(st, bill, f.keySet());
        ApprovalHandlers.submit(st, form, bill, user, conf);
        return "OK";
    }

    /**
     * For every field "<X>ID" holding one id, copies the other columns of that row of lookup table
     * "<X>清单" or "<X>" (e.g. 工程ID -> 工程名称, 工程地点, ...) unless the form sent them itself.
     */
    static void enrich(Store st, JSONObject bill, Set<String> sent) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = bill.keys(); it.hasNext(); ) keys.add(it.next());
        for (String k : keys) {
            String v = bill.optString(k);
            if (!k.endsWith("ID") || k.length() < 3 || v.isEmpty() || v.contains(",")) continue;
            String base = k.substring(0, k.length() - 2);
            List<JSONObject> rows = st.lookup(base + "清单") != null ? st.lookup(base + "清单") : st.lookup(base);
            for (JSONObject row : rows == null ? List.<JSONObject>of() : rows) {
                if (!v.split("[.]")[0].equals(row.optString("ID"))) continue;
                for (Iterator<String> it = row.keys(); it.hasNext(); ) {
                    String col = it.next();
                    if (!SYSTEM.contains(col) && !"工地用户ID".equals(col) && !sent.contains(col)) Store.put(bill, col, row.opt(col));
                }
            }
        }
    }

    /** Why the bill may not be changed or withdrawn, or null. */
    static String refused(JSONObject bill, String action) {
        if (bill.optInt("执行状态", 1) == 2) return "单据已撤销，不能" + action;
        if (bill.optInt("状态", PENDING) == APPROVED) return "单据已审批，不能" + action;
        return null;
    }

    static Object revert(Store st, StubServer.Req r, String form) {
        JSONObject user = st.user(r.id("用户ID"));
        JSONObject bill = st.find(form, "ID", r.id("单据ID"));
        if (bill == null) return "单据不存在";
        if (user == null || !st.scope(user.optString("用户ID"), user.optBoolean("是否集团版")).contains(bill.optString("用户ID"))) {
            return "只能撤销本人的单据";
        }
        String refused = refused(bill, "撤销");
        if (refused != null) return refused;
        Store.put(bill, "执行状态", 2);
        Store.put(bill, "修改时间", Store.now());
        ApprovalHandlers.withdraw(st, form, bill);
        return "OK";
    }

    // ---- lists and details ----

    static String stateText(JSONObject bill) {
        if (bill.optInt("执行状态", 1) == 2) return "已撤销";
        switch (bill.optInt("状态", PENDING)) {
            case APPROVED: return "已审批";
            case TURNED_DOWN: return "已驳回";
            case 1: return "已审核";
            default: return "未审核";
        }
    }

    /**
     * 查询: the user's bills and his staff's; 修改查询 / 撤销查询: his own that are still open. Orders
     * put the list columns between two hidden ones (ID, 用户ID ... 状态, 创建时间), the others after ID.
     */
    static DataSet list(Store st, StubServer.Req r, String form, String mode) {
        String uid = r.id("用户ID");
        Set<String> scope = st.scope(uid, "查询".equals(mode));
        Date from = Store.date(r.get("开始时间")), to = Store.date(r.get("结束时间"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : st.list(form)) {
            if (!scope.contains(b.optString("用户ID")) || !Store.inRange(b.optString("创建时间"), from, to)) continue;
            boolean open = b.optInt("执行状态", 1) == 1 && b.optInt("状态", PENDING) != APPROVED;
            if (!"查询".equals(mode) && !open) continue;
            JSONObject view = Store.copy(b);
            Store.put(view, "状态", stateText(b));
            rows.add(view);
        }
        rows.sort((a, b) -> b.optString("创建时间").compareTo(a.optString("创建时间")));
        List<String> cols = new ArrayList<>(List.of("ID:I"));
        boolean order = "任务单订单".equals(form);
        if (order) cols.add("用户ID:I");
        JSONArray shown = config(st, form).optJSONArray("列表");
        for (int i = 0; shown != null && i < shown.length(); i++) cols.add(shown.optString(i) + ":S");
        cols.add("状态:S");
        if (order) cols.add("创建时间:S");
        return Store.set(r.key, Store.table(r.key, rows, cols.toArray(new String[0])));
    }

    /** The bill as one row of table <form>; without 单据ID a new bill's number. Plus the form's lookups. */
    static DataSet detail(Store st, StubServer.Req r, String form) {
        String id = r.id("单据ID");
        DataTable main;
        if (id.isEmpty()) {
            main = numberTable(st, form);
        } else {
            JSONObject bill = st.find(form, "ID", id);
            if (bill == null) return new DataSet("单据不存在");
            List<String> cols = new ArrayList<>();
            for (Iterator<String> it = bill.keys(); it.hasNext(); ) {
                String k = it.next();
                cols.add(k + ("ID".equals(k) ? ":I" : ":S"));
            }
            JSONObject view = Store.copy(bill);
            Store.put(view, "状态", stateText(bill));
            main = Store.table(form, List.of(view), cols.toArray(new String[0]));
        }
        DataSet out = Store.set(r.key, main);
        JSONArray lookups = config(st, form).optJSONArray("查找表");
        for (int i = 0; lookups != null && i < lookups.length(); i++) {
            List<JSONObject> rows = st.lookup(lookups.optString(i));
            if (rows != null) out.getTables().add(Store.table(lookups.optString(i), visible(st, r, rows), Store.columns(rows)));
        }
        return out;
    }
}
