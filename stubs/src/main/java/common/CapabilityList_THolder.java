// Stand-in for the Holder of the sequence typedef common::CapabilityList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package common;

/**
 * Not Streamable, unlike idlj's Holders.
 */
public final class CapabilityList_THolder
{
  public globaldefs.NameAndStringValue_T[] value = null;

  public CapabilityList_THolder ()
  {
  }

  public CapabilityList_THolder (globaldefs.NameAndStringValue_T[] initialValue)
  {
    value = initialValue;
  }
}
