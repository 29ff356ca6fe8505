/*
 * Static marshalling support for NMSParamManageRestore. It publishes the repository id and builds
 * and caches a value TypeCode for the twelve members. It moves values to and from CORBA streams
 * and wraps them in and out of Any. read and write cast the portable streams to their CORBA 2.3
 * subclasses so valuetype semantics apply, and insert, extract and the holder class all route
 * through them.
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
public abstract class NMSParamManageRestoreHelper
{
    /**
     * Repository id used by read, write, the type code and the truncatable id list, which ties
     * this helper to its value factory.
     */
    private static String _id = "IDL:com/zaldatro/nms/servant/NMSParamManageRestore:1.0";
    
    /**
     * Marshals the value into a scratch stream obtained from the Any and sets the Any's type. It
     * then loads the Any from that stream's input side, so the Any ends up holding the encoded
     * value under this type code.
     */
    public static void insert(org.omg.CORBA.Any a, NMSParamManageRestore that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        
        a.type(type());
        write(out, that);
        
        a.read_value(out.create_input_stream(), type());
    }
    
    /**
     * Decodes from the Any's stream without first comparing the Any's type code with this one.
     */
    public static NMSParamManageRestore extract(org.omg.CORBA.Any a)
    {
        return read(a.create_input_stream());
    }
    
    /**
     * Cached result of type(); null until the first call completes.
     */
    private static TypeCode __typeCode = null;
    
    /**
     * True only while type() is building the code, so a re-entrant call from the same thread gets
     * a recursive reference instead of looping.
     */
    private static boolean __active = false;
    
    /**
     * Checks the cache, then locks TypeCode.class and checks again, so only the first caller
     * builds the code and later callers return the cached one.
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
                    // Twelve members in the same order NMSParamManageRestore writes its fields;
                    // entry i must describe the i-th field on the wire.
                    ValueMember[] _members0 = new ValueMember[12];
                    TypeCode _tcOf_members0 = null;
                    // A bound of 0 makes an unbounded wide string, which is reused for every
                    // string member.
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
                    _members0[5] =
                        new ValueMember("location", "", _id, "", _tcOf_members0, null, (short)1);
                    // checkedIds is described as an alias named IntegerList, carrying
                    // IntegerListHelper's id, over an unbounded sequence of long.
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
                    _tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 =
                        ORB.init().create_alias_tc(
                            IntegerListHelper.id(),
                            "IntegerList",
                            _tcOf_members0);
                    _members0[6] =
                        new ValueMember(
                            "checkedIds",
                            IntegerListHelper.id(),
                            _id,
                            "1.0",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);
                    _members0[7] =
                        new ValueMember("cards", "", _id, "", _tcOf_members0, null, (short)1);
                    // paramFile is built the same way: an alias named ByteList, carrying
                    // ByteListHelper's id, over an unbounded sequence of octet.
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_octet);
                    _tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 =
                        ORB.init().create_alias_tc(ByteListHelper.id(), "ByteList", _tcOf_members0);
                    _members0[8] =
                        new ValueMember(
                            "paramFile",
                            ByteListHelper.id(),
                            _id,
                            "1.0",
                            _tcOf_members0,
                            null,
                            (short)1);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);
                    _members0[9] =
                        new ValueMember("switchConfigType", "", _id, "", _tcOf_members0, null, (short)1);
                    _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_boolean);
                    _members0[10] =
                        new ValueMember("isMerge", "", _id, "", _tcOf_members0, null, (short)1);
                    // isReplaceIP reuses the boolean type code still held in _tcOf_members0 from
                    // isMerge.
                    _members0[11] =
                        new ValueMember("isReplaceIP", "", _id, "", _tcOf_members0, null, (short)1);
                    // Modifier 0 with a null concrete base makes a plain value type with no base
                    // value.
                    __typeCode =
                        ORB.init().create_value_tc(
                            _id,
                            "NMSParamManageRestore",
                            (short)0,
                            null,
                            _members0);
                    // Clears the in-progress flag only after the finished code is cached.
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
     * Casts to the CORBA 2.3 stream, so a plain portable stream fails with ClassCastException,
     * then reads a value by this repository id.
     */
    public static NMSParamManageRestore read(org.omg.CORBA.portable.InputStream istream)
    {
        return (NMSParamManageRestore)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
    }
    
    /**
     * Writes the value under this repository id and needs a CORBA 2.3 output stream for the same
     * cast.
     */
    public static void write(
        org.omg.CORBA.portable.OutputStream ostream,
        NMSParamManageRestore value)
    {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
    }
}
