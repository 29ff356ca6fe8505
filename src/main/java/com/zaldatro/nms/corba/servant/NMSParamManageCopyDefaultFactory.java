/*
 * Lets the ORB rebuild an NMSParamManageCopy from a stream: read_value hands a fresh
 * NMSParamManageCopyImpl to the CORBA 2.3 input stream, which fills its fields through _read and
 * returns it.
 */
package com.zaldatro.nms.corba.servant;

import java.io.Serializable;

import org.omg.CORBA.portable.ValueFactory;
import org.omg.CORBA_2_3.portable.InputStream;

public class NMSParamManageCopyDefaultFactory implements ValueFactory
{
  public Serializable read_value(InputStream is)
  {
    return ((org.omg.CORBA_2_3.portable.InputStream)is).read_value(
               new NMSParamManageCopyImpl());
  }
}
