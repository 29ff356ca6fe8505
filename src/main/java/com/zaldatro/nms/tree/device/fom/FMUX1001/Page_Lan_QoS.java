/*
 * Builds a Swing configuration page for one LAN port's QoS settings. The constructor registers
 * nine parameter names with addMibParameters, each suffixed with the port index. It then stacks
 * two inner panels vertically: one holds a priority-mode combo box, the other a grid mapping each
 * tag CoS value 0 to 7 to a class 0 to 3. Both inner panels read the outer index field, so it is
 * assigned before they are constructed.
 */
package com.zaldatro.nms.tree.device.fom.FMUX1001;

import com.zaldatro.nms.tree.device.MibConfigPagePanel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Page_Lan_QoS extends MibConfigPagePanel2 {
	private String index;
	public Page_Lan_QoS(int device, String index, String name) {
		super(device, name);
		
		this.index = index;
		// Add parameters
		ArrayList<String> ls = new ArrayList<String>();
		// Names take the form base "." index, so index "1" gives "qosPriorityMode.1". The combo
		// boxes below receive the base name and the index separately.
		ls.add("qosPriorityMode." + index);
		// The loop adds eight entries, cosindex0 through cosindex7, one per tag CoS value.
		for (int i=0;i<=7;i++){
			ls.add("cosindex" + i + "." + index);
		}
		
		this.addMibParameters(ls.toArray(new String[0]));
		
		
		JPanel panConfig = new ConfigPanel();
		JPanel panConfig2 = new Config2Panel();
		this.setLayout(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.anchor = GridBagConstraints.WEST;
		gc.insets = new Insets(0, 0, 10, 0);
		// REMAINDER ends the row after each added panel, so the two panels sit one above the
		// other.
		gc.gridwidth = GridBagConstraints.REMAINDER;
		this.add(panConfig, gc);
		this.add(panConfig2, gc);
	}
	
	// QoS priority mode panel
	private class ConfigPanel extends TablePanel {
		public ConfigPanel() {
			JLabel labPriority = new TableHeaderLabel("QoS Priority");
			
			JComboBox<OptionItem> cboxPriority = new MibComboBox("qosPriorityMode",index,null,
					new OptionItem[]{
						new OptionItem("1", "Weighted"),
						new OptionItem("2", "Strict")
					});
			
			/*
			 * Build layout
			 */
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// Width 1 with no REMAINDER keeps the label and its combo box on one row.
			gc.gridwidth = 1;			
			this.add(labPriority ,  gc);
			this.add(cboxPriority,  gc);
		}
	}

	// Tag CoS to class mapping panel
	private class Config2Panel extends TablePanel {
		
		public Config2Panel() {
			JLabel labTitle = new TableTitleLabel("Tag's Class of Service. Mapping to Internal Classify, The 3 is Highest.");
			JLabel labCos = new TableHeaderLabel("Tag CoS");
			JLabel labClass = new TableHeaderLabel("Class");
			/*
			 * Build layout
			 */
			this.setLayout(new GridBagLayout());
			GridBagConstraints gc = new GridBagConstraints();
			gc.anchor = GridBagConstraints.WEST;
			gc.fill = GridBagConstraints.BOTH;
			gc.insets = new Insets(1, 1, 1, 1);
			// The title spans the full row, so the header row starts beneath it.
			gc.gridwidth = GridBagConstraints.REMAINDER;			
			this.add(labTitle,  gc);
			
			gc.gridwidth = 1;
			this.add(labCos,  gc);
			for (int i=0;i<=7;i++){
				JLabel labTag = new TableHeaderLabel(i+"");
				// Each row has nine cells: one label plus eight values. When i is 7, REMAINDER
				// closes the header row so the Class row starts below it.
				gc.gridwidth = (i==7) ? GridBagConstraints.REMAINDER : 1;
				this.add(labTag,  gc);
				setPrefferedWidth(labTag,50);
			}
			
			gc.gridwidth = 1;
			this.add(labClass,  gc);
			for (int i=0;i<=7;i++){
				// Option values "0" to "3" are the classes offered, and the title names 3 as the
				// highest.
				JComboBox<OptionItem> cboxCos = new MibComboBox("cosindex" + i, index,null,
						new OptionItem[]{
							new OptionItem("0", "0"),
							new OptionItem("1", "1"),
							new OptionItem("2", "2"),
							new OptionItem("3", "3")
						});
				gc.gridwidth = (i==7) ? GridBagConstraints.REMAINDER : 1;
				this.add(cboxCos,  gc);
			}
			
		}
	}

}
