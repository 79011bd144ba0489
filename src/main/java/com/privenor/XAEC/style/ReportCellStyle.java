/*
 * Builds a style from a jxl CellFormat by splitting it into alignment, font, border and interior
 * parts, each of which gives a key string and writes its own XML. toString concatenates the part
 * strings, and equals and hashCode rest on that string, so cells with the same description compare
 * equal whatever their sid. makeXML creates the four child elements and lets each part fill its
 * own.
 */
package com.privenor.XAEC.style;

import com.privenor.XAEC.Constants;
import com.privenor.XAEC.able.MakeXMLNodeAble;
import com.privenor.XAEC.exception.ParseException;
import com.privenor.XAEC.util.ColorUtil;

import java.io.Serializable;

import jxl.format.Border;
import jxl.format.CellFormat;

import org.dom4j.Element;

/**
 * <ReportCellStyle>描述了sheet的style风格</ReportCellStyle>
 */
public class ReportCellStyle implements Serializable, MakeXMLNodeAble {
	private static final long serialVersionUID = -3006382805847336658L;

	private ReportAlignment reportAlignment;

	private ReportFont reportfont;

	private ReportBorder reportBorder;

	private ReportInterior reportInterior;

	/**
	 * Identifier assigned from outside; it plays no part in equality or the hash.
	 */
	private String sid;

	public ReportCellStyle(CellFormat cellFormat) {
		this.reportAlignment = new ReportAlignment(cellFormat.getAlignment());
		this.reportfont = new ReportFont(cellFormat.getFont());
		this.reportBorder = new ReportBorder(cellFormat
				.getBorder(Border.LEFT), cellFormat.getBorder(Border.TOP),
				cellFormat.getBorder(Border.RIGHT), cellFormat
						.getBorder(Border.BOTTOM));
		// The colour is "00" followed by ColorUtil's hex of the background's default RGB; if
		// ColorUtil throws ParseException the colour stays null and ReportInterior receives null.
		String interiorColor = null;
		try {
			interiorColor = new StringBuffer("00")
					.append(ColorUtil.RGBToHex(cellFormat
							.getBackgroundColour().getDefaultRGB()))
					.toString();
		} catch (ParseException e) {
		}
		String interiorPattern = cellFormat.getPattern().getDescription();
		this.reportInterior = new ReportInterior(interiorColor, interiorPattern);
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void makeXML(Element cellStyleElement) {
		// All four children are added in Font, Borders, Alignment, Interior order before any is
		// filled, so that order holds in the output although the parts fill them in a different
		// order.
		Element fontElement = cellStyleElement.addElement(Constants.XML_ELEMENT_FONT);
		Element bordersElement = cellStyleElement.addElement(Constants.XML_ELEMENT_BORDERS);
		Element alignmentElement = cellStyleElement.addElement(Constants.XML_ELEMENT_ALIGNMENT);
		Element interiorElement = cellStyleElement.addElement(Constants.XML_ELEMENT_INTERIOR);
		this.reportBorder.makeXML(bordersElement);
		this.reportAlignment.makeXML(alignmentElement);
		this.reportInterior.makeXML(interiorElement);
		this.reportfont.makeXML(fontElement);
	}

	public ReportBorder getBorder() {
		return this.reportBorder;
	}

	public void setBorder(ReportBorder reportBorder) {
		this.reportBorder = reportBorder;
	}

	public ReportFont getFont() {
		return this.reportfont;
	}

	public void setFont(ReportFont reportfont) {
		this.reportfont = reportfont;
	}

	public ReportAlignment getReportAlignment() {
		return reportAlignment;
	}

	public void setReportAlignment(ReportAlignment reportAlignment) {
		this.reportAlignment = reportAlignment;
	}

	/**
	 * Equality compares toString results, which join the part strings with no separator.
	 */
	public boolean equals(Object o) {
		if (o == this)
			return true;

		if (!(o instanceof ReportCellStyle))
			return false;

		return o.toString().equals(toString());
	}

	/**
	 * The hash follows the current parts, so a style must not be changed through its setters while
	 * it sits in a hash-based collection.
	 */
	public int hashCode() {
		return toString().hashCode();
	}

	public String toString() {
		StringBuffer formatBuf = new StringBuffer();
		formatBuf.append(this.reportAlignment.toString());
		formatBuf.append(this.reportfont.toString());
		formatBuf.append(this.reportBorder.toString());
		formatBuf.append(this.reportInterior.toString());
		return formatBuf.toString();
	}

	
}
