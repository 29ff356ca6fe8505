/*
 * Holds one card's data for CORBA transport as nine public string fields, split by a blank line
 * into a position group (ip, rack, slot, side) and a descriptive group; no field is checked.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.portable.IDLEntity;

/**
 * 功能：用于返回值的单板信息数据类型
 *
 */

public final class Card_T implements IDLEntity {
	
    // instance variables
    public String ip;
    /**
     * Rack, slot and side are strings, so comparing them gives text order rather than numeric
     * order: "10" sorts before "9".
     */
    public String rack;
    public String slot;
    public String side;
    
    /**
     * This field is unrelated to Card_THelper.type(), which returns the TypeCode, not this string.
     */
    public String type;
    public String firmware;
    public String hardware;
    public String cpld;
    public String fpga;

    /**
     * Leaves all nine strings null; Card_THelper.read starts from this state and then overwrites
     * each one.
     */
    public Card_T() {
    	
        this.ip        = null;
        this.rack      = null;
        this.slot      = null;
        this.side      = null;
        
        this.type      = null;
        this.firmware  = null;
        this.hardware  = null;
        this.cpld      = null;
        this.fpga      = null;
    }

    /**
     * Parameters are in the same order as the wire encoding, and each is stored unchecked.
     */
    public Card_T(String _ip, String _rack, String _slot, String _side, 
    			  String _type, String _firmware, String _hardware, String _cpld, String _fpga) {
    	
        this.ip        = _ip;
        this.rack      = _rack;
        this.slot      = _slot;
        this.side      = _side;
        
        this.type      = _type;
        this.firmware  = _firmware;
        this.hardware  = _hardware;
        this.cpld      = _cpld;
        this.fpga      = _fpga;
    }
}
