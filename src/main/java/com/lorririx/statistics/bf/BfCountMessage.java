/*
 * Holds one queued statistics request: a store id, the request text and a failure count that
 * addException raises by one.
 */
package com.lorririx.statistics.bf;

public class BfCountMessage {

	private long id;
	private String msg;
	private long exception;

	public BfCountMessage(long id, String msg, long exception) {
		this.id = id;
		this.msg = msg;
		this.exception = exception;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void addException() {
		exception++;
	}
	public long getException() {
		return exception;
	}

	public void setException(long exception) {
		this.exception = exception;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof BfCountMessage) {
			BfCountMessage msg = (BfCountMessage) o;
			// Equality compares the toString text, so id, msg and exception must all match; equal
			// messages then share an id, which keeps hashCode, the id cut to int, consistent.
			return this.toString().equals(msg.toString());
		}
		return false;
	}

	@Override
	public int hashCode() {
		return (int) id;
	}

	@Override
	public String toString() {
		return "BfCountMessage [id=" + id + ", msg=" + msg + ", exception="
				+ exception + "]";
	}
	
	
}
