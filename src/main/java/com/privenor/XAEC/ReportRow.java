/*
 * Represents one report row as a fixed-size array of cells indexed by zero-based column, and
 * writes the row as a Row element with one Cell child for each filled slot.
 */
package com.privenor.XAEC;

import com.privenor.XAEC.able.MakeXMLNodeAble;
import com.privenor.XAEC.cell.ReportCell;

import org.dom4j.Element;

/**
 * Excel的行类
 * 
 */
public class ReportRow implements MakeXMLNodeAble {
	/**
	 * 公式
	 */
	private String formular;
	/**
	 * 一行中的每个单元格
	 */
	private ReportCell[] reportCells;
	/**
	 * 行号
	 */
	private String rowNo;

	public ReportRow(String rowNo, int cols) {
		this.rowNo = rowNo;
		// The length is fixed here, and every slot starts as null; addReportCell with an index
		// outside 0..cols-1 throws ArrayIndexOutOfBoundsException.
		reportCells = new ReportCell[cols];
	}

	public String getFormular() {
		return formular;
	}

	public void setFormular(String formular) {
		this.formular = formular;
	}

	public ReportCell[] getReportCells() {
		return reportCells;
	}

	public void addReportCell(int index, ReportCell reportCell) {
		reportCells[index] = reportCell;
	}

	public String getRowNo() {
		return rowNo;
	}

	public void makeXML(Element element) {
		element.addAttribute(Constants.XML_ATTRIBUTE_NO, rowNo);
		for(int col=0;col<reportCells.length;col++) {
			ReportCell reportCell = reportCells[col];
			// Empty slots produce no Cell element, so NO (col+1) marks the column rather than the
			// element's position; cells only at indexes 0 and 2 give Cell NO="1" and NO="3".
			if(reportCell==null)
				continue;
			Element cellElement = element.addElement(Constants.XML_ELEMENT_CELL);
			cellElement.addAttribute(Constants.XML_ATTRIBUTE_NO, new Integer(col+1).toString());
			reportCells[col].makeXML(cellElement);
		}
	}

}
