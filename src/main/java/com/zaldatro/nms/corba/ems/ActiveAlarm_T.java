/*
 * Holds one active alarm for CORBA transport as five public string fields and an acknowledged
 * flag, with no checks on any value; ActiveAlarm_THelper reads and writes it.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.portable.IDLEntity;

/**
 * 功能：用于返回值的告警信息数据类型
 *
 */

public final class ActiveAlarm_T implements IDLEntity {
    
    // instance variables
    public String ip;
    public String time;
    public String location;
    public String description;
    public String severity;
    public boolean acknowledged;

    /**
     * Leaves every string null and acknowledged false; ActiveAlarm_THelper.read starts from this
     * state and then assigns every field from the stream.
     */
    public ActiveAlarm_T() {
    	
        this.ip             = null;
        this.time           = null;
        this.location       = null;
        this.description    = null;
        this.severity       = null;
        this.acknowledged   = false;
    }

    /**
     * Stores each argument exactly as given, nulls included, with no validation.
     */
    public ActiveAlarm_T(String _ip, String _time, String _location, String _description, 
    					 String _severity, boolean _acknowledged) {
    	
        this.ip             = _ip;
        this.time           = _time;
        this.location       = _location;
        this.description    = _description;
        this.severity       = _severity;
        this.acknowledged   = _acknowledged;
    }
}
