/*
 * A group that exposes its group id and name as the dictionary id and name; both stay null until
 * their setters are called.
 */
package com.privenor.XAEC.model;

/**
 * 分组
 */
public class ReportGroup extends Dictionary {

	private String groupId;

	private String groupName;

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getDictionaryId() {
		return groupId;
	}

	public String getDictionaryName() {
		return groupName;
	}

}
