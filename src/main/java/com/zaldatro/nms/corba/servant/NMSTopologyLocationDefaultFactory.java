/*
 * Unmarshals an incoming NMSTopologyLocation by giving a fresh NMSTopologyLocationImpl to the
 * stream to fill in.
 */
package com.zaldatro.nms.corba.servant;

public class NMSTopologyLocationDefaultFactory implements org.omg.CORBA.portable.ValueFactory {
  public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
  {
    NMSTopologyLocation result = new NMSTopologyLocationImpl();
    return is.read_value(result);
  }
}
