/*
 * Server-side skeleton that turns incoming requests into calls on addMessage. The static table
 * maps the operation name to a case number, and _invoke reads the NMSMessage argument and calls
 * addMessage. It then returns an empty normal reply, since the operation returns nothing. Names
 * missing from the table raise BAD_OPERATION. Subclasses such as NMSWorker_Tie supply addMessage.
 */
package com.zaldatro.nms.corba.servant;

abstract public class _NMSWorkerImplBase
    extends org.omg.CORBA.portable.ObjectImpl
    implements com.zaldatro.nms.corba.servant.NMSWorker, org.omg.CORBA.portable.InvokeHandler
{
    private static java.util.Hashtable _methods = new java.util.Hashtable();
    static
    {
	_methods.put("addMessage",new java.lang.Integer(0));
    }
    public org.omg.CORBA.portable.OutputStream _invoke(String method,org.omg.CORBA.portable.InputStream _input, org.omg.CORBA.portable.ResponseHandler handler) 
    { 
	org.omg.CORBA.portable.OutputStream out = null;
	java.lang.Integer __method = (java.lang.Integer)_methods.get (method);
	if (__method == null) 
	    throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
	switch (__method.intValue ()) 
	{
	    case 0: 
		{
		    com.zaldatro.nms.corba.servant.NMSMessage message = com.zaldatro.nms.corba.servant.NMSMessageHelper.read(_input);
		    
		    
		    addMessage (message);
		    out = handler.createReply ();
		    
		    break; 
		} 
	    
	    default: 
	    // The only table entry is 0, so this case is reached only if the table and the switch
	    // drift apart.
	    throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
	} 	
	return out;
    }
    private static String[] ids = 
    {"IDL:com/zaldatro/nms/corba/servant/NMSWorker:1.0"};
    public String[] _ids() 
    { 
	// Returns a copy, so callers cannot alter the shared id array.
	return (String[]) ids.clone ();
    }

} // class _NMSWorkerImplBase
