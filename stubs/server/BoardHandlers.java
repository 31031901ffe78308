// Stub of the ERP web service for local runs and tests: the business board (经营看板: chart +
// sales / purchase / other figures) and the production board (生产看板: chart, summary, today's
// plan orders and their deliveries), all computed from the stored records.
package server;

import com.dorlara.mobileframework.data.dataset.DataSet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BoardHandlers {
    private BoardHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("经营看板", "图表", r -> ReportHandlers.chart(st, "经营看板", null, null));
        s.on("经营看板", "数据", r -> business(st));
        s.on("生产看板", "图表", r -> ReportHandlers.chart(st, "生产看板", null, null));
        s.on("生产看板", "摘要和列表", r -> production(st));
        s.on("生产看板", "详情", r -> deliveries(st, r));
    }

    private static JSONObject figure(String name, String value) {
        return Store.obj("名称", name, "数值", value);
    }

    /** table1 sales (today / this month), table2 material received this month, table3 other counts. */
    static DataSet business(Store st) {
        Date day = Store.startOf(Calendar.DAY_OF_MONTH), month = Store.startOf(Calendar.MONTH);
        double dayVolume = 0, monthVolume = 0;
        int dayTrucks = 0, monthTrucks = 0;
        for (JSONObject d : st.list("发货记录")) {
            if (Store.inRange(d.optString("发车时间"), month, null)) {
                monthVolume += Store.num(d.opt("方量"));
                monthTrucks++;
            }
            if (Store.inRange(d.optString("发车时间"), day, null)) {
                dayVolume += Store.num(d.opt("方量"));
                dayTrucks++;
            }
        }
        List<JSONObject> sales = List.of(figure("今日发货方量", Store.fmt(dayVolume) + " m³"), figure("今日车次", String.valueOf(dayTrucks)),
                figure("本月发货方量", Store.fmt(monthVolume) + " m³"), figure("本月车次", String.valueOf(monthTrucks)));
        Map<String, Double> received = new LinkedHashMap<>();
        for (JSONObject m : st.list("收料记录")) {
            if (Store.inRange(m.optString("时间"), month, null)) received.merge(m.optString("材料"), Store.num(m.opt("数量")), Double::sum);
        }
        List<JSONObject> buy = new ArrayList<>();
        received.forEach((k, v) -> buy.add(figure(k, Store.fmt(v) + " 吨")));
        int waiting = 0, newBills = 0;
        for (JSONObject a : st.list("审批单据")) if (ApprovalHandlers.WAITING.equals(a.optString("状态"))) waiting++;
        for (String form : List.of("任务单订单", "任务单", "砂浆订单", "砂浆任务单")) {
            for (JSONObject b : st.list(form)) if (Store.inRange(b.optString("创建时间"), month, null)) newBills++;
        }
        int online = 0;
        for (JSONObject o : st.list("在线")) if (!"0".equals(o.optString("值"))) online++;
        List<JSONObject> other = List.of(figure("待审批单据", String.valueOf(waiting)), figure("本月新增单据", String.valueOf(newBills)),
                figure("在线用户", String.valueOf(online)));
        return Store.set("数据", Store.table("table1", sales, "名称:S", "数值:S"), Store.table("table2", buy, "名称:S", "数值:S"),
                Store.table("table3", other, "名称:S", "数值:S"));
    }

    /** Abstract (标签, 数值) and List: today's open plan orders (ID, 工程名称, then figures). */
    static DataSet production(Store st) {
        String today = Store.today();
        List<JSONObject> list = new ArrayList<>();
        double planned = 0, sent = 0;
        int trucks = 0;
        for (JSONObject t : st.list("任务单")) {
            String when = t.optString("开盘时间", t.optString("创建时间"));
            if (t.optInt("执行状态", 1) != 1 || !when.startsWith(today)) continue;
            double volume = 0;
            int count = 0;
            for (JSONObject d : st.list("发货记录")) {
                if (t.optString("ID").equals(d.optString("任务单ID"))) {
                    volume += Store.num(d.opt("方量"));
                    count++;
                }
            }
            planned += Store.num(t.opt("计划方量"));
            sent += volume;
            trucks += count;
            list.add(Store.obj("ID", t.opt("ID"), "工程名称", t.optString("工程名称"), "强度等级", t.optString("强度等级"),
                    "计划方量", t.optString("计划方量"), "已发方量", Store.fmt(volume), "车次", String.valueOf(count),
                    "开盘时间", when));
        }
        List<JSONObject> summary = List.of(Store.obj("标签", "今日任务单", "数值", String.valueOf(list.size())),
                Store.obj("标签", "计划方量", "数值", Store.fmt(planned)), Store.obj("标签", "已发方量", "数值", Store.fmt(sent)),
                Store.obj("标签", "车次", "数值", String.valueOf(trucks)));
        return Store.set("摘要和列表", Store.table("Abstract", summary, "标签:S", "数值:S"),
                Store.table("List", list, "ID:S", "工程名称:S", "强度等级:S", "计划方量:S", "已发方量:S", "车次:S", "开盘时间:S"));
    }

    /** detailList: the deliveries of the plan order 单据ID (column 0 hidden). */
    static DataSet deliveries(Store st, StubServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject d : st.list("发货记录")) if (r.id("单据ID").equals(d.optString("任务单ID"))) rows.add(d);
        return Store.set("详情", Store.table("detailList", rows, "ID:I", "车号:S", "司机:S", "方量:S", "强度等级:S", "发车时间:S"));
    }
}
