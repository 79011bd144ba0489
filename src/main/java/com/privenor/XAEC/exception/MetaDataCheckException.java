/*
 * Carries the unknown indicators, groups and properties from a metadata check plus one message
 * listing them; it extends Throwable, not Exception.
 */
package com.privenor.XAEC.exception;

import java.util.HashSet;
import java.util.Set;

public class MetaDataCheckException extends Throwable {

	private static final long serialVersionUID = 2871474931586835074L;

	private Set indicators = new HashSet();

	private Set groups = new HashSet();

	private Set properties = new HashSet();

	private String message;

	/**
	 * 初始化
	 * 
	 * @param indicators
	 * @param groups
	 * @param properties
	 */
	public MetaDataCheckException(Set indicators, Set groups, Set properties) {
		// Copies the elements into this object's own sets, so later changes to the caller's sets
		// don't reach it.
		this.indicators.addAll(indicators);
		this.groups.addAll(groups);
		this.properties.addAll(properties);
		// Built once, so later edits through the getters leave the message unchanged.
		this.message = new StringBuffer("元数据检查错误：非法指标").append(this.indicators).append("，非法分组")
				.append(this.groups).append("，非法属性").append(this.properties).toString();
	}

	/**
	 * 获取非法分组
	 * 
	 * @return
	 */
	public Set getGroups() {
		return groups;
	}

	/**
	 * 获取非法指标
	 * 
	 * @return
	 */
	public Set getIndicators() {
		return indicators;
	}

	/**
	 * 获取错误信息
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * 获取非法属性
	 * 
	 * @return
	 */
	public Set getProperties() {
		return properties;
	}

}
