/*
 * Concrete link whose no-arg constructor replaces the null interface names with empty strings; the
 * ids and statuses stay zero.
 */
package com.zaldatro.nms.servant;

public class NMSTopologyDeviceLinkImpl
	extends NMSTopologyDeviceLink
{
	public NMSTopologyDeviceLinkImpl()
	{
		this.interface1 = "";
		this.interface2 = "";
		this.status1 = 0;
		this.status2 = 0;
	}
}
