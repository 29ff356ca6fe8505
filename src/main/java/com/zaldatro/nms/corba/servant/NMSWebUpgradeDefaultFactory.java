/*
 * Lets the ORB unmarshal an NMSWebUpgrade by handing read_value a new NMSWebUpgradeImpl to fill.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSWebUpgradeDefaultFactory
    implements ValueFactory
{
  public Serializable read_value(InputStream is)
  {
    return is.read_value (
				    new NMSWebUpgradeImpl ()
				    );
  }
}
