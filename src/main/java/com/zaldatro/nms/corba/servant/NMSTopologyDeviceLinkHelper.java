/*
 * Marshals NMSTopologyDeviceLink values and describes their layout. type() builds, once, a value
 * TypeCode with seven public members in the order the link streams them: treeId, nodeId1, nodeId2,
 * interface1, interface2, status1, status2. Wide strings are unbounded. read and write delegate to
 * the ORB's CORBA 2.3 value support under this repository id, and insert and extract wrap them for
 * an Any.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class NMSTopologyDeviceLinkHelper
{
	private static String _id =
		"IDL:com/zaldatro/nms/corba/servant/NMSTopologyDeviceLink:1.0";

	public static void insert( Any a, NMSTopologyDeviceLink that )
	{
		OutputStream out = a.create_output_stream();
		a.type( type() );
		write( out, that );
		a.read_value( out.create_input_stream(), type() );
	}

	public static NMSTopologyDeviceLink extract( Any a )
	{
		return read( a.create_input_stream() );
	}

	private static TypeCode __typeCode = null;
	/**
	 * Guards against re-entry on the same thread while the TypeCode is built. Other threads are
	 * held off by the method lock.
	 */
	private static boolean __active = false;

	public static synchronized TypeCode type()
	{
		if ( __typeCode == null )
		{
			// Shared with the other value helpers, so their TypeCode builds never run at the same
			// time.
			synchronized ( TypeCode.class )
			{
				if ( __typeCode == null )
				{
					if ( __active )
					{
						// The placeholder refers back to this type by id, which lets a
						// self-referencing member resolve.
						return org.omg.CORBA.ORB.init().create_recursive_tc( _id );
					}
					__active = true;
					// Keep these indexes in the same order as NMSTopologyDeviceLink's _read and
					// _write. A mismatch would describe fields the stream does not carry in that
					// position.
					ValueMember[] _members = new ValueMember[7];
					TypeCode _tcOf_members = null;
					_tcOf_members = ORB.init().get_primitive_tc(
							TCKind.tk_long );
					// The member id and version are empty, the declaring type is _id, and access 1
					// is public.
					_members[0] = new ValueMember( "treeId", "", _id,
							"", _tcOf_members, null,
							(short) 1 );
					_tcOf_members = ORB.init().get_primitive_tc(
							TCKind.tk_long );
					_members[1] = new ValueMember( "nodeId1", "", _id,
							"", _tcOf_members, null,
							(short) 1 );
					_tcOf_members = ORB.init().get_primitive_tc(
							TCKind.tk_long );
					_members[2] = new ValueMember( "nodeId2", "", _id,
							"", _tcOf_members, null,
							(short) 1 );
					_tcOf_members = ORB.init().create_wstring_tc( 0 );
					_members[3] = new ValueMember( "interface1", "",
							_id, "", _tcOf_members, null,
							(short) 1 );
					_tcOf_members = ORB.init().create_wstring_tc( 0 );
					_members[4] = new ValueMember( "interface2", "",
							_id, "", _tcOf_members, null,
							(short) 1 );
					_tcOf_members = ORB.init().get_primitive_tc(
							TCKind.tk_long );
					_members[5] = new ValueMember( "status1", "", _id,
							"", _tcOf_members, null,
							(short) 1 );
					_tcOf_members = ORB.init().get_primitive_tc(
							TCKind.tk_long );
					_members[6] = new ValueMember( "status2", "", _id,
							"", _tcOf_members, null,
							(short) 1 );
					// VM_NONE with a null base: a standalone value type.
					__typeCode = ORB.init().create_value_tc( _id,
							"NMSTopologyDeviceLink",
							(short) org.omg.CORBA.VM_NONE.value,
							null, _members );
					__active = false;
				}
			}
		}
		return __typeCode;
	}

	public static String id()
	{
		return _id;
	}

	public static NMSTopologyDeviceLink read( InputStream istream )
	{
		// The stream must be a CORBA 2.3 stream, or the cast throws.
		return (NMSTopologyDeviceLink) ( (org.omg.CORBA_2_3.portable.InputStream) istream )
				.read_value( id() );
	}

	public static void write( OutputStream ostream,
			NMSTopologyDeviceLink value )
	{
		( (org.omg.CORBA_2_3.portable.OutputStream) ostream ).write_value(
				value, id() );
	}
}
