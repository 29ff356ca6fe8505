/*
 * Rebuilds an NMSEvent by passing the stream a new NMSEventImpl, which carries no fields of its
 * own.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{

  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is) {
    return ((org.omg.CORBA_2_3.portable.InputStream)is).read_value (new com.zaldatro.nms.corba.servant.NMSEventImpl ());
  }

  public NMSEventDefaultFactory() {
  }

}
