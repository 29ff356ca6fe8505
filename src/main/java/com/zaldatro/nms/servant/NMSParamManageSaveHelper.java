/*
 * Static marshalling support for NMSParamManageSave. It publishes the repository id and lazily
 * builds an eight-member value TypeCode: agent address, device type, login, rack, slot, side and
 * switch configuration type. It also streams values through the CORBA 2.3 stream subclasses and
 * wraps them in Any.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;

/**
 * Helper类
 *
 */
public abstract class NMSParamManageSaveHelper
{
    private static String _id = "IDL:com/zaldatro/nms/servant/NMSParamManageSave:1.0";
    
    /**
     * Encodes the value into the Any's scratch stream, sets the type, then reloads the Any from
     * that stream.
     */
    public static void insert(org.omg.CORBA.Any a, NMSParamManageSave that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        
        a.type(type());
        write(out, that);
        
        a.read_value(out.create_input_stream(), type());
    }
    
    /**
     * Decodes directly from the Any without checking its type code.
     */
    public static NMSParamManageSave extract(org.omg.CORBA.Any a)
    {
        return read(a.create_input_stream());
    }
    
    private static TypeCode __typeCode = null;
    
    /**
     * Set only during construction so a nested call on the same thread returns a recursive type
     * code.
     */
    private static boolean __active = false;
    
    /**
     * Checks the cache before and after locking TypeCode.class, so the code is built once and then
     * reused.
     */
    public synchronized static TypeCode type()
    {
        if (__typeCode == null)
        {
            synchronized (TypeCode.class)
            {
                if (__typeCode == null)
                {
                    if (__active)
                    {
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    // Member order here must follow the order in which NMSParamManageSave marshals
                    // its fields.
                    ValueMember[] _members0 = new ValueMember[8];
                    TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);
                    _members0[0] =
                        new ValueMember("agentIP", "", _id, "", _tcOf_members0, null, (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members0[1] =
                        new ValueMember("deviceType", "", _id, "", _tcOf_members0, null, (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);
                    _members0[2] =
                        new ValueMember("webUserName", "", _id, "", _tcOf_members0, null, (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);
                    _members0[3] =
                        new ValueMember("webUserPwd", "", _id, "", _tcOf_members0, null, (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members0[4] =
                        new ValueMember("rack", "", _id, "", _tcOf_members0, null, (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
                    // slot and side are both IDL longs, like rack.
                    _members0[5] =
                        new ValueMember("slot", "", _id, "", _tcOf_members0, null, (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _members0[6] =
                        new ValueMember("side", "", _id, "", _tcOf_members0, null, (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);
                    _members0[7] =
                        new ValueMember("switchConfigType", "", _id, "", _tcOf_members0, null, (short)1);
                    // Plain value type: modifier 0 and no concrete base.
                    __typeCode =
                        ORB.init().create_value_tc(
                            _id,
                            "NMSParamManageSave",
                            (short)0,
                            null,
                            _members0);
                    __active = false;
                }
            }
        }
        return __typeCode;
    }
    
    public static String id()
    {
        return _id;
    }
    
    /**
     * Requires a CORBA 2.3 input stream; any other stream fails the cast with ClassCastException.
     */
    public static NMSParamManageSave read(org.omg.CORBA.portable.InputStream istream)
    {
        return (NMSParamManageSave)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
    }
    
    /**
     * Requires a CORBA 2.3 output stream for the same reason.
     */
    public static void write(
        org.omg.CORBA.portable.OutputStream ostream,
        NMSParamManageSave value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
    }
}
