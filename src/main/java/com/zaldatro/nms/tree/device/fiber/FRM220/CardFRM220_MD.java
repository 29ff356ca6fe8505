/*
 * Defines the slot node for a card type with no function buttons and no LEDs whose only properties
 * page, Fiber, is sized from device values. It reads the optical channel count and upgrade channel
 * count from MIB properties. It then builds a table with one column per optical channel and a grid
 * of start-to-end ranges for the upgrade channels. A section is left out when its count is zero or
 * unreadable, and an exception while building the page yields the agent's empty Fiber page
 * instead.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.setup.Version;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;
import com.zaldatro.nms.util.UIFormatter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CardFRM220_MD extends SlotFRM220
{
	public CardFRM220_MD(DeviceNode _parent, int _slotID, int _remote_link_id, EmsAgent_FRM220.Card _cardType)
	{
		super(_parent, _slotID, _remote_link_id, _cardType);
	}

	@Override
	protected MibFunctionPanel getFunctionPanel( String oid_prefix, String oid_suffix )
	{
		Vector<JPanel> vtGlobalButtons = new Vector<JPanel>();
		return new MibFunctionPanel(vtGlobalButtons, false, true );
	}

    
    @Override
	protected ImageIcon getLedIcon(String oid_prefix, String oid_suffix, LedPanel.LED_NAME led_name, boolean is_flash_led)
    {
		// Every LED asks for the black icon, but getLedNames lists none.
		return LedPanel.LED_BLACK;
    }
	
	@Override
	protected LedPanel.LED_NAME[] getLedNames() 
	{	
		LedPanel.LED_NAME[] ledNames = new LedPanel.LED_NAME[] { };
		return ledNames;
    }

	
	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oid_prefix, String oid_suffix) 
	{
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		try
		{
			vtPanels.add(this.getPropPanelFiber(Language.Fiber, oid_prefix, oid_suffix));
		}
		catch (Exception ex)
		{
			// Any exception from building the page falls back to an empty page of the same name,
			// so the vector always holds exactly one panel.
			vtPanels.add(this.agentNode.getEmptyMIBPage(Language.Fiber));
		}
		return vtPanels;
	}
		
	private MibConfigPanel getPropPanelFiber(String panName, String oid_prefix, String oid_suffix )
	{
		MibConfigPanel pan = new MibConfigPanel(panName );
		
		int num_go = 0;
		// A missing or non-numeric value makes parseInt throw; the empty catch keeps 0, which
		// hides the matching section.
		try{ num_go = Integer.parseInt(this.agentNode.getMibPropertyValue(oid_prefix + "OpNum" + oid_suffix)); } catch (Exception ex) {}
		int num_up = 0;
		try{ num_up = Integer.parseInt(this.agentNode.getMibPropertyValue(oid_prefix + "UpgradeNum" + oid_suffix)); } catch (Exception ex) {}
		
		JPanel panOptic = null;
		// The optical table is built only for a positive count; with OpNum 3 it gets columns CH 1
		// to CH 3.
		if(num_go>0)
		{
	        Vector<String> columnNameOptic = new Vector<String>();
	        Vector<Vector<MibPropertyForm>> vtDataOptic = new Vector<Vector<MibPropertyForm>>();
	        for(int i=1; i<=num_go; i++)
	        {
	        	columnNameOptic.add(Language.CH + " " + i);
	        	Vector<MibPropertyForm> vtRowDataOptic = new Vector<MibPropertyForm>();
	        	// The channel number is passed as the argument for the %s in the name pattern, so
	        	// channel 3 refers to WaveLen3 between the prefix and suffix.
	        	vtRowDataOptic.add(agentNode.getMibProperty("WaveLen%s", oid_prefix, oid_suffix, new Object[] {i}, null).getMibColumn());
	        	// The receive-wavelength row is added only when Version.VERSION is not 6, so in
	        	// that build each column has one row instead of two.
	        	if(Version.VERSION!=6)
	        		vtRowDataOptic.add(agentNode.getMibProperty("RxWaveLen%s", oid_prefix, oid_suffix, new Object[] {i}, null).getMibColumn());
	        	vtDataOptic.add(vtRowDataOptic);
			}
	        panOptic = pan.getMibHorizonTable(Language.OpticalChannel, columnNameOptic, vtDataOptic);
		}
		
		JPanel panUpgrade = null;
		if(num_up>0)
		{
			// The upgrade grid has four cells per row: channel label, start property, the To label
			// and end property.
			panUpgrade = pan.new ConfigPanel(Language.UpgradeChannel, new GridBagLayout() );
			GridBagConstraints gc = new GridBagConstraints();
			gc.fill = GridBagConstraints.BOTH;
			panUpgrade.add(UIFormatter.getLabel(Language.Item, 0, 2), gc);
			// The header row uses only two cells, Item and WaveLength, and the second ends the
			// row.
			gc.gridwidth = GridBagConstraints.REMAINDER;
			panUpgrade.add(UIFormatter.getLabel(Language.WaveLength, 0, 2), gc);
	        for(int i=1; i<=num_up; i++)
	        {
	        	// gridwidth is reset to 1 on each pass because the previous row's last cell left
	        	// it at REMAINDER.
	        	gc.gridwidth = 1;
	        	panUpgrade.add(UIFormatter.getLabel(Language.CH + " " + i, 2), gc);
	        	panUpgrade.add(agentNode.getMibProperty("Channel%sStart", oid_prefix, oid_suffix, new Object[] {i}, null).getMibColumn(), gc);
	        	panUpgrade.add(new JLabel(" " + Language.To + " "), gc);
	        	// REMAINDER on the end property closes the row, so the next channel starts a new
	        	// line.
	        	gc.gridwidth = GridBagConstraints.REMAINDER;
	        	panUpgrade.add(agentNode.getMibProperty("Channel%sEnd", oid_prefix, oid_suffix, new Object[] {i}, null).getMibColumn(), gc);
	        }
		}

        JPanel panConfig = pan.getConfigurationPanel();
        GridBagConstraints gc = pan.getDefaultGridBagConstraints();
        // Sections are added only when they were built, so with both counts at 0 the page holds
        // only the glue.
        if(panOptic!=null) panConfig.add(panOptic, gc );
        if(panUpgrade!=null) panConfig.add(panUpgrade, gc );
        // The glue takes the leftover vertical space on its own row and keeps the sections at the
        // top.
        gc.weighty = 1.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), gc );	
        
        return pan;
	}


	
}
