/*
 * Value factory for NMSWebUpgradeDevice that builds an NMSWebUpgradeDeviceImpl and lets the stream
 * fill its fields.
 */
package com.zaldatro.nms.corba.servant;

public class NMSWebUpgradeDeviceDefaultFactory implements org.omg.CORBA.portable.ValueFactory {

public java.io.Serializable read_value(org.omg.CORBA_2_3.portable.InputStream istream) {
  // The Impl constructor sets empty strings first. read_value then overwrites every field through
  // _read.
  org.omg.CORBA.portable.Streamable _newval = (NMSWebUpgradeDevice)new NMSWebUpgradeDeviceImpl();
  return istream.read_value ((NMSWebUpgradeDevice)_newval);
}
}
