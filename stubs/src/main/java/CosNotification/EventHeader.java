// Stand-in for the struct CosNotification::EventHeader of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

public final class EventHeader implements org.omg.CORBA.portable.IDLEntity
{
  public CosNotification.FixedEventHeader fixed_header = null;
  public CosNotification.Property[] variable_header = null;

  public EventHeader ()
  {
  }

  public EventHeader (CosNotification.FixedEventHeader _fixed_header, CosNotification.Property[] _variable_header)
  {
    fixed_header = _fixed_header;
    variable_header = _variable_header;
  }
}
