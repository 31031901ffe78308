/*
 * Pins down rules of the framework's DataSet, DataTable and DataRow in two tests. The first covers
 * cell typing, unset cells, out-of-range rows and column renames. The second covers Copy and
 * finding tables by name.
 */
package com.dorlara.mobileframework.data.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorlara.mobileframework.util.SealineException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataSetRulesTest {

    @Test
    public void cellsKeepTheirColumnsTypeAndFollowItsRenameAndUnsetCellsReadAsDbNull() {
        // The ID column is declared with int.class, and the unnamed-type 名称 column is left unset
        // to check what an unset cell reads as.
        DataTable table = new DataTable("List");
        table.getColumns().add(table.newColumn("ID", int.class));
        table.getColumns().add(table.newColumn("名称"));
        DataRow row = table.newRow();
        table.getRows().add(row);
        try {
            // A Long is refused by the int column with a SealineException, while the int 7 written
            // by index is accepted.
            row.setValue("ID", 7L);
            fail("a Long went into an Integer column");
        } catch (SealineException expected) {
        }
        row.setValue(0, 7);
        assertEquals(7, table.getValue(0, "ID"));
        // An unset cell reads back as DbNull, not as null, and asking for row 1 of a one-row table
        // returns null.
        assertTrue(DbNull.isDbNull(row.getValue("名称")));
        assertNull(table.getRows().getAt(1));
        // Renaming the column keeps the row's value, which can then be read under the new name 编号.
        table.getColumns().get("ID").setColumnName("编号");
        assertEquals(7, row.getValue("编号"));
    }

    @Test
    public void copyKeepsColumnsAndSharesRowsAndTablesAreFoundByName() {
        DataSet set = new DataSet("用户认证");
        DataTable power = new DataTable("Power");
        power.getColumns().add(power.newColumn("按钮ID", Integer.class));
        DataRow row = power.newRow();
        row.setValue("按钮ID", 3);
        power.getRows().add(row);
        set.getTables().add(power);

        // The copy keeps the column's type but holds the very same row object. Renaming the copy
        // leaves the original table's name unchanged, and the set still finds no table named 权限.
        DataTable copy = set.getTables().get("Power").Copy();
        copy.setTableName("权限");
        assertEquals(Integer.class, copy.getColumns().get("按钮ID").getDataType());
        assertSame(row, copy.getRows().getAt(0));
        assertEquals("Power", set.getTables().getAt(0).getTableName());
        assertNull(set.getTables().get("权限"));
    }
}
