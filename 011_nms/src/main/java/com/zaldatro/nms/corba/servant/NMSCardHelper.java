/*
 * Marshals NMSCard values for CORBA. insert and extract move a card into or out of an Any, read
 * and write move it through portable streams under the card's repository id, and type lazily
 * builds the value TypeCode describing the card's eleven members. The member order in that
 * TypeCode matches the order NMSCard._read and _write use.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSCardHelper
{
	/**
	 * Repository id passed to read_value and write_value and put into the TypeCode; NMSCard also
	 * reports it as its truncatable id.
	 */
	private static String repositoryId = "IDL:com/zaldatro/nms/corba/servant/NMSCard:1.0";

	public static void insert(org.omg.CORBA.Any any, NMSCard val)
	{
		// The card is first written to a scratch stream, then read back into the Any together with
		// its TypeCode, so the Any ends up holding the encoded card.
		OutputStream out = any.create_output_stream();
		any.type(type());
		write(out, val);
		any.read_value(out.create_input_stream(), type());
	}

	public static NMSCard extract(org.omg.CORBA.Any any)
	{
		org.omg.CORBA.portable.InputStream istream = any.create_input_stream();
		return read(istream);
	}

	private static org.omg.CORBA.TypeCode _tc = null;
	/**
	 * True only while the TypeCode is being built.
	 */
	private static boolean _active = false;

	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (_tc == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (_tc != null)
					return _tc;
				// Reaching here with _active set means the build has re-entered type() on the same
				// thread; it gets a recursive TypeCode that refers back to the repository id.
				if (_active)
					return ORB.init().create_recursive_tc(repositoryId);
				_active = true;

				// Members in wire order: chassis, slot, side and type as longs, name and alias as
				// unbounded wide strings (bound 0), model as a long, then firmware, hardware, cpld
				// and fpga as wide strings; visibility 1 marks each as public.
				org.omg.CORBA.ValueMember[] members = new org.omg.CORBA.ValueMember[11];
				org.omg.CORBA.TypeCode _tcOf_members0 = null;
				_tcOf_members0 = ORB.init().get_primitive_tc(TCKind.tk_long);
				members[0] = new org.omg.CORBA.ValueMember("chassis", "", repositoryId, "", _tcOf_members0, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members1 = null;
				_tcOf_members1 = ORB.init().get_primitive_tc(TCKind.tk_long);
				members[1] = new org.omg.CORBA.ValueMember("slot", "", repositoryId, "", _tcOf_members1, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members2 = null;
				_tcOf_members2 = ORB.init().get_primitive_tc(TCKind.tk_long);
				members[2] = new org.omg.CORBA.ValueMember("side", "", repositoryId, "", _tcOf_members2, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members3 = null;
				_tcOf_members3 = ORB.init().get_primitive_tc(TCKind.tk_long);
				members[3] = new org.omg.CORBA.ValueMember("type", "", repositoryId, "", _tcOf_members3, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members4 = null;
				_tcOf_members4 = ORB.init().create_wstring_tc(0);
				members[4] = new org.omg.CORBA.ValueMember("name", "", repositoryId, "", _tcOf_members4, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members5 = null;
				_tcOf_members5 = ORB.init().create_wstring_tc(0);
				members[5] = new org.omg.CORBA.ValueMember("alias", "", repositoryId, "", _tcOf_members5, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members6 = null;
				_tcOf_members6 = ORB.init().get_primitive_tc(TCKind.tk_long);
				members[6] = new org.omg.CORBA.ValueMember("model", "", repositoryId, "", _tcOf_members6, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members7 = null;
				_tcOf_members7 = ORB.init().create_wstring_tc(0);
				members[7] = new org.omg.CORBA.ValueMember("firmware", "", repositoryId, "", _tcOf_members7, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members8 = null;
				_tcOf_members8 = ORB.init().create_wstring_tc(0);
				members[8] = new org.omg.CORBA.ValueMember("hardware", "", repositoryId, "", _tcOf_members8, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members9 = null;
				_tcOf_members9 = ORB.init().create_wstring_tc(0);
				members[9] = new org.omg.CORBA.ValueMember("cpld", "", repositoryId, "", _tcOf_members9, null,
						(short) 1);
				org.omg.CORBA.TypeCode _tcOf_members10 = null;
				_tcOf_members10 = ORB.init().create_wstring_tc(0);
				members[10] = new org.omg.CORBA.ValueMember("fpga", "", repositoryId, "", _tcOf_members10, null,
						(short) 1);
				// Modifier 0 with no concrete base makes a plain value type; clearing _active
				// afterwards lets later calls simply return the cached _tc.
				_tc = ORB.init().create_value_tc(repositoryId, "NMSCard", (short) 0, null, members);
				_active = false;
			}
		}
		return _tc;
	}

	public static String id()
	{
		return repositoryId;
	}

	public static NMSCard read(org.omg.CORBA.portable.InputStream istream)
	{
		// read_value with a repository id exists on the CORBA 2.3 stream classes, so the stream
		// must be one of those or the cast fails; write does the same on output.
		return (NMSCard) ((org.omg.CORBA_2_3.portable.InputStream) istream).read_value(id());
	}

	public static void write(org.omg.CORBA.portable.OutputStream ostream, NMSCard value)
	{
		((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value(value, id());
	}
}
