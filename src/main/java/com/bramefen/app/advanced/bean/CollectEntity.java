/*
 * A bookmarked item with its id, title, content URL and type, all kept as strings. The empty
 * constructor leaves every field null until the setters run. The four-argument constructor fills a
 * complete record in one step.
 */
package com.bramefen.app.advanced.bean;

/**
 * A collected (bookmarked) news page or product, stored in the local database under its id.
 */
public class CollectEntity extends BaseEntity {

	private String id;
	private String title;
	private String content_url;
	private String type;

	public CollectEntity() {
	}

	public CollectEntity(String id, String title, String content_url, String type) {
		this.id = id;
		this.title = title;
		this.content_url = content_url;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent_url() {
		return content_url;
	}

	public void setContent_url(String content_url) {
		this.content_url = content_url;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
