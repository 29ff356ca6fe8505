/*
 * Marshals the NMSUpgrader valuetype for CORBA. insert and extract move a value into and out of an
 * Any, and read and write stream it under the repository id through CORBA_2_3 streams. type()
 * builds the value TypeCode once and caches it for every later caller, including
 * NMSUpgraderHolder.
 */
package com.zaldatro.nms.servant;

abstract public class NMSUpgraderHelper
{
  private static String  repositoryId = "IDL:com/zaldatro/nms/servant/NMSUpgrader:1.0";


	/**
	 * Sets the Any's TypeCode and writes the value to a fresh output stream, then loads that
	 * stream back into the Any, so the Any holds the marshalled form.
	 */
	public static void insert (org.omg.CORBA.Any a, NMSUpgrader that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		a.read_value (out.create_input_stream (), type ());
	}

	/**
	 * Reads the value from the Any's stream without comparing the Any's TypeCode first.
	 */
	public static NMSUpgrader extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	/**
	 * typeCode caches the built TypeCode, and active is true only while a build is under way.
	 */
	private static org.omg.CORBA.TypeCode typeCode = null;
	private static boolean active = false;
	/**
	 * Uses double-checked creation under the TypeCode class lock; a nested call made during the
	 * build gets a recursive TypeCode for the repository id instead of starting a second build.
	 */
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (typeCode == null)
		{
			synchronized (org.omg.CORBA.TypeCode.class)
			{
				if (typeCode == null)
				{
					if (active)
					{
						return org.omg.CORBA.ORB.init().create_recursive_tc ( repositoryId );
					}
							active = true;
             // Members are declared in the order type, location, interval, tftpIp, tftpFile,
             // status, agentDbIds, schedulerEnable, schedulerTime, and this order defines the
             // value's layout in the TypeCode.
             org.omg.CORBA.ValueMember[] _members = new org.omg.CORBA.ValueMember[9];
						org.omg.CORBA.TypeCode _tcOf_members = null;
						_tcOf_members =  org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long  );
						_members[0] = new org.omg.CORBA.ValueMember ("type", "", repositoryId, "", _tcOf_members, null, org.omg.CORBA.PUBLIC_MEMBER.value);
					// A bound of 0 makes an unbounded wide string.
					_tcOf_members =  org.omg.CORBA.ORB.init ().create_wstring_tc (0);
						_members[1] = new org.omg.CORBA.ValueMember ("location", "", repositoryId, "", _tcOf_members, null, org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members =  org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long  );
						_members[2] = new org.omg.CORBA.ValueMember ("interval", "", repositoryId, "", _tcOf_members, null, org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members =  org.omg.CORBA.ORB.init ().create_wstring_tc (0);
						_members[3] = new org.omg.CORBA.ValueMember ("tftpIp", "", repositoryId, "", _tcOf_members, null, org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members =  org.omg.CORBA.ORB.init ().create_wstring_tc (0);
						_members[4] = new org.omg.CORBA.ValueMember ("tftpFile", "", repositoryId, "", _tcOf_members, null, org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members =  org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long  );
						_members[5] = new org.omg.CORBA.ValueMember ("status", "", repositoryId, "", _tcOf_members, null, org.omg.CORBA.PUBLIC_MEMBER.value);
					// The IntegerList alias is built over an unbounded sequence of long.
					_tcOf_members =  org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_long  );
					_tcOf_members =  org.omg.CORBA.ORB.init ().create_sequence_tc (0, _tcOf_members);
					_tcOf_members =  org.omg.CORBA.ORB.init ().create_alias_tc ( IntegerListHelper.id (), "IntegerList", _tcOf_members );
						_members[6] = new org.omg.CORBA.ValueMember ("agentDbIds", IntegerListHelper.id (), repositoryId, "1.0", _tcOf_members, null, org.omg.CORBA.PUBLIC_MEMBER.value);
					_tcOf_members =  org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_boolean  );
						_members[7] = new org.omg.CORBA.ValueMember ("schedulerEnable", "", repositoryId, "", _tcOf_members, null, org.omg.CORBA.PUBLIC_MEMBER.value);
					// schedulerTime is a 64-bit long long, unlike the 32-bit long members.
					_tcOf_members =  org.omg.CORBA.ORB.init ().get_primitive_tc (org.omg.CORBA.TCKind.tk_longlong  );
						_members[8] = new org.omg.CORBA.ValueMember ("schedulerTime", "", repositoryId, "", _tcOf_members, null, org.omg.CORBA.PUBLIC_MEMBER.value);
					// The value TypeCode has modifier 0 and a null concrete base, and it takes all
					// nine members; clearing active afterwards re-arms the nested-call guard.
					typeCode = org.omg.CORBA.ORB.init ().create_value_tc ( repositoryId, "NMSUpgrader", (short)(0), null, _members);
						active = false;
				}
			}
		}
		return typeCode;
	}

	public static String id ()
	{
		return repositoryId;
	}

	/**
	 * The stream must be a CORBA_2_3 InputStream, or the cast throws ClassCastException.
	 */
	public static NMSUpgrader read (org.omg.CORBA.portable.InputStream istream)
	{
			return (NMSUpgrader)((org.omg.CORBA_2_3.portable.InputStream) istream).read_value (id ());
	}

	/**
	 * The stream must likewise be a CORBA_2_3 OutputStream for write_value.
	 */
	public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSUpgrader value)
	{
		((org.omg.CORBA_2_3.portable.OutputStream) ostream).write_value (value, id ());
	}

}
