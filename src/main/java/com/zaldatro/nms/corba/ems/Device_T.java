/*
 * Holds one device record for CORBA transport as seven public strings and a connected flag, with
 * no checks; Device_THelper encodes it.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.portable.IDLEntity;

/**
 * 功能：用于返回值的设备结构数据类型
 *
 */

public final class Device_T implements IDLEntity {
	
	// instance variables
	public String ip;
	public String mac;
	public String type;
	public String model;
	public String version;
	public String name;
	/**
	 * Defaults to false in the no-argument form, and read later overwrites it from the stream.
	 */
	public boolean connected;
	public String alarm;
	
	/**
	 * Leaves every string null and connected false; Device_THelper.read starts from this state.
	 */
	public Device_T() {
		
	    ip          = null;
	    mac         = null;
	    type        = null;
	    model       = null;
	    version     = null;
	    name        = null;
	    connected   = false;
	    alarm       = null;
	}
	
	/**
	 * Arguments are in wire order and are stored as given, nulls included.
	 */
	public Device_T(String _ip, String _mac, String _type, String _model, String _version, 
					String _name, boolean _connected, String _alarm) {
		
	    ip            = _ip;
	    mac           = _mac;
	    type          = _type;
	    model         = _model;
	    version       = _version;
	    name          = _name;
	    connected     = _connected;
	    alarm         = _alarm;
	}
}
