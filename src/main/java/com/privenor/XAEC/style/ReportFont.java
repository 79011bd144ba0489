/*
 * Wraps a jxl Font and turns it into the font part of a ReportCellStyle key.
 */
package com.privenor.XAEC.style;

import com.privenor.XAEC.able.MakeXMLNodeAble;

import jxl.format.Font;

import org.dom4j.Element;

/**
 * <ReportFont> 描述sheet的font 属性</ReportFont>
 */
public class ReportFont implements MakeXMLNodeAble {

	private Font font;

	public ReportFont(Font font) {
		this.font = font;
	}

	/**
	 * Joins bold weight, colour description, name, point size, script style and underline style
	 * with no separators; weight 400, name Arial and size 10 give "400", the colour description,
	 * "Arial10", then the two style descriptions.
	 */
	public String toString() {
		StringBuffer fontBuf = new StringBuffer();
		int boldWeigth = this.font.getBoldWeight();
		String color = this.font.getColour().getDescription();
		String name = this.font.getName();
		int size = this.font.getPointSize();
		String scriptStyle = this.font.getScriptStyle().getDescription();
		String underlineStyle = this.font.getUnderlineStyle().getDescription();
		fontBuf.append(boldWeigth);
		fontBuf.append(color);
		fontBuf.append(name);
		fontBuf.append(size);
		fontBuf.append(scriptStyle);
		fontBuf.append(underlineStyle);
		return fontBuf.toString();
	}

	
	public void makeXML(Element element) {
	}

}
