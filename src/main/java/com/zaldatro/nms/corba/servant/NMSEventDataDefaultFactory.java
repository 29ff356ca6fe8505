/*
 * Unmarshals an NMSEventData by giving the stream a new NMSEventDataImpl, which has no fields to
 * fill.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventDataDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{

  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is) {
    return ((org.omg.CORBA_2_3.portable.InputStream)is).read_value (new com.zaldatro.nms.corba.servant.NMSEventDataImpl ());
  }

  public NMSEventDataDefaultFactory() {
  }

}
