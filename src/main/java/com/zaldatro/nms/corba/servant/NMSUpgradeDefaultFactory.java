/*
 * Value factory that gives the stream a new empty upgrade instance to fill while it unmarshals an
 * upgrade value.
 */
package com.zaldatro.nms.corba.servant;

public class NMSUpgradeDefaultFactory implements org.omg.CORBA.portable.ValueFactory {
  public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value(new NMSUpgradeImpl());
  }
}
