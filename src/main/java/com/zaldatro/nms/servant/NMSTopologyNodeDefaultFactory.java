/*
 * Makes a blank NMSTopologyNodeImpl and has the stream fill it through _read, for values that
 * arrive as plain nodes.
 */
package com.zaldatro.nms.servant;

public class NMSTopologyNodeDefaultFactory implements org.omg.CORBA.portable.ValueFactory {
  public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
  {
    NMSTopologyNode result = new NMSTopologyNodeImpl();
    return is.read_value(result);
  }
}
