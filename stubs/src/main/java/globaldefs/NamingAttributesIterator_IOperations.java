// Stand-in for the operations of the interface globaldefs::NamingAttributesIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package globaldefs;

public interface NamingAttributesIterator_IOperations
{
  boolean next_n (int how_many, globaldefs.NamingAttributesList_THolder list) throws globaldefs.ProcessingFailureException;
  int getLength () throws globaldefs.ProcessingFailureException;
  void destroy () throws globaldefs.ProcessingFailureException;
}
