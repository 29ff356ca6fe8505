package com.zaldatro.nms.corba.servant;

/**
 * Holder class for : NMSTrapHistory
 * 
 */
final public class NMSTrapHistoryHolder implements org.omg.CORBA.portable.Streamable
{

  /**
   * Internal NMSTrapHistory value
   */
  public com.zaldatro.nms.corba.servant.NMSTrapHistory value;

  /**
   * Default constructor
   */
  public NMSTrapHistoryHolder ()
  {
    this.value = null;
  }

  /**
   * Constructor with value initialisation
   * @param initial the initial value
   */
  public NMSTrapHistoryHolder (NMSTrapHistory initial)
  {
    this.value = initial;
  }

  /**
   * Read from a marshalling buffer
   * @param i the InputStream buffer
   */
  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    this.value = NMSTrapHistoryHelper.read (i);
  }

  /**
   * Write into a marshalling buffer
   * @param o the OutputStream buffer
   */
  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    NMSTrapHistoryHelper.write (o, this.value);
  }

  /**
   * Return the NMSTrapHistory TypeCode
   * @return a TypeCode
   */
  public org.omg.CORBA.TypeCode _type ()
  {
    return NMSTrapHistoryHelper.type ();
  }

}
