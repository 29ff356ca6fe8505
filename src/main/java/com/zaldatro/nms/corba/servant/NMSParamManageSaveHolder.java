/*
 * Wraps an NMSParamManageSave for out and inout CORBA parameters, passing reading, writing and
 * type lookup to NMSParamManageSaveHelper so the holder and the helper share one encoding.
 */
package com.zaldatro.nms.corba.servant;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class NMSParamManageSaveHolder
  implements Streamable
{
  /**
   * Stays null until a constructor or _read sets it.
   */
  public NMSParamManageSave value = null;

  public NMSParamManageSaveHolder()
  {
  }

  public NMSParamManageSaveHolder(NMSParamManageSave initialValue)
  {
    this.value = initialValue;
  }

  public void _read(InputStream i) {
    this.value = NMSParamManageSaveHelper.read(i);
  }

  public void _write(OutputStream o) {
    NMSParamManageSaveHelper.write(o, this.value);
  }

  public TypeCode _type() {
    return NMSParamManageSaveHelper.type();
  }
}
