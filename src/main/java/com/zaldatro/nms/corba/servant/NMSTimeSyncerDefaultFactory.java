/*
 * Unmarshals an NMSTimeSyncer into a fresh NMSTimeSyncerImpl, so its fields start from empty
 * defaults before the stream fills them.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSTimeSyncerDefaultFactory
  implements ValueFactory
{
  public Serializable read_value(InputStream is)
  {
    return (java.io.Serializable)is.read_value(new NMSTimeSyncerImpl());
  }
}
