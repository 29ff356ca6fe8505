/*
 * Holds one historical alarm for CORBA transport in nine public fields: eight strings and one
 * boolean. Nothing checks or relates the values, and Alarm_THelper encodes them.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.portable.IDLEntity;

/**
 * 功能：用于返回值历史告警信息数据类型
 *
 */
public final class Alarm_T implements IDLEntity {
    
    // instance variables
    public String ip;
    /**
     * Times are plain strings with no format enforced here. Any ordering or comparison therefore
     * depends on the text the sender supplied.
     */
    public String startTime;
    public String endTime;
    public String location;
    public String description;
    public String severity;
    public boolean acknowledged;
    /**
     * Nothing here ties ackTime or user to acknowledged. For example, acknowledged false with a
     * non-null ackTime is stored as given.
     */
    public String ackTime;
    public String user;

    /**
     * Leaves every string null and acknowledged false; Alarm_THelper.read starts from this state
     * and then overwrites all nine fields.
     */
    public Alarm_T() {
    	
        this.ip             = null;
        this.startTime      = null;
        this.endTime        = null;
        this.location       = null;
        this.description    = null;
        this.severity       = null;
        this.acknowledged   = false;
        this.ackTime        = null;
        this.user           = null;
        
    }

    /**
     * Parameters follow the same order as the wire encoding in Alarm_THelper, and values are
     * stored unchecked, nulls included.
     */
    public Alarm_T(String _ip, String _startTime, String _endTime,
                    String _location, String _description, String _severity,
                    boolean _acknowledged, String _ackTime, String _user) {
    	
        this.ip              = _ip;
        this.startTime       = _startTime;
        this.endTime         = _endTime;
        this.location        = _location;
        this.description     = _description;
        this.severity        = _severity;
        this.acknowledged    = _acknowledged;
        this.ackTime         = _ackTime;
        this.user            = _user;
    }
}
