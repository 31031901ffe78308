// Stub of the ERP web service for local runs and tests: reports (报表/<button name>, 订单/发货明细)
// and charts (图表/<name>), computed from the stored records by the definitions in the seed's
// 报表 and 图表 lists. A chart is a DataSet named "类型$标题$高度" whose tables are
// "标签" (X值, 标签) and "数据$<series>" (X值, Y值), or for a pie one "数据$<title>" (标签, 数值).
package server;

import com.dorlara.mobileframework.data.dataset.DataSet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ReportHandlers {
    private ReportHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("报表", "*", r -> report(st, r, r.key));
        s.on("订单", "发货明细", r -> report(st, r, "发货明细"));
        s.on("图表", "*", r -> chart(st, r.key, Store.date(r.get("开始时间")), Store.date(r.get("结束时间"))));
    }

    /** The definition's source rows in [from, to] on its 时间列 that match its 条件 (column = value). */
    static List<JSONObject> source(Store st, JSONObject def, Date from, Date to) {
        List<JSONObject> out = new ArrayList<>();
        String timeCol = def.optString("时间列");
        JSONObject cond = def.optJSONObject("条件");
        for (JSONObject o : st.list(def.optString("数据源"))) {
            if (!timeCol.isEmpty() && !Store.inRange(o.optString(timeCol), from, to)) continue;
            boolean match = true;
            for (Iterator<String> it = cond == null ? new JSONObject().keys() : cond.keys(); it.hasNext(); ) {
                String k = it.next();
                match &= cond.optString(k).equals(o.optString(k));
            }
            if (match) out.add(o);
        }
        return out;
    }

    /**
     * Table named after the report: the listed columns (column 0 = key, never shown), or totals per
     * group, their sum the last row and table 合计.
     */
    static DataSet report(Store st, StubServer.Req r, String name) {
        JSONObject def = st.find("报表", "名称", name);
        if (def == null) return new DataSet("报表不存在：" + name);
        List<JSONObject> rows = source(st, def, Store.date(r.get("开始时间")), Store.date(r.get("结束时间")));
        String site = r.id("站点ID"), uid = r.id("用户ID");
        Set<String> users = uid.isEmpty() ? null : st.scope(uid, r.flag("是否集团版"));
        rows.removeIf(o -> !site.isEmpty() && o.has("站点ID") && !site.equals(o.optString("站点ID"))
                || users != null && o.has("用户ID") && !users.contains(o.optString("用户ID")));
        // the older report screens' query field: a parameter named after a column keeps the rows holding its value
        for (Iterator<String> it = r.map.keys(); it.hasNext(); ) {
            String k = it.next();
            if (!Set.of("站点ID", "用户ID").contains(k)) rows.removeIf(o -> o.has(k) && !o.optString(k).contains(r.get(k)));
        }
        String group = def.optString("分组");
        if (group.isEmpty()) {
            List<String> cols = new ArrayList<>();
            JSONArray listed = def.optJSONArray("列");
            for (int i = 0; listed != null && i < listed.length(); i++) cols.add(listed.optString(i));
            return Store.set(name, Store.table(name, rows, cols.toArray(new String[0])));
        }
        JSONArray sums = def.optJSONArray("合计");
        String count = def.optString("计数");
        Map<String, JSONObject> groups = new LinkedHashMap<>();
        JSONObject total = Store.obj(group, "合计");
        for (JSONObject o : rows) {
            JSONObject g = groups.computeIfAbsent(o.optString(group), k -> Store.obj("序号", groups.size() + 1, group, k));
            for (JSONObject acc : List.of(g, total)) {
                for (int i = 0; sums != null && i < sums.length(); i++) {
                    String c = sums.optString(i);
                    Store.put(acc, c, Store.num(acc.opt(c)) + Store.num(o.opt(c)));
                }
                if (!count.isEmpty()) Store.put(acc, count, acc.optInt(count) + 1);
            }
        }
        List<JSONObject> out = new ArrayList<>(groups.values());
        if (!out.isEmpty()) out.add(total);
        List<String> cols = new ArrayList<>(List.of("序号:I", group + ":S"));
        for (JSONObject g : out) {
            for (int i = 0; sums != null && i < sums.length(); i++) Store.put(g, sums.optString(i), Store.fmt(Store.num(g.opt(sums.optString(i)))));
        }
        for (int i = 0; sums != null && i < sums.length(); i++) cols.add(sums.optString(i) + ":S");
        if (!count.isEmpty()) cols.add(count + ":I");
        // the totals also as table 合计, for the older report screens' totals bar
        return Store.set(name, Store.table(name, out, cols.toArray(new String[0])),
                out.isEmpty() ? null : Store.table("合计", List.of(total), cols.toArray(new String[0])));
    }

    /** Chart of the named definition over [from, to]; without dates, over its 周期 (日 = today, else this month). */
    static DataSet chart(Store st, String name, Date from, Date to) {
        JSONObject def = st.find("图表", "名称", name);
        if (def == null) return new DataSet("图表不存在：" + name);
        if (from == null || to == null) {
            boolean day = "日".equals(def.optString("周期"));
            from = Store.startOf(day ? Calendar.DAY_OF_MONTH : Calendar.MONTH);
            Calendar c = Calendar.getInstance();
            c.setTime(from);
            c.add(day ? Calendar.DAY_OF_MONTH : Calendar.MONTH, 1);
            to = new Date(c.getTimeInMillis() - 1000);
        }
        List<JSONObject> rows = source(st, def, from, to);
        String type = def.optString("类型", "柱状图"), title = def.optString("标题", name), value = def.optString("数值");
        DataSet ds = new DataSet(type + "$" + title + "$" + def.optInt("高度", 300));
        if ("饼状图".equals(type)) {
            Map<String, Double> sums = new LinkedHashMap<>();
            for (JSONObject o : rows) sums.merge(o.optString(def.optString("标签")), value.isEmpty() ? 1 : Store.num(o.opt(value)), Double::sum);
            List<Map.Entry<String, Double>> sorted = new ArrayList<>(sums.entrySet());
            sorted.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
            List<JSONObject> slices = new ArrayList<>();
            double rest = 0;
            for (int i = 0; i < sorted.size(); i++) {
                if (i < 5 || sorted.size() <= 6) slices.add(Store.obj("标签", sorted.get(i).getKey(), "数值", sorted.get(i).getValue()));
                else rest += sorted.get(i).getValue();
            }
            if (sorted.size() > 6) slices.add(Store.obj("标签", "其他", "数值", rest));
            ds.getTables().add(Store.table("数据$" + title, slices, "标签:S", "数值:F"));
            return ds;
        }
        // Line and bar: one X per day of the range (per month past 62 days), one table per series.
        String timeCol = def.optString("时间列");
        boolean monthly = to.getTime() - from.getTime() > 62L * 86400000;
        SimpleDateFormat key = new SimpleDateFormat(monthly ? "yyyy-MM" : "yyyy-MM-dd");
        SimpleDateFormat label = new SimpleDateFormat(monthly ? "yyyy-MM" : "MM-dd");
        Map<String, Integer> xs = new LinkedHashMap<>();
        List<JSONObject> labels = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.setTime(from);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        while ((c.getTime().before(to) || xs.isEmpty()) && xs.size() < 400) {
            if (xs.putIfAbsent(key.format(c.getTime()), xs.size() + 1) == null) {
                labels.add(Store.obj("X值", xs.size(), "标签", label.format(c.getTime())));
            }
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        ds.getTables().add(Store.table("标签", labels, "X值:I", "标签:S"));
        String seriesCol = def.optString("系列");
        Map<String, double[]> series = new LinkedHashMap<>();
        if (seriesCol.isEmpty()) series.put(value.isEmpty() ? title : value, new double[xs.size()]);
        for (JSONObject o : rows) {
            Date t = Store.date(o.optString(timeCol));
            Integer x = t == null ? null : xs.get(key.format(t));
            if (x == null) continue;
            String s = seriesCol.isEmpty() ? series.keySet().iterator().next() : o.optString(seriesCol);
            series.computeIfAbsent(s, k -> new double[xs.size()])[x - 1] += value.isEmpty() ? 1 : Store.num(o.opt(value));
        }
        for (Map.Entry<String, double[]> e : series.entrySet()) {
            List<JSONObject> points = new ArrayList<>();
            for (int i = 0; i < e.getValue().length; i++) points.add(Store.obj("X值", i + 1, "Y值", e.getValue()[i]));
            ds.getTables().add(Store.table("数据$" + e.getKey(), points, "X值:F", "Y值:F"));
        }
        return ds;
    }
}
