/*
 * Builds an empty NMSTopologyEquipImpl and has the stream fill its fields through the value's own
 * _read.
 */
package com.zaldatro.nms.servant;

public class NMSTopologyEquipDefaultFactory implements org.omg.CORBA.portable.ValueFactory {
  public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
  {
    NMSTopologyEquip result = new NMSTopologyEquipImpl();
    return is.read_value(result);
  }
}
