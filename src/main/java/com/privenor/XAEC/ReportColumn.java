/*
 * Holds one report column's number and width, and writes them as the NO and Width attributes of a
 * Col element.
 */
package com.privenor.XAEC;

import com.privenor.XAEC.able.MakeXMLNodeAble;

import org.dom4j.Element;

/**
 * Excel的列类
 *
 */
public class ReportColumn implements MakeXMLNodeAble {
	/**
	 * 宽度
	 */
	private int width;
	/**
	 * 列号
	 */
	private String columnNo;

	public ReportColumn(String columnNo, int width) {
		this.columnNo = columnNo;
		this.width = width;
	}

	public String getColumnNo() {
		return columnNo;
	}

	public void setColumnNo(String columnNo) {
		this.columnNo = columnNo;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void makeXML(Element element) {
		element.addAttribute(Constants.XML_ATTRIBUTE_NO, columnNo);
		// The width is written as a decimal string; ReportTable also adds these widths together
		// into sumWidth.
		element.addAttribute(Constants.XML_ATTRIBUTE_WIDTH, new Integer(width).toString());
	}

}
