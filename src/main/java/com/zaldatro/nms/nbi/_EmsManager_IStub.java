/*
 * Client-side proxy for EmsManager_I. Each operation opens a request by name, writes its arguments
 * with the struct helpers, sends it with _invoke and reads the reply with the matching helper.
 * Every method follows the same pattern: an application exception in the reply becomes MARSHAL, a
 * remarshal request repeats the call, and the reply stream is released in finally. For Java
 * serialization the proxy is carried as its stringified object reference.
 */
package com.zaldatro.nms.nbi;

public class _EmsManager_IStub extends org.omg.CORBA.portable.ObjectImpl implements com.zaldatro.nms.nbi.EmsManager_I
{

  public Ems_T getEms ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       // The true flag asks for a reply, which getEms needs to read its result.
       org.omg.CORBA.portable.OutputStream $out = _request ("getEms", true);
       // Sends the request and returns the stream holding the reply.
       $in = _invoke ($out);
       Ems_T $result = Ems_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       // EmsManager_IOperations declares no user exceptions, so any application exception ends as
       // MARSHAL carrying its repository id; its body is not read.
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // The ORB asks for the request to be sent again, so the same call is repeated recursively.
       return getEms ();
    } finally {
        // Runs on every path; $in is still null when _invoke itself failed.
        _releaseReply ($in);
    }
  } // getEms

  public Equipment_T getEquipment (String ipAddress)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getEquipment", true);
       // The address follows the request header as a wide string, the one argument the server
       // reads for getEquipment.
       $out.write_wstring (ipAddress);
       $in = _invoke ($out);
       Equipment_T $result = Equipment_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getEquipment (ipAddress);
    } finally {
        _releaseReply ($in);
    }
  } // getEquipment

  public Equipment_T[] getEquipments ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getEquipments", true);
       $in = _invoke ($out);
       // The reply is a counted list of devices.
       Equipment_T[] $result = EquipmentList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getEquipments ();
    } finally {
        _releaseReply ($in);
    }
  } // getEquipments

  public Card_T[] getCards (String ipAddress)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getCards", true);
       // The address is the only argument; the reply is a counted list of cards.
       $out.write_wstring (ipAddress);
       $in = _invoke ($out);
       Card_T[] $result = CardList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getCards (ipAddress);
    } finally {
        _releaseReply ($in);
    }
  } // getCards

  public Parameter_T[] getCardParameters (CardIndex_T index)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getCardParameters", true);
       // The index goes out in the CardIndex_T struct layout.
       CardIndex_THelper.write ($out, index);
       $in = _invoke ($out);
       Parameter_T[] $result = ParameterList_THelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getCardParameters (index);
    } finally {
        _releaseReply ($in);
    }
  } // getCardParameters

  public boolean setCardParameters (CardIndex_T index, SetParameter_T[] parameters)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("setCardParameters", true);
       CardIndex_THelper.write ($out, index);
       // The index goes before the parameter list; the receiver reads them in this order.
       SetParameterList_THelper.write ($out, parameters);
       $in = _invoke ($out);
       // The whole reply is one boolean.
       boolean $result = $in.read_boolean ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return setCardParameters (index, parameters);
    } finally {
        _releaseReply ($in);
    }
  } // setCardParameters

  public void ping ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("ping", true);
       $in = _invoke ($out);
       // ping returns nothing, so no reply content is read.
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // Repeats the ping and then falls through, since there is no result to return.
       ping ();
    } finally {
        _releaseReply ($in);
    }
  } // ping

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:com/zaldatro/nms/nbi/EmsManager_I:1.0"};

  /**
   * Returns a copy so callers cannot change the shared id array.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

  private void readObject (java.io.ObjectInputStream s) throws java.io.IOException
  {
     // Reads the stringified reference that writeObject stored, turns it back into an object with
     // a temporary ORB and adopts that object's delegate; the ORB is destroyed afterwards in any
     // case.
     String str = s.readUTF ();
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ((String[]) null, null);
     try {
       org.omg.CORBA.Object obj = orb.string_to_object (str);
       org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ();
       _set_delegate (delegate);
     } finally {
       orb.destroy() ;
     }
  }

  private void writeObject (java.io.ObjectOutputStream s) throws java.io.IOException
  {
     org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init ((String[]) null, null);
     try {
       // Stores the reference as a string from a temporary ORB, which is destroyed afterwards in
       // any case.
       String str = orb.object_to_string (this);
       s.writeUTF (str);
     } finally {
       orb.destroy() ;
     }
  }
} // class _EmsManager_IStub
