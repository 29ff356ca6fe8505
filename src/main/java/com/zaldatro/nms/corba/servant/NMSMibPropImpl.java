/*
 * A concrete MIB property that turns raw values into display text and tracks the current and
 * previous text. setValue is the entry point: it checks the caller's modifier level, converts the
 * raw value through getValueString, and shifts newValue into oldValue only when the text actually
 * changes.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.setup.Debug;

public class NMSMibPropImpl extends NMSMibProp implements Cloneable {
	
	 
	public static final int MODIFIER_AGENT_POLLER = 0;
	public static final int MODIFIER_SNMPSET = 2;		// Snmp set by user
	
	/**
	 * Starts at 0, which equals MODIFIER_AGENT_POLLER.
	 */
	private int modifier;
	
	public NMSMibPropImpl() {
		oid = "";
		oidName = "";
		valueOptions = new NMSEvent[0];
		description = "";
		oldValue = "";
		newValue = "";
	}
	
	public String toString() {
		return String.format("%s %s new:%s old:%s", oid, oidName, newValue, oldValue);
	}
	
	/**
	 * Object.clone copies fields shallowly, so the clone shares the valueOptions array.
	 */
	public NMSMibPropImpl clone() {
		try {
			return (NMSMibPropImpl)super.clone();
		}
		catch(CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String getValueString(String value) {
		
		if(valueOptions.length == 0)
			return value;
		
		// 'A' (65) becomes "01000001". A char above 255 yields more than 8 digits, because %8s
		// only pads and never truncates.
		if(oid.startsWith(".1.3.6.1.4.1.4756.20.600.20.1.23.")) {		// 每个字符展开为 8 位二进制串
			String binary = "";
			for(char c : value.toCharArray())
				binary += String.format("%8s", Integer.toBinaryString(c)).replace(" ", "0");
			return binary;
		}
		
		int optionIndex = 0;
		
		try {
			optionIndex = Integer.parseInt(value);
		}
		catch(Exception e) {
			Debug.print("The oid value format is not integer, different with MIB file definition! oid:" + oid + ", value:" + value);
			return null;
		}
		
		// Returns the text of the first option whose id equals the parsed integer, and null if no
		// option matches.
		for(NMSEvent option : valueOptions) {
			NMSSystemEvent sei = (NMSSystemEvent)option;
			if(sei.id == optionIndex)
				return ((NMSSystemEventImpl)option).value;
		}
		
		return null;
	}
	
	public boolean setValue(String value, int modifier) {
		
		// A modifier lower than the last one recorded is rejected but still stored. After an SNMP
		// set (2), one poller update (0) returns false and lowers the level to 0, so the next
		// poller update goes through.
		if(modifier < this.modifier) {
			this.modifier = modifier;
			return false;
		}
		
		this.modifier = modifier;
		
		String text = getValueString(value);
		
		// Null means the value was not an integer or matched no option, and newValue is left
		// unchanged.
		if(text == null)
			return false;
		
		if(text.equals(newValue)) {
			return false;		// not changed
		}
		else {
			oldValue = newValue;
			newValue = text;
		}
		
		return true;
	}
	
}
