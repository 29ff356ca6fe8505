package com.zaldatro.nms.corba.servant;

/**
 * Unmarshals an NMSEventItems by handing the stream a new NMSEventItemsImpl, whose empty items
 * array is then replaced by the decoded one.
 */
public class NMSEventItemsDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{

  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is) {
    return ((org.omg.CORBA_2_3.portable.InputStream)is).read_value (new com.zaldatro.nms.corba.servant.NMSEventItemsImpl ());
  }

  public NMSEventItemsDefaultFactory() {
  }

}
