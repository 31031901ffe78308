/*
 * Edit states for a record, each pairing an integer code with a Chinese label that toString
 * returns in place of the constant name. valueOf(int) maps a stored code back to a constant;
 * unknown codes fall back to noneFlag rather than realNone, which only -1 reaches.
 */
package com.dorlara.mobileframework.widget.control;

public enum  SleEditFlag
{
    /**
     * 无修改标识
     */
    noneFlag(0,"无"),
    /**
     * 新增标识
     */
    newFlag(1,"新增"),
    /**
     * 复制新增
     */
    copyNewFlag(2,"复制新增"),
    /**
     * 修改标识
     */
    modifyFlag(3,"修改"),
    /**
     * 撤销标识
     */
    revertFlag(4,"撤销"),
    /**
     * 其他情况
     */
    realNone(-1,"其他情况");

    private SleEditFlag(int nValue,String strEditType)
    {
        m_nEditFlag= nValue;
        m_strEditType = strEditType;
    }

    public static SleEditFlag valueOf(int nValue)
    {
        // Overloads the enum's built-in valueOf(String); e.g. valueOf(7) gives noneFlag, whose
        // value() is 0, so unknown codes don't round-trip.
        switch (nValue)
        {
            case 0:
                return noneFlag;
            case 1:
                return newFlag;
            case 2:
                return copyNewFlag;
            case 3:
                return modifyFlag;
            case 4:
                return revertFlag;
            case -1:
                return realNone;
            default:
                return noneFlag;
        }
    }

    public int value()
    {
        return m_nEditFlag;
    }

    @Override
    public String toString()
    {
        // Callers needing the constant name must use name(), since this returns the label, e.g.
        // "修改" for modifyFlag.
        return m_strEditType;
    }

    private int m_nEditFlag;
    private String m_strEditType = "";
}
