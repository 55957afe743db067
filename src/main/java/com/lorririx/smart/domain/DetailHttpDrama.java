/*
 * Pairs a Drama with an HttpResponseInfo in one Serializable object; both fields start null and
 * change only through the setters.
 */
package com.lorririx.smart.domain;

import com.lorririx.smart.common.domain.Drama;

import java.io.Serializable;

public class DetailHttpDrama implements Serializable {

	/**
	 * Java serialization checks this id, so changing it makes earlier serialized instances
	 * unreadable.
	 */
	private static final long serialVersionUID = -189723465600723562L;
	
	private Drama drama;
	
	private HttpResponseInfo httpResponseInfo;

	public Drama getDrama() {
		return drama;
	}

	public void setDrama(Drama drama) {
		this.drama = drama;
	}

	public HttpResponseInfo getHttpResponseInfo() {
		return httpResponseInfo;
	}

	public void setHttpResponseInfo(HttpResponseInfo httpResponseInfo) {
		this.httpResponseInfo = httpResponseInfo;
	}
	
	
}
