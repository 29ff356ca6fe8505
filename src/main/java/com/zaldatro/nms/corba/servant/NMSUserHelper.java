/*
 * Marshals NMSUser structs field by field to and from CORBA streams and Any values, and builds
 * their struct TypeCode. read, write and the member list in type() all follow one field order, and
 * that order is the wire layout. The roles field is handed to NMSRole1ListHelper. insert and
 * extract go through write and read, and type() builds its TypeCode once and caches it.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * java helper class.
 */
public abstract class NMSUserHelper {
    /**
     * Repository id returned by id() and used as the id of the struct TypeCode.
     */
    private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSUser:1.0";

    /**
     * Writes into a stream made by the Any and sets the Any's type. It then loads the encoded
     * bytes back into the Any with read_value, so the Any holds the struct and its TypeCode.
     */
    public static void insert(Any any, NMSUser that) {
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    /**
     * Decodes the Any's contents with read and returns a new NMSUser.
     */
    public static NMSUser extract(Any any) {
        return read(any.create_input_stream());
    }

    /**
     * Cached struct TypeCode; __active is true only while type() is building it, so a re-entrant
     * call during that build returns a recursive TypeCode instead of recursing.
     */
    private static TypeCode __typeCode = null;
    private static boolean __active = false;

    public synchronized static TypeCode type() {
        if (__typeCode == null) {
            synchronized (TypeCode.class) {
                if (__typeCode == null) {
                    if (__active) {
                        return ORB.init().create_recursive_tc(_id);
                    }
                    __active = true;
                    // Sixteen members in wire order: seven ints (CORBA long), eight unbounded wide
                    // strings, and the roles sequence at index 14.
                    StructMember[] _members0 = new org.omg.CORBA.StructMember[16];
                    TypeCode _tcOf_members0 = null;
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[0] = new org.omg.CORBA.StructMember("id", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);                    _members0[1] = new org.omg.CORBA.StructMember("name", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);                    _members0[2] = new org.omg.CORBA.StructMember("password", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);                    _members0[3] = new org.omg.CORBA.StructMember("phone", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);                    _members0[4] = new org.omg.CORBA.StructMember("division", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);                    _members0[5] = new org.omg.CORBA.StructMember("address", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);                    _members0[6] = new org.omg.CORBA.StructMember("description", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);                    _members0[7] = new org.omg.CORBA.StructMember("modify", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[8] = new org.omg.CORBA.StructMember("next", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[9] = new org.omg.CORBA.StructMember("unlock", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[10] = new org.omg.CORBA.StructMember("first", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[11] = new org.omg.CORBA.StructMember("attempt", _tcOf_members0, null);
                    _tcOf_members0 = ORB.init().create_wstring_tc(0);                    _members0[12] = new org.omg.CORBA.StructMember("lock", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[13] = new org.omg.CORBA.StructMember("role", _tcOf_members0, null);
                        // roles is described as an alias named NMSRole1List, under
                        // NMSRole1ListHelper's id, over an unbounded sequence of NMSRole1's type.
                        _tcOf_members0 = NMSRole1Helper.type();
                        _tcOf_members0 = ORB.init().create_sequence_tc(0, _tcOf_members0);
                        _tcOf_members0 = ORB.init().create_alias_tc(NMSRole1ListHelper.id(), "NMSRole1List", _tcOf_members0);
                    _members0[14] = new org.omg.CORBA.StructMember("roles", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[15] = new org.omg.CORBA.StructMember("strong", _tcOf_members0, null);
                    __typeCode = ORB.init().create_struct_tc(NMSUserHelper.id(), "NMSUser", _members0);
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
     * Fills a new NMSUser in exactly the order write emits the fields and type() lists the
     * members. Reading a field out of turn shifts every later field; for example, reading next
     * before modify would take the first 4 bytes of modify's wide-string encoding as next.
     */
    public static NMSUser read(InputStream istream) {
    		NMSUser value = new NMSUser();
			value.id = istream.read_long();
			value.name = istream.read_wstring();
			value.password = istream.read_wstring();
			value.phone = istream.read_wstring();
			value.division = istream.read_wstring();
			value.address = istream.read_wstring();
			value.description = istream.read_wstring();
			value.modify = istream.read_wstring();
			value.next = istream.read_long();
			value.unlock = istream.read_long();
			value.first = istream.read_long();
			value.attempt = istream.read_long();
			value.lock = istream.read_wstring();
			value.role = istream.read_long();
			// The role list is decoded by NMSRole1ListHelper at this exact point, between role and
			// strong.
			value.roles = NMSRole1ListHelper.read(istream);
		    value.strong = istream.read_long();
		return value;
    }

    /**
     * value must not be null, since its fields are read directly. The String fields and roles go
     * to the stream as stored, so values still at their null default reach write_wstring and
     * NMSRole1ListHelper unchanged.
     */
    public static void write(OutputStream ostream, NMSUser value) {
			ostream.write_long(value.id);
			ostream.write_wstring(value.name);
			ostream.write_wstring(value.password);
			ostream.write_wstring(value.phone);
			ostream.write_wstring(value.division);
			ostream.write_wstring(value.address);
			ostream.write_wstring(value.description);
			ostream.write_wstring(value.modify);
			ostream.write_long(value.next);
			ostream.write_long(value.unlock);
			ostream.write_long(value.first);
			ostream.write_long(value.attempt);
			ostream.write_wstring(value.lock);
			ostream.write_long(value.role);
			NMSRole1ListHelper.write(ostream, value.roles);
			// strong is written last; a field added to NMSUser needs matching changes at the same
			// position here, in read and in type().
			ostream.write_long(value.strong);
    }

}
