/*
 * Holds a cell's interior colour and pattern and writes each one as an XML attribute only when it
 * is not null.
 */
package com.privenor.XAEC.style;

import com.privenor.XAEC.Constants;
import com.privenor.XAEC.able.MakeXMLNodeAble;

import org.dom4j.Element;

/**
 * <ReportInterior> 描述单元格的背景颜色和图案</ReportInterior>
 */
public class ReportInterior implements MakeXMLNodeAble {

	private String color;

	private String pattern;

	public ReportInterior(String color, String pattern) {
		this.color = color;
		this.pattern = pattern;
	}

	/**
	 * Concatenates with no separator, and a null part comes out as the text null.
	 */
	public String toString() {
		StringBuffer interiorBuf = new StringBuffer();
		interiorBuf.append(this.color);
		interiorBuf.append(this.pattern);
		return interiorBuf.toString();
	}

	public void makeXML(Element interiorElement) {
		if (this.color != null)
			interiorElement.addAttribute(Constants.XML_ATTRIBUTE_COLOR, this.color);
		if (this.pattern != null)
			interiorElement.addAttribute(Constants.XML_ATTRIBUTE_PATTERN, this.pattern);
	}

}
