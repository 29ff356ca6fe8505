/*
 * Client-side proxy for the EMS entry interface, whose one remote call exchanges a username and
 * password for an EmsManager_I reference. The call builds the request, writes the arguments,
 * invokes, and decodes the reply. It maps a FailureException id to the checked exception and any
 * other id to MARSHAL, retries on RemarshalException, and releases the reply in finally.
 */
package com.zaldatro.nms.corba.ems;

public class _Ems_IStub extends org.omg.CORBA.portable.ObjectImpl implements com.zaldatro.nms.corba.ems.Ems_I
{

  public EmsManager_I getEmsManager (String username, String password) throws FailureException
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getEmsManager", true);
       // Username goes before password, matching the order the server reads them.
       $out.write_string (username);
       $out.write_string (password);
       $in = _invoke ($out);
       // The reply holds an object reference, which is decoded as an EmsManager_I.
       EmsManager_I $result = EmsManager_IHelper.read ($in);
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       if (_id.equals ("IDL:ems/FailureException:1.0"))
         throw FailureExceptionHelper.read ($in);
       else
         throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getEmsManager (username, password);
    } finally {
        _releaseReply ($in);
    }
  } // getEmsManager

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:ems/Ems_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

  /**
   * Rebuilds the stub from the stringified reference that writeObject wrote, keeping only its
   * delegate and destroying the temporary ORB afterwards.
   */
  private void readObject (java.io.ObjectInputStream s) throws java.io.IOException
  {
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
       String str = orb.object_to_string (this);
       s.writeUTF (str);
     } finally {
       orb.destroy() ;
     }
  }
} // class _Ems_IStub
