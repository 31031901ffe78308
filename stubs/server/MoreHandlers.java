// Stub of the ERP web service for local runs and tests: the More screens (notices, help,
// feedback list / detail / new, change password).
package server;

import com.dorlara.mobileframework.data.dataset.DataSet;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

final class MoreHandlers {
    private MoreHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("更多", "公告", r -> listOrDetail(st, r, "公告", "EditTime"));
        s.on("更多", "使用帮助", r -> listOrDetail(st, r, "使用帮助", "EditTime"));
        s.on("更多", "问题反馈", r -> listOrDetail(st, r, "问题反馈", "提交时间"));
        s.on("更多", "意见建议", r -> feedback(st, r));
        s.on("更多", "修改密码", r -> password(st, r));
    }

    /**
     * Without an ID: the list (ID Integer, Title, time as Date), newest first; with an ID: table
     * <list> with that one row. Feedback is kept per company (企业代码).
     */
    static DataSet listOrDetail(Store st, StubServer.Req r, String list, String timeCol) {
        boolean feedback = "问题反馈".equals(list);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : st.list(list)) {
            if (feedback && !r.get("企业代码").equals(o.optString("企业代码"))) continue;
            if (r.id("ID").isEmpty() || r.id("ID").equals(o.optString("ID"))) rows.add(o);
        }
        if (r.id("ID").isEmpty()) {
            rows.sort((a, b) -> b.optString(timeCol).compareTo(a.optString(timeCol)));
            return Store.set(r.key, feedback ? Store.table(list, rows, "ID:I", "Title:S", timeCol + ":T", "回复:S")
                    : Store.table(list, rows, "ID:I", "Title:S", timeCol + ":T"));
        }
        if (rows.isEmpty()) return new DataSet(list + "不存在");
        return Store.set(r.key, feedback ? Store.table(list, rows, "ID:I", "Title:S", "Content:S", timeCol + ":T", "回复:S")
                : Store.table(list, rows, "ID:I", "Title:S", "Content:S", timeCol + ":T"));
    }

    /** Stores the 问题反馈 form (Title, Content, ...) for the company; name "反馈成功". */
    static DataSet feedback(Store st, StubServer.Req r) {
        Map<String, String> f = OrderHandlers.fields(r.set, "问题反馈", new HashSet<>());
        if (f.getOrDefault("Title", "").trim().isEmpty()) return new DataSet("标题不能为空");
        if (f.getOrDefault("Content", "").trim().isEmpty()) return new DataSet("内容不能为空");
        JSONObject row = Store.obj("ID", st.nextId("问题反馈"), "企业代码", r.get("企业代码"));
        f.forEach((k, v) -> {
            if (!row.has(k)) Store.put(row, k, v);
        });
        Store.put(row, "提交时间", Store.now());
        Store.put(row, "回复", "");
        st.add("问题反馈", row);
        return new DataSet("反馈成功");
    }

    static DataSet password(Store st, StubServer.Req r) {
        JSONObject u = st.user(r.id("用户ID"));
        if (u == null) return new DataSet("用户不存在");
        if (!u.optString("用户密码").equals(r.map.optString("原密码", ""))) return new DataSet("原密码错误");
        String fresh = r.map.optString("新密码", "");
        if (fresh.isEmpty()) return new DataSet("新密码不能为空");
        Store.put(u, "用户密码", fresh);
        return new DataSet("修改成功");
    }
}
