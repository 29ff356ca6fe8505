package com.zaldatro.nms.servant;

/**
 * Callback that receives messages pushed to this worker.
 */
public interface  NMSWorkerOperations 
{
	
	/**
	 * 
	 * addMessage 添加消息
	 * 
	 */
    void addMessage (NMSMessage msg);

    /** address, id, user name and password of the client this worker serves */
    String getIp ();
    String getId ();
    String getUsername ();
    String getPassword ();
} // interface NMSWorkerOperations
