/*
 * Describes and moves NMSNodeItem values over CORBA streams and Any containers, keyed by one
 * repository id. A cached value TypeCode lists four members in the order NMSNodeItem marshals
 * them: nodeDBId, treeDBId, nodeName and nodeTypeId; insert, extract, read and write are built on
 * it and on the id.
 */
package com.zaldatro.nms.servant;

/**
 * Helper class for <code>NMSNodeItem</code>
 */
abstract public class NMSNodeItemHelper {
	private static String _id = "IDL:com/zaldatro/nms/servant/NMSNodeItem:1.0";

	public static void insert(org.omg.CORBA.Any any, NMSNodeItem that) {
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, that);
		any.read_value(out.create_input_stream(), type());
	}

	/**
	 * Reads straight from the Any's input stream through read, so the Any must already hold an
	 * NMSNodeItem value.
	 */
	public static NMSNodeItem extract(org.omg.CORBA.Any any) {
		return read(any.create_input_stream());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	private static boolean __active = false;
	/**
	 * Locks on both the helper class and TypeCode.class, so only one thread builds the TypeCode
	 * and later calls return the cached one. The three ids become tk_long members and the name an
	 * unbounded wstring (bound 0).
	 */
	synchronized public static org.omg.CORBA.TypeCode type() {
		if (__typeCode == null) {
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (__typeCode == null) {
					if (__active) {
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					__active = true;
					org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[4];
					org.omg.CORBA.TypeCode _tcOf_members0 = null;
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[0] = new org.omg.CORBA.ValueMember("nodeDBId", "", _id, "", _tcOf_members0, null, (short) 1);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[1] = new org.omg.CORBA.ValueMember("treeDBId", "", _id, "", _tcOf_members0, null, (short) 1);
					_tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
					_members0[2] = new org.omg.CORBA.ValueMember("nodeName", "", _id, "", _tcOf_members0, null, (short) 1);
					_tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members0[3] = new org.omg.CORBA.ValueMember("nodeTypeId", "", _id, "", _tcOf_members0, null, (short) 1);
					__typeCode = org.omg.CORBA.ORB.init().create_value_tc(_id, "NMSNodeItem", (short) 0, null, _members0);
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
	 * repository id and cast to NMSNodeItem.
	 */
	public static NMSNodeItem read(org.omg.CORBA.portable.InputStream istream) {
		return (NMSNodeItem) ((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
	}
	public static void write(org.omg.CORBA.portable.OutputStream ostream, NMSNodeItem value) {
		((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
	}
}
