/*
 * Receives remote calls for EmsManager_I and routes each one, by operation name, to the abstract
 * methods a subclass supplies. _invoke looks the name up in a static table to get a case number.
 * It then reads the call's arguments from the request stream, calls the matching method, and
 * writes the result into a reply created from the response handler.
 */
package com.zaldatro.nms.nbi;

import java.util.Hashtable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

public abstract class _EmsManager_IImplBase
    extends ObjectImpl
    implements EmsManager_I, InvokeHandler
{
    /**
     * Maps each operation name to its case number in _invoke's switch. A name added here needs a
     * matching case, or the default branch throws BAD_OPERATION.
     */
    private static Hashtable methods = new Hashtable();;
    static  {
	methods.put("getEms", new Integer(0));
	methods.put("getEquipment", new Integer(1));
	methods.put("getEquipments", new Integer(2));
	methods.put("getCards", new Integer(3));
	methods.put("getCardParameters", new Integer(4));
	methods.put("setCardParameters", new Integer(5));
	methods.put("ping", new Integer(6));
    }
    private static String[] ids = {
	"IDL:com/zaldatro/nms/nbi/EmsManager_I:1.0"};

    /**
     * Arguments must be read in the order the caller wrote them, and before createReply is called.
     * An unknown name throws BAD_OPERATION before anything is read.
     */
    public OutputStream _invoke(String $method, InputStream £in, ResponseHandler $rh)
    {
	OutputStream out = null;
	Integer __method = (Integer)methods.get($method);
	if (__method == null)
	    throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);

	switch (__method.intValue())
	{
       case 0:  // com/zaldatro/nms/nbi/EmsManager_I/getEms
	{
	    Ems_T __result = null;
	    __result = getEms();
	    out = ($rh).createReply();
	    Ems_THelper.write(out, __result);
	    break;
	}
       case 1:  // com/zaldatro/nms/nbi/EmsManager_I/getEquipment
	{
	    String ipAddress = £in.read_wstring();
	    Equipment_T __result = null;
	    __result = getEquipment(ipAddress);
	    out = ($rh).createReply();
	    Equipment_THelper.write(out, __result);
	    break;
	}
       case 2:  // com/zaldatro/nms/nbi/EmsManager_I/getEquipments
	{
	    Equipment_T __result[] = null;
	    __result = getEquipments();
	    out = ($rh).createReply();
	    EquipmentList_THelper.write(out, __result);
	    break;
	}
       case 3:  // com/zaldatro/nms/nbi/EmsManager_I/getCards
	{
	    String ipAddress = £in.read_wstring();
	    Card_T[] __result = null;
	    __result = getCards(ipAddress);
	    out = ($rh).createReply();
	    CardList_THelper.write(out, __result);
	    break;
	}
       case 4:  // com/zaldatro/nms/nbi/EmsManager_I/getCardParameters
	{
	    CardIndex_T index = CardIndex_THelper.read(£in);
	    Parameter_T __result[] = null;
	    __result = getCardParameters(index);
	    out = ($rh).createReply();
	    ParameterList_THelper.write(out, __result);
	    break;
	}
       case 5:  // com/zaldatro/nms/nbi/EmsManager_I/setCardParameters
	{
	    // The card index comes first in the stream and the parameter list second; swapping these
	    // reads would misparse the request.
	    CardIndex_T index = CardIndex_THelper.read(£in);
	    SetParameter_T parameters[] = SetParameterList_THelper.read(£in);
	    boolean __result = false;
	    __result = setCardParameters(index, parameters);
	    out = ($rh).createReply();
	    out.write_boolean(__result);
	    break;
	}
       case 6:  // com/zaldatro/nms/nbi/EmsManager_I/ping
	{
	    // ping returns nothing, so its reply carries no body.
	    ping();
	    out = ($rh).createReply();
	    break;
	}
	default:
	    throw new BAD_OPERATION(0, CompletionStatus.COMPLETED_MAYBE);
	}

	return out;
    }

    public String[] _ids()
    {
	// Returns a copy so callers cannot change the shared static array.
	return (String[])ids.clone();
    }

}
