/*
 * Describes and moves NMSMibProp values over CORBA streams and Any containers, keyed by one
 * repository id. type() builds the value TypeCode once and caches it, listing its members in the
 * same order as NMSMibProp marshals its fields; insert, extract, read and write all rely on that
 * TypeCode or on the id.
 */
package com.zaldatro.nms.servant;

/**
 * Helper class for <code>NMSMibProp</code>
 */
abstract public class NMSMibPropHelper {
	private static String _id = "IDL:com/zaldatro/nms/servant/NMSMibProp:1.0";

	/**
	 * Marshals the value into a fresh stream from the Any, then reads it back into the Any under
	 * this TypeCode, so the Any holds the encoded value and its type.
	 */
	public static void insert(org.omg.CORBA.Any any, NMSMibProp that) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	public static NMSMibProp extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
	synchronized public static org.omg.CORBA.TypeCode type() {
		if (__typeCode == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (__typeCode == null) {
					// Only reached if type() is re-entered while the TypeCode is still being
					// built, as a member TypeCode that refers back to this type would do; a
					// recursive TypeCode by id is returned instead of building again without end.
					if (__active) {
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[7];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[0] = new org.omg.CORBA.ValueMember("oidName", "", _id, "", _tcOf_members0, null, (short) 1);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[1] = new org.omg.CORBA.ValueMember("oid", "", _id, "", _tcOf_members0, null, (short) 1);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
					_members0[2] = new org.omg.CORBA.ValueMember("isReadOnly", "", _id, "", _tcOf_members0, null, (short) 1);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[3] = new org.omg.CORBA.ValueMember("description", "", _id, "", _tcOf_members0, null, (short) 1);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[4] = new org.omg.CORBA.ValueMember("newValue", "", _id, "", _tcOf_members0, null, (short) 1);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[5] = new org.omg.CORBA.ValueMember("oldValue", "", _id, "", _tcOf_members0, null, (short) 1);
					// valueOptions is described as an unbounded sequence (bound 0) of the NMSEvent
					// TypeCode, given the NMSEventList alias name and id.
					_tcOf_members0 = NMSEventHelper.type();
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0, _tcOf_members0);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(NMSEventListHelper.id(), "NMSEventList", _tcOf_members0);
					_members0[6] = new org.omg.CORBA.ValueMember("valueOptions", NMSEventListHelper.id(), _id, "1.0", _tcOf_members0, null, (short) 1);
					__typeCode = org.omg.CORBA.ORB.init().create_value_tc(_id, "NMSMibProp", (short) 0, null, _members0);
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
	 * Needs a CORBA 2.3 stream, or the cast throws ClassCastException; the value is read by
	 * repository id and cast to NMSMibProp.
	 */
	public static NMSMibProp read(org.omg.CORBA.portable.InputStream istream) {
		return (NMSMibProp) ((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
	}
	public static void write(org.omg.CORBA.portable.OutputStream ostream, NMSMibProp value) {
		((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
	}

}
