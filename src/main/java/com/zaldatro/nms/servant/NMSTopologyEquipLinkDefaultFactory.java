/*
 * Makes an empty NMSTopologyEquipLinkImpl and lets the stream fill it through _read, since the
 * abstract base cannot be instantiated.
 */
package com.zaldatro.nms.servant;

public class NMSTopologyEquipLinkDefaultFactory implements org.omg.CORBA.portable.ValueFactory {
  public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
  {
    NMSTopologyEquipLink result = new NMSTopologyEquipLinkImpl();
    return is.read_value(result);
  }
}
