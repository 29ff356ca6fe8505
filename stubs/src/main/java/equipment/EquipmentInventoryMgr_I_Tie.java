// Stand-in for the skeleton of the interface equipment::EquipmentInventoryMgr_I of the TMF 814 (MTNM) IDL: the Java mapping idlj
// generates, with only the members the northbound code (tmf/**) uses.
// NorthBoundClient extends it and serves none of its operations, so _invoke answers every request
// with BAD_OPERATION.
package equipment;

public abstract class EquipmentInventoryMgr_I_Tie extends org.omg.CORBA.portable.ObjectImpl
                implements org.omg.CORBA.portable.InvokeHandler
{
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
  }

  private static String[] __ids = {
    "IDL:equipment/EquipmentInventoryMgr_I:1.0",
    "IDL:common/Common_I:1.0"};

  public String[] _ids ()
  {
    return (String[])__ids.clone ();
  }
}
