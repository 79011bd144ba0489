/*
 * Wraps a jxl Alignment to give a style-key fragment and an XML alignment attribute; a second
 * constructor stores horizontal and vertical strings instead.
 */
package com.privenor.XAEC.style;

import com.privenor.XAEC.Constants;

import jxl.format.Alignment;

import org.dom4j.Element;

/**
 * <ReportAlignment> 描述sheet的Align属性，包括左、中、右对齐等信息</ReportAlignment>
 * 
 * 
 */
public class ReportAlignment {

	private Alignment alignment;

	private String horizontal;

	private String vertical;

	public ReportAlignment(Alignment alignment) {
		this.alignment = alignment;
	}

	/**
	 * Stores only the two strings; alignment stays null, and toString and makeXML read only
	 * alignment.
	 */
	public ReportAlignment(String horizontal, String vertical) {
		this.horizontal = horizontal;
		this.vertical = vertical;
	}

	public Alignment getAlignment() {
		return this.alignment;
	}

	/**
	 * General alignment maps to an empty string, so it adds nothing to a ReportCellStyle key.
	 */
	public String toString() {
		String alignmentDescription = this.alignment.getDescription();
		if (alignmentDescription.equals(Alignment.GENERAL.getDescription()))
			alignmentDescription = "";
		return alignmentDescription;
	}

	/**
	 * No horizontal attribute is written for general alignment; jxl's "centre" is written as
	 * "center", other descriptions unchanged.
	 */
	public void makeXML(Element alignmentElement) {
		String alignmentDescription = this.alignment.getDescription();
		if (!alignmentDescription.equals(Alignment.GENERAL.getDescription())) {
			if (alignmentDescription.equals("centre"))
				alignmentDescription = "center";
			alignmentElement.addAttribute(Constants.XML_ATTRIBUTE_HORIZONTAL, alignmentDescription);
		}
	}

	public String toCssText() {
		String cssText = null;
		String alignmentDescription = this.alignment.getDescription();
		if (!alignmentDescription.equals(Alignment.GENERAL)) {
			if (alignmentDescription.equals("centre"))
				alignmentDescription = "center";
		}
		return cssText;
	}

	public String getHorizontal() {
		return horizontal;
	}

	public void setHorizontal(String horizontal) {
		this.horizontal = horizontal;
	}

	public String getVertical() {
		return vertical;
	}

	public void setVertical(String vertical) {
		this.vertical = vertical;
	}

}
