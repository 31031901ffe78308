// Stub of the ERP web service for local runs and tests: approvals. Each 审批单据 row waits for one
// approver (审批人ID); bills saved through OrderHandlers get one that waits for the maker's
// superior. The ID the client sees (list, detail, operation, history) is the 审批单据 ID.
package server;

import com.dorlara.mobileframework.data.dataset.DataSet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

final class ApprovalHandlers {
    static final String WAITING = "待审批";
    private static final String[] DETAIL_COLS = {"字段:S", "数值:S", "描述:S", "字号:S", "表名:S"};

    private ApprovalHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("审批", "待我审批", r -> toApprove(st, r));
        s.on("审批", "单据详情", r -> detail(st, r));
        s.on("审批", "审批操作", r -> complete(st, r));
        s.on("审批", "审批历史", r -> history(st, r));
    }

    private static JSONObject of(Store st, String form, JSONObject bill) {
        for (JSONObject a : st.list("审批单据")) {
            if (form.equals(a.optString("源表")) && bill.optString("ID").equals(a.optString("源ID"))) return a;
        }
        return null;
    }

    /** A saved bill (new or changed) waits again for the maker's superior, or for the maker himself. */
    static void submit(Store st, String form, JSONObject bill, JSONObject user, JSONObject conf) {
        JSONObject a = of(st, form, bill);
        if (a == null) {
            String boss = user.optString("上级用户ID", "0");
            a = st.add("审批单据", Store.obj("ID", st.nextId("审批单据"), "源表", form, "源ID", bill.opt("ID"),
                    "业务类型", conf.optString("业务类型", form), "流程节点", conf.optString("流程节点", "部门审批"),
                    "制单人", user.optString("职员姓名"), "审批人ID", "0".equals(boss) || boss.isEmpty() ? user.opt("用户ID") : user.opt("上级用户ID"),
                    "创建时间", Store.now()));
        }
        Store.put(a, "单据编号", bill.optString(conf.optString("编号字段"), bill.optString("ID")));
        Store.put(a, "状态", WAITING);
    }

    static void withdraw(Store st, String form, JSONObject bill) {
        JSONObject a = of(st, form, bill);
        if (a != null) Store.put(a, "状态", "已撤销");
    }

    static DataSet toApprove(Store st, StubServer.Req r) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject a : st.list("审批单据")) {
            if (WAITING.equals(a.optString("状态")) && r.id("用户ID").equals(a.optString("审批人ID"))) rows.add(a);
        }
        return Store.set(r.key, Store.table("待我审批", rows, "ID:I", "单据编号:S", "业务类型:S", "流程节点:S", "制单人:S", "创建时间:S"));
    }

    private static JSONObject line(String field, Object value, String desc) {
        return Store.obj("字段", field, "数值", String.valueOf(value), "描述", desc, "字号", "N", "表名", "");
    }

    /**
     * Table 单据详情 (字段, 数值, 描述, 字号, 表名): a heading, then the bill's fields, or the stored
     * 明细 rows; each 子表 goes in as its own table, reached from a "T" row naming it.
     */
    static DataSet detail(Store st, StubServer.Req r) {
        JSONObject a = st.find("审批单据", "ID", r.id("单据ID"));
        if (a == null || !r.get("单据类型").isEmpty() && !r.get("单据类型").equals(a.optString("业务类型"))) {
            return new DataSet("单据不存在");
        }
        List<JSONObject> rows = new ArrayList<>();
        rows.add(line("单据编号", a.optString("单据编号"), "S"));
        rows.add(line("业务类型", a.optString("业务类型"), "B"));
        rows.add(line("流程节点", a.optString("流程节点"), "N"));
        rows.add(line("制单人", a.optString("制单人"), "N"));
        rows.add(line("审批状态", a.optString("状态"), "BU"));
        JSONObject bill = a.has("源表") ? st.find(a.optString("源表"), "ID", a.optString("源ID")) : null;
        if (bill != null) {
            Set<String> skip = Set.of("ID", "用户ID", "执行状态", "状态", "制单人", "工地用户ID");
            for (Iterator<String> it = bill.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!skip.contains(k) && !bill.optString(k).isEmpty()) rows.add(line(k, bill.optString(k), "N"));
            }
        }
        rows.addAll(Store.rows(a.optJSONArray("明细")));
        DataSet out = Store.set(r.key, Store.table("单据详情", rows, DETAIL_COLS));
        JSONObject subs = a.optJSONObject("子表");
        for (Iterator<String> it = subs == null ? new JSONObject().keys() : subs.keys(); it.hasNext(); ) {
            String name = it.next();
            out.getTables().add(Store.table(name, Store.rows(subs.optJSONArray(name)), DETAIL_COLS));
        }
        return out;
    }

    /** Approve (是否通过 1) or turn down; only the waiting approver may. Name "OK" on success. */
    static Object complete(Store st, StubServer.Req r) {
        JSONObject a = st.find("审批单据", "ID", r.id("单据ID"));
        if (a == null) return "单据不存在";
        if (!WAITING.equals(a.optString("状态"))) return "单据已处理：" + a.optString("状态");
        if (!r.id("用户ID").equals(a.optString("审批人ID"))) return "无权审批此单据";
        boolean pass = r.flag("是否通过");
        String result = pass ? "通过" : "驳回";
        Store.put(a, "状态", result);
        JSONObject bill = a.has("源表") ? st.find(a.optString("源表"), "ID", a.optString("源ID")) : null;
        if (bill != null) Store.put(bill, "状态", pass ? OrderHandlers.APPROVED : OrderHandlers.TURNED_DOWN);
        st.add("审批记录", Store.obj("ID", st.nextId("审批记录"), "审批单据ID", a.opt("ID"), "单据编号", a.optString("单据编号"),
                "业务类型", a.optString("业务类型"), "用户ID", Integer.valueOf(r.id("用户ID")), "审批结果", result,
                "用户意见", r.get("用户意见"), "审批时间", Store.now()));
        return "OK";
    }

    /** The user's own decisions in the date range; column ID is the 审批单据 ID for the detail. */
    static DataSet history(Store st, StubServer.Req r) {
        Date from = Store.date(r.get("开始时间")), to = Store.date(r.get("结束时间"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject h : st.list("审批记录")) {
            if (!r.id("用户ID").equals(h.optString("用户ID")) || !Store.inRange(h.optString("审批时间"), from, to)) continue;
            JSONObject view = Store.copy(h);
            Store.put(view, "ID", h.opt("审批单据ID"));
            rows.add(view);
        }
        rows.sort((x, y) -> y.optString("审批时间").compareTo(x.optString("审批时间")));
        return Store.set(r.key, Store.table("审批历史", rows, "ID:I", "单据编号:S", "业务类型:S", "审批结果:S", "用户意见:S", "审批时间:S"));
    }
}
