// Stand-in for the Holder of the interface notifications::EventIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package notifications;

/**
 * Unlike idlj's, not Streamable.
 */
public final class EventIterator_IHolder
{
  public notifications.EventIterator_I value = null;

  public EventIterator_IHolder ()
  {
  }

  public EventIterator_IHolder (notifications.EventIterator_I initialValue)
  {
    value = initialValue;
  }
}
