/*
 * Lets the ORB rebuild an NMSEventCards value by handing the stream a fresh NMSEventCardsImpl to
 * fill.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventCardsDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{

  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is) {
    return ((org.omg.CORBA_2_3.portable.InputStream)is).read_value (new com.zaldatro.nms.corba.servant.NMSEventCardsImpl ());
  }

  public NMSEventCardsDefaultFactory() {
  }

}
