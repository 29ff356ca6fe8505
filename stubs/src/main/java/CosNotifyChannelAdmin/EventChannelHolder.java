// Stand-in for the holder CosNotifyChannelAdmin::EventChannelHolder of the OMG Notification Service IDL (as shipped with TMF 814): the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code only names it in signatures of operations it leaves unimplemented, so it has no members.
package CosNotifyChannelAdmin;

public final class EventChannelHolder
{
}
