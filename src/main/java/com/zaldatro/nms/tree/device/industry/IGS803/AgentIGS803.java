package com.zaldatro.nms.tree.device.industry.IGS803;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.industry.IPS803.AgentIPS803;

import javax.swing.JPanel;

/**
 * Agent node of the IGS-803 family whose MIB has no PTP ("_NoPTP"): the pages of the IPS803 without
 * the PTP tab, with the IGS803 front panel.
 */
public class AgentIGS803 extends AgentIPS803
{
	public AgentIGS803(NMSAgentImpl serverAgent)
	{
		super(serverAgent);
	}

	@Override
	protected JPanel getLedPanel(int paint)
	{
		// Only the front panel differs from AgentIPS803.
		return new LedPanelIGS803(this, paint);
	}

	@Override
	protected boolean hasPTP()
	{
		return false;
	}
}
