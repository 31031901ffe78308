/*
 * Stand-in for the SmartTable library (com.bin.david.form, no registry here serves it): a plain
 * table view that holds its columns and rows, counts the footer and draws them. Only the members
 * this project calls.
 */
package com.bin.david.form.data;

/** The cell being drawn: its row among the data rows. */
public class CellInfo {
    /**
     * Only the row is set here; the library's cell info also carries the column and value.
     */
    public int row;
}
