/*
 * Concrete NMSPmPeriod whose constructors replace the null defaults with empty strings and an
 * empty NMSPmParameterImpl array. The two-argument form stores the bounds exactly as passed.
 */
package com.zaldatro.nms.servant;

public class NMSPmPeriodImpl
	extends NMSPmPeriod
{
	public NMSPmPeriodImpl()
	{
		timeStart = "";
		timeEnd = "";
		pmParameters = new NMSPmParameterImpl[0];
	}

	public NMSPmPeriodImpl( String timeStart, String timeEnd )
	{
		this.timeStart = timeStart;
		this.timeEnd = timeEnd;
		pmParameters = new NMSPmParameterImpl[0];
	}
}
