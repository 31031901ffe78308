/*
 * Tests SealineJson's conversions. A DataSet turned into JSON and parsed back keeps its name, its
 * table and column order, its typed cell values and its DbNull cells. Text that does not parse as
 * a data set, truncated JSON included, becomes the name of an empty set. A map becomes a flat JSON
 * object whose keys follow the map's iteration order.
 */
package com.dorlara.mobileframework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorlara.mobileframework.data.dataset.DataRow;
import com.dorlara.mobileframework.data.dataset.DataSet;
import com.dorlara.mobileframework.data.dataset.DataTable;
import com.dorlara.mobileframework.data.dataset.DbNull;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SealineJsonTest {

    @Test
    public void dataSetRoundTripKeepsNameOrderTypesAndNulls() throws Exception {
        DataSet set = new DataSet("OK");
        DataTable list = new DataTable("List");
        list.getColumns().add(list.newColumn("ID", Integer.class));
        // A column made without a type; its value is read back below by index 1 rather than by
        // name.
        list.getColumns().add(list.newColumn("标题"));
        list.getColumns().add(list.newColumn("数量", Double.class));
        list.getColumns().add(list.newColumn("选中", Boolean.class));
        list.getColumns().add(list.newColumn("EditTime", Date.class));
        Date time = SealineDateTime.parse("2026-12-01 08:30:00").get();
        DataRow row = list.newRow();
        row.setValue("ID", 7);
        row.setValue("标题", "公告");
        row.setValue("数量", 2.5);
        row.setValue("选中", true);
        row.setValue("EditTime", time);
        list.getRows().add(row);
        DataRow empty = list.newRow();
        // An explicit null on ID and the cells never set both come back as DbNull after the round
        // trip.
        empty.setValue("ID", null);
        list.getRows().add(empty);
        set.getTables().add(list);
        // An empty table must survive too, holding its place at index 1.
        set.getTables().add(new DataTable("Abstract"));

        DataSet back = SealineJson.jSonToDataSet(SealineJson.dataSetToJson(set).toString());

        assertEquals("OK", back.getName());
        assertEquals("List", back.getTables().getAt(0).getTableName());
        assertEquals("Abstract", back.getTables().getAt(1).getTableName());
        DataTable table = back.getTables().get("List");
        assertEquals("ID", table.getColumns().getAt(0).getColumnName());
        assertEquals("EditTime", table.getColumns().getAt(4).getColumnName());
        // assertEquals on objects boxes 7 as an Integer, so it passes only if the value comes back
        // as an Integer and not, say, a Long; the same holds for 2.5 as a Double.
        assertEquals(7, table.getValue(0, "ID"));
        assertEquals("公告", table.getValue(0, 1));
        assertEquals(2.5, table.getValue(0, "数量"));
        assertEquals(true, table.getValue(0, "选中"));
        assertEquals(time, table.getValue(0, "EditTime"));
        assertTrue(DbNull.isDbNull(table.getValue(1, "ID")));
        assertTrue(DbNull.isDbNull(table.getValue(1, "EditTime")));
    }

    @Test
    public void textThatIsNoDataSetBecomesTheNameOfAnEmptySet() {
        DataSet set = SealineJson.jSonToDataSet("用户名或密码错误");
        assertEquals("用户名或密码错误", set.getName());
        assertEquals(0, set.getTables().getCount());
        // A truncated object also falls back to being the name of an empty set instead of raising
        // an error.
        assertEquals("{\"name\":1", SealineJson.jSonToDataSet("{\"name\":1").getName());
    }

    @Test
    public void mapBecomesAFlatObject() {
        // A LinkedHashMap keeps insertion order, so the expected key order in the JSON string is
        // fixed.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("企业名称", "华建");
        map.put("企业代码", "8001");
        assertEquals("{\"企业名称\":\"华建\",\"企业代码\":\"8001\"}", SealineJson.mapToJson(map).toString());
    }
}
