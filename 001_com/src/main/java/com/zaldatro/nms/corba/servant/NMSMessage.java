/*
 * Carries one notification or request as a CORBA value type: a numeric type code, a time string,
 * an announcer, an agent database id and a list of events. The stream carries no field names, so
 * _read and _write must handle the fields in the same order. NMSMessageHelper supplies the
 * repository id and the type code.
 */
package com.zaldatro.nms.corba.servant;

public abstract class NMSMessage implements org.omg.CORBA.portable.StreamableValue {
  public int type = 0;
  
  public String time = null;
  
  public String announcer = null;
  
  public int agentDbId = 0;
  
  public NMSEvent[] events = null;
  
  // Constructors

  /**
  * Default constructor.
  */
  public NMSMessage () {
  } // ctor

  private static String[] _truncatable_ids = {
    NMSMessageHelper.id ()
  };

  public String[] _truncatable_ids() {
    return _truncatable_ids;
  }

  public void _read(org.omg.CORBA.portable.InputStream istream) {
    this.type = istream.read_long();
    this.time = istream.read_wstring();
    this.announcer = istream.read_wstring();
    this.agentDbId = istream.read_long();
    this.events = NMSEventListHelper.read (istream);
  }
  public void _write(org.omg.CORBA.portable.OutputStream ostream) {
    ostream.write_long(this.type);
    ostream.write_wstring(this.time);
    ostream.write_wstring(this.announcer);
    ostream.write_long(this.agentDbId);
    NMSEventListHelper.write (ostream, this.events);
  }
  public org.omg.CORBA.TypeCode _type() {
    return NMSMessageHelper.type ();
  }
} // class NMSMessage
