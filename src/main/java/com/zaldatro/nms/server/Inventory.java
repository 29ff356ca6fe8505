/*
 * Holds one inventory entry: its location, type, hardware and firmware strings, serial number,
 * alias and a numeric online status. update merges new values field by field and reports whether
 * any changed.
 */
package com.zaldatro.nms.server;

import com.zaldatro.nms.language.Language;

public class Inventory
{
	private int id;
	private String location;
	private String type;
	private String hw, fw;
	private String sn;
	private String alias;
	private int status;

	public Inventory(int id, String location, String type, String hw, String fw, String sn, String alias, int status)
	{
		this.id = id;
		this.location = location;
		this.type = type;
		this.hw = hw;
		this.fw = fw;
		this.sn = sn;
		this.alias = alias;
		this.status = status;
	}

	@Override
	public String toString()
	{
		// Prints only id, location, hw, fw and status; type, serial number and alias are left out.
		return id + ", " + location + ", " + hw + ", " + fw + ", " + status;
	}

	public int getId()
	{
		return id;
	}

	public String getLocation()
	{
		return location;
	}

	public String getType()
	{
		return type;
	}

	public String getHw()
	{
		return hw;
	}

	public String getFw()
	{
		return fw;
	}

	public String getSn()
	{
		return sn;
	}

	public String getAlias()
	{
		return alias;
	}

	/**
	 * Only status 1 counts as online here, and setOnLine writes just 1 or 0.
	 */
	public boolean isOnLine()
	{
		return status == 1;
	}

	public void setOnLine(boolean value)
	{
		status = value ? 1: 0;
	}

	public int getStatus()
	{
		return status;
	}

	/**
	 * Only 0 maps to Offline; any other value, such as 2, is shown as Online.
	 */
	public static String getStatusName(int status)
	{
		if(status == 0)
			return Language.Offline;
		return Language.Online;
	}

	/**
	 * Calls equals on each stored value, so every stored field must be non-null before the call.
	 * Each differing field is replaced, and the result is true if at least one changed. If only
	 * the alias differs, just the alias changes and true is returned.
	 */
	public boolean update(String type, String hw, String fw, String sn, String alias)
	{
		boolean change = false;
		if(!this.type.equals(type))
		{
			this.type = type;
			change = true;
		}
		if(!this.hw.equals(hw))
		{
			this.hw = hw;
			change = true;
		}
		if(!this.fw.equals(fw))
		{
			this.fw = fw;
			change = true;
		}
		if(!this.sn.equals(sn))
		{
			this.sn = sn;
			change = true;
		}
		if(!this.alias.equals(alias))
		{
			this.alias = alias;
			change = true;
		}
		return change;
	}
}
