/*
 * Builds a settings page that offers, for each port the agent reports, a pair of radio buttons
 * choosing the MAC table learning mode, and turns the chosen buttons back into parameter values.
 * The constructor registers one "iPortLearningMode" parameter per port and then builds
 * LearningPanel, which reads those parameters to preselect the buttons. LearningPanel's getInput
 * walks the same indexes and emits a parameter only for each selected button. The ports field sets
 * the loop bounds in both classes.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS_1007;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;
import com.zaldatro.nms.tree.device.fiber.FRM220A_2000EAS.AgentFRM220A_2000EAS;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class Page_MACTable_Configuration extends MibConfigPagePanel2 {
	/**
	 * Port count from the agent. It sets how many parameters are registered and the size of the
	 * button-group array in LearningPanel.
	 */
	private int ports;
	
	public Page_MACTable_Configuration(AgentFRM220A_2000EAS agent, int device, String name){
		super(device,name);
		ports = agent.getPorts();
		ArrayList<String> ls = new ArrayList<String>();
		for(int i=1; i<=ports; i++){
			ls.add("iPortLearningMode."+i);
		}
		// Registration comes before LearningPanel is built, because that panel's constructor looks
		// up the indexes and values of these parameters.
		addMibParameters(ls.toArray(new String[0]));
		
		JPanel panLearning = new LearningPanel();		
		
		setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0,0,10,0);
		gc.gridwidth = GridBagConstraints.REMAINDER;
		add(panLearning,gc);
		
	}
	
	@SuppressWarnings("serial")
	private class LearningPanel extends TablePanel{
		public LearningPanel(){
			String[] indexes = getMibParamIndexes("iPortLearningMode");
			// One group per port, so the Auto and Disable buttons of the same port exclude each
			// other. Groups are addressed by port-1, so port 3 uses bgroups[2].
			ButtonGroup[] bgroups = new ButtonGroup[ports];
			for(int i=0; i<ports; i++){
				bgroups[i] = new ButtonGroup();
			}
			
			JLabel labTitle = new TableTitleLabel("MAC Table Learning");
			JLabel labMember = new TableHeaderLabel("Port Members");
			
			setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1,1,1,1);
			gc.gridwidth = GridBagConstraints.REMAINDER;
			add(labTitle,gc);
			add(labMember,gc);
			gc.gridwidth = 1;
			add(new TableHeaderLabel(""),gc);
			for(int i=1; i<=ports; i++){
				gc.gridwidth = i==ports? GridBagConstraints.REMAINDER: 1;
				add(new TableHeaderLabel(i+""),gc);
			}
			
			//Auto Disable
			for(int i=1; i<=2; i++){
				// Row i is labelled from the array (i=1 gives Auto, i=2 gives Disable), and i is
				// also the value written back for that row.
				JTextField txtMode = new TableLabelTextField(new String[]{"Auto","Disable"}[i-1]);
				gc.gridwidth = 1;
				add(txtMode,gc);
				for(String index:indexes){
					int port = Integer.parseInt(index);
					// The button key is "mode.port", for example "2.3" for Disable on port 3.
					// getInput rebuilds the same key to find the button.
					JRadioButton btPort = new ParamRadioButton("port",i+"."+port,null);
					bgroups[port-1].add(btPort);
					// Preselects the button whose row value matches the port's current learning
					// mode.
					btPort.setSelected(getMibParamBoolean("iPortLearningMode",index,i+""));
					// The last port column ends the grid row, so the next mode starts on a new
					// line.
					gc.gridwidth = port==ports ? GridBagConstraints.REMAINDER: 1;
					add(btPort,gc);
				}
			}
			
		}
		/**
		 * Each port's buttons share one ButtonGroup, so at most one parameter results per port.
		 * For example, port 2 with Disable chosen yields iPortLearningMode index 2 with value "2".
		 * A port with neither button selected contributes nothing.
		 */
		protected Parameter[] getInput() {
			ArrayList<Parameter> ls = new ArrayList<Parameter>();
			for(int i=1; i<=2; i++){
				for(String index : getMibParamIndexes("iPortLearningMode")){
					int port = Integer.parseInt(index);
					if(getParameter("port",i+"."+port).getBooleanTrueFalse()){
						ls.add(new Parameter("iPortLearningMode",index,i+""));
					}
				}
			}
			
			return ls.toArray(new Parameter[0]);
		}
	}
}
