/*
 * Marshals Device_T for CORBA. write and read move its eight fields in one fixed order, and type()
 * builds and caches a matching struct TypeCode. insert and extract carry the value inside an Any.
 * Unlike the other strings, name travels as a wide string. Its wide-string handling must stay
 * consistent across type(), read and write.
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
 * 功能：用于返回值的设备结构数据类型
 *
 */

abstract public class Device_THelper {
	
    /**
     * Repository id for the struct TypeCode and for the recursive placeholder.
     */
    private static String _id = "IDL:ems/Device_T:1.0";

    public Device_THelper() {
    }

    public static void insert(Any any, Device_T that) {
    	
        // Encodes into a stream created by the Any, then read_value loads the bytes into the Any
        // under the struct TypeCode.
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    public static Device_T extract(Any any) {
        // Decodes through read, giving a new Device_T on each call.
        return read(any.create_input_stream());
    }

    /**
     * Cached TypeCode, set on the first completed call to type().
     */
    private static TypeCode __typeCode = null;
    /**
     * Marks a build in progress so that a re-entrant call receives a recursive TypeCode.
     */
    private static boolean __active = false;

    public synchronized static TypeCode type() {
    	
        // Rechecked under the TypeCode.class lock, which every helper here shares, so only one
        // thread builds.
        if (__typeCode == null) {
        	
            synchronized (TypeCode.class) {
            	
                if (__typeCode == null) {
                	
                    if (__active) {
                    	
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    
                    StructMember[] _members0 = new StructMember[8];
                    TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[0] = new StructMember("ip", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[1] = new StructMember("mac", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[2] = new StructMember("type", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[3] = new StructMember("model", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[4] = new StructMember("version", _tcOf_members0, null);
                    // Member 5, name, is a wide string, paired with read_wstring and
                    // write_wstring. Switching only one of the three would make the TypeCode
                    // disagree with the bytes on the wire.
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);
                    _members0[5] = new StructMember("name", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                    _members0[6] = new StructMember("connected", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[7] = new StructMember("alarm", _tcOf_members0, null);
                    
                    __typeCode = ORB.init().create_struct_tc(id(), "Device_T", _members0);
                    // Cleared once the TypeCode is stored.
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    public static Device_T read(InputStream istream) {
    	
        // Each field is assigned from the stream in member order; none keeps its default.
        Device_T value = new Device_T();
        
        value.ip          = istream.read_string();
        value.mac         = istream.read_string();
        value.type        = istream.read_string();
        value.model       = istream.read_string();
        value.version     = istream.read_string();
        value.name        = istream.read_wstring();
        value.connected   = istream.read_boolean();
        value.alarm       = istream.read_string();
        
        return value;
    }

    public static void write(OutputStream ostream, Device_T value) {
    	
        // Order must mirror read and type(). A null value throws NullPointerException at the first
        // access.
        ostream.write_string(value.ip);
        ostream.write_string(value.mac);
        ostream.write_string(value.type);
        ostream.write_string(value.model);
        ostream.write_string(value.version);
        ostream.write_wstring(value.name);
        ostream.write_boolean(value.connected);
        ostream.write_string(value.alarm);
    }
}
