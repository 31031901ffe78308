// Stub of the ERP web service for local runs and tests: company check, login, user check (the
// Power/Module/Button tables that build the main screen) and heartbeat.
package server;

import com.dorlara.mobileframework.data.dataset.DataSet;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registers four handlers that read the seeded store lists. userCheck takes the first user whose
 * company code and staff name match, and whose user type also matches when one is given. It builds
 * Module rows for his module ids, Button rows for every button of those modules with hasPower set
 * from his button ids, and Power rows for the granted buttons, then lets OldHandlers add his
 * catalogue. heartbeat updates the last matching online row, or adds one, on every call, even for
 * an unknown user.
 */
final class SystemHandlers {
    private SystemHandlers() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("系统", "企业认证", r -> companyCheck(st, r));
        s.on("系统", "登录", r -> login(st, r));
        s.on("系统", "用户认证", r -> userCheck(st, r));
        s.on("心跳", "用户", r -> heartbeat(st, r));
    }

    /** Type 1: "OK$<private url>" for a stored company name + code. */
    static String companyCheck(Store st, StubServer.Req r) {
        for (JSONObject c : st.list("企业")) {
            if (c.optString("企业名称").equals(r.get("企业名称")) && c.optString("企业代码").equals(r.get("企业代码"))) {
                return "OK$" + c.optString("私有地址");
            }
        }
        return "企业名称或企业代码错误";
    }

    /** DataSet "登录" with table 用户, or a DataSet named by the error. */
    static DataSet login(Store st, StubServer.Req r) {
        JSONObject u = st.find("用户", "用户名", r.get("用户名"));
        if (u == null) return new DataSet("用户不存在");
        if (!u.optString("用户密码").equals(r.map.optString("用户密码", ""))) return new DataSet("密码错误");
        List<JSONObject> rows = List.of(u);
        return Store.set("登录", Store.table("用户", rows,
                "用户ID:I", "职员姓名:S", "用户类型:S", "是否集团版:B", "版本标记:S", "企业代码:S"));
    }

    /**
     * Power, Module and Button of the user named by 职员姓名 in the company 企业代码, and his report
     * catalogue for the older screens.
     */
    static DataSet userCheck(Store st, StubServer.Req r) {
        JSONObject company = st.find("企业", "企业代码", r.get("企业代码"));
        if (company == null) return new DataSet("企业代码错误");
        JSONObject user = null;
        for (JSONObject u : st.list("用户")) {
            boolean typeOk = r.get("用户类型").isEmpty() || r.get("用户类型").equals(u.optString("用户类型"));
            if (u.optString("企业代码").equals(r.get("企业代码")) && u.optString("职员姓名").equals(r.get("用户名称")) && typeOk) {
                user = u;
                break;
            }
        }
        if (user == null) return new DataSet("用户不存在");
        Set<String> modules = ids(user.optJSONArray("模块"));
        Set<String> buttons = ids(user.optJSONArray("按钮"));
        List<JSONObject> moduleRows = new ArrayList<>();
        for (JSONObject m : st.list("模块")) {
            if (!modules.contains(m.optString("id"))) continue;
            JSONObject row = Store.copy(m);
            Store.put(row, "是否有权", true);
            moduleRows.add(row);
        }
        List<JSONObject> buttonRows = new ArrayList<>();
        List<JSONObject> powerRows = new ArrayList<>();
        for (JSONObject b : st.list("按钮")) {
            if (!modules.contains(b.optString("mId"))) continue;
            JSONObject row = Store.copy(b);
            boolean has = buttons.contains(b.optString("id"));
            Store.put(row, "hasPower", has);
            buttonRows.add(row);
            if (has) powerRows.add(Store.obj("用户ID", user.opt("用户ID"), "按钮ID", b.opt("id"), "按钮名称", b.optString("name")));
        }
        DataSet out = Store.set("用户认证",
                Store.table("Power", powerRows, "用户ID:I", "按钮ID:I", "按钮名称:S"),
                Store.table("Module", moduleRows, "id:I", "parentID:I", "name:S", "caption:S", "isHide:B", "是否有权:B", "columnCount:I"),
                Store.table("Button", buttonRows, "id:I", "mId:I", "name:S", "caption:S", "isHide:B", "hasPower:B",
                        "rowNumber:I", "columnNumber:I", "rowSpan:I", "columnSpan:I", "imageName:S",
                        "dayStart:I", "monthStart:I", "queryCycle:S"));
        OldHandlers.catalogue(st, buttons, out);
        return out;
    }

    private static Set<String> ids(JSONArray a) {
        Set<String> out = new HashSet<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optString(i));
        return out;
    }

    /** Type 3: records the user's state (value "0" = gone offline); 1 for a known user, else 0. */
    static Integer heartbeat(Store st, StubServer.Req r) {
        JSONObject row = null;
        for (JSONObject o : st.list("在线")) {
            if (o.optString("企业代码").equals(r.get("企业代码")) && o.optString("用户名称").equals(r.get("用户名称"))
                    && o.optString("设备编号").equals(r.get("设备编号"))) row = o;
        }
        if (row == null) row = st.add("在线", Store.obj("企业代码", r.get("企业代码"), "用户名称", r.get("用户名称"), "设备编号", r.get("设备编号")));
        Store.put(row, "值", r.value == null ? "" : r.value);
        Store.put(row, "时间", Store.now());
        for (JSONObject u : st.list("用户")) {
            if (u.optString("企业代码").equals(r.get("企业代码")) && u.optString("职员姓名").equals(r.get("用户名称"))) return 1;
        }
        return 0;
    }
}
