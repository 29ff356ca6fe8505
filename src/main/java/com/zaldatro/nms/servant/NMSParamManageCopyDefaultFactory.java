/*
 * Supplies a new NMSParamManageCopyImpl that the stream fills through read_value, so received
 * requests arrive as that class.
 */
package com.zaldatro.nms.servant;

public class NMSParamManageCopyDefaultFactory
  implements org.omg.CORBA.portable.ValueFactory {

  public java.io.Serializable read_value (
                                          org.omg.CORBA_2_3.portable.InputStream is)
  {
    return is.read_value (new NMSParamManageCopyImpl ());
  }
} // class NMSParamManageCopyDefaultFactory
