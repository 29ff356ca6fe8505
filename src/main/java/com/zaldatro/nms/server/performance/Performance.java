/*
 * Base for device-specific performance readers; subclasses use the shared poller thread and device
 * agent to build their parameter lists.
 */
package com.zaldatro.nms.server.performance;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.db.DbDataPmParameter.PmParameter;

import java.util.Vector;

public abstract class Performance {

    protected PmPoller.ThreadPmPoll poller;
    protected NMSAgentImpl device;

    public Performance(PmPoller.ThreadPmPoll p, NMSAgentImpl nms) {
        poller = p;
        device = nms;
    }

    /**
     * Returns the collected readings; the 2000EAS subclass returns null when none are found.
     */
    public abstract Vector<PmParameter> getParameters();
}
