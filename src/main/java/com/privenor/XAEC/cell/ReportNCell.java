/*
 * Cell type whose makeXML leaves the given cell element unchanged.
 */
package com.privenor.XAEC.cell;

import org.dom4j.Element;

/**
 * 无参Cell
 */
public class ReportNCell extends ReportCell {
	

	public void makeXML(Element cellElement) {

	}

}
