/*
 * Serializable pair of TodayHeadLineItem lists, one for news and one for sources. Both start as
 * empty lists, so the getters return null only after a setter is given null. The setters replace
 * the list reference rather than copying it.
 */
package com.lorririx.smart.common.domain;

import java.io.Serializable;
import java.util.ArrayList;

public class TodayHeadLineListItem  implements Serializable{

	private static final long serialVersionUID = 1L;

	private ArrayList<TodayHeadLineItem> newsList = new ArrayList<TodayHeadLineItem>();
	private ArrayList<TodayHeadLineItem> sourceList = new ArrayList<TodayHeadLineItem>();
	
	public ArrayList<TodayHeadLineItem> getNewsList() {
		return newsList;
	}
	public void setNewsList(ArrayList<TodayHeadLineItem> newsList) {
		this.newsList = newsList;
	}
	public ArrayList<TodayHeadLineItem> getSourceList() {
		return sourceList;
	}
	public void setSourceList(ArrayList<TodayHeadLineItem> sourceList) {
		this.sourceList = sourceList;
	}
	
}
