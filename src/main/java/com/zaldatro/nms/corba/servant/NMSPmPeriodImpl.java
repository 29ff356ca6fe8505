/*
 * Concrete NMSPmPeriod. Both constructors set pmParameters to an empty array rather than null, and
 * the no-argument form starts both times as empty strings.
 */
package com.zaldatro.nms.corba.servant;

public class NMSPmPeriodImpl
        extends NMSPmPeriod {
    public NMSPmPeriodImpl() {
        this.timeStart = "";
        this.timeEnd = "";
        this.pmParameters = new NMSPmParameterImpl[0];
    }

    public NMSPmPeriodImpl(String statPeriodBegin, String statPeriodEnd) {
        this.timeStart = statPeriodBegin;
        this.timeEnd = statPeriodEnd;

        this.pmParameters = new NMSPmParameterImpl[0];
    }
}
