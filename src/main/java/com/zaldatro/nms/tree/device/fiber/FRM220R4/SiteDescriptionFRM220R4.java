/*
 * Sets a site node's tree label to Local for site 0 or Remote otherwise, adding the first alarm
 * message after ": " when there is one.
 */
package com.zaldatro.nms.tree.device.fiber.FRM220R4;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.tree.AlarmNode;
import com.zaldatro.nms.tree.TreeNodeDescription;

public class SiteDescriptionFRM220R4 extends TreeNodeDescription
{
  public void updateAlarmStatus(AlarmNode alarmNode)
  {
    SiteFRM220R4 siteNode = (SiteFRM220R4)alarmNode;
    int siteID = siteNode.getSide();

    String siteName = siteID == 0 ? 
    		(Language.Local) : (Language.Remote);

    this.text = siteName;

    if (siteNode.getFirstAlarmEventMsg() != null) {
      this.text += ": " + siteNode.getFirstAlarmEventMsg();
    }
    super.updateAlarmStatus(siteNode);
  }
}
