// Stand-in for the struct CosNotification::Property of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

public final class Property implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public org.omg.CORBA.Any value = null;

  public Property ()
  {
  }

  public Property (String _name, org.omg.CORBA.Any _value)
  {
    name = _name;
    value = _value;
  }
}
