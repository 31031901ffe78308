// Stub of the ERP web service for local runs and tests: the in-memory data store, loaded from the
// seed file, plus the helpers that turn stored rows into the client's DataSet/DataTable types.
package server;

import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** All data lives in one JSON object (lists of JSON rows by name), changed in place. */
final class Store {
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern TODAY = Pattern.compile("today([+-]\\d+)?( \\d\\d:\\d\\d:\\d\\d)?");

    final JSONObject db;

    Store(JSONObject db) {
        this.db = db;
    }

    /** Reads the seed; strings such as "today-1 09:30:00" become real dates relative to now. */
    static Store load(String path) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        JSONObject db = new JSONObject(text);
        resolve(db);
        return new Store(db);
    }

    private static void resolve(Object node) throws Exception {
        if (node instanceof JSONObject) {
            JSONObject o = (JSONObject) node;
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                Object v = o.get(k);
                if (v instanceof String) o.put(k, relative((String) v));
                else resolve(v);
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.length(); i++) {
                Object v = a.get(i);
                if (v instanceof String) a.put(i, relative((String) v));
                else resolve(v);
            }
        }
    }

    private static String relative(String s) {
        Matcher m = TODAY.matcher(s);
        if (!m.matches()) return s;
        Calendar c = Calendar.getInstance();
        if (m.group(1) != null) c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1)));
        String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        return m.group(2) == null ? day : day + m.group(2);
    }

    // ---- rows ----

    JSONArray arr(String name) {
        JSONArray a = db.optJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            put(db, name, a);
        }
        return a;
    }

    List<JSONObject> list(String name) {
        return rows(arr(name));
    }

    static List<JSONObject> rows(JSONArray a) {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null) out.add(o);
        }
        return out;
    }

    /** First row of the list whose column, compared as text, equals the value. */
    JSONObject find(String list, String col, Object value) {
        for (JSONObject o : list(list)) {
            if (String.valueOf(value).equals(o.optString(col, null))) return o;
        }
        return null;
    }

    int nextId(String list) {
        int max = 0;
        for (JSONObject o : list(list)) max = Math.max(max, o.optInt("ID", 0));
        return max + 1;
    }

    JSONObject add(String list, JSONObject row) {
        arr(list).put(row);
        return row;
    }

    /** Lookup tables (工程清单, 强度等级, ...) by name, or null. */
    List<JSONObject> lookup(String table) {
        JSONObject all = db.optJSONObject("查找表");
        return all == null || !all.has(table) ? null : rows(all.optJSONArray(table));
    }

    JSONObject user(String id) {
        return find("用户", "用户ID", id);
    }

    /** The user's id and, for a group user, the ids of the users below him. */
    Set<String> scope(String userId, boolean group) {
        Set<String> ids = new HashSet<>();
        ids.add(userId);
        if (group) {
            for (JSONObject u : list("用户")) {
                if (userId.equals(u.optString("上级用户ID"))) ids.add(u.optString("用户ID"));
            }
        }
        return ids;
    }

    // ---- time ----

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Parses yyyy-MM-dd or yyyy-MM-dd HH:mm:ss; anything else gives null. */
    static Date date(String s) {
        if (s == null) return null;
        s = s.trim();
        try {
            if (s.length() == 10) return new SimpleDateFormat("yyyy-MM-dd").parse(s);
            if (s.length() == 19) return new SimpleDateFormat(TIME).parse(s);
        } catch (Exception ignored) {
        }
        return null;
    }

    /** True when the time lies in [from, to]; a missing bound does not limit. */
    static boolean inRange(String time, Date from, Date to) {
        Date d = date(time);
        if (d == null) return from == null && to == null;
        return (from == null || !d.before(from)) && (to == null || !d.after(to));
    }

    static Date startOf(int calendarField) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (calendarField == Calendar.MONTH) c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    // ---- DataSet building ----

    static DataSet set(String name, DataTable... tables) {
        DataSet ds = new DataSet(name);
        for (DataTable t : tables) if (t != null) ds.getTables().add(t);
        return ds;
    }

    /** A table over every column the rows hold, in first-seen order, with inferred types. */
    static DataTable table(String name, List<JSONObject> rows) {
        return table(name, rows, columns(rows));
    }

    /** The column specs ("名称:X") of every plain value the rows hold, types inferred. */
    static String[] columns(List<JSONObject> rows) {
        Map<String, Boolean> cols = new LinkedHashMap<>();
        for (JSONObject o : rows) {
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                if (!(o.opt(k) instanceof JSONArray) && !(o.opt(k) instanceof JSONObject)) cols.put(k, true);
            }
        }
        List<String> specs = new ArrayList<>();
        for (String c : cols.keySet()) specs.add(c + ":" + infer(rows, c).getSimpleName().charAt(0));
        return specs.toArray(new String[0]);
    }

    /**
     * A table with the given columns, each "名称" (type inferred from the values) or "名称:X" with
     * X = I Integer, D Double, F Float, B Boolean, T Date, S String.
     */
    static DataTable table(String name, List<JSONObject> rows, String... specs) {
        DataTable t = new DataTable(name);
        String[] names = new String[specs.length];
        Class<?>[] types = new Class<?>[specs.length];
        for (int i = 0; i < specs.length; i++) {
            int colon = specs[i].lastIndexOf(':');
            names[i] = colon > 0 ? specs[i].substring(0, colon) : specs[i];
            types[i] = colon > 0 ? type(specs[i].charAt(colon + 1)) : infer(rows, names[i]);
            t.getColumns().add(t.newColumn(names[i], types[i]));
        }
        for (JSONObject o : rows) {
            DataRow r = t.newRow();
            for (int i = 0; i < names.length; i++) r.setValue(names[i], convert(o.opt(names[i]), types[i]));
            t.getRows().add(r);
        }
        return t;
    }

    private static Class<?> type(char c) {
        switch (c) {
            case 'I': return Integer.class;
            case 'D': return Double.class;
            case 'F': return Float.class;
            case 'B': return Boolean.class;
            case 'T': return Date.class;
            default: return String.class;
        }
    }

    private static Class<?> infer(List<JSONObject> rows, String col) {
        Class<?> found = null;
        for (JSONObject o : rows) {
            Object v = o.opt(col);
            if (v == null || v == JSONObject.NULL) continue;
            Class<?> c = v instanceof Integer || v instanceof Long ? Integer.class
                    : v instanceof Number ? Double.class : v instanceof Boolean ? Boolean.class : String.class;
            boolean numbers = (c == Integer.class || c == Double.class) && (found == Integer.class || found == Double.class);
            if (found == null || found == c) found = c;
            else if (numbers) found = Double.class;
            else return String.class;
        }
        return found == null ? String.class : found;
    }

    /** Converts a stored value to the column type; empty or unreadable values become DbNull. */
    static Object convert(Object v, Class<?> type) {
        if (v == null || v == JSONObject.NULL) return null;
        if (type == String.class) return String.valueOf(v);
        String s = String.valueOf(v).trim();
        if (s.isEmpty()) return null;
        try {
            if (type == Integer.class) return v instanceof Number ? ((Number) v).intValue() : (int) Double.parseDouble(s);
            if (type == Double.class) return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(s);
            if (type == Float.class) return v instanceof Number ? ((Number) v).floatValue() : Float.parseFloat(s);
            if (type == Boolean.class) return v instanceof Boolean ? v : "true".equalsIgnoreCase(s) || "1".equals(s);
            if (type == Date.class) return date(s);
        } catch (NumberFormatException ignored) {
        }
        return null;
    }

    static double num(Object v) {
        try {
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Drops a trailing ".0" so whole sums read as 12 rather than 12.0. */
    static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    /** JSONObject.put without the checked exception. */
    static JSONObject put(JSONObject o, String k, Object v) {
        try {
            return o.put(k, v);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
