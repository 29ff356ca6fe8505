/*
 * Base value type for events with no state of its own. _read and _write transfer nothing, and the
 * id and type code come from NMSEventObjectHelper.
 */
package com.zaldatro.nms.corba.servant;

/**
* 事件基类
*/
public abstract class NMSEventObject implements org.omg.CORBA.portable.StreamableValue {
  
  
  
  // Constructors

  /**
  * Default constructor.
  */
  public NMSEventObject () {
  } // ctor

  private static String[] _truncatable_ids = {
    NMSEventObjectHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read(org.omg.CORBA.portable.InputStream istream) {
  }
  public void _write(org.omg.CORBA.portable.OutputStream ostream) {
  }
  public org.omg.CORBA.TypeCode _type() {
    return NMSEventObjectHelper.type ();
  }
} // class NMSEventObject
