/*
 * Defines the slot node for a card type with no function buttons and no LEDs, offering a single
 * Optical properties page. That page is a horizontal table with columns C21 to C24, each holding a
 * wavelength MIB property built from the given OID prefix and suffix. If building the page throws
 * or yields null, the agent's empty MIB page with the same name is used instead. The returned
 * vector therefore holds one panel per name.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220;

import com.zaldatro.nms.corba.servant.Impl.EmsAgent_FRM220;
import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.device.DeviceNode;
import com.zaldatro.nms.tree.device.LedPanel;
import com.zaldatro.nms.tree.device.MibConfigPanel;
import com.zaldatro.nms.tree.device.MibFunctionPanel;
import com.zaldatro.nms.tree.device.MibPropertyForm;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class CardFRM220_DWDM extends SlotFRM220
{
	public CardFRM220_DWDM(DeviceNode _parent, int _slotID, int _remote_link_id, EmsAgent_FRM220.Card _cardType)
	{
		super(_parent, _slotID, _remote_link_id, _cardType);
	}

	@Override
	protected MibFunctionPanel getFunctionPanel( String oid_prefix, String oid_suffix )
	{
		// No global buttons are supplied, so the function panel carries nothing specific to this
		// card.
		return new MibFunctionPanel(new Vector<JPanel>(), false, true );
	}

    
    @Override
	protected ImageIcon getLedIcon(String oid_prefix, String oid_suffix, LedPanel.LED_NAME led_name, boolean is_flash_led)
    {
    	return null;

    }
	
	@Override
	protected LedPanel.LED_NAME[] getLedNames() 
	{	
    	// No LED names are declared for this card.
    	return new LedPanel.LED_NAME[] { };
    }

	@Override
	protected Vector<MibConfigPanel> getPropertiesPanels(String oid_prefix, String oid_suffix) 
	{
		String[] panNames = { Language.Optical };
		Vector<MibConfigPanel> vtPanels = new Vector<MibConfigPanel>();
		for(String panName : panNames)
		{
			MibConfigPanel pan = null;
			try
			{
				if(panName.equals(Language.Optical))
					pan = this.getPropertyPanel_Optical(panName, oid_prefix, oid_suffix );
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			if(pan == null)
				pan = this.agentNode.getEmptyMIBPage(panName);
			vtPanels.add(pan);
		}
		return vtPanels;
	}
	
	private MibConfigPanel getPropertyPanel_Optical(String panName, String oid_prefix, String oid_suffix )
	{
		MibConfigPanel pan = new MibConfigPanel(panName );
		
		Vector<String> vtNames = new Vector<String>();
		for(int i=21; i<=24; i++)
			vtNames.add("C" + i);
		Vector<Vector<MibPropertyForm>> vtData = new Vector<Vector<MibPropertyForm>>();
		for(int i=21; i<=24; i++)
		{
			Vector<MibPropertyForm> vtRowData = new Vector<MibPropertyForm>();
			// The OID is prefix + CardC + channel + WaveLength + suffix; channel 21, for example,
			// gives prefix + CardC21WaveLength + suffix. Each row holds one column and lines up
			// with the matching C name.
			vtRowData.add(this.agentNode.getMibProperty(oid_prefix + "CardC" + i + "WaveLength" + oid_suffix, Language.WaveLength3).getMibColumn());
			vtData.add(vtRowData);
		}

		JPanel panOptical = pan.getMibHorizonTable(vtNames, vtData);
        
		JPanel panConfig = pan.getConfigurationPanel();
        GridBagConstraints gc = pan.getDefaultGridBagConstraints();
        panConfig.add(panOptical, gc);
        // The trailing glue sits on its own row and takes the leftover vertical space (weighty
        // 1.0), pushing the table to the top.
        gc.weighty = 1.0;
        gc.gridwidth = GridBagConstraints.REMAINDER;
        panConfig.add(Box.createGlue(), gc );	
        
        return pan;
	}
	
}
