/*
 * Receives calls made by the server on this client's session. ping() only shows a message through
 * the NorthBoundClient. endSession() shows a message, clears the stored Session_I and asks the
 * client to close the connection. The two event-loss callbacks do nothing locally.
 */
package com.zaldatro.nms.tmf.implclient;

import com.zaldatro.nms.tmf.broker.NorthBoundClient;

import nmsSession.NmsSession_I_Tie;

import session.Session_I;

/** 为服务端回调本地而提供的接口函数列表。 */
public class NmsSession_I_TieImpl extends NmsSession_I_Tie {
	/**
	 * Set through setAssocaitedSession and cleared in endSession; nothing else shown reads it.
	 */
	private Session_I assocaitedSession; // 回调时，提供本方的Session_I对象
	private NorthBoundClient emsClient;

	public NmsSession_I_TieImpl(NorthBoundClient emsClient) {
		this.emsClient = emsClient;
	}

	/**
	 * 告知本地未收到的事件范围
	 */
	public void eventLossCleared(String endTime) {
	}

	/** 告知本地未收到的事件范围
	 * @param startTime 未收到的事件开始时间
	 * @param notificationId 第一个未收到的事件Id
	 */
	public void eventLossOccurred(String startTime, String notificationId) {
	}

	/**
	 * 中止连接（会话）。 本地客户端应尽快删除与服务端的连接，并关闭本地Session_I对象。
	 */
	public void endSession() {
		// The message is shown first, so it appears even if closing the connection then fails.
		emsClient.showMessage("[Server Action]: server wants to end connetion ...Closed.");
		// 将本地资源释放
		assocaitedSession = null;
		emsClient.endConnect();
	}

	/**
	 * 服务端检测客户端连接，本地仅显示提示信息。
	 */
	@Override
	public void ping() {
		emsClient.showMessage("[Server Action]: server check client connection ...OK.");
	}

	/**
	 * Must be called after construction to attach the local session; until then the field is null.
	 */
	public void setAssocaitedSession(Session_I assocaitedSession) {
		this.assocaitedSession = assocaitedSession;
	}
}
