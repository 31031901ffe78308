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
        s.on("车辆", "任务看板", r -> taskBoard(st));
        s.on("车辆", "调度信息", r -> control(st));
        s.on("车辆", "车辆位置", r -> Store.set(r.key, Store.table("车辆位置", cars(st, null),
                "ID:I", "编号:S", "车号:S", "司机:S", "联系电话:S", "工程名称:S", "运行状态:S", "纬度:D", "经度:D")));
        s.on("车辆", "工程位置", r -> projects(st, r));
        s.on("车辆", "站点位置", r -> Store.set(r.key, Store.table("站点位置", st.list("站点坐标"), "ID:I", "编号:S", "站点名称:S", "纬度:D", "经度:D")));
        s.on("车辆", "本车信息", r -> myCar(st, r));
        s.on("车辆", "到达", r -> move(st, r, 4, 5, "到达时间"));
        s.on("车辆", "离开", r -> move(st, r, 5, 6, "离开时间"));
        s.on("车辆", "工作量", r -> workload(st, r));
        s.on("审批", "工作提醒", r -> workInfo(st, r));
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

    // ---- 车辆: the dispatch screens (ui/truck) from the stored cars (车辆), today's plan orders,
    // the mixer lines, deliveries and the coordinates of projects (工程坐标) and stations (站点坐标) ----

    /**
     * 流程状态 1 排队, 2 待装, 3 装料 (at the station), 4 去工地, 5 在工地 (到达), 6 返回 (离开); 车辆状态
     * follows from it: 1 在站, 4 去工地, 3 在工地, 2 返回 (运行状态 its name).
     */
    static final int[] CAR_STATE = {0, 1, 1, 1, 4, 3, 2};
    static final String[] RUN_STATE = {"", "在站", "返回", "在工地", "去工地"};

    /** The cars (of one plan order, or all) with their states and their order's project and grade. */
    static List<JSONObject> cars(Store st, String taskId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject c : st.list("车辆")) {
            if (taskId != null && !taskId.equals(c.optString("任务单ID"))) continue;
            JSONObject o = Store.copy(c), task = st.find("任务单", "ID", c.optString("任务单ID"));
            int state = CAR_STATE[c.optInt("流程状态", 1)];
            Store.put(o, "编号", c.optString("车号"));
            Store.put(o, "流程标记", c.optInt("流程状态", 1));
            Store.put(o, "车辆状态", state);
            Store.put(o, "运行状态", RUN_STATE[state]);
            Store.put(o, "工程名称", task == null ? "" : task.optString("工程名称"));
            Store.put(o, "强度等级", task == null ? "" : task.optString("强度等级"));
            rows.add(o);
        }
        return rows;
    }

    /** Task: the plan orders in force that open today; Car: their cars. */
    static Object taskBoard(Store st) {
        List<JSONObject> tasks = new ArrayList<>(), cars = new ArrayList<>();
        for (JSONObject t : st.list("任务单")) {
            if (t.optInt("执行状态", 1) != 1 || !t.optString("开盘时间").startsWith(Store.today())) continue;
            tasks.add(Store.obj("ID", t.opt("ID"), "任务单名称", t.optString("任务单号") + " " + t.optString("工程名称") + " " + t.optString("强度等级")));
            cars.addAll(cars(st, t.optString("ID")));
        }
        return Store.set("任务看板", Store.table("Task", tasks, "ID:I", "任务单名称:S"), Store.table("Car", cars,
                "任务单ID:I", "车号:S", "司机:S", "联系电话:S", "强度等级:S", "方量:S", "流程标记:I", "流程状态:I", "车辆状态:I"));
    }

    /** Line: the mixer lines; Car: the cars at a line; Wait: the cars queuing (排队); Notice: newest first. */
    static Object control(Store st) {
        List<JSONObject> atLines = new ArrayList<>(), waiting = new ArrayList<>(), notices = new ArrayList<>();
        for (JSONObject c : cars(st, null)) {
            if (c.has("搅拌机ID")) atLines.add(c);
            if (c.optInt("流程状态", 1) == 1) waiting.add(c);
        }
        for (JSONObject n : st.list("公告")) notices.add(Store.obj("公告内容", n.optString("Content"), "时间", n.optString("EditTime")));
        notices.sort((a, b) -> b.optString("时间").compareTo(a.optString("时间")));
        return Store.set("调度信息", Store.table("Line", st.lookup("搅拌机清单"), "ID:I", "搅拌机编号:S"),
                Store.table("Car", atLines, "搅拌机ID:I", "流程标记:I", "车号:S"), Store.table("Wait", waiting, "车号:S"),
                Store.table("Notice", notices, "公告内容:S"));
    }

    /** The projects that have coordinates, with their names and addresses. */
    static Object projects(Store st, StubServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject at : st.list("工程坐标")) {
            for (JSONObject p : st.lookup("工程清单")) {
                if (!p.optString("ID").equals(at.optString("工程ID"))) continue;
                rows.add(Store.obj("ID", p.opt("ID"), "编号", p.optString("合同编号"), "工程名称", p.optString("工程名称"),
                        "工程地点", p.optString("工程地点"), "联系人", p.optString("联系人"), "联系人电话", p.optString("联系人电话"),
                        "纬度", at.opt("纬度"), "经度", at.opt("经度")));
            }
        }
        return Store.set(r.key, Store.table("工程位置", rows, "ID:I", "编号:S", "工程名称:S", "工程地点:S", "联系人:S", "联系人电话:S", "纬度:D", "经度:D"));
    }

    /** 车辆信息: the car that the user (by his name) drives. */
    static Object myCar(Store st, StubServer.Req r) {
        JSONObject user = st.user(r.id("用户ID"));
        for (JSONObject c : cars(st, null)) {
            if (user == null || !user.optString("职员姓名").equals(c.optString("司机"))) continue;
            return Store.set(r.key, Store.table("车辆信息", List.of(c),
                    "ID:I", "车号:S", "司机:S", "工程名称:S", "强度等级:S", "方量:S", "运行状态:S", "到达时间:S", "离开时间:S"));
        }
        return "没有本车信息";
    }

    /** 到达 takes a car on its way (4) to the project (5), 离开 one at the project on its way back (6); "OK". */
    static Object move(Store st, StubServer.Req r, int from, int to, String time) {
        JSONObject c = st.find("车辆", "ID", r.id("车辆ID"));
        if (c == null) return "车辆不存在";
        if (c.optInt("流程状态", 1) != from) return "车辆" + RUN_STATE[CAR_STATE[c.optInt("流程状态", 1)]] + "，不能" + r.key;
        Store.put(c, "流程状态", to);
        if (to == 5) Store.put(c, "离开时间", "");
        Store.put(c, time, Store.now());
        return Store.set("OK");
    }

    /** 方量 and 车数 of the deliveries in the range, per driver and project. */
    static Object workload(Store st, StubServer.Req r) {
        Date from = Store.date(r.get("开始时间")), to = Store.date(r.get("结束时间"));
        Map<String, JSONObject> sums = new java.util.LinkedHashMap<>();
        for (JSONObject d : st.list("发货记录")) {
            if (!Store.inRange(d.optString("发车时间"), from, to)) continue;
            JSONObject sum = sums.computeIfAbsent(d.optString("司机") + "/" + d.optString("工程名称"),
                    k -> Store.obj("司机", d.optString("司机"), "工程名称", d.optString("工程名称"), "方量", 0.0, "车数", 0));
            Store.put(sum, "方量", sum.optDouble("方量") + Store.num(d.opt("方量")));
            Store.put(sum, "车数", sum.optInt("车数") + 1);
        }
        for (JSONObject sum : sums.values()) Store.put(sum, "方量", Store.fmt(sum.optDouble("方量")));
        return Store.set(r.key, Store.table("工作量", new ArrayList<>(sums.values()), "司机:S", "工程名称:S", "方量:S", "车数:I"));
    }

    /**
     * workInfo, columns 未审批, 总数, 标题: the approvals waiting for the user (审批人) and the bills he made
     * (制单人) among those created in the range (no bound when absent).
     */
    static Object workInfo(Store st, StubServer.Req r) {
        Date from = Store.date(r.get("开始时间")), to = Store.date(r.get("结束时间"));
        JSONObject user = st.user(r.id("用户ID"));
        int[] counts = new int[4];
        for (JSONObject a : st.list("审批单据")) {
            if (!Store.inRange(a.optString("创建时间"), from, to)) continue;
            int waiting = ApprovalHandlers.WAITING.equals(a.optString("状态")) ? 1 : 0;
            if (r.id("用户ID").equals(a.optString("审批人ID"))) {
                counts[0] += waiting;
                counts[1]++;
            }
            if (user != null && user.optString("职员姓名").equals(a.optString("制单人"))) {
                counts[2] += waiting;
                counts[3]++;
            }
        }
        return Store.set(r.key, Store.table("workInfo", List.of(Store.obj("未审批", counts[0], "总数", counts[1], "标题", "待我审批"),
                Store.obj("未审批", counts[2], "总数", counts[3], "标题", "我提交的单据")), "未审批:I", "总数:I", "标题:S"));
    }
}
