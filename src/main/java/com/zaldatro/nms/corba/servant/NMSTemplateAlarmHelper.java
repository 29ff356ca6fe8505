/*
 * Static marshalling support for NMSTemplateAlarm. It holds the repository id, and builds and
 * caches the value TypeCode. It reads and writes values through CORBA 2.3 value streams, and moves
 * them into and out of an Any. type() lists the members in the same order NMSTemplateAlarm._read
 * and _write stream them after the NMSAlarm base.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;

public abstract class NMSTemplateAlarmHelper {
    private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSTemplateAlarm:1.0";

    /**
     * Writes the value to an output stream obtained from the Any. The Any then reads that stream
     * back under this TypeCode, so it ends up holding both the encoded value and its type.
     */
    public static void insert(org.omg.CORBA.Any any, NMSTemplateAlarm that) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     * Decodes the value from a new input stream over the Any's contents.
     */
    public static NMSTemplateAlarm extract(org.omg.CORBA.Any any) {
        return read(any.create_input_stream());
    }

    /**
     * Cached TypeCode, built on the first type() call and returned unchanged afterwards.
     */
    private static TypeCode __typeCode = null;
    /**
     * True while the TypeCode is being built, so a reentrant type() call on the same thread can
     * detect the recursion.
     */
    private static boolean __active = false;

    synchronized public static TypeCode type() {
        if (__typeCode == null) {
            synchronized (TypeCode.class) {
                if (__typeCode == null) {
                    // A reentrant call made during construction gets a recursive TypeCode that
                    // refers to this id, instead of starting a second build.
                    if (__active) {
                        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[7];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    // Each member gives its name, an empty id, this type as the defining scope, an
                    // empty version, its TypeCode, no type-definition object and access 1, which
                    // is PUBLIC_MEMBER.
                    _members0[0] = new org.omg.CORBA.ValueMember(
                            "id",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members0[1] = new org.omg.CORBA.ValueMember(
                            "side",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members0[2] = new org.omg.CORBA.ValueMember(
                            "type",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members0[3] = new org.omg.CORBA.ValueMember(
                            "idx",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);
                    // Bound 0 makes param an unbounded wide string.
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
                    _members0[4] = new org.omg.CORBA.ValueMember(
                            "param",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members0[5] = new org.omg.CORBA.ValueMember(
                            "severity",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                    _members0[6] = new org.omg.CORBA.ValueMember(
                            "isEnable",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);
                    // Modifier 0 is VM_NONE, and NMSAlarmHelper.type() is the concrete base. The
                    // seven members listed here are therefore only those added by
                    // NMSTemplateAlarm.
                    __typeCode = org.omg.CORBA.ORB.init().create_value_tc(
                            _id,
                            "NMSTemplateAlarm",
                            (short) 0,
                            com.zaldatro.nms.corba.servant.NMSAlarmHelper.type(),
                            _members0);
                    // Cleared once __typeCode holds the finished TypeCode, which closes the
                    // recursion window.
                    __active = false;
                }
            }
        }
        return __typeCode;
    }

    public static String id() {
        return _id;
    }

    /**
     * The cast requires a CORBA 2.3 portable stream; any other InputStream type fails with
     * ClassCastException.
     */
    public static NMSTemplateAlarm read(org.omg.CORBA.portable.InputStream istream) {
        return (NMSTemplateAlarm) ((org.omg.CORBA_2_3.portable.InputStream) istream).read_value(id());
    }

    /**
     * Writes the value with this repository id as the expected type, under the same CORBA 2.3 cast
     * requirement as read.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, NMSTemplateAlarm value) {
        ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value, id());
    }
}
