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
} // interface NMSWorkerOperations
