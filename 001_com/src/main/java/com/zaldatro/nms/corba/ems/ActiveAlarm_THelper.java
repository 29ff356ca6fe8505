/*
 * Converts ActiveAlarm_T values to and from CORBA streams and Any containers, and supplies the
 * struct's TypeCode. read and write walk the five fields in one fixed order. That order must also
 * match the member order built in type() and the layout the remote side uses. insert and extract
 * reuse read and write, and insert tags the Any with type() first. type() builds its TypeCode once
 * and caches it.
 */
package com.zaldatro.nms.corba.ems;

public abstract class ActiveAlarm_THelper {

    /**
     * Repository id used for the struct TypeCode and, during a nested build, for the recursive
     * placeholder.
     */
    private static String _id =
        "IDL:ems/ActiveAlarm_T:1.0";

    public static void insert(org.omg.CORBA.Any a, ActiveAlarm_T that) {
        // The value is written to a scratch stream taken from the Any, and the Any then reads it
        // back from that stream as its own contents under the struct TypeCode.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static ActiveAlarm_T extract(org.omg.CORBA.Any a) {
        // Reads straight from the Any's stream without comparing its TypeCode, so the Any must
        // already hold an ActiveAlarm_T.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean __active = false;

    synchronized public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (_tc == null) {
                    // A nested call made while this thread is still building the struct gets a
                    // recursive TypeCode on _id instead of starting a second build.
                    if (__active) {
                        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    // Length 0 gives an unbounded string TypeCode, used for the four string
                    // members in the order read and write use them.
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[0] = new org.omg.CORBA.StructMember("time", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[1] = new org.omg.CORBA.StructMember("location", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[2] = new org.omg.CORBA.StructMember("description", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[3] = new org.omg.CORBA.StructMember("severity", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                    _members[4] = new org.omg.CORBA.StructMember("acknowleged", _tcOf_members, null);
                    _tc = org.omg.CORBA.ORB.init().create_struct_tc(ActiveAlarm_THelper.id(), "ActiveAlarm_T", _members);
                    __active = false;
                }
            }
        }
        return _tc;
    }

    public static String id() {
        return _id;
    }

    public static ActiveAlarm_T read(org.omg.CORBA.portable.InputStream istream) {
        ActiveAlarm_T new_one = new ActiveAlarm_T();
        new_one.time = istream.read_string();
        new_one.location = istream.read_string();
        new_one.description = istream.read_string();
        new_one.severity = istream.read_string();
        new_one.acknowleged = istream.read_boolean();

        return new_one;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ActiveAlarm_T value) {
        ostream.write_string(value.time);
        ostream.write_string(value.location);
        ostream.write_string(value.description);
        ostream.write_string(value.severity);
        ostream.write_boolean(value.acknowleged);
    }

}
