/*
 * Rebuilds an incoming value by reading its state into a new NMSEventObjectImpl.
 */
package com.zaldatro.nms.corba.servant;

public class NMSEventObjectDefaultFactory implements org.omg.CORBA.portable.ValueFactory {
  public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is) {
    return is.read_value(new NMSEventObjectImpl ());
  }
}
