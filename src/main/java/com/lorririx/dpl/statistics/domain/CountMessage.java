/*
 * Holds one counted message: a numeric id, its text and a running count of exceptions raised for
 * it. Two instances are equal when their toString output matches, so id, text and count must all
 * agree. The hash uses only the id, so equal objects always land in the same hash bucket.
 */
package com.lorririx.dpl.statistics.domain;

public class CountMessage {
	
	private long id;
	private String msg;
	private long exception;

	public CountMessage(long id, String msg, long exception) {
		super();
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
		this.exception += 1;
	}
	
	public long getException() {
		return exception;
	}

	public void setException(long exception) {
		this.exception = exception;
	}
	

	@Override
	public boolean equals(Object o) {
		if(o == this) {
			return true;
		} else if(o instanceof CountMessage ){
			CountMessage bfMsg = (CountMessage)o;
			return this.toString().equals(bfMsg.toString());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// The long id is narrowed to int, so ids that differ only above the low 32 bits share a
		// hash value.
		return (int)this.id;
	}

	@Override
	public String toString() {
		return "BfCountMessage [id=" + id + ", msg=" + msg + ", exception="
				+ exception + "]";
	}
	
}
