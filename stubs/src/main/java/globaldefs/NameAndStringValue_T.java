// Stand-in for the struct globaldefs::NameAndStringValue_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

public final class NameAndStringValue_T implements org.omg.CORBA.portable.IDLEntity
{
  public String name = null;
  public String value = null;

  public NameAndStringValue_T ()
  {
  }

  public NameAndStringValue_T (String _name, String _value)
  {
    name = _name;
    value = _value;
  }
}
