/*
 * Abstract base for a report cell. Subclasses fill the protected column number, style id, text and
 * row and column spans, all kept as strings, and callers read them through the getters.
 */
package com.privenor.XAEC.cell;

import com.privenor.XAEC.able.MakeXMLNodeAble;

/**
 * 单元格基类
 */
public abstract class ReportCell implements MakeXMLNodeAble {
	/**
	 * 列号
	 */
	protected String colNo;
	/**
	 * 样式id
	 */
	protected String sid;
	/**
	 * 内容
	 */
	protected String cellText;
	/**
	 * 行合并
	 */
	protected String spanRow;
	/**
	 * 列合并
	 */
	protected String spanCol;

	public String getColNo() {
		return colNo;
	}

	public String getSid() {
		return sid;
	}

	public String getCellText() {
		return cellText;
	}

	public String getSpanRow() {
		return spanRow;
	}

	public String getSpanCol() {
		return spanCol;
	}

}
