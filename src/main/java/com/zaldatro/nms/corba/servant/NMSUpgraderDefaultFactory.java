/*
 * Lets the ORB rebuild an NMSUpgrader. It hands the stream a new NMSUpgraderImpl, whose inherited
 * _read fills the fields over its empty defaults.
 */
package com.zaldatro.nms.corba.servant;

public class NMSUpgraderDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
      return (java.io.Serializable)is.read_value (new NMSUpgraderImpl());
  }
}
