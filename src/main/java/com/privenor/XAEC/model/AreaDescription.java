/*
 * Holds the four bounds of a data area exactly as passed to the constructor; nothing is checked,
 * so a begin after its end is stored as is.
 */
package com.privenor.XAEC.model;

/**
 * 数据区描述，行列均为从1开始的EXCEL索引，首尾都包含在内
 */
public class AreaDescription {

	private int rowBegin;

	private int rowEnd;

	private int colBegin;

	private int colEnd;

	public AreaDescription(int rowBegin, int rowEnd, int colBegin, int colEnd) {
		this.rowBegin = rowBegin;
		this.rowEnd = rowEnd;
		this.colBegin = colBegin;
		this.colEnd = colEnd;
	}

}
