/*
 * Holds one chat line: its text, and the isMine flag that AwesomeAdapter uses to choose the
 * bubble's side and colour.
 */
package com.calvofen.speechbubble;

/**
 * One line of a chat: its text, and whether the user sent it himself.
 */
public class Message {
	String message;
	boolean isMine;

	public Message(String message, boolean isMine) {
		this.message = message;
		this.isMine = isMine;
	}
}
