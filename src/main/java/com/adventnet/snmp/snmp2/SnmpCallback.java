/*
 * A worker thread drains two queues that other threads fill through enQ. Queued transport packets
 * are handed to their session's processPacket, and queued callback entries go to their client's
 * callback. Each enQ adds an entry and wakes the thread. run takes at most one entry from each
 * queue per pass and waits only when both queues are empty. close sets a flag and wakes the
 * thread, but run returns only after both queues are empty, so queued work is still delivered. All
 * shared state is guarded by this object's monitor.
 */
package com.adventnet.snmp.snmp2;

import java.util.Vector;

class SnmpCallback extends Thread {
    Vector responses = new Vector();
    /**
     * Only the capacity hint matches the 10000-entry limit; the packet queue is bounded by the
     * size check in enQ.
     */
    Vector packets = new Vector(10000);
    boolean closeCallback = false;

    public SnmpCallback() {

    }

    synchronized void close() {
	closeCallback = true;
	notifyAll();
    }

    synchronized void enQ(SnmpClient client, SnmpSession session, SnmpPDU Pdu,  int reqid) {
        CallbackArgs arr;
        if(Pdu != null) {
          arr = new CallbackArgs(client, session, Pdu, reqid);
        }
        else {
          arr = new CallbackArgs(client, session, null, reqid);
        }
        responses.addElement(arr);
	notifyAll();
    }

    synchronized void enQ(TransportPacket packet, SnmpSession session, SnmpPDU Pdu) {
      PacketArgs arr = new PacketArgs(packet, session, Pdu);
      // drop the packet when the queue is full
      if(packets.size() >= 10000) { return; }
      packets.addElement(arr);
      notifyAll();
     }

    /**
     * Removes and returns the oldest packet entry, or null when the queue is empty, so run can
     * tell that there was no work.
     */
    synchronized PacketArgs getPDU() {
	try {
	    if(packets.size() <= 0) { return null; }
			PacketArgs arr = (PacketArgs)packets.firstElement();
	    packets.removeElementAt(0);
	    return arr;
	}catch(Exception e) {
	    return null;
	}
    }

    synchronized CallbackArgs getTimeoutPdu() {
	try {
	    if(responses.size() <= 0) { return null; }
	    CallbackArgs arr = (CallbackArgs)responses.firstElement();
	    responses.removeElementAt(0);
	    return arr;
	}catch(Exception e) {
	    return null;
	}
    }

  void processPacket(TransportPacket trans, SnmpSession session, SnmpPDU pdu) {
    session.processPacket(trans, pdu);
  }

    public void run() {
	CallbackArgs arr=null;
	PacketArgs pArr = null;
	while(true) {
	    pArr = getPDU();
            if (pArr!=null) {
            processPacket(pArr.packet,pArr.session, pArr.pdu);
            }
	    arr = getTimeoutPdu();
	    if(arr != null) {
		// Passes null in place of a PDU for every entry, whatever PDU was stored with it.
		arr.client.callback(arr.session,null,arr.reqid);
	    }
	    if(arr == null && pArr == null){
		// run returns only on a pass that found both queues empty, so entries queued before close
		// are still processed.
		if(closeCallback)
		    return;
		// The queues and close flag are checked again under the lock before waiting.
		sleepUntilNotified();
	    }
	}
    }

    synchronized void sleepUntilNotified() {
	// The check repeats under the lock because run tests the queues without holding it. If an enQ
	// ran in between, its notifyAll came before this wait and would be missed, leaving the thread
	// blocked while work is pending.
	if(packets.size() > 0 || responses.size() > 0 || closeCallback) { return; }
	try { wait(); } catch(Exception e) {
	    SnmpAPI.debugPrintHigh("Caught Exception: "+e.getMessage());
	}
    }
}
