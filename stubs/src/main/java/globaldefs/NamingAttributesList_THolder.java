// Stand-in for the Holder of the sequence typedef globaldefs::NamingAttributesList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

/**
 * Unlike idlj Holders, this one does not implement Streamable.
 */
public final class NamingAttributesList_THolder
{
  public globaldefs.NameAndStringValue_T[][] value = null;

  public NamingAttributesList_THolder ()
  {
  }

  public NamingAttributesList_THolder (globaldefs.NameAndStringValue_T[][] initialValue)
  {
    value = initialValue;
  }
}
