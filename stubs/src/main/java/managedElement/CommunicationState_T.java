// Stand-in for the enum managedElement::CommunicationState_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package managedElement;

public class CommunicationState_T implements org.omg.CORBA.portable.IDLEntity
{
  private        int __value;
  private static int __size = 2;
  private static managedElement.CommunicationState_T[] __array = new managedElement.CommunicationState_T [__size];

  public static final int _CS_AVAILABLE = 0;
  public static final managedElement.CommunicationState_T CS_AVAILABLE = new managedElement.CommunicationState_T(_CS_AVAILABLE);
  public static final int _CS_UNAVAILABLE = 1;
  public static final managedElement.CommunicationState_T CS_UNAVAILABLE = new managedElement.CommunicationState_T(_CS_UNAVAILABLE);

  public int value ()
  {
    return __value;
  }

  public static managedElement.CommunicationState_T from_int (int value)
  {
    if (value >= 0 && value < __size)
      return __array[value];
    else
      throw new org.omg.CORBA.BAD_PARAM ();
  }

  protected CommunicationState_T (int value)
  {
    __value = value;
    __array[__value] = this;
  }
}
