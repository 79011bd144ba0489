/*
 * Models a report grid with a fixed number of rows and columns, the row and column objects placed
 * in it, and a map from each distinct cell style to a generated ID. makeXML adds ReportInfo and
 * Style children under a Report element; under Style it writes every stored style as a CellStyle
 * element, then a Table element holding Col and Row children. Every row and column slot must be
 * filled before makeXML, because addTableNode reads each slot up to rows and cols. An attached
 * Report receives the indicator and group sets when reportCheck runs.
 */
package com.privenor.XAEC;

import com.privenor.XAEC.able.MakeXMLNodeAble;
import com.privenor.XAEC.cell.ReportCell;
import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.ParseException;
import com.privenor.XAEC.model.Report;
import com.privenor.XAEC.style.ReportCellStyle;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.dom4j.Element;

/**
 * Excel的表格类
 * 
 * 
 */
public class ReportTable implements MakeXMLNodeAble{
	/**
	 * 定制报表单元格样式
	 */
	private HashMap reportCellStyles;
	/**
	 * 报表行
	 */
	private ReportRow[] reportRows;
	/**
	 * 报表列
	 */
	private ReportColumn[] reportColumns;
	/**
	 * 行数
	 */
	private int rows;
	/**
	 * 列数
	 */
	private int cols;
	/**
	 * 报表实体对象
	 */
	private Report report;

	/**
	 * Both arrays start full of nulls, and their sizes are fixed here; addColumn and addRow with
	 * an index outside 0..cols-1 or 0..rows-1 throw ArrayIndexOutOfBoundsException.
	 */
	public ReportTable(int rows, int cols) {
		this.rows = rows;
		this.cols = cols;
		reportCellStyles = new HashMap();
		reportRows = new ReportRow[rows];
		reportColumns = new ReportColumn[cols];
	}

	/**
	 * 返回列数
	 * 
	 * @return
	 */
	public int getCols() {
		return cols;
	}

	/**
	 * 返回定制样式集合，key为ReportCellStyle value为id。
	 * 
	 * @return
	 */
	public HashMap getReportCellStyles() {
		// The live map is returned, so changes a caller makes to it show up in makeXML and in the
		// Excel export.
		return reportCellStyles;
	}

	/**
	 * 将列对象添加到报表中第 index列
	 * 
	 * @param index
	 */
	public void addColumn(int index, ReportColumn reportColumn) {
		reportColumns[index] = reportColumn;
	}

	/**
	 * 将列对象插入到报表中第 index列
	 * 
	 * @param index
	 */
	public void insertColumn(int index, ReportColumn reportColumn) {

	}

	public ReportColumn[] getReportColumns() {
		return reportColumns;
	}

	/**
	 * 将行对象添加到报表中第 index行
	 * 
	 * @param index
	 */
	public void addRow(int index, ReportRow reportRow) {
		reportRows[index] = reportRow;
	}

	/**
	 * 返回行对象的数组
	 * 
	 * @return
	 */
	public ReportRow[] getReportRows() {
		return reportRows;
	}

	/**
	 * 返回行数
	 * 
	 * @return
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * 将单元格添加到 row 行 colum列位置上
	 * 
	 * @param reportCell
	 */
	public void addReportCell(ReportCell reportCell, int row, int col) {

	}

	/**
	 * 将定制单元格样式添加到报表样式集合中，并返回一个ID策略如s0、s1等
	 * 
	 * @param reportCellStyle
	 * @return
	 */
	public String addCellStyle(ReportCellStyle reportCellStyle) {
		String sid = null;
		// The lookup uses ReportCellStyle's equals and hashCode, so a style equal to one already
		// stored gets back that style's existing ID.
		if (reportCellStyles.containsKey(reportCellStyle)) {
			sid = (String) reportCellStyles.get(reportCellStyle);
		} else {
			// The new ID starts from the current map size, e.g. with three styles already stored
			// the next one is "s3", and moves on past any ID that a stored style still holds.
			int count = reportCellStyles.size();
			StringBuffer buffer = new StringBuffer("s");
			buffer.append(count);
			sid = buffer.toString();
			// With {s0, s2} stored, size 2 gives s2, which is taken, so the loop moves on to s3.
			while (reportCellStyles.containsValue(sid))
				sid = new StringBuffer("s").append(++count).toString();
			reportCellStyles.put(reportCellStyle, sid);
		}
		return sid;
	}

	/**
	 * 将定制单元格样式添加到报表样式集合中
	 * 
	 * @param reportCellStyle
	 */
	public void addCellStyle(ReportCellStyle reportCellStyle, String sid) {
		// The given ID is stored as passed, and it replaces any ID already held for an equal
		// style; the generating overload later skips IDs that are already taken.
		reportCellStyles.put(reportCellStyle, sid);
	}

	/**
	 * 删除单元格样式
	 * 
	 */
	public void removeCellStyle(ReportCellStyle reportCellStyle) {
		// Removing a style frees its ID: after removing the s1 style from {s0, s1}, the size is 1,
		// so the next new style gets s1 again.
		reportCellStyles.remove(reportCellStyle);
	}

	public void mergeCell() {
	}

	public void reportCheck(boolean isCheckMetaData, Set indicatorCollection, Set groupCollection) throws ParseException, MetaDataCheckException {
		// Nothing happens when no Report is attached; otherwise the two sets are handed over
		// before the check runs, and ParseException or MetaDataCheckException from it passes on to
		// the caller.
		if (report != null) {
			report.setIndicatorCollection(indicatorCollection);
			report.setGroupCollection(groupCollection);
			report.reportCheck(isCheckMetaData);
		}
	}

	public Report getReport() {
		return report;
	}

	public void setReport(Report report) {
		this.report = report;
	}

	/**
	 * ReportInfo is always added before Style, so the output order is ReportInfo, then Style.
	 */
	public void makeXML(Element reportElement) {
		Element reportInfoElement = reportElement.addElement(Constants.XML_ELEMENT_REPORTINFO);
		Element styleElement = reportElement.addElement(Constants.XML_ELEMENT_STYLE);
		this.addreportInfoNode(reportInfoElement);
		this.addStyleNode(styleElement);
	}

	private void addreportInfoNode(Element reportInfoElement) {

	}

	private void addStyleNode(Element styleElement) {
		addCellStylesNode(styleElement);
		addTableNode(styleElement);
	}

	private void addCellStylesNode(Element styleElement) {
		Element cellStylesElement = styleElement.addElement(Constants.XML_ELEMENT_CELLSTYLES);
		Iterator iter = null;
		iter = reportCellStyles.keySet().iterator();

		// HashMap iteration order is unspecified, so CellStyle elements need not come out in ID
		// order.
		while (iter.hasNext()) {
			ReportCellStyle reportCellStyle = (ReportCellStyle) iter.next();
			String sid = (String) reportCellStyles.get(reportCellStyle);
			Element cellStyleElement = cellStylesElement.addElement(Constants.XML_ELEMENT_CELLSTYLE);
			cellStyleElement.addAttribute(Constants.XML_ATTRIBUTE_ID, sid);
			reportCellStyle.makeXML(cellStyleElement);
		}
	}
	private void addTableNode(Element styleElement){
		Element tableElement = styleElement.addElement(Constants.XML_ELEMENT_TABLE);
		int sumWidth = 0;
		// Each column slot up to cols must be non-null, or reportColumns[col] throws
		// NullPointerException.
		for(int col=0;col<cols;col++){
			Element colElement = tableElement.addElement(Constants.XML_ELEMENT_COL);
			reportColumns[col].makeXML(colElement);
			sumWidth = sumWidth + reportColumns[col].getWidth();
		}
		// The attribute is set after the Col children are built; widths 80, 60 and 100 give
		// sumWidth="240".
		tableElement.addAttribute(Constants.XML_ATTRIBUTE_SUMWIDTH, new Integer(sumWidth).toString());

		// Row slots must all be non-null as well, and Row elements follow array index order.
		for(int row=0;row<rows;row++){
			Element rowElement = tableElement.addElement(Constants.XML_ELEMENT_ROW);
			reportRows[row].makeXML(rowElement);
		}
	}

}
