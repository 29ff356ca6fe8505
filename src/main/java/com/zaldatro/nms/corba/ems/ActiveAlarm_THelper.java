/*
 * Marshals ActiveAlarm_T for CORBA. write emits the six fields in a fixed order, and read builds a
 * new instance by reading them back in that same order. type() builds the matching struct TypeCode
 * once and caches it under the repository id. insert and extract wrap these so a value can travel
 * inside an Any. Because the stream carries no field names, the member order in type(), read and
 * write must stay identical.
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
 * 功能：用于返回值的告警信息数据类型
 *
 */

abstract public class ActiveAlarm_THelper {
    
    /**
     * Repository id used both for the struct TypeCode and for the recursive TypeCode placeholder;
     * peers match this struct by it.
     */
    private static String _id = "IDL:ems/ActiveAlarm_T:1.0";

    public ActiveAlarm_THelper() {
    }

    public static void insert(Any any, ActiveAlarm_T that) {
    	
        // Encodes the value into a stream created by the Any, then read_value loads those bytes
        // back into the Any tagged with the struct TypeCode.
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    public static ActiveAlarm_T extract(Any any) {
        // Decodes through read, so each call returns a new ActiveAlarm_T.
        return read(any.create_input_stream());
    }

    /**
     * Cached struct TypeCode, built once by type() and then returned to every caller.
     */
    private static TypeCode __typeCode = null;
    /**
     * Set only while type() is building the TypeCode, so that a re-entrant call in that window
     * gets a recursive TypeCode instead of starting a second build.
     */
    private static boolean __active = false;

    public synchronized static TypeCode type() {
    	
        // The inner null check runs under the TypeCode.class lock, so two threads cannot both
        // build. Every helper here locks that same class object, so their first builds run one at
        // a time.
        if (__typeCode == null) {
        	
            synchronized (TypeCode.class) {
            	
                if (__typeCode == null) {
                	
                    if (__active) {
                    	
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    
                    // Six members in wire order; create_string_tc(0) means an unbounded string.
                    // For example, member 5 is the boolean acknowledged, which matches the final
                    // read_boolean in read.
                    StructMember[] _members0 = new StructMember[6];
                    TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[0] = new StructMember("ip", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[1] = new StructMember("time", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[2] = new StructMember("location", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[3] = new StructMember("description", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[4] = new StructMember("severity", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                    _members0[5] = new StructMember("acknowledged", _tcOf_members0, null);
                    
                    __typeCode = ORB.init().create_struct_tc(id(), "ActiveAlarm_T", _members0);
                    // Reset after the TypeCode is stored, so the flag is false whenever __typeCode
                    // is set.
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static ActiveAlarm_T read(InputStream istream) {
    	
        // No field keeps its default, because each one is overwritten from the stream in member
        // order.
        ActiveAlarm_T value = new ActiveAlarm_T();
        
        value.ip             = istream.read_string();
        value.time           = istream.read_string();
        value.location       = istream.read_string();
        value.description    = istream.read_string();
        value.severity       = istream.read_string();
        value.acknowledged   = istream.read_boolean();
        
        return value;
    }

    public static void write(OutputStream ostream, ActiveAlarm_T value) {
    	
        // Order must match read and type(). A null value throws NullPointerException at the first
        // field access.
        ostream.write_string(value.ip);
        ostream.write_string(value.time);
        ostream.write_string(value.location);
        ostream.write_string(value.description);
        ostream.write_string(value.severity);
        ostream.write_boolean(value.acknowledged);
    }
}
