// Stand-in for the Holder of the sequence typedef notifications::EventList_T of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package notifications;

/**
 * Unlike idlj's, not Streamable.
 */
public final class EventList_THolder
{
  public CosNotification.StructuredEvent[] value = null;

  public EventList_THolder ()
  {
  }

  public EventList_THolder (CosNotification.StructuredEvent[] initialValue)
  {
    value = initialValue;
  }
}
