package com.privenor.XAEC.cell;

import com.privenor.XAEC.Constants;

import org.dom4j.Element;

/**
 *         含样式的Cell
 */
public class ReportSCell extends ReportCell {

	/**
	 * 生成XML元素
	 */
	public void makeXML(Element cellElement) {

		// Optional attributes are added only when non-null, so absent styling or spans leave no
		// attribute at all.
		if (sid != null)
			cellElement.addAttribute(Constants.XML_ATTRIBUTE_STYLEID, sid);
		// Text is always added, so cellText must not be null when this is called.
		cellElement.addText(cellText);
		if (spanRow != null)
			cellElement.addAttribute(Constants.XML_ATTRIBUTE_SPANROW, spanRow);
		if (spanCol != null)
			cellElement.addAttribute(Constants.XML_ATTRIBUTE_SPANCOL, spanCol);

	}

	/**
	 * 普通Cell构造函数
	 * 
	 * @param colNo
	 *            列号
	 * @param sid
	 *            样式id
	 * @param cellText
	 *            内容
	 * @param spanRow
	 *            行合并
	 * @param spanCol
	 *            列合并
	 */
	public ReportSCell(String colNo, String sid, String cellText,
			String spanRow, String spanCol) {
		// All five values are stored as given; nothing here checks them or fills in defaults.
		this.colNo = colNo;
		this.sid = sid;
		this.cellText = cellText;
		this.spanCol = spanCol;
		this.spanRow = spanRow;
	}

}
