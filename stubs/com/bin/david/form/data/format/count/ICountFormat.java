/*
 * Stand-in for the SmartTable library (com.bin.david.form, no registry here serves it): a plain
 * table view that holds its columns and rows, counts the footer and draws them. Only the members
 * this project calls.
 */
package com.bin.david.form.data.format.count;

/** Counts a column's values for the footer. */
public interface ICountFormat<T, N extends Number> {
    void count(T t);

    N getCount();

    String getCountString();

    void clearCount();
}
