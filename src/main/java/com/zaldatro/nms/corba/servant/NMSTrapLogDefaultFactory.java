/*
 * Makes the trap log factory create an empty NMSTrapLogImpl, which the stream then fills.
 */
package com.zaldatro.nms.corba.servant;

public class NMSTrapLogDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value(new NMSTrapLogImpl());
  }
}
