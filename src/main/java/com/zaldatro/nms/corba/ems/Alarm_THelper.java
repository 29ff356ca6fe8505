/*
 * Marshals Alarm_T for CORBA. write emits the nine fields in a fixed order, and read rebuilds a
 * fresh instance in that same order. type() lazily builds and caches the matching struct TypeCode
 * under the repository id. insert and extract let the value travel inside an Any. Adding or
 * reordering a field means changing type(), read and write together, since the encoding has no
 * field names.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * 功能：用于返回值历史告警结构数据类型
 *
 */

abstract public class Alarm_THelper {
    
    /**
     * Repository id for the struct TypeCode and for the recursive placeholder that type() can
     * return.
     */
    private static String _id = "IDL:ems/Alarm_T:1.0";

    public Alarm_THelper() {
    }

    public static void insert(Any any, Alarm_T that) {
        // The value is written into a stream that the Any itself created, then read_value loads
        // those bytes into the Any under the struct TypeCode.
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    public static Alarm_T extract(Any any) {
        // Decodes through read, so each call produces a new Alarm_T.
        return read(any.create_input_stream());
    }

    /**
     * Cached struct TypeCode, filled on the first completed call to type() and shared afterwards.
     */
    private static TypeCode __typeCode = null;
    /**
     * True only during the build, so a re-entrant call gets create_recursive_tc(_id) instead of
     * recursing again.
     */
    private static boolean __active = false;

    public synchronized static TypeCode type() {
    	
        // Rechecked under the TypeCode.class lock so that only one thread builds. That lock is
        // shared with the other helpers here.
        if (__typeCode == null) {
        	
            synchronized (TypeCode.class) {
            	
                if (__typeCode == null) {
                	
                    if (__active) {
                    	
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    
                    // Nine members in wire order. Index 6 is the boolean acknowledged, sitting
                    // between severity and ackTime, so read must call read_boolean as its seventh
                    // read.
                    StructMember[] _members0 = new StructMember[9];
                    TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[0] = new StructMember("ip", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[1] = new StructMember("startTime", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[2] = new StructMember("endTime", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[3] = new StructMember("location", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[4] = new StructMember("description", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[5] = new StructMember("severity", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                    _members0[6] = new StructMember("acknowledged", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[7] = new StructMember("ackTime", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[8] = new StructMember("user", _tcOf_members0, null);
                    
                    __typeCode = ORB.init().create_struct_tc(id(), "Alarm_T", _members0);
                    // Cleared once the TypeCode is stored, leaving the flag false whenever
                    // __typeCode is set.
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static Alarm_T read(InputStream istream) {
    	
        // Every field is assigned from the stream in member order, so none keeps its default.
        Alarm_T value = new Alarm_T();
        
        value.ip              = istream.read_string();
        value.startTime       = istream.read_string();
        value.endTime         = istream.read_string();
        value.location        = istream.read_string();
        value.description     = istream.read_string();
        value.severity        = istream.read_string();
        value.acknowledged    = istream.read_boolean();
        value.ackTime         = istream.read_string();
        value.user            = istream.read_string();
        
        return value;
    }

    public static void write(OutputStream ostream, Alarm_T value) {
    	
        // Order must mirror read and type(). A null value throws NullPointerException at the first
        // field access.
        ostream.write_string(value.ip);
        ostream.write_string(value.startTime);
        ostream.write_string(value.endTime);
        ostream.write_string(value.location);
        ostream.write_string(value.description);
        ostream.write_string(value.severity);
        ostream.write_boolean(value.acknowledged);
        ostream.write_string(value.ackTime);
        ostream.write_string(value.user);
    }
}
