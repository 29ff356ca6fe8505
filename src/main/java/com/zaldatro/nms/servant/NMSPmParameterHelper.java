/*
 * Converts NMSPmParameter values to and from CORBA streams and Any containers, and describes them
 * with a CORBA value TypeCode. Writing and reading go through the CORBA 2.3 value-type stream
 * calls, tagged with a single repository id. insert marshals through write and then loads the Any
 * from the resulting bytes, while extract reverses this through read. The TypeCode is built on the
 * first call to type() and cached in a static field shared by every caller, including the holder
 * class.
 */
package com.zaldatro.nms.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSPmParameterHelper {
	/**
	 * Repository id that tags each value on the wire and identifies the TypeCode.
	 */
	private static String _id = "IDL:com/zaldatro/nms/servant/NMSPmParameter:1.0";

	/**
	 * The value is first marshalled into a stream created by the Any, then copied back in with
	 * read_value, which stores both the bytes and the TypeCode.
	 */
	public static void insert(Any a, NMSPmParameter that) {
		OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	/**
	 * The Any's contents must have been written under this repository id for read to succeed.
	 */
	public static NMSPmParameter extract(Any a) {
		return read(a.create_input_stream());
	}

	private static TypeCode __typeCode = null;
	/**
	 * Set while type() is building the TypeCode, so a nested call made during construction gets a
	 * recursive TypeCode instead of starting over.
	 */
	private static boolean __active = false;

	synchronized public static TypeCode type() {
		if (__typeCode == null) {
			synchronized (TypeCode.class) {
				if (__typeCode == null) {
					// A nested request while building means the type refers to itself
					if (__active) {
						return org.omg.CORBA.ORB.init()
								.create_recursive_tc(_id);
					}
					__active = true;
					// Nine members, in the order they appear in the TypeCode: seven are long,
					// mapped to int, and "time" and "value" are wide strings with bound 0, meaning
					// unbounded.
					org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[9];
					org.omg.CORBA.TypeCode _tcOf_members = null;
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[0] = new org.omg.CORBA.ValueMember("agentDbId", "",
							_id, "", _tcOf_members, null,
							(short) (org.omg.CORBA.PUBLIC_MEMBER.value));
					_tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(
							0);
					_members[1] = new org.omg.CORBA.ValueMember("time", "", _id,
							"", _tcOf_members, null,
							(short) (org.omg.CORBA.PUBLIC_MEMBER.value));
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[2] = new org.omg.CORBA.ValueMember("rack", "", _id,
							"", _tcOf_members, null,
							(short) (org.omg.CORBA.PUBLIC_MEMBER.value));
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[3] = new org.omg.CORBA.ValueMember("slot", "", _id,
							"", _tcOf_members, null,
							(short) (org.omg.CORBA.PUBLIC_MEMBER.value));
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[4] = new org.omg.CORBA.ValueMember("side", "", _id,
							"", _tcOf_members, null,
							(short) (org.omg.CORBA.PUBLIC_MEMBER.value));
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[5] = new org.omg.CORBA.ValueMember("modelId", "",
							_id, "", _tcOf_members, null,
							(short) (org.omg.CORBA.PUBLIC_MEMBER.value));
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[6] = new org.omg.CORBA.ValueMember("type", "", _id,
							"", _tcOf_members, null,
							(short) (org.omg.CORBA.PUBLIC_MEMBER.value));
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[7] = new org.omg.CORBA.ValueMember("index", "", _id,
							"", _tcOf_members, null,
							(short) (org.omg.CORBA.PUBLIC_MEMBER.value));
					_tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(
							0);
					_members[8] = new org.omg.CORBA.ValueMember("value", "", _id,
							"", _tcOf_members, null,
							(short) (org.omg.CORBA.PUBLIC_MEMBER.value));
					// VM_NONE gives the value type no modifiers, and the null argument leaves it
					// without a concrete base type.
					__typeCode = org.omg.CORBA.ORB.init().create_value_tc(_id,
							"NMSPmParameter",
							org.omg.CORBA.VM_NONE.value, null, _members);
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
	 * The cast is needed because only the CORBA 2.3 stream offers read_value for value types, so a
	 * plain portable stream fails with ClassCastException.
	 */
	public static NMSPmParameter read(InputStream istream) {
		return (NMSPmParameter) (((org.omg.CORBA_2_3.portable.InputStream) istream)
				.read_value(id()));

	}

	/**
	 * The same CORBA 2.3 cast applies on the write side, and write_value records the repository id
	 * with the value.
	 */
	public static void write(OutputStream ostream, NMSPmParameter value) {
		((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value,
				id());
	}
}
