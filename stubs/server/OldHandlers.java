// Stub of the ERP web service for local runs and tests: the older version's bill screens (section
// 单据, synchronous model.data.NetMgr): statement, contract, formula, material statement and task
// notice lists with their 审核 / 审批 / 弃审 steps, bill views, and task-notice lookups, save, delete.
// Each bill type is a list of its own in the seed; 单据权限 names the steps each user may take.
// Also the older report screens: the table reports (表格报表), the sites' sales board and the
// users' report catalogue (报表目录, sent with 用户认证).
package server;

import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class OldHandlers {
    private static final Set<String> TYPES = Set.of("砼对账单", "销售合同", "配方", "原材料结算单", "任务通知单");
    private static final String[] CONTENT = {"内容一", "内容二", "内容三", "内容四", "内容五", "内容六"};
    private static final String[] RIGHTS = {"审批", "审核", "弃审", "强制修改"};
    private static final String[] LIST_COLS = {"ID:I", "标题:S", "内容一:S", "内容二:S", "内容三:S", "内容四:S",
            "内容五:S", "内容六:S", "状态:I", "审批:B", "审核:B", "弃审:B", "强制修改:B", "选中:B"};

    private OldHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("单据", "查询", r -> list(st, r));
        s.on("单据", "浏览", r -> view(st, r));
        for (String step : new String[]{"审核", "审批", "弃审"}) s.on("单据", step, r -> step(st, r, step));
        s.on("单据", "基础数据", r -> baseInfo(st, r));
        s.on("单据", "保存", r -> save(st, r));
        s.on("单据", "删除", r -> delete(st, r));
        s.on("表格报表", "*", r -> smartTable(st, r));
        s.on("经营看板", "站点", r -> saleBoard(st, r));
    }

    private static boolean may(Store st, String userId, String right) {
        JSONObject all = st.db.optJSONObject("单据权限");
        JSONArray rights = all == null ? null : all.optJSONArray(userId);
        for (int i = 0; rights != null && i < rights.length(); i++) if (right.equals(rights.optString(i))) return true;
        return false;
    }

    /** The list row of a bill: 标题 its number, 内容一..六 its first filled fields, the user's rights. */
    private static JSONObject row(Store st, String userId, String type, JSONObject b) {
        JSONObject o = Store.obj("ID", b.opt("ID"), "标题", b.optString("单据编号", type + " " + b.opt("ID")),
                "状态", b.optInt("状态"), "选中", false);
        int i = 0;
        for (Iterator<String> it = b.keys(); it.hasNext() && i < CONTENT.length; ) {
            String k = it.next();
            if (Set.of("ID", "单据编号", "状态").contains(k) || b.opt(k) instanceof JSONArray || b.optString(k).isEmpty()) continue;
            Store.put(o, CONTENT[i++], k + "：" + b.optString(k));
        }
        for (String right : RIGHTS) Store.put(o, right, may(st, userId, right));
        return o;
    }

    /** Bills of the type dated (任务通知单: made) in the range; 配方 has no dates. */
    static Object list(Store st, StubServer.Req r) {
        String type = r.get("单据类型");
        if (!TYPES.contains(type)) return "单据类型不存在：" + type;
        Date from = Store.date(r.get("开始时间")), to = Store.date(r.get("结束时间"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject b : st.list(type)) {
            if (Store.inRange(b.optString("任务通知单".equals(type) ? "制单日期" : "日期"), from, to)) rows.add(row(st, r.id("用户ID"), type, b));
        }
        return Store.set(r.key, Store.table(type, rows, LIST_COLS));
    }

    private static JSONObject bill(Store st, StubServer.Req r) {
        return TYPES.contains(r.get("单据类型")) ? st.find(r.get("单据类型"), "ID", r.id("单据ID")) : null;
    }

    /** Table <type> with the bill's fields and one table per stored detail list (子表内容, 骨料 ...). */
    static Object view(Store st, StubServer.Req r) {
        JSONObject b = bill(st, r);
        if (b == null) return "单据不存在";
        DataSet out = Store.set(r.key, Store.table(r.get("单据类型"), List.of(b)));
        for (Iterator<String> it = b.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!(b.opt(k) instanceof JSONArray)) continue;
            List<JSONObject> rows = Store.rows(b.optJSONArray(k));
            String[] specs = Store.columns(rows);
            for (int i = 0; i < specs.length; i++) if (specs[i].startsWith("日期:")) specs[i] = "日期:T";
            out.getTables().add(Store.table(k, rows, specs));
        }
        return out;
    }

    /**
     * 状态 0 未审核 -> 审核 -> 1 已审核 -> 审批 -> 3 已审批; 弃审 takes 1 or 3 back to 0. Only a user granted
     * the step may take it. The answer is named OK and holds the bill's new list row.
     */
    static Object step(Store st, StubServer.Req r, String step) {
        JSONObject b = bill(st, r);
        if (b == null) return "单据不存在";
        if (!may(st, r.id("用户ID"), step)) return "无权" + step + "此单据";
        int state = b.optInt("状态");
        int next = "审核".equals(step) ? (state == 0 ? 1 : -1) : "审批".equals(step) ? (state == 1 ? 3 : -1) : (state == 0 ? -1 : 0);
        if (next < 0) return "单据" + (state == 0 ? "未审核" : state == 1 ? "已审核" : "已审批") + "，不能" + step;
        Store.put(b, "状态", next);
        return Store.set("OK", Store.table(r.get("单据类型"), List.of(row(st, r.id("用户ID"), r.get("单据类型"), b)), LIST_COLS));
    }

    /** The lookup tables named by table 基础数据, and the bill when the query carries its ID table. */
    static Object baseInfo(Store st, StubServer.Req r) {
        DataSet out = Store.set(r.key);
        DataTable q = r.set == null ? null : r.set.getTables().get("基础数据");
        for (int i = 0; q != null && i < q.getRows().getCount(); i++) {
            DataRow row = q.getRows().getAt(i);
            List<JSONObject> rows = st.lookup(row.getValue("表名").toString());
            if (rows == null) continue;
            out.getTables().add(Store.table(row.getValue("表名").toString(),
                    Boolean.TRUE.equals(row.getValue("使用指定")) ? OrderHandlers.visible(st, r, rows) : rows, Store.columns(rows)));
        }
        String type = r.set == null ? "" : r.set.getName();
        Map<String, String> id = OrderHandlers.fields(r.set, type, new HashSet<>());
        JSONObject b = TYPES.contains(type) && id.containsKey("ID") ? st.find(type, "ID", id.get("ID")) : null;
        if (b != null) out.getTables().add(Store.table(type, List.of(b)));
        return out;
    }

    /**
     * 编辑标记 3 changes the bill of the form's ID row, while 未审核 or for a user granted 强制修改; any
     * other flag adds a bill at 状态 0. The state itself only changes by the steps. "OK".
     */
    static Object save(Store st, StubServer.Req r) {
        String type = r.set == null ? "" : r.set.getName();
        if (!TYPES.contains(type)) return "单据类型不存在：" + type;
        Map<String, String> f = OrderHandlers.fields(r.set, type, new HashSet<>());
        String id = f.remove("ID");
        f.remove("状态");
        if ("Now".equalsIgnoreCase(f.get("制单日期"))) f.put("制单日期", Store.now());
        JSONObject b;
        if ("3".equals(r.get("编辑标记"))) {
            b = id == null ? null : st.find(type, "ID", id);
            if (b == null) return "单据不存在";
            if (b.optInt("状态") != 0 && !may(st, r.id("用户ID"), "强制修改")) return "单据已审核，不能修改";
        } else {
            b = st.add(type, Store.obj("ID", st.nextId(type), "状态", 0));
        }
        f.forEach((k, v) -> Store.put(b, k, v));
        return "OK";
    }

    /** Deletes the bills of 单据ID (comma separated), all of them 未审核, or none. "OK". */
    static Object delete(Store st, StubServer.Req r) {
        if (!TYPES.contains(r.get("单据类型"))) return "单据类型不存在：" + r.get("单据类型");
        List<JSONObject> gone = new ArrayList<>();
        for (String id : r.get("单据ID").split(",")) {
            JSONObject b = st.find(r.get("单据类型"), "ID", id.trim());
            if (b == null) return "单据不存在";
            if (b.optInt("状态") != 0) return "单据已审核，不能删除";
            gone.add(b);
        }
        JSONArray a = st.arr(r.get("单据类型"));
        for (int i = a.length() - 1; i >= 0; i--) if (gone.contains(a.optJSONObject(i))) a.remove(i);
        return "OK";
    }

    /**
     * 表格报表 <name>: the definition's rows in the range (站点 "0": every site), kept when they hold the
     * value of each 过滤条件 parameter sent, with its listed columns ("$" ones numbers, the source
     * column named without "$" / "&"); also the definition's 过滤条件 (键名 label, 键值 parameter).
     */
    static Object smartTable(Store st, StubServer.Req r) {
        JSONObject def = st.find("表格报表", "名称", r.key);
        if (def == null) return "报表不存在：" + r.key;
        List<JSONObject> rows = ReportHandlers.source(st, def, Store.date(r.get("开始时间")), Store.date(r.get("结束时间")));
        String site = r.id("站点");
        rows.removeIf(o -> !site.isEmpty() && !"0".equals(site) && !site.equals(o.optString("站点ID")));
        List<JSONObject> filters = Store.rows(def.optJSONArray("过滤条件"));
        for (JSONObject f : filters) {
            String k = f.optString("键值"), v = r.get(k);
            rows.removeIf(o -> !v.isEmpty() && !o.optString(k).contains(v));
        }
        JSONArray cols = def.optJSONArray("列");
        String[] specs = new String[cols.length()];
        for (int i = 0; i < specs.length; i++) specs[i] = cols.optString(i) + (cols.optString(i).contains("$") ? ":D" : ":S");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : rows) {
            JSONObject row = new JSONObject();
            for (int i = 0; i < specs.length; i++) Store.put(row, cols.optString(i), o.opt(cols.optString(i).replaceAll("[$&]", "")));
            out.add(row);
        }
        return Store.set(r.key, Store.table("过滤条件", filters, "键名:S", "键值:S"), Store.table(r.key, out, specs));
    }

    /** Per stored 站点: 发货 (方量, 车次, 工程) and 收料 (数量, 车次, 材料) since the start of 时间段, and its 颜色. */
    static Object saleBoard(Store st, StubServer.Req r) {
        int field = List.of("今天", "本周", "本月", "本年").indexOf(r.get("时间段"));
        if (field < 0) return "时间段不正确：" + r.get("时间段");
        Calendar c = Calendar.getInstance();
        c.setTime(Store.startOf(Calendar.DAY_OF_MONTH));
        if (field == 1) c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
        if (field == 2) c.set(Calendar.DAY_OF_MONTH, 1);
        if (field == 3) c.set(Calendar.DAY_OF_YEAR, 1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject site : st.list("站点")) {
            JSONObject row = Store.obj("站点名称", site.optString("站点名称"), "颜色", site.optString("颜色"));
            tile(st, row, "发货", "发货记录", "发车时间", "方量", "工程名称", "工程", site, c.getTime());
            tile(st, row, "收料", "收料记录", "时间", "数量", "材料", "材料", site, c.getTime());
            out.add(row);
        }
        return Store.set(r.key, Store.table("站点", out, "站点名称:S", "发货1:S", "发货2:S", "发货3:S", "收料1:S", "收料2:S", "收料3:S", "颜色:S"));
    }

    private static void tile(Store st, JSONObject row, String name, String list, String timeCol, String amount, String kindCol,
                             String kind, JSONObject site, Date from) {
        double sum = 0;
        Set<String> kinds = new HashSet<>();
        int n = 0;
        for (JSONObject o : st.list(list)) {
            if (!site.optString("ID").equals(o.optString("站点ID")) || !Store.inRange(o.optString(timeCol), from, null)) continue;
            sum += Store.num(o.opt(amount));
            kinds.add(o.optString(kindCol));
            n++;
        }
        Store.put(row, name + "1", amount + "：" + Store.fmt(sum));
        Store.put(row, name + "2", "车次：" + n);
        Store.put(row, name + "3", kind + "：" + kinds.size());
    }

    /** Adds a user's report catalogue: the 报表目录 entries of his buttons, one table per "类型-站点". */
    static void catalogue(Store st, Set<String> buttons, DataSet out) {
        Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
        for (JSONObject e : st.list("报表目录")) {
            if (buttons.contains(e.optString("按钮ID"))) tables.computeIfAbsent(e.optString("类型") + "-" + e.optString("站点"), k -> new ArrayList<>()).add(e);
        }
        tables.forEach((name, rows) -> out.getTables().add(Store.table(name, rows, "表名称:S", "类型:S", "查询周期:S", "可选条件:S", "图标:S", "背景色:S")));
    }
}
