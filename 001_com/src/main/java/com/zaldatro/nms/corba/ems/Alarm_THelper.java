/*
 * Converts Alarm_T values to and from CORBA streams and Any containers, and supplies the struct's
 * TypeCode. read and write handle the eight fields in one fixed order. That order must match the
 * eight members built in type() and the layout the remote side expects. insert writes through
 * write into a scratch stream that the Any then reads back, and extract reads through read. type()
 * builds the TypeCode once and caches it in _tc.
 */
package com.zaldatro.nms.corba.ems;

public abstract class Alarm_THelper {

    private static String _id =
        "IDL:ems/Alarm_T:1.0";

    public static void insert(org.omg.CORBA.Any a, Alarm_T that) {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static Alarm_T extract(org.omg.CORBA.Any a) {
        return read(a.create_input_stream());
    }

    /**
     * Cached TypeCode, null until the first complete build; __active is true only while that build
     * runs, so a re-entrant call can be told apart.
     */
    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean __active = false;

    synchronized public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (_tc == null) {
                    if (__active) {
                        // Reached only when type() is re-entered during its own build; it returns
                        // a recursive reference to _id rather than recursing forever.
                        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[8];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    // Length 0 in create_string_tc gives an unbounded string TypeCode, used for
                    // each of the seven string members; acknowleged alone uses the primitive
                    // boolean TypeCode.
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[0] = new org.omg.CORBA.StructMember("starTime", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[1] = new org.omg.CORBA.StructMember("endTime", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[2] = new org.omg.CORBA.StructMember("location", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[3] = new org.omg.CORBA.StructMember("description", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[4] = new org.omg.CORBA.StructMember("severity", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                    _members[5] = new org.omg.CORBA.StructMember("acknowleged", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[6] = new org.omg.CORBA.StructMember("ackTime", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[7] = new org.omg.CORBA.StructMember("actor", _tcOf_members, null);
                    _tc = org.omg.CORBA.ORB.init().create_struct_tc(Alarm_THelper.id(), "Alarm_T", _members);
                    __active = false;
                }
            }
        }
        return _tc;
    }

    public static String id() {
        return _id;
    }

    /**
     * Builds a fresh Alarm_T from the stream. For example, acknowleged is the sixth item, between
     * severity and ackTime, so reading it at any other point would shift every later field.
     */
    public static Alarm_T read(org.omg.CORBA.portable.InputStream istream) {
        Alarm_T new_one = new Alarm_T();
        new_one.starTime = istream.read_string();
        new_one.endTime = istream.read_string();
        new_one.location = istream.read_string();
        new_one.description = istream.read_string();
        new_one.severity = istream.read_string();
        new_one.acknowleged = istream.read_boolean();
        new_one.ackTime = istream.read_string();
        new_one.actor = istream.read_string();

        return new_one;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, Alarm_T value) {
        // Writes the fields in the same order read expects; changing the order here alone would
        // make the receiving side misplace every later field.
        ostream.write_string(value.starTime);
        ostream.write_string(value.endTime);
        ostream.write_string(value.location);
        ostream.write_string(value.description);
        ostream.write_string(value.severity);
        ostream.write_boolean(value.acknowleged);
        ostream.write_string(value.ackTime);
        ostream.write_string(value.actor);
    }

}
