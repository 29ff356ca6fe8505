/*
 * Client-side CORBA stub that forwards addMessage to a remote NMSWorker: the message is marshalled
 * into a request, the request is invoked, and the reply stream is released. Java serialization
 * stores the stub as a stringified object reference and rebuilds its delegate from that string.
 */
package com.zaldatro.nms.corba.servant;

public class _NMSWorkerStub extends org.omg.CORBA.portable.ObjectImpl implements com.zaldatro.nms.corba.servant.NMSWorker
{

  public void addMessage (com.zaldatro.nms.corba.servant.NMSMessage message)
  {
    org.omg.CORBA.portable.InputStream $in = null;
    try {
       // Passing true asks for a reply, so _invoke waits for the remote call to finish.
       org.omg.CORBA.portable.OutputStream $out = _request ("addMessage", true);
       com.zaldatro.nms.corba.servant.NMSMessageHelper.write ($out, message);
       $in = _invoke ($out);
       return;
    } catch (org.omg.CORBA.portable.ApplicationException $ex) {
       $in = $ex.getInputStream ();
       String _id = $ex.getId ();
       // Any application exception id is rethrown as MARSHAL.
       throw new org.omg.CORBA.MARSHAL (_id);
    } catch (org.omg.CORBA.portable.RemarshalException $rm) {
       // A remarshal request is handled by re-sending the same message recursively.
       addMessage (message);
    } finally {
        // This runs on every exit path and receives null if no reply stream was obtained.
        _releaseReply ($in);
    }
  } // addMessage

  // Type-specific CORBA::Object operations
  private static String[] __ids = {
    "IDL:com/zaldatro/nms/corba/servant/NMSWorker:1.0"};

  public String[] _ids ()
  {
    // Returning a clone keeps callers from changing the shared static array.
    return (String[])__ids.clone ();
  }

  private void readObject (java.io.ObjectInputStream s) throws java.io.IOException
  {
     String str = s.readUTF ();
     // A temporary ORB is used only to parse the reference and is destroyed afterwards.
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
} // class _NMSWorkerStub
