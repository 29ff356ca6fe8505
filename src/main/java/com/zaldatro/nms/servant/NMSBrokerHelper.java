/*
 * Converts between generic CORBA objects and the NMSBroker interface. It caches the interface
 * TypeCode, moves references into and out of Any, and reads references from a stream as
 * _NMSBrokerStub before narrowing them.
 */
package com.zaldatro.nms.servant;

public abstract class NMSBrokerHelper
{
    private static String  _id = "IDL:com/zaldatro/nms/servant/NMSBroker:1.0";

    public static void insert (org.omg.CORBA.Any a, NMSBroker that)
    {
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        a.read_value (out.create_input_stream (), type ());
    }

    public static NMSBroker extract (org.omg.CORBA.Any a)
    {
        return read (a.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode __typeCode = null;
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (__typeCode == null)
        {
            // Built on first use and kept in __typeCode; because the method is synchronized, two
            // threads cannot build it at the same time.
            __typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (NMSBrokerHelper.id (), "NMSBroker");
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static NMSBroker read (org.omg.CORBA.portable.InputStream istream)
    {
        // The stub class tells the stream which proxy to create; narrow then returns it as
        // NMSBroker, or null for a null reference.
        return narrow (istream.read_Object (_NMSBrokerStub.class));
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream, NMSBroker value)
    {
        ostream.write_Object ((org.omg.CORBA.Object) value);
    }

    /**
     * A local NMSBroker is returned as it is. Otherwise the object is asked through _is_a whether
     * it supports this id, and if it does, a new stub is given the object's delegate.
     */
    public static NMSBroker narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj instanceof NMSBroker)
            return (NMSBroker)obj;
        else if (!obj._is_a (id ()))
        {
            // Raised when the object reports that it does not support the NMSBroker id.
            throw new org.omg.CORBA.BAD_PARAM ();
        }
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            _NMSBrokerStub stub = new _NMSBrokerStub ();
            stub._set_delegate(delegate);
            return stub;
        }
    }

    /**
     * Same as narrow but without the _is_a call, so no type check is made before the stub is
     * built.
     */
    public static NMSBroker unchecked_narrow (org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj instanceof NMSBroker)
            return (NMSBroker)obj;
        else
        {
            org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
            _NMSBrokerStub stub = new _NMSBrokerStub ();
            stub._set_delegate(delegate);
            return stub;
        }
    }

}
