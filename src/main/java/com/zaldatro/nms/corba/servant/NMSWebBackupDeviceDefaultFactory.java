/*
 * Lets the ORB rebuild an NMSWebBackupDevice. It hands the stream a new NMSWebBackupDeviceImpl,
 * with its -1 and empty defaults, for the inherited _read to fill.
 */
package com.zaldatro.nms.corba.servant;

public class NMSWebBackupDeviceDefaultFactory implements org.omg.CORBA.portable.ValueFactory
{
  public java.io.Serializable read_value (org.omg.CORBA_2_3.portable.InputStream is)
  {
      return (java.io.Serializable)is.read_value (new NMSWebBackupDeviceImpl());
  }
}
