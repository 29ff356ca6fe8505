/*
 * Adds nothing, so a new instance keeps interval and thread at 0 and agentDbIds null.
 */
package com.zaldatro.nms.servant;

/**
 * 数据实现
 *
 */
public class NMSPmConfigImpl
    extends NMSPmConfig
{
    public NMSPmConfigImpl()
    {
    }
}
