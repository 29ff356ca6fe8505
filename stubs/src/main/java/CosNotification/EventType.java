// Stand-in for the struct CosNotification::EventType of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

public final class EventType implements org.omg.CORBA.portable.IDLEntity
{
  public String domain_name = null;
  public String type_name = null;

  public EventType ()
  {
  }

  public EventType (String _domain_name, String _type_name)
  {
    domain_name = _domain_name;
    type_name = _type_name;
  }
}
