/*
 * Tracks one MIB object's displayed value. The no-argument constructor sets every string to "" and
 * the option list to an empty array. getValueString maps a raw polled value to an option label,
 * and setNewValue feeds that mapping into the newValue/oldValue pair. The modifier field carries
 * state from one setNewValue call to the next, so the order in which pollers and SNMP sets report
 * matters.
 */
package com.zaldatro.nms.corba.servant;

import com.zaldatro.nms.util.Debugger;

public class NMSMibPropImpl extends NMSMibProp implements Cloneable {
    public final static int MODIFIER_AGENT_POLLER = 0;
    public final static int MODIFIER_AGENTVIEW_POLLER = 1;
    public final static int MODIFIER_SNMPSET = 2;

    /**
     * Starts at 0, the same value as MODIFIER_AGENT_POLLER, and is overwritten by every
     * setNewValue call, whether or not the value is accepted.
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
        return String.format("%s %s new:%s old:%s", oid, oidName, newValue,
                oldValue);
    }

    public NMSMibPropImpl clone() {
        try {
            return (NMSMibPropImpl) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With no options the raw text passes through unchanged. Otherwise the text must parse as an
     * int and equal the id of one option: "2" returns the value of the option whose id is 2, while
     * "abc" or an unmatched "7" yields null.
     */
    public String getValueString(String oidValue) {
        // there is no value definition
        if (valueOptions.length == 0)
            return oidValue;

        int optionValue = 0;
        try {
            optionValue = Integer.parseInt(oidValue);
        } catch (Exception e) {
            Debugger
                    .print("The oid value format is not integer, different with MIB file definition! oid:"
                            + oid + ", value:" + oidValue);
            return null;
        }

        for (NMSEvent option : valueOptions) {
            if (((NMSSystemEvent) option).id == optionValue) {
                return ((NMSSystemEventImpl) option).value;
            }
        }

        return null;
    }

    /**
     * Returns true only when the mapped value differs from the current newValue, and the former
     * newValue then becomes oldValue. Example: the stored modifier is 2 (SNMP set) and a poller
     * reports with 0. The modifier drops to 0 and nothing else changes, but the next poller report
     * with 0 passes the check.
     */
    public boolean setNewValue(String oidValue, int modifier) {
        // a lower-priority modifier only records itself and does not change the value
        if (modifier < this.modifier) {
            this.modifier = modifier;
            return false;
        }
        
        this.modifier = modifier;

        String valueString = getValueString(oidValue);
        
        if (valueString == null) {
            return false;
        }

        // A repeat of the current value leaves oldValue at the last different value.
        if (valueString.equals(newValue)) {
            return false;
        }

        this.oldValue = newValue;
        this.newValue = valueString;

        return true;
    }


}
