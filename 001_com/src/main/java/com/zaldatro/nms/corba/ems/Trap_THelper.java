/*
 * Converts Trap_T values to and from CORBA streams and Any containers, and supplies the struct's
 * TypeCode. read and write move the five fields in one fixed order, and that order must match the
 * members listed in type(). insert reuses write and extract reuses read. type() builds the
 * TypeCode lazily and caches it in _tc.
 */
package com.zaldatro.nms.corba.ems;

public abstract class Trap_THelper {

    private static String _id =
            "IDL:ems/Trap_T:1.0";

    public static void insert(org.omg.CORBA.Any a,
                              Trap_T that) {
        // The value goes into a scratch stream from the Any, and the Any then reads it back as its
        // contents, tagged with the struct TypeCode set just before.
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        a.type(type());
        write(out, that);
        a.read_value(out.create_input_stream(), type());
    }

    public static Trap_T extract(org.omg.CORBA.Any a) {
        // Reads from the Any's stream without checking its TypeCode, so the Any must already hold
        // a Trap_T.
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _tc = null;
    private static boolean __active = false;

    synchronized public static org.omg.CORBA.TypeCode type() {
        if (_tc == null) {
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (_tc == null) {
                    if (__active) {
                        // Reached only if type() is re-entered while this thread is still
                        // building, and returns a recursive reference to _id instead of building
                        // twice.
                        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    // Length 0 gives an unbounded string TypeCode for each of the four string
                    // members.
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[0] = new org.omg.CORBA.StructMember("time", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[1] = new org.omg.CORBA.StructMember("description", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
                    _members[2] = new org.omg.CORBA.StructMember("acknowleged", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[3] = new org.omg.CORBA.StructMember("ackTime", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[4] = new org.omg.CORBA.StructMember("actor", _tcOf_members, null);
                    _tc = org.omg.CORBA.ORB.init().create_struct_tc(Trap_THelper.id(), "Trap_T", _members);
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
     * The boolean comes third, between description and ackTime, so read and write must keep the
     * strings around it in the same positions.
     */
    public static Trap_T read(org.omg.CORBA.portable.InputStream istream) {
        Trap_T new_one = new Trap_T();
        new_one.time = istream.read_string();
        new_one.description = istream.read_string();
        new_one.acknowleged = istream.read_boolean();
        new_one.ackTime = istream.read_string();
        new_one.actor = istream.read_string();

        return new_one;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, Trap_T value) {
        ostream.write_string(value.time);
        ostream.write_string(value.description);
        ostream.write_boolean(value.acknowleged);
        ostream.write_string(value.ackTime);
        ostream.write_string(value.actor);
    }

}
