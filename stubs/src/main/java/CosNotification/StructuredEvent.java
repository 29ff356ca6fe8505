// Stand-in for the struct CosNotification::StructuredEvent of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package CosNotification;

public final class StructuredEvent implements org.omg.CORBA.portable.IDLEntity
{
  public CosNotification.EventHeader header = null;
  public CosNotification.Property[] filterable_data = null;
  public org.omg.CORBA.Any remainder_of_body = null;

  public StructuredEvent ()
  {
  }

  public StructuredEvent (CosNotification.EventHeader _header, CosNotification.Property[] _filterable_data, org.omg.CORBA.Any _remainder_of_body)
  {
    header = _header;
    filterable_data = _filterable_data;
    remainder_of_body = _remainder_of_body;
  }
}
