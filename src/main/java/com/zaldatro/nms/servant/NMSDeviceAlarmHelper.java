/*
 * Marshals NMSDeviceAlarm values for CORBA. insert and extract move an alarm into and out of an
 * Any. read and write move it through value-type streams under the repository id in _id. type
 * builds a TypeCode describing ten members on top of the NMSAlarmHelper base type, caches it, and
 * returns that cached object on every later call.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSDeviceAlarmHelper {
    /**
     * Repository id used as the value's wire identity and as the defining scope of every member in
     * the TypeCode.
     */
    private static String  _id = "IDL:com/zaldatro/nms/servant/NMSDeviceAlarm:1.0";

    /**
     * Writes the value into a stream created by the Any itself, then reads those bytes back as the
     * Any's contents, so the Any holds a marshalled copy typed with this TypeCode.
     */
    public static void insert (Any a, NMSDeviceAlarm that) {
        OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    /**
     * Unmarshals from the Any's own stream; the Any must hold a value written under this id for
     * read_value to succeed.
     */
    public static NMSDeviceAlarm extract (Any a) {
        return read (a.create_input_stream ());
    }

    private static TypeCode __typeCode = null;
    /**
     * Set while the TypeCode is being built, so a nested call made during that build gets a
     * recursive TypeCode instead of starting a second build.
     */
    private static boolean __active = false;
    synchronized public static TypeCode type () {
        if (__typeCode == null) {
            synchronized (TypeCode.class) {
                if (__typeCode == null) {
                    // A call arriving while the build is in progress receives a recursive
                    // reference to this id rather than the finished TypeCode.
                    if (__active) {
                        return ORB.init().create_recursive_tc ( _id );
                    }
                    __active = true;
                    // Members are listed in the same order as the value's fields, each declared
                    // public (visibility 1), with tk_long mapping to a Java int.
                    ValueMember[] _members0 = new ValueMember [10];
                    TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
                    _members0[0] = new ValueMember (
            "agentId",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
                    _members0[1] = new ValueMember (
            "rack",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
                    _members0[2] = new ValueMember (
            "slot",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
                    _members0[3] = new ValueMember (
            "side",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
                    _members0[4] = new ValueMember (
            "type",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
                    _members0[5] = new ValueMember (
            "idx",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    // Bound 0 makes param an unbounded wide string.
                    _tcOf_members0 = ORB.init ().create_wstring_tc (0);
                    _members0[6] = new ValueMember (
            "param",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
                    _members0[7] = new ValueMember (
            "severity",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_boolean);
                    _members0[8] = new ValueMember (
            "isEnable",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
                    _members0[9] = new ValueMember (
            "modelId",
            "",
            _id,
            "",
            _tcOf_members0,
            null,
            (short)1);
                    // VM_NONE means no custom or abstract modifier; NMSAlarmHelper.type() supplies
                    // the base value type the alarm extends.
                    __typeCode = ORB.init ().create_value_tc (
      _id,
      "NMSDeviceAlarm",
      (short)(org.omg.CORBA.VM_NONE.value),
      NMSAlarmHelper.type (),
      _members0);
                    // Cleared only after the TypeCode is stored, so recursion detection covers the
                    // whole build.
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id () {
        return _id;
    }

    /**
     * Value-type reads by repository id need the CORBA 2.3 stream, so the cast throws
     * ClassCastException for a stream that is not one.
     */
    public static NMSDeviceAlarm read (InputStream istream) {
        return (NMSDeviceAlarm)((org.omg.CORBA_2_3.portable.InputStream )istream).read_value (id ());
    }

    /**
     * Writes the value with its repository id and has the same CORBA 2.3 stream requirement as
     * read.
     */
    public static void write (OutputStream ostream, NMSDeviceAlarm value) {
        ((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value (
            value, id ());
    }

}
