/*
 * Builds an empty NMSOIDMonitoredEventImpl and lets the stream fill it through read_value, so
 * incoming values arrive as that class.
 */
package com.zaldatro.nms.servant;

public class NMSOIDMonitoredEventDefaultFactory
  implements org.omg.CORBA.portable.ValueFactory {

  public java.io.Serializable read_value (
                                          org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new NMSOIDMonitoredEventImpl ());
  }
} // class NMSOIDMonitoredEventDefaultFactory
