/*
 * Rebuilds an incoming NMSParamManageSave by handing the stream a fresh NMSParamManageSaveImpl,
 * with its defaults, which the stream then fills through _read.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSParamManageSaveDefaultFactory
  implements ValueFactory
{
  public Serializable read_value(InputStream is)
  {
    return (java.io.Serializable)is.read_value(new NMSParamManageSaveImpl());
  }
}
