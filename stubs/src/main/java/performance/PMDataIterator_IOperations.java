// Stand-in for the operations of the interface performance::PMDataIterator_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
package performance;

public interface PMDataIterator_IOperations
{
  boolean next_n (int how_many, performance.PMDataList_THolder list) throws globaldefs.ProcessingFailureException;
  int getLength () throws globaldefs.ProcessingFailureException;
  void destroy () throws globaldefs.ProcessingFailureException;
}
