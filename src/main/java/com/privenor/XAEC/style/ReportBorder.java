/*
 * Records the jxl line style of a cell's four sides, turns them into a key string naming the sides
 * that have a border, and writes one XML border element per such side.
 */
package com.privenor.XAEC.style;

import com.privenor.XAEC.Constants;
import com.privenor.XAEC.able.MakeXMLNodeAble;

import jxl.format.BorderLineStyle;

import org.dom4j.Element;

/**
 * <ReportBorder> 描述sheet在页面的Border 属性</ReportBorder>
 * 
 */
public class ReportBorder implements MakeXMLNodeAble {

	private BorderLineStyle leftStyle;

	private BorderLineStyle topStyle;

	private BorderLineStyle rightStyle;

	private BorderLineStyle bottomStyle;

	public ReportBorder(BorderLineStyle leftStyle, BorderLineStyle topStyle,
			BorderLineStyle rightStyle, BorderLineStyle bottomStyle) {
		this.leftStyle = leftStyle;
		this.topStyle = topStyle;
		this.rightStyle = rightStyle;
		this.bottomStyle = bottomStyle;
	}

	/**
	 * Sides are listed in left, top, right, bottom order with no separator, so left and bottom set
	 * gives "leftbottom". The line style itself is left out, so thin and thick borders on the same
	 * sides give the same string and ReportCellStyle treats them as equal.
	 */
	public String toString() {
		StringBuffer borderBuf = new StringBuffer();
		// Each style is compared by reference with the NONE constant.
		if (this.leftStyle != BorderLineStyle.NONE)
			borderBuf.append("left");
		if (this.topStyle != BorderLineStyle.NONE)
			borderBuf.append("top");
		if (this.rightStyle != BorderLineStyle.NONE)
			borderBuf.append("right");
		if (this.bottomStyle != BorderLineStyle.NONE)
			borderBuf.append("bottom");
		return borderBuf.toString();
	}

	/**
	 * Border elements are added in the same side order as toString uses.
	 */
	public void makeXML(Element bordersElement) {
		if (this.leftStyle != BorderLineStyle.NONE)
			makeBorderElement(bordersElement, "Left");
		if (this.topStyle != BorderLineStyle.NONE)
			makeBorderElement(bordersElement, "Top");
		if (this.rightStyle != BorderLineStyle.NONE)
			makeBorderElement(bordersElement, "Right");
		if (this.bottomStyle != BorderLineStyle.NONE)
			makeBorderElement(bordersElement, "Bottom");
	}

	/**
	 * Every border is written as solid, colour 00000000, weight 1, whatever its jxl line style.
	 */
	private void makeBorderElement(Element bordersElement, String type) {
		Element borderElement = bordersElement.addElement(Constants.XML_ELEMENT_BORDER);
		borderElement.addAttribute(Constants.XML_ATTRIBUTE_POSITION, type);
		borderElement.addAttribute(Constants.XML_ATTRIBUTE_LINESTYLE, "solid");
		borderElement.addAttribute(Constants.XML_ATTRIBUTE_COLOR, "00000000");
		borderElement.addAttribute(Constants.XML_ATTRIBUTE_WEIGHT, "1");
	}

	public BorderLineStyle getBottomStyle() {
		return this.bottomStyle;
	}

	public BorderLineStyle getLeftStyle() {
		return this.leftStyle;
	}

	public BorderLineStyle getRightStyle() {
		return this.rightStyle;
	}

	public BorderLineStyle getTopStyle() {
		return this.topStyle;
	}

}
