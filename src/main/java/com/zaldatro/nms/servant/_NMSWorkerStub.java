/*
 * Client-side CORBA proxy for a remote NMSWorker. Each operation follows the same steps: it opens
 * a request named after the operation with a reply expected, writes any argument into it, invokes
 * it, and reads any result from the reply. An application exception in the reply becomes a MARSHAL
 * exception carrying its repository id. A RemarshalException makes the method call itself again.
 * Java serialization stores the stub as a stringified object reference and rebinds it on read.
 */
package com.zaldatro.nms.servant;

public class _NMSWorkerStub extends org.omg.CORBA.portable.ObjectImpl implements com.zaldatro.nms.servant.NMSWorker
{

  /**
   * Sends the message through NMSMessageHelper and waits for the reply, since the request expects
   * a response; nothing is read from that reply.
   */
  public void addMessage (com.zaldatro.nms.servant.NMSMessage message)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("addMessage", true);
       com.zaldatro.nms.servant.NMSMessageHelper.write ($out, message);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       // No user exceptions are declared for this operation, so any application exception is
       // reported as MARSHAL with its id; $in holds the reply so the finally block releases it.
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // The ORB asks for the request to be marshalled again, so the call is repeated with the
       // same argument; retries have no limit.
       addMessage (message);
    } finally {
        // Runs on every path, including after a retry or a thrown MARSHAL, so the reply stream
        // goes back to the ORB.
        _releaseReply ($in);
    }
  } // addMessage

  public String getIp ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getIp", true);
       $in = _invoke ($out);
       // The reply is read as an IDL wstring, which must match how the server wrote it.
       String $result = $in.read_wstring ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getIp ();
    } finally {
        _releaseReply ($in);
    }
  } // getIp

  public String getId ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getId", true);
       $in = _invoke ($out);
       String $result = $in.read_wstring ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getId ();
    } finally {
        _releaseReply ($in);
    }
  } // getId

  public String getUsername ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getUsername", true);
       $in = _invoke ($out);
       String $result = $in.read_wstring ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getUsername ();
    } finally {
        _releaseReply ($in);
    }
  } // getUsername

  public String getPassword ()
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       org.omg.CORBA.portable.OutputStream $out = _request ("getPassword", true);
       $in = _invoke ($out);
       String $result = $in.read_wstring ();
       return $result;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       return getPassword ();
    } finally {
        _releaseReply ($in);
    }
  } // getPassword

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:com/zaldatro/nms/servant/NMSWorker:1.0"};

  /**
   * Returns a copy so callers cannot change the shared static id array.
   */
  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }

  private void readObject (java.io.ObjectInputStream s) throws java.io.IOException
  {
     // Reverses writeObject by reading the stringified reference, turning it back into an object
     // with a temporary ORB, and taking that object's delegate for this stub.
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
       // writeUTF fails with UTFDataFormatException if the encoded reference exceeds 65535 bytes.
       String str = orb.object_to_string (this);
       s.writeUTF (str);
     } finally {
       orb.destroy() ;
     }
  }
} // class _NMSWorkerStub
