package com.zaldatro.nms.servant;

import com.zaldatro.nms.util.Debugger;

/**
 * This is the implementation of <code>NMSMibProp</code>.
 */
public class NMSMibPropImpl extends NMSMibProp implements Cloneable {
	/**
	 * This local flag is not part of the marshalled state, so it is never sent by _write.
	 */
	public boolean hasUpdatedbySnmpSet = false;	// this newValue is set by snmpset action
	
	/**
	 * Sets every string and the options array to non-null defaults, because setNewValue and
	 * toString dereference them.
	 */
	public NMSMibPropImpl() {
		this.oidName = "";
		this.oid = "";
		this.valueOptions = new NMSEvent[0];
		this.description = "";
		this.oldValue = "";
		this.newValue = "";
	}
	
	/**
	 * clone itself
	 */
	public NMSMibPropImpl clone() {
		// A shallow copy: valueOptions and the strings are shared with the original.
		NMSMibPropImpl clone = null;
		try {
			clone = (NMSMibPropImpl)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return null;
		}
		return clone;
	}
	
	/**
	 * update the newValue with oidValue 
	 */
	public boolean setNewValue(String oidValue) {		
		// check and try to change the oid value into the string value
		if(this.valueOptions.length!=0) {
			int optionIndex = 0;
			try {
				// When options exist, the value must be a decimal index such as "2"; anything
				// non-numeric is rejected and returns false without a change.
				optionIndex = Integer.parseInt(oidValue);
			} catch (Exception e) {
				Debugger.print("The oid value format is not integer, different with MIB file definition!"+" oid:"+this.oid+", value:"+oidValue);
				return false;
			}
			for(final NMSEvent option: this.valueOptions) {
				// If several options have the same id the last one wins; if none matches, the raw
				// number is kept as the value.
				if(((NMSSystemEvent)option).id==optionIndex)
					oidValue = ((NMSSystemEventImpl)option).value;
			}
		}
		
		// do update
		if(this.hasUpdatedbySnmpSet) { // set action through snmpset
			// Swallows exactly one update after an snmpset and clears the flag, so the next poll
			// is compared as normal.
			this.hasUpdatedbySnmpSet = false;
			return false;
		} else {
			// Returns true only on a real change, and moves the previous newValue into oldValue.
			if(oidValue.equals(this.newValue))
				return false;
			this.oldValue = this.newValue;
			this.newValue = oidValue;
			return true;
		}
	}
	
	public String toString() {
		return "oid:[" + this.oid+"]" 
			+", oidName:" + this.oidName
			+", isReadOnly:" + this.isReadOnly
			+", newValue:" + this.newValue
			+", oldValue:" + this.oldValue;
	}

}
