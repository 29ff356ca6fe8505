/*
 * Concrete, stateless NMSEvent that NMSEventDefaultFactory creates when decoding.
 */
package com.zaldatro.nms.servant;

public class NMSEventImpl extends NMSEvent
{

    public NMSEventImpl ()
    {
    }

}
