/*
 * Marshals NMSMibProp values through the repository id and describes them with a typecode built
 * once on first use. read and write hand the id to CORBA 2.3 streams, and insert and extract move
 * values through an Any.
 */
package com.zaldatro.nms.corba.servant;

//
//Helper class for : NMSMibProp
//
public abstract class NMSMibPropHelper {
	    private static String  _id = "IDL:com/zaldatro/nms/corba/servant/NMSMibProp:1.0";

	    /**
	     * The typecode is set on the Any first. The value is then encoded into a scratch output
	     * stream, and the Any reads it back as input, so it holds the encoded form.
	     */
	    public static void insert (org.omg.CORBA.Any a, NMSMibProp that) {
	        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
	        a.type (type ());
	        write (out, that);
	        a.read_value (out.create_input_stream (), type ());
	    }

	    public static NMSMibProp extract (org.omg.CORBA.Any a) {
	        return read (a.create_input_stream ());
	    }

	    private static org.omg.CORBA.TypeCode __typeCode = null;
	    private static boolean __active = false;
	    /**
	     * The typecode is built lazily under double-checked locking on TypeCode.class, and the
	     * method itself is also synchronized.
	     */
	    synchronized public static org.omg.CORBA.TypeCode type () {
	        if (__typeCode == null) {
	            synchronized (org.omg.CORBA.TypeCode.class) {
	                if (__typeCode == null) {
	                    // __active is true while the typecode is being built. A reentrant call
	                    // during construction gets a recursive typecode by id instead of recursing
	                    // without end.
	                    if (__active) {
	                        return org.omg.CORBA.ORB.init().create_recursive_tc ( _id );
	                    }
	                    __active = true;
		    org.omg.CORBA.ValueMember[] _members0 = new org.omg.CORBA.ValueMember[7];
		    org.omg.CORBA.TypeCode _tcOf_members0 = null;
		    // A bound of 0 makes the string unbounded, and the final (short)1 argument marks each
		    // member as public.
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
		    _members0[0] = new org.omg.CORBA.ValueMember(
		    "oidName"
		    ,""
		    ,_id
		    ,""
		    ,_tcOf_members0
		    ,null
		    ,(short)1);
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
		    _members0[1] = new org.omg.CORBA.ValueMember(
		    "oid"
		    ,""
		    ,_id
		    ,""
		    ,_tcOf_members0
		    ,null
		    ,(short)1);
		    _tcOf_members0 = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
		    _members0[2] = new org.omg.CORBA.ValueMember(
		    "isReadOnly"
		    ,""
		    ,_id
		    ,""
		    ,_tcOf_members0
		    ,null
		    ,(short)1);
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
		    _members0[3] = new org.omg.CORBA.ValueMember(
		    "description"
		    ,""
		    ,_id
		    ,""
		    ,_tcOf_members0
		    ,null
		    ,(short)1);
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
		    _members0[4] = new org.omg.CORBA.ValueMember(
		    "newValue"
		    ,""
		    ,_id
		    ,""
		    ,_tcOf_members0
		    ,null
		    ,(short)1);
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_wstring_tc(0);
		    _members0[5] = new org.omg.CORBA.ValueMember(
		    "oldValue"
		    ,""
		    ,_id
		    ,""
		    ,_tcOf_members0
		    ,null
		    ,(short)1);
		    // The member is built in three steps: the NMSEvent typecode, then an unbounded
		    // sequence of it, then an alias named NMSEventList. This matches how
		    // NMSEventListHelper marshals valueOptions.
		    _tcOf_members0 = NMSEventHelper.type();
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_sequence_tc(0,_tcOf_members0);
		    _tcOf_members0 = org.omg.CORBA.ORB.init().create_alias_tc(NMSEventListHelper.id(),"NMSEventList",_tcOf_members0);
		    _members0[6] = new org.omg.CORBA.ValueMember(
		    "valueOptions"
		    ,NMSEventListHelper.id()
		    ,_id
		    ,"1.0"
		    ,_tcOf_members0
		    ,null
		    ,(short)1);
				    // VM_NONE with a null base declares a plain valuetype that has no concrete
				    // base and no custom or truncatable modifier.
				    __typeCode = org.omg.CORBA.ORB.init ().create_value_tc (
					id (),
					"NMSMibProp",
					(short)org.omg.CORBA.VM_NONE.value,
					null,
					_members0);
			__active = false;
	                }
	            }
	        }
	        return __typeCode;
	    }

	    public static String id () {
	        return _id;
	    }

	    /**
	     * The value is read by repository id, which the ORB uses to find the value factory that
	     * makes the instance.
	     */
	    public static NMSMibProp read (org.omg.CORBA.portable.InputStream istream) {
		return(NMSMibProp)((org.omg.CORBA_2_3.portable.InputStream)istream).read_value(id());
	    }

	    public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSMibProp value) {
		((org.omg.CORBA_2_3.portable.OutputStream)ostream).write_value(value, id());
	    }

}
