/*
 * Builds the CORBA TypeCode for the NMSWebCopyDevice value type and moves instances between
 * streams and Any containers. read and write cast to the CORBA 2.3 stream classes and let the ORB
 * marshal the value by repository id; the ORB then runs the value's own _read or _write. insert
 * and extract go through the same write and read. type() builds the TypeCode once and keeps it in
 * a static field shared by all callers.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;

/**
 * Helper class for NMSWebCopyDevice
 */
abstract public class NMSWebCopyDeviceHelper {
	/**
	 * Repository id used by read, write and the TypeCode, and named as the defining container of
	 * every member.
	 */
	private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSWebCopyDevice:1.0";

	public static void insert(Any a, NMSWebCopyDevice that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		// Serialises the value into a fresh stream, then loads the Any from that stream's input
		// side under this TypeCode.
		a.read_value(out.create_input_stream(), type());
	}

	public static NMSWebCopyDevice extract(Any a) {
		return read(a.create_input_stream());
	}

	private static TypeCode _tc = null;
	/**
	 * Set while type() is building the TypeCode, so a nested request for the same type during the
	 * build gets a recursive TypeCode instead of starting another build.
	 */
	private static boolean _active = false;

	synchronized public static TypeCode type() {
		if (_tc == null) {
			synchronized (TypeCode.class) {
				if (_tc == null) {
					// Reached only by a nested call during the build; the recursive TypeCode
					// refers to this type by id and is not cached.
					if (_active == true) {
						return org.omg.CORBA.ORB.init()
								.create_recursive_tc(_id);
					}
					_active = true;
					// Thirteen members, one per field, in the same order _read and _write use;
					// each names this type's id as its container and has PUBLIC_MEMBER visibility.
					org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[13];
					org.omg.CORBA.TypeCode _tcOf_members = null;
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[0] = new org.omg.CORBA.ValueMember("agentId", "",
							_id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					// A bound of 0 makes the wide string unbounded.
					_tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(
							0);
					_members[1] = new org.omg.CORBA.ValueMember("agentIP", "",
							_id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[2] = new org.omg.CORBA.ValueMember("deviceType",
							"", _id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(
							0);
					_members[3] = new org.omg.CORBA.ValueMember("webUserName",
							"", _id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(
							0);
					_members[4] = new org.omg.CORBA.ValueMember("webUserPwd",
							"", _id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[5] = new org.omg.CORBA.ValueMember("srcRack", "",
							_id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[6] = new org.omg.CORBA.ValueMember("srcSlot", "",
							_id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[7] = new org.omg.CORBA.ValueMember("srcSide", "",
							_id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[8] = new org.omg.CORBA.ValueMember("destRack", "",
							_id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_long);
					_members[9] = new org.omg.CORBA.ValueMember(
							"destLocation", "", _id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					// The IntegerList alias is built over an unbounded sequence-of-long TypeCode.
					_tcOf_members = org.omg.CORBA.ORB.init().create_sequence_tc(0,
							org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
					// Wrapping the sequence in an alias carries the IntegerList name and id, and
					// that id is also given as the member's own id.
					_tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(IntegerListHelper.id(),  "IntegerList", _tcOf_members);
					_members[10] = new org.omg.CORBA.ValueMember(
							"destCheckedIds", IntegerListHelper.id(), _id, "1.0",
							_tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().create_wstring_tc(
							0);
					_members[11] = new org.omg.CORBA.ValueMember(
							"destCards", "", _id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(
							org.omg.CORBA.TCKind.tk_boolean);
					_members[12] = new org.omg.CORBA.ValueMember(
							"isHTTPS", "", _id, "", _tcOf_members, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);

					// VM_NONE gives a plain value type with no modifier, and the null argument
					// gives it no concrete base type.
					_tc = org.omg.CORBA.ORB.init().create_value_tc(_id,
							"NMSWebCopyDevice",
							org.omg.CORBA.VM_NONE.value, null, _members);
					// Cleared after _tc is set, so later calls return the cached TypeCode at the
					// outer null check.
					_active = false;
				}
			}
		}
		return _tc;
	}

	public static String id() {
		return _id;
	}

	public static NMSWebCopyDevice read(org.omg.CORBA.portable.InputStream istream) {
		// The ORB reads the value by this id through a value factory for it; the cast throws if
		// the stream is not a CORBA 2.3 stream.
		return ((NMSWebCopyDevice) ((org.omg.CORBA_2_3.portable.InputStream) istream).read_value(id()));
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream,
			NMSWebCopyDevice value) {
		((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value, id());
	}

}
