// Stand-in for the struct CosNotification::FixedEventHeader of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

public final class FixedEventHeader implements org.omg.CORBA.portable.IDLEntity
{
  public CosNotification.EventType event_type = null;
  public String event_name = null;

  public FixedEventHeader ()
  {
  }

  public FixedEventHeader (CosNotification.EventType _event_type, String _event_name)
  {
    event_type = _event_type;
    event_name = _event_name;
  }
}
