/*
 * Shared constants: a version string, default row height and column width, user-facing error
 * message texts, and the XML element and attribute names that the report classes use when they
 * write themselves into a dom4j tree.
 */
package com.privenor.XAEC;

public class Constants {
	/**
	 * 版本号
	 */
	public static final String VERSION = "V1.0.0";
	/**
	 * 默认行高
	 */
	public static final int XAEC_DEFAULT_ROWHEIGHT = 20;
	/**
	 * 默认列宽
	 */
	public static final int XAEC_DEFAULT_COLWIDTH = 80;
	/**
	 * 提示信息
	 */
	public static final String ERROR_MESSAGE_NOTSHEET = "载入的文件不是sheet对象！";
	public static final String ERROR_MESSAGE_NOTINPUTSTREAM = "载入的文件不是InputStream对象！";
	public static final String ERROR_MESSAGE_NOTINFOELEMENT = "载入的文件不是XML的Element对象！";
	public static final String ERROR_MESSAGE_NOPROPERTIES = "缺少属性描述页面（sheet）!";
	
	/**
	 * XML标签名
	 */
	public static final String XML_ELEMENT_REPORTS = "Reports";
	/**
	 * WriteFactory.writeXML adds one Report element under the Reports root, and ReportTable then
	 * adds a ReportInfo element and a Style element under it.
	 */
	public static final String XML_ELEMENT_REPORT = "Report";
	public static final String XML_ELEMENT_REPORTINFO = "ReportInfo";
	public static final String XML_ELEMENT_STYLE = "Style";
	public static final String XML_ELEMENT_CELLSTYLES = "CellStyles";
	public static final String XML_ELEMENT_CELLSTYLE = "CellStyle";
	public static final String XML_ELEMENT_FONT = "Font";
	public static final String XML_ELEMENT_BORDERS = "Borders";
	public static final String XML_ELEMENT_BORDER = "Border";
	public static final String XML_ELEMENT_ALIGNMENT = "Alignment";
	public static final String XML_ELEMENT_INTERIOR = "Interior";
	public static final String XML_ELEMENT_TABLE = "Table";
	public static final String XML_ELEMENT_COL = "Col";
	public static final String XML_ELEMENT_ROW = "Row";
	public static final String XML_ELEMENT_CELL = "Cell";
	
	/**
	 * ID is set on each CellStyle element to that style's generated ID, such as s0, from
	 * ReportTable's style map.
	 */
	public static final String XML_ATTRIBUTE_ID = "ID";
	public static final String XML_ATTRIBUTE_POSITION = "Position";
	public static final String XML_ATTRIBUTE_LINESTYLE = "LineStyle";
	public static final String XML_ATTRIBUTE_COLOR = "Color";
	public static final String XML_ATTRIBUTE_WEIGHT = "Weight";
	
	public static final String XML_ATTRIBUTE_HORIZONTAL = "Horizontal";
	public static final String XML_ATTRIBUTE_PATTERN = "Pattern";
	
	/**
	 * sumWidth is written on the Table element as the total of all column widths.
	 */
	public static final String XML_ATTRIBUTE_SUMWIDTH = "sumWidth";
	public static final String XML_ATTRIBUTE_WIDTH = "Width";
	
	public static final String XML_ATTRIBUTE_STYLEID = "StyleId";
	public static final String XML_ATTRIBUTE_SPANROW = "SpanRow";
	public static final String XML_ATTRIBUTE_SPANCOL = "SpanCol";
	/**
	 * NO carries the stored number on Row and Col elements, and a 1-based column position on Cell
	 * elements.
	 */
	public static final String XML_ATTRIBUTE_NO = "NO";
}
