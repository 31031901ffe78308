/*
 * Access modes for a control, each with an integer code from 0 to 3; valueOf(int) turns a stored
 * code back into a mode and treats any code outside that range as none.
 */
package com.dorlara.mobileframework.widget.control;

public enum SleOperateMode
{
    /**
     * 无
     */
    none(0),
    /**
     * 读
     */
    read(1),
    /**
     * 写
     */
    write(2),
    /**
     * 可读可写
     */
    readWrite(3);

    private SleOperateMode(int nValue)
    {
        m_nOperatorMode =  nValue;
    }

    public static SleOperateMode valueOf(int nValue)
    {
        // e.g. valueOf(5) gives none, the same as valueOf(0).
        switch (nValue)
        {
            case 0:
                return none;
            case 1:
                return read;
            case 2:
                return write;
            case 3:
                return readWrite;
            default:
                return none;
        }
    }

    public int value()
    {
        return m_nOperatorMode;
    }

    private int m_nOperatorMode;
}
