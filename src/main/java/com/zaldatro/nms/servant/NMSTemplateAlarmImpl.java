/*
 * Concrete NMSTemplateAlarm. Its field-taking constructors always set isEnable to true. Its
 * display helpers look up the name and severity text through NMSDeviceAlarmImpl, keyed by the type
 * and severity codes.
 */
package com.zaldatro.nms.servant;

import com.zaldatro.nms.language.Language;

public class NMSTemplateAlarmImpl
	extends NMSTemplateAlarm
{
	/**
	 * Leaves every field at its declared default, with param null, for a value factory's _read to
	 * fill.
	 */
	public NMSTemplateAlarmImpl()
	{
	}

	public NMSTemplateAlarmImpl( int tId, int side, int type, int idx,
			int severity )
	{
		id = tId;
		this.side = side;
		this.type = type;
		this.idx = idx;
		// Without a par argument, param is set to the empty string instead of being left null.
		this.param = "";
		this.severity = severity;
		this.isEnable = true;
	}

	public NMSTemplateAlarmImpl( int tId, int side, int type, int idx,
			String par, int severity )
	{
		id = tId;
		this.side = side;
		this.type = type;
		this.idx = idx;
		this.param = par;
		this.severity = severity;
		this.isEnable = true;
	}

	/**
	 * param is left out; for example, id 3, side 1, type 7, idx 0, severity 2, enabled gives
	 * "3,1,7,0,2,true".
	 */
	public String toString()
	{
		return id + "," + side + "," + type + "," + idx + "," + severity + ","
				+ isEnable;
	}

	public String getName()
	{
		return NMSDeviceAlarmImpl.getName( type );
	}

	public Language.LangObject getServerityObject()
	{
		return NMSDeviceAlarmImpl.getServerityObject( severity );
	}
}
