/*
 * Marshals NMSAlarmLog values and builds their CORBA type code. read and write pass the repository
 * id so the stream can find the registered value factory. type() builds the type code once and
 * caches it. The insert and extract methods move values into and out of an Any through that type
 * code and the stream methods.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSAlarmLogHelper {

	private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSAlarmLog:1.0";

	public static void insert(org.omg.CORBA.Any any, NMSAlarmLog that) {
		// The value is written to a temporary stream, then read back into the Any, so the Any
		// holds the marshalled form together with its type.
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static NMSAlarmLog extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;

	/**
	 * Double-checked, lazy construction: the first caller builds the type code under the TypeCode
	 * class lock, and later callers get the cached instance.
	 */
	synchronized public static org.omg.CORBA.TypeCode type() {
		if (__typeCode == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (__typeCode == null) {
					// __active is set only while the type code is being built. A nested call made
					// during the build gets a recursive type code that refers to the id, so it
					// does not start the build again.
					if (__active) {
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					// Ten members, in the same order as NMSAlarmLog._read and _write. Longs are
					// primitive type codes.
					org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[10];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.ValueMember("id", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[1] = new org.omg.CORBA.ValueMember("device", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					// A bound of 0 makes the wide string unbounded.
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[2] = new org.omg.CORBA.ValueMember("begin", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[3] = new org.omg.CORBA.ValueMember("end", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[4] = new org.omg.CORBA.ValueMember("location", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[5] = new org.omg.CORBA.ValueMember("message", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[6] = new org.omg.CORBA.ValueMember("severity", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[7] = new org.omg.CORBA.ValueMember("ack", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[8] = new org.omg.CORBA.ValueMember("user", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[9] = new org.omg.CORBA.ValueMember("acked", "", _id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					// VM_NONE with a null base marks a plain value type with no modifier and no
					// base type.
					__typeCode = org.omg.CORBA.ORB.init().create_value_tc(_id, "NMSAlarmLog", org.omg.CORBA.VM_NONE.value,
							null, _members0);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static NMSAlarmLog read(org.omg.CORBA.portable.InputStream istream) {
		// The stream must be a CORBA_2_3 InputStream, because the cast fails for older stream
		// types.
		return (NMSAlarmLog) ((org.omg.CORBA_2_3.portable.InputStream) istream).read_value(id());
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, NMSAlarmLog value) {
		((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value, id());
	}

}
