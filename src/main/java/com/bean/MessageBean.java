/*
 * Message entity holding three strings: a type, a cloud id and a notice. Either constructor fills
 * them, and the getters and setters read or replace each one.
 */
package com.bean;

/***
 * 消息实体bean
 * 
 */
public class MessageBean {

	/** 消息类型 */
	private String msgType;
	/** 云id */
	private String cloundId;
	/** 消息通知 */
	private String msgNotice;

	public MessageBean(String msgType, String cloundId, String msgNotice) {
		this.msgType = msgType;
		this.cloundId = cloundId;
		this.msgNotice = msgNotice;
	}

	/**
	 * Two-argument form leaves msgNotice null, so callers of getMsgNotice must handle null.
	 */
	public MessageBean(String msgType, String cloundId) {
		this.msgType = msgType;
		this.cloundId = cloundId;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getCloundId() {
		return cloundId;
	}

	public void setCloundId(String cloundId) {
		this.cloundId = cloundId;
	}

	public String getMsgNotice() {
		return msgNotice;
	}

	public void setMsgNotice(String msgNotice) {
		this.msgNotice = msgNotice;
	}

}
