/*
 * Holds one resume entry's year, title and detail strings; the constructor sets them and no method
 * changes them afterwards.
 */
package com.garbera.model;

public class PolitcalResume {

	private String year;
	private String title;
	private String detail;

	public PolitcalResume(String year, String title, String detail) {
		this.year = year;
		this.title = title;
		this.detail = detail;
	}

	public String getYear() {
		return year;
	}

	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}
}
