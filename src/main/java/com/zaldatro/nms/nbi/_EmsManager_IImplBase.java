/*
 * Server-side CORBA skeleton that turns each incoming request into a call on the EmsManager_I
 * operations, which a concrete subclass supplies. _invoke looks the operation name up in a static
 * table, and the resulting number selects a switch case. Each case unmarshals the arguments from
 * the request stream, calls the operation, asks the response handler for a reply stream and
 * marshals the result into it. _ids reports the single repository id the object supports.
 */
package com.zaldatro.nms.nbi;

public abstract class _EmsManager_IImplBase
    extends org.omg.CORBA.portable.ObjectImpl
    implements com.zaldatro.nms.nbi.EmsManager_I, org.omg.CORBA.portable.InvokeHandler
{
    /**
     * Maps each operation name to its switch case number. It is filled once at class load and then
     * only read. A new operation needs both an entry here and a matching case.
     */
    private static java.util.Hashtable methods = new java.util.Hashtable();
    static {
        methods.put ("getEms", new java.lang.Integer (0));
        methods.put ("getEquipment", new java.lang.Integer (1));
        methods.put ("getEquipments", new java.lang.Integer (2));
        methods.put ("getCards", new java.lang.Integer (3));
        methods.put ("getCardParameters", new java.lang.Integer (4));
        methods.put ("setCardParameters", new java.lang.Integer (5));
        methods.put ("ping", new java.lang.Integer (6));
    }
    /**
     * The ORB calls this once per request, with the operation name, the argument stream and the
     * handler used to build the reply.
     */
    public org.omg.CORBA.portable.OutputStream _invoke (final String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
    {
        org.omg.CORBA.portable.OutputStream out = null;
        java.lang.Integer __method = (java.lang.Integer) methods.get ($method);
        // A name missing from the table, such as a misspelt operation, gives null here and is
        // rejected before any argument is read.
        if (__method == null)
            throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

        switch (__method.intValue ())
        {
	/**
	 * 返回EMS的系统信息
	 * @return Ems_T
	 */
       case 0:  // com/zaldatro/nms/nbi/EmsManager_I/getEms
       {
         com.zaldatro.nms.nbi.Ems_T $result = null;
         $result = this.getEms ();
         // The reply is created only after the operation returns, so an exception thrown by the
         // implementation leaves this method with no reply stream built.
         out = $rh.createReply();
         com.zaldatro.nms.nbi.Ems_THelper.write (out, $result);
         break;
       }

	/**
	 * 根据对象的IP地址获取唯一的网管对象的信息
	 * @param ipAddress
	 * @return	返回Equipment_T
	 */
       case 1:  // com/zaldatro/nms/nbi/EmsManager_I/getEquipment
       {
         java.lang.String ipAddress = null;
         // The IP address is read as a wide string, so the client must marshal it as one.
         ipAddress = in.read_wstring ();
         com.zaldatro.nms.nbi.Equipment_T $result = null;
         $result = this.getEquipment (ipAddress);
         out = $rh.createReply();
         com.zaldatro.nms.nbi.Equipment_THelper.write (out, $result);
         break;
       }

	/**
	 * 返回EMS下所有对象的信息
	 * @return	返回Equipment_T数组
	 */
       case 2:  // com/zaldatro/nms/nbi/EmsManager_I/getEquipments
       {
         com.zaldatro.nms.nbi.Equipment_T $result[] = null;
         $result = this.getEquipments ();
         out = $rh.createReply();
         com.zaldatro.nms.nbi.EquipmentList_THelper.write (out, $result);
         break;
       }

	/**
	 * 根据对象的IP地址获取该对象下所有CARD的信息
	 * @param ipAddress 对象的IP地址
	 * @return Card_T数组
	 */
       case 3:  // com/zaldatro/nms/nbi/EmsManager_I/getCards
       {
         java.lang.String ipAddress = null;
         ipAddress = in.read_wstring ();
         com.zaldatro.nms.nbi.Card_T $result[] = null;
         $result = this.getCards (ipAddress);
         out = $rh.createReply();
         com.zaldatro.nms.nbi.CardList_THelper.write (out, $result);
         break;
       }

	/**
	 * 获取CARD的参数信息
	 * @param index CARD的索引
	 * @return Parameter_T数组
	 */
       case 4:  // com/zaldatro/nms/nbi/EmsManager_I/getCardParameters
       {
         com.zaldatro.nms.nbi.CardIndex_T apIndex = null;
         apIndex = com.zaldatro.nms.nbi.CardIndex_THelper.read (in);
         com.zaldatro.nms.nbi.Parameter_T $result[] = null;
         $result = this.getCardParameters (apIndex);
         out = $rh.createReply();
         com.zaldatro.nms.nbi.ParameterList_THelper.write (out, $result);
         break;
       }

	/**
	 * 设置CARD的参数
	 * @param	index CARD的索引
	 * @param	parameters 需要设置的CARD的参数列表
	 * @return	true：设置成功，false：设置失败
	 */
       case 5:  // com/zaldatro/nms/nbi/EmsManager_I/setCardParameters
       {
         com.zaldatro.nms.nbi.CardIndex_T apIndex = null;
         // The index is read before the list because arguments must be read in the same order the
         // client wrote them.
         apIndex = com.zaldatro.nms.nbi.CardIndex_THelper.read (in);
         com.zaldatro.nms.nbi.SetParameter_T configs[] = null;
         configs = com.zaldatro.nms.nbi.SetParameterList_THelper.read (in);
         boolean $result = false;
         $result = this.setCardParameters (apIndex, configs);
         out = $rh.createReply();
         // A plain boolean is written directly to the stream, with no helper.
         out.write_boolean ($result);
         break;
       }

	/**
	 * 客户端心跳
	 */
       case 6:  // com/zaldatro/nms/nbi/EmsManager_I/ping
       {
         this.ping ();
         // The reply carries no body; it only confirms the call reached the server.
         out = $rh.createReply();
         break;
       }

       default:
         // This is reached only if the table holds a number that has no case.
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }

        return out;
    } // _invoke

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:com/zaldatro/nms/nbi/EmsManager_I:1.0"};

    public String[] _ids ()
    {
        // A copy is returned so callers cannot change the shared id array.
        return (String[])__ids.clone ();
    }

}
