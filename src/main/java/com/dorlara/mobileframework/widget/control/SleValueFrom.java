/*
 * Sources a control value can be taken from, coded 1 to 4; valueOf(int) maps codes back and
 * returns text for anything else, including 0.
 */
package com.dorlara.mobileframework.widget.control;

public enum SleValueFrom
{
    text(1),
    tag(2),
    foreignKey(3),
    comparisonKey(4);

    private SleValueFrom(int nValue)
    {
        m_nValueFrom =  nValue;
    }

    public static SleValueFrom valueOf(int nValue)
    {
        // valueOf(0) gives text, whose value() is 1, so code 0 does not round-trip.
        switch (nValue)
        {
            case 1:
                return text;
            case 2:
                return tag;
            case 3:
                return foreignKey;
            case 4:
                return comparisonKey;
            default:
                return text;
        }
    }

    public int value()
    {
        return m_nValueFrom;
    }

    private int m_nValueFrom;
}
