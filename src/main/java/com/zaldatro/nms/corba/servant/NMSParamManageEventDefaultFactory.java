/*
 * Supplies a fresh NMSParamManageEventImpl for the ORB to fill through _read when an
 * NMSParamManageEvent value arrives on a stream.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSParamManageEventDefaultFactory implements ValueFactory
{
  public Serializable read_value(InputStream is)
  {
    return ((org.omg.CORBA_2_3.portable.InputStream)is).read_value(
               new NMSParamManageEventImpl());
  }
}
