package com.bramefen.app.advanced.bean;

import java.util.List;

/**
 * A list of comments, as one reply.
 */
public class EntityComments extends BaseEntity {

	private List<EntityComment> comments;

	public List<EntityComment> getComments() {
		return comments;
	}

	public void setComments(List<EntityComment> comments) {
		this.comments = comments;
	}

}
