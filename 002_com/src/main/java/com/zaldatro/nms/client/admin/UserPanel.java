package com.zaldatro.nms.client.admin;

import com.zaldatro.nms.language.Language;

/**
 * 用户页面：沿用管理台的用户管理面板（admin.UserPanel），打开时载入数据
 */
@SuppressWarnings("serial")
public class UserPanel extends com.zaldatro.nms.admin.UserPanel {

	public UserPanel() {
		super(Language.User2);
		refreshPanel();
	}
}
