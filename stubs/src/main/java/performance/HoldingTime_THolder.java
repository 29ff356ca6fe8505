// Stand-in for the holder performance::HoldingTime_THolder of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// The code only names it in signatures of operations it leaves unimplemented, so it has no members.
package performance;

public final class HoldingTime_THolder
{
}
