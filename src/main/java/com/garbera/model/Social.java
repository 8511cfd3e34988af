/*
 * One stream post's image address, text and link, filled through setters; Serializable so it can
 * travel whole as an Intent extra.
 */
package com.garbera.model;

import java.io.Serializable;

public class Social implements Serializable {

	private String image;
	private String text;
	private String url;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
