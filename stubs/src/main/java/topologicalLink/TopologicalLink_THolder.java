// Stand-in for the holder topologicalLink::TopologicalLink_THolder of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code only names it in signatures of operations it leaves unimplemented, so it has no members.
package topologicalLink;

public final class TopologicalLink_THolder
{
}
