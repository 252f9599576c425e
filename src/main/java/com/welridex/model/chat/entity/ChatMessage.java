package com.welridex.model.chat.entity;

/**
 * 聊天消息
 */
public class ChatMessage {
	private String msgId;
	private String account;
	private boolean isRoom;
	private String roomId;
	private String at_my;

	public ChatMessage() {
	}

	public ChatMessage(String msgId, boolean isRoom, String roomId, String at_my) {
		this.msgId = msgId;
		this.isRoom = isRoom;
		this.roomId = roomId;
		this.at_my = at_my;
	}

	public boolean isRoom() {
		return isRoom;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getRoomId() {
		return roomId;
	}

	public String getAt_my() {
		return at_my;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
