package com.zaldatro.nms.tree.device.fiber.MSW202;

import com.zaldatro.nms.corba.servant.NMSAgentImpl;
import com.zaldatro.nms.tree.device.industry.IPS803.AgentIPS803;

import javax.swing.JPanel;

/**
 * Agent node of the stand-alone MSW202 switches (MSW202, MX210, MSW404). Their servant is of the
 * IGS803 family, so the node shows the IPS803 pages with the MSW202 front panel; like the MSW202
 * card it has no PTP tab.
 */
public class AgentMSW202 extends AgentIPS803
{
	public AgentMSW202(NMSAgentImpl serverAgent)
	{
		super(serverAgent);
	}

	@Override
	protected JPanel getLedPanel(int paint)
	{
		// Only the front panel differs from AgentIPS803. The paint value is passed on unchanged.
		return new LedPanelMSW202(this, paint);
	}

	@Override
	protected boolean hasPTP()
	{
		return false;
	}
}
