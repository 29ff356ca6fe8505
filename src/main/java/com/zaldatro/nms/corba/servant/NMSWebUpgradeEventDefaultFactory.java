/*
 * Lets the ORB unmarshal an NMSWebUpgradeEvent by passing read_value a new NMSWebUpgradeEventImpl
 * to populate.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSWebUpgradeEventDefaultFactory
    implements ValueFactory
{
  public Serializable read_value(InputStream istream)
  {
    return istream.read_value (
				    new NMSWebUpgradeEventImpl ()
				    );
  }
}
