// Stand-in for the Holder of the interface common::Common_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package common;

/**
 * Not Streamable, unlike idlj's Holders.
 */
public final class Common_IHolder
{
  public common.Common_I value = null;

  public Common_IHolder ()
  {
  }

  public Common_IHolder (common.Common_I initialValue)
  {
    value = initialValue;
  }
}
