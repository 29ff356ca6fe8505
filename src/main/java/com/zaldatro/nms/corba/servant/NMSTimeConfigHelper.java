/*
 * Static marshalling support for NMSTimeConfig. It keeps the repository id and lazily builds and
 * caches a value TypeCode with six members in streaming order. It reads and writes values through
 * CORBA 2.3 streams, and places them into or takes them out of an Any. Sequence members are
 * described as aliases over unbounded sequences, so their TypeCodes draw on the device and
 * integer-list helpers.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;

public abstract class NMSTimeConfigHelper {
    private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSTimeConfig:1.0";

    /**
     * Marshals the value into a stream from the Any, then has the Any read it back under this
     * TypeCode, leaving value and type stored together.
     */
    public static void insert(org.omg.CORBA.Any any, NMSTimeConfig that) {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     * Decodes the value from a new input stream over the Any's contents.
     */
    public static NMSTimeConfig extract(org.omg.CORBA.Any any) {
        return read(any.create_input_stream());
    }

    /**
     * Cached TypeCode; null until the first complete build.
     */
    private static TypeCode __typeCode = null;
    /**
     * True only during a build, letting a reentrant type() call on the same thread detect
     * recursion.
     */
    private static boolean __active = false;

    synchronized public static TypeCode type() {
        if (__typeCode == null) {
            synchronized (TypeCode.class) {
                if (__typeCode == null) {
                    // A reentrant call during construction receives a recursive TypeCode for this
                    // id instead of rebuilding.
                    if (__active) {
                        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[6];
                    TypeCode _tcOf_members0 = null;
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    // Primitive members pass an empty id and version, this type as the defining
                    // scope, no type-definition object and access 1, which is PUBLIC_MEMBER.
                    _members0[0] = new org.omg.CORBA.ValueMember(
                            "mode",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);

                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members0[1] = new org.omg.CORBA.ValueMember(
                            "timezone",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);

                    // Bound 0 makes ntp an unbounded wide string.
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
                    _members0[2] = new org.omg.CORBA.ValueMember(
                            "ntp",
                            "",
                            _id,
                            "",
                            _tcOf_members0,
                            null,
                            (short) 1);

                    // The devices TypeCode starts from NMSTimeDeviceHelper.type(), is wrapped as
                    // an unbounded sequence and is then aliased as NMSTimeDeviceList under that
                    // helper's id.
                    _tcOf_members0 = NMSTimeDeviceHelper.type();
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 =
                            org.omg.CORBA.ORB.init().create_alias_tc(NMSTimeDeviceListHelper.id(), "NMSTimeDeviceList", _tcOf_members0);
                    // Aliased members carry the alias's repository id and version "1.0", unlike
                    // the primitive members, which leave both empty.
                    _members0[3] = new org.omg.CORBA.ValueMember(
                            "devices",
                            NMSTimeDeviceListHelper.id(),
                            _id,
                            "1.0",
                            _tcOf_members0,
                            null,
                            (short) 1);

                    // These members are aliased under IntegerListHelper.id() over an unbounded
                    // sequence of long.
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 =
                            org.omg.CORBA.ORB.init().create_alias_tc(IntegerListHelper.id(), "IntegerList", _tcOf_members0);
                    _members0[4] = new org.omg.CORBA.ValueMember(
                            "ntpDevices",
                            IntegerListHelper.id(),
                            _id,
                            "1.0",
                            _tcOf_members0,
                            null,
                            (short) 1);

                    // emsDevices gets its own IntegerList alias TypeCode, built the same way as
                    // the one for ntpDevices.
                    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
                    _tcOf_members0 =
                            org.omg.CORBA.ORB.init().create_alias_tc(IntegerListHelper.id(), "IntegerList", _tcOf_members0);
                    _members0[5] = new org.omg.CORBA.ValueMember(
                            "emsDevices",
                            IntegerListHelper.id(),
                            _id,
                            "1.0",
                            _tcOf_members0,
                            null,
                            (short) 1);

                    // The concrete base is null and modifier 0 is VM_NONE, matching _read and
                    // _write, which stream no inherited part.
                    __typeCode = org.omg.CORBA.ORB.init().create_value_tc(
                            _id,
                            "NMSTimeConfig",
                            (short) 0,
                            null,
                            _members0);
                    // Cleared once __typeCode is set, closing the recursion window.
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
    public static NMSTimeConfig read(org.omg.CORBA.portable.InputStream istream) {
        return (NMSTimeConfig) ((org.omg.CORBA_2_3.portable.InputStream) istream).read_value(id());
    }

    /**
     * Writes the value under this repository id, with the same CORBA 2.3 cast requirement as read.
     */
    public static void write(org.omg.CORBA.portable.OutputStream ostream, NMSTimeConfig value) {
        ((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value, id());
    }
}
