/*
 * Marshals Card_T for CORBA. write and read move the nine string fields in one fixed order, and
 * type() builds and caches a matching struct TypeCode under the repository id. insert and extract
 * let the value travel inside an Any. All members are strings, so any new non-string field needs
 * its TypeCode built in type() alongside matching read and write calls.
 */
package com.zaldatro.nms.corba.ems;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * 功能：用于返回值的单板信息数据类型
 *
 */

abstract public class Card_THelper {
	
    /**
     * Repository id shared by the struct TypeCode and the recursive placeholder.
     */
    private static String _id = "IDL:ems/Card_T:1.0";

    public Card_THelper() {
    }

    public static void insert(Any any, Card_T that) {
    	
        // Encodes into a stream that the Any created, then read_value loads those bytes back into
        // the Any under the struct TypeCode.
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    public static Card_T extract(Any any) {
        // Decodes through read, so each call yields a new Card_T.
        return read(any.create_input_stream());
    }

    /**
     * Cached TypeCode, built on the first completed call to type().
     */
    private static TypeCode __typeCode = null;
    /**
     * Marks a build in progress so that a re-entrant call returns a recursive TypeCode instead of
     * building again.
     */
    private static boolean __active = false;

    public synchronized static TypeCode type() {
    	
        // The double null check, with the second one under the shared TypeCode.class lock, keeps
        // the build to a single thread.
        if (__typeCode == null) {
        	
            synchronized (TypeCode.class) {
            	
                if (__typeCode == null) {
                	
                    if (__active) {
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    
                    // Nine unbounded-string members in wire order, matching the nine read_string
                    // calls in read and the nine write_string calls in write.
                    StructMember[] _members0 = new StructMember[9];
                    TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[0] = new StructMember("ip", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[1] = new StructMember("rack", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[2] = new StructMember("slot", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[3] = new StructMember("side", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[4] = new StructMember("type", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[5] = new StructMember("firmware", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[6] = new StructMember("hardware", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[7] = new StructMember("cpld", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_string_tc(0);
                    _members0[8] = new StructMember("fpga", _tcOf_members0, null);
                    
                    __typeCode = ORB.init().create_struct_tc(id(), "Card_T", _members0);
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

    public static Card_T read(InputStream istream) {
    	
        // Each field is read in member order; none keeps its default.
        Card_T value = new Card_T();
        
        value.ip        = istream.read_string();
        value.rack      = istream.read_string();
        value.slot      = istream.read_string();
        value.side      = istream.read_string();
        
        value.type      = istream.read_string();
        value.firmware  = istream.read_string();
        value.hardware  = istream.read_string();
        value.cpld      = istream.read_string();
        value.fpga      = istream.read_string();
        
        return value;
    }

    public static void write(OutputStream ostream, Card_T value) {
    	
        // Order must mirror read and type(). A null value throws NullPointerException at the first
        // access.
        ostream.write_string(value.ip);
        ostream.write_string(value.rack);
        ostream.write_string(value.slot);
        ostream.write_string(value.side);
        
        ostream.write_string(value.type);
        ostream.write_string(value.firmware);
        ostream.write_string(value.hardware);
        ostream.write_string(value.cpld);
        ostream.write_string(value.fpga);
    }
}
