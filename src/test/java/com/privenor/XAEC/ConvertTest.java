/*
 * Round-trips a small sheet with merged headers through the converters. parseEXCEL builds a
 * ReportTable, writeXML and writeToFile turn it into XML or a new workbook, and parseXML reads the
 * XML back. makeXls supplies the input in a temporary folder, and the helpers query the generated
 * XML by its 1-based Row and Cell NO attributes or check the rebuilt sheet. The tests expect cells
 * hidden under a merge to be left out of the XML rows. Spans, styles and column widths must
 * survive each step, whether the XML is read from a file or straight from a Document.
 */
package com.privenor.XAEC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privenor.XAEC.cell.ReportCell;
import com.privenor.XAEC.style.ReportCellStyle;
import com.privenor.XAEC.util.ExcelUtil;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.dom4j.Document;
import org.dom4j.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConvertTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * A title merged over A1:D1, 项目 over A2:A3, 产值 over B2:C2, so that row 2 holds cells NO 1, 2 and 4.
	 */
	private File makeXls() throws Exception {
		File file = dir.newFile("in.xls");
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet sheet = workbook.createSheet("sheet1", 0);
		WritableCellFormat title = new WritableCellFormat();
		title.setAlignment(Alignment.CENTRE);
		WritableCellFormat head = new WritableCellFormat();
		head.setAlignment(Alignment.CENTRE);
		head.setBorder(Border.ALL, BorderLineStyle.THIN);
		WritableCellFormat num = new WritableCellFormat();
		num.setAlignment(Alignment.RIGHT);
		num.setBorder(Border.ALL, BorderLineStyle.THIN);
		// Null entries mark positions covered by a merge and are not written; for example, C2 lies
		// under the B2:C2 merge.
		String[][] cells = { { "全部独立核算工业企业", null, null, null }, { "项目", "产值", null, "人数" },
				{ null, "本年", "上年", "本年" }, { "工业企业", "100.5", "90.2", "35" } };
		// Row 0 takes the unbordered title format, row 3 the right-aligned number format, and rows
		// 1 and 2 the bordered, centred header format.
		for (int row = 0; row < cells.length; row++)
			for (int col = 0; col < 4; col++)
				if (cells[row][col] != null)
					sheet.addCell(new Label(col, row, cells[row][col], row == 0 ? title : row == 3 ? num : head));
		// Label and mergeCells take the column before the row and count from zero, so
		// mergeCells(1, 1, 2, 1) covers B2:C2.
		sheet.mergeCells(0, 0, 3, 0);
		sheet.mergeCells(0, 1, 0, 2);
		sheet.mergeCells(1, 1, 2, 1);
		// Widths are in characters; excelToXmlAndBack expects column 1 in the XML to read
		// toPixel(20) = 160.
		int[] widths = { 20, 10, 10, 12 };
		for (int col = 0; col < widths.length; col++)
			sheet.setColumnView(col, widths[col]);
		workbook.write();
		workbook.close();
		return file;
	}

	private Element cell(Document doc, int row, int col) {
		// NO values are 1-based, so cell(doc, 1, 1) is the A1 title; the result is null when no
		// Cell matches the XPath.
		return (Element) doc.selectSingleNode("//Row[@NO='" + row + "']/Cell[@NO='" + col + "']");
	}

	private String cellNos(Document doc, int row) {
		StringBuffer buf = new StringBuffer();
		// Joins the NO attributes of a row's cells in document order, for example 1 2 4 for row 2,
		// where C2 is merged away.
		List cells = doc.selectNodes("//Row[@NO='" + row + "']/Cell");
		for (int i = 0; i < cells.size(); i++)
			buf.append(((Element) cells.get(i)).attributeValue("NO")).append(" ");
		return buf.toString().trim();
	}

	private void assertSheet(Sheet sheet) {
		assertEquals("全部独立核算工业企业", sheet.getCell(0, 0).getContents());
		assertEquals("人数", sheet.getCell(3, 1).getContents());
		assertEquals("35", sheet.getCell(3, 3).getContents());
		// Exactly the three merges made in makeXls must come back, with none lost and none added.
		Range[] merged = sheet.getMergedCells();
		assertEquals(3, merged.length);
		// Encodes each range as zero-based left column, top row, right column and bottom row, so
		// A1:D1 is 0030, A2:A3 is 0102 and B2:C2 is 1121, checked in any order; the trailing space
		// keeps one code from matching across two.
		StringBuffer ranges = new StringBuffer();
		for (int i = 0; i < merged.length; i++)
			ranges.append(merged[i].getTopLeft().getColumn()).append(merged[i].getTopLeft().getRow())
					.append(merged[i].getBottomRight().getColumn()).append(merged[i].getBottomRight().getRow()).append(" ");
		assertTrue(ranges.toString(), ranges.indexOf("0030 ") >= 0 && ranges.indexOf("0102 ") >= 0 && ranges.indexOf("1121 ") >= 0);
		// Cell C4 holds 90.2 in the number format, so its borders and right alignment show that
		// the style was carried over.
		CellFormat format = sheet.getCell(2, 3).getCellFormat();
		assertEquals(BorderLineStyle.THIN, format.getBorder(Border.LEFT));
		assertEquals(BorderLineStyle.THIN, format.getBorder(Border.BOTTOM));
		assertEquals(Alignment.RIGHT, format.getAlignment());
		assertEquals(BorderLineStyle.NONE, sheet.getCell(0, 0).getCellFormat().getBorder(Border.TOP));
		// jxl reports column width in 1/256 of a character, so dividing by 256 gives back the 20
		// and 12 set in makeXls.
		assertEquals(20, sheet.getColumnView(0).getSize() / 256);
		assertEquals(12, sheet.getColumnView(3).getSize() / 256);
	}

	private ReportCellStyle styleOf(ReportTable table, ReportCell cell) {
		// Scans the map from style to id for the entry whose id equals the cell's sid and returns
		// null if none matches; the scan is linear in the number of styles.
		Iterator iter = table.getReportCellStyles().keySet().iterator();
		while (iter.hasNext()) {
			ReportCellStyle style = (ReportCellStyle) iter.next();
			if (cell.getSid().equals(table.getReportCellStyles().get(style)))
				return style;
		}
		return null;
	}

	@Test
	public void excelToXmlAndBack() throws Throwable {
		// ReportCheckTest passes true instead, for a workbook that also carries a properties
		// sheet.
		ReportTable table = ParseFactory.getInstance().parseEXCEL(makeXls(), false);
		Document doc = WriteFactory.getInstance().writeXML(table, null);

		Element title = cell(doc, 1, 1);
		assertEquals("全部独立核算工业企业", title.getText());
		// A merge over one row and four columns must give SpanRow 1 and SpanCol 4; spans are
		// compared as strings.
		assertEquals("1", title.attributeValue("SpanRow"));
		assertEquals("4", title.attributeValue("SpanCol"));
		assertEquals("2", cell(doc, 2, 1).attributeValue("SpanRow"));
		assertEquals("2", cell(doc, 2, 2).attributeValue("SpanCol"));
		// Row 2 skips NO 3 because C2 lies under B2:C2, and row 3 skips NO 1 because A3 lies under
		// A2:A3, so NO follows the column, not the position in the row.
		assertEquals("1 2 4", cellNos(doc, 2));
		assertEquals("2 3 4", cellNos(doc, 3));
		// Looks up the CellStyle whose ID matches the StyleId of C4, the 90.2 cell, and expects
		// four borders and right alignment.
		Element num = (Element) doc.selectSingleNode("//CellStyle[@ID='" + cell(doc, 4, 3).attributeValue("StyleId") + "']");
		assertEquals(4, num.selectNodes("Borders/Border").size());
		assertEquals("right", num.selectSingleNode("Alignment/@Horizontal").getText());
		// Column widths go to XML in pixels: 20 characters times 8 gives 160.
		assertEquals(String.valueOf(ExcelUtil.toPixel(20)), doc.selectSingleNode("//Col[@NO='1']/@Width").getText());

		File xls = dir.newFile("out.xls");
		// The output format is chosen by the string EXCEL or XML; null is passed where the
		// encoding test passes gb2312.
		WriteFactory.getInstance().writeToFile(table, "EXCEL", xls.getPath(), null);
		assertSheet(Workbook.getWorkbook(xls).getSheet(0));

		File xml = dir.newFile("out.xml");
		WriteFactory.getInstance().writeToFile(table, "XML", xml.getPath(), null);
		// parseXML takes a path string here, a File in the encoding test and a Document in
		// xmlCellsKeepTheirNo.
		ReportTable back = ParseFactory.getInstance().parseXML(xml.getPath());
		// Array indexes count from zero, so getReportRows()[1] is sheet row 2, and its first two
		// entries are the A2 and B2 merge anchors.
		ReportCell[] row2 = back.getReportRows()[1].getReportCells();
		assertEquals("项目", row2[0].getCellText());
		assertEquals("2", row2[0].getSpanRow());
		assertEquals("2", row2[1].getSpanCol());
		assertEquals("35", back.getReportRows()[3].getReportCells()[3].getCellText());
		// The width read back from XML is compared in pixels: 12 characters gives 96.
		assertEquals(ExcelUtil.toPixel(12), back.getReportColumns()[3].getWidth());
		// C4's style is checked on its top and right sides this time, the sides the EXCEL check
		// above does not cover, together with right alignment.
		ReportCellStyle style = styleOf(back, back.getReportRows()[3].getReportCells()[2]);
		assertEquals(BorderLineStyle.THIN, style.getBorder().getTopStyle());
		assertEquals(BorderLineStyle.THIN, style.getBorder().getRightStyle());
		assertEquals(Alignment.RIGHT, style.getReportAlignment().getAlignment());
		// The title cell's style must still have no left border after the XML round trip.
		assertEquals(BorderLineStyle.NONE, styleOf(back, back.getReportRows()[0].getReportCells()[0]).getBorder().getLeftStyle());
	}

	@Test
	public void xmlFileIsWrittenInItsDeclaredEncoding() throws Throwable {
		// Writes the XML file with gb2312 and reads it back from a File, then writes EXCEL with
		// the same encoding argument; the Chinese title and the A4 text must survive both steps.
		ReportTable table = ParseFactory.getInstance().parseEXCEL(makeXls(), false);
		File xml = dir.newFile("gb.xml");
		WriteFactory.getInstance().writeToFile(table, "XML", xml.getPath(), "gb2312");
		ReportTable back = ParseFactory.getInstance().parseXML(xml);
		// Converts the reread table to a Document again only to read the A1 title text.
		assertEquals("全部独立核算工业企业", cell(WriteFactory.getInstance().writeXML(back, null), 1, 1).getText());
		File xls = dir.newFile("gb.xls");
		WriteFactory.getInstance().writeToFile(back, "EXCEL", xls.getPath(), "gb2312");
		// getCell takes the column first, so (0, 3) is A4.
		assertEquals("工业企业", Workbook.getWorkbook(xls).getSheet(0).getCell(0, 3).getContents());
	}

	@Test
	public void xmlCellsKeepTheirNo() throws Throwable {
		// Reads back from a Document built in memory rather than from a file, then checks that the
		// NO gaps and the rebuilt workbook match the direct conversion.
		ReportTable table = ParseFactory.getInstance().parseEXCEL(makeXls(), false);
		ReportTable back = ParseFactory.getInstance().parseXML(WriteFactory.getInstance().writeXML(table, null));
		Document doc = WriteFactory.getInstance().writeXML(back, null);
		assertEquals("1 2 4", cellNos(doc, 2));
		assertEquals("2 3 4", cellNos(doc, 3));
		File xls = dir.newFile("no.xls");
		WriteFactory.getInstance().writeToFile(back, "EXCEL", xls.getPath(), null);
		assertSheet(Workbook.getWorkbook(xls).getSheet(0));
	}
}
