/*
 * Converts NMSMessage values to and from CORBA streams and Any containers, and builds the type
 * code that describes them. insert writes the value into a stream created from the Any, then loads
 * it back into the Any under this type code; extract reads it out again. read and write cast to
 * the CORBA 2.3 stream classes, which provide read_value and write_value for value types, and key
 * each value by its repository id.
 */
package com.zaldatro.nms.corba.servant;

/**
 * Helper class : NMSMessage
 * 
 */
public abstract class NMSMessageHelper {
	private static String _id = "IDL:com/zaldatro/nms/corba/servant/NMSMessage:1.0";

	public static void insert(org.omg.CORBA.Any a, NMSMessage that) {
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
		a.type(type());
		write(out, that);
		a.read_value(out.create_input_stream(), type());
	}

	public static NMSMessage extract(org.omg.CORBA.Any a) {
		return read(a.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;

	/**
	 * The type code is built once and then cached. __active marks a build in progress, so a
	 * re-entrant call made during the build gets a recursive type code for this id instead of
	 * starting the build again. The five members must follow the field order of NMSMessage._read
	 * and _write.
	 */
	synchronized public static org.omg.CORBA.TypeCode type() {
		if (__typeCode == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (__typeCode == null) {
					if (__active) {
						return org.omg.CORBA.ORB.init()
								.create_recursive_tc(_id);
					}
					__active = true;
					org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[5];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init()
							.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[0] = new org.omg.CORBA.ValueMember("type", "",
							_id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init()
							.create_wstring_tc(0);
					_members[1] = new org.omg.CORBA.ValueMember("time", "", _id,
							"", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init()
							.create_wstring_tc(0);
					_members[2] = new org.omg.CORBA.ValueMember("announcer", "",
							_id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members0 = org.omg.CORBA.ORB.init()
							.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[3] = new org.omg.CORBA.ValueMember("agentDbId", "",
							_id, "", _tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					// events is described as an NMSEventList alias of an unbounded sequence (bound
					// 0) of the NMSEvent type.
					_tcOf_members0 = NMSEventHelper.type();
					_tcOf_members0 = org.omg.CORBA.ORB.init()
							.create_sequence_tc(0, _tcOf_members0);
					_tcOf_members0 = org.omg.CORBA.ORB.init()
							.create_alias_tc(NMSEventListHelper.id(),
									"NMSEventList", _tcOf_members0);
					_members[4] = new org.omg.CORBA.ValueMember("events",
							NMSEventListHelper.id(), _id, "1.0",
							_tcOf_members0, null,
							org.omg.CORBA.PUBLIC_MEMBER.value);
					__typeCode = org.omg.CORBA.ORB.init().create_value_tc(_id,
							"NMSMessage", org.omg.CORBA.VM_NONE.value, null,
							_members);
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static NMSMessage read(org.omg.CORBA.portable.InputStream _in) {
		return (NMSMessage) ((org.omg.CORBA_2_3.portable.InputStream) _in)
				.read_value(id());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _out,
			NMSMessage _v) {
		((org.omg.CORBA_2_3.portable.OutputStream) _out).write_value(_v, id());
	}
}
