/*
 * Encodes NMSUserSecurity as a CORBA struct of seven longs, to and from streams and Any values,
 * and builds its struct TypeCode. insert and extract go through write and read, and type() builds
 * the TypeCode once and caches it.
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
public abstract class NMSUserSecurityHelper {
    /**
     * Repository id reported by id() and set on the struct TypeCode.
     */
    private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSUserSecurity:1.0";

    /**
     * Writes into a stream made by the Any and sets the Any's type, then loads the encoded bytes
     * back into the Any with read_value so the Any holds both.
     */
    public static void insert(Any any, NMSUserSecurity that) {
        OutputStream out = any.create_output_stream();
        any.type(type());
        write(out, that);
        any.read_value(out.create_input_stream(), type());
    }

    public static NMSUserSecurity extract(Any any) {
        return read(any.create_input_stream());
    }

    /**
     * Cached TypeCode, plus a flag that is true only during its build, so that re-entry returns a
     * recursive TypeCode by id.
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
                    // Seven members, all CORBA long (Java int), named and ordered as in read and
                    // write.
                    StructMember[] _members0 = new org.omg.CORBA.StructMember[7];
                    TypeCode _tcOf_members0 = null;
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[0] = new org.omg.CORBA.StructMember("secure", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[1] = new org.omg.CORBA.StructMember("expire", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[2] = new org.omg.CORBA.StructMember("attempt", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[3] = new org.omg.CORBA.StructMember("lockout", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[4] = new org.omg.CORBA.StructMember("password", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[5] = new org.omg.CORBA.StructMember("idleEnable", _tcOf_members0, null);
                        _tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);                    _members0[6] = new org.omg.CORBA.StructMember("idle", _tcOf_members0, null);
                    __typeCode = ORB.init().create_struct_tc(NMSUserSecurityHelper.id(), "NMSUserSecurity", _members0);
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
     * Reads seven consecutive longs into a new object in field order, starting with secure. Each
     * CDR long takes 4 bytes, so once aligned the struct body is 7 × 4 = 28 bytes.
     */
    public static NMSUserSecurity read(InputStream istream) {
    		NMSUserSecurity value = new NMSUserSecurity();
			value.secure = istream.read_long();
			value.expire = istream.read_long();
			value.attempt = istream.read_long();
			value.lockout = istream.read_long();
			value.password = istream.read_long();
			value.idleEnable = istream.read_long();
		    value.idle = istream.read_long();
		return value;
    }

    /**
     * value must not be null. Fields go out in the order read expects, so swapping two lines here,
     * say lockout and password, would silently swap those values on the receiving side.
     */
    public static void write(OutputStream ostream, NMSUserSecurity value) {
			ostream.write_long(value.secure);
			ostream.write_long(value.expire);
			ostream.write_long(value.attempt);
			ostream.write_long(value.lockout);
			ostream.write_long(value.password);
			ostream.write_long(value.idleEnable);
			ostream.write_long(value.idle);
    }

}
