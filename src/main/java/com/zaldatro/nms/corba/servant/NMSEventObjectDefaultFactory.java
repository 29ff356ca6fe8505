/*
 * Value factory that, like NMSEventDataDefaultFactory, gives the stream a new NMSEventDataImpl to
 * fill and returns it.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventObjectDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{

  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is) {
    return ((org.omg.CORBA_2_3.portable.InputStream)is).read_value (new com.zaldatro.nms.corba.servant.NMSEventDataImpl ());
  }

  public NMSEventObjectDefaultFactory() {
  }

}
