/*
 * Turns a ReportTable into either a dom4j XML document or a single-sheet Excel workbook built with
 * the jxl library, and writeToFile chooses between the two by a type string in any letter case.
 * The Excel path first turns every stored cell style into a jxl format keyed by its ID. It then
 * writes each non-null cell as a text Label at its column number minus one, merges spanned ranges,
 * sets column widths, and finally writes and closes the workbook. The class is a lazily created
 * single instance reached through getInstance.
 */
package com.privenor.XAEC;

import com.privenor.XAEC.cell.ReportCell;
import com.privenor.XAEC.exception.WriteException;
import com.privenor.XAEC.model.Report;
import com.privenor.XAEC.style.ReportCellStyle;
import com.privenor.XAEC.util.ExcelUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;

import jxl.Workbook;
import jxl.format.Border;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.biff.RowsExceededException;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;

public class WriteFactory {
	private static WriteFactory writeFactory;

	private WriteFactory() {
	}

	/**
	 * The instance is created on the first call and reused afterwards; it holds no other state.
	 */
	public static WriteFactory getInstance() {
		if (writeFactory == null) {
			writeFactory = new WriteFactory();
		}
		return writeFactory;
	}
	public Document writeXML(ReportTable reportTable,String enconding) {

		Document doc = DocumentFactory.getInstance().createDocument();
		Element reportsElement = doc.addElement(Constants.XML_ELEMENT_REPORTS);
		Element reportElement = reportsElement.addElement(Constants.XML_ELEMENT_REPORT);

		reportTable.makeXML(reportElement);
		// The encoding only sets the document's declared XML encoding; null leaves the default in
		// place.
		if(enconding!=null){
			doc.setXMLEncoding(enconding);
		}
		return doc;
	}

	public void writeEXCEL(ReportTable reportTable, OutputStream out) throws WriteException {

		WritableWorkbook workbook = null;
		try {
			// The stream receives the workbook data when workbook.write() runs near the end.
			workbook = Workbook.createWorkbook(out);
		} catch (IOException e) {
			throw new WriteException("文件创建错误！", e);
		}
		String sheetName;
		Report report = null;
		report = reportTable.getReport();
		// A missing Report or ReportInfo raises NullPointerException, and the sheet is then named
		// sheet1; otherwise the sheet takes getBgq's value.
		try {
			sheetName = report.getReportInfo().getBgq();
		} catch (NullPointerException e) {
			sheetName = "sheet1";
		}
		WritableSheet dataSheet = workbook.createSheet(sheetName, 0);

		// 不显示网格线
		dataSheet.getSettings().setShowGridLines(false);

		// 样式集合
		HashMap sidCellStyles = new HashMap();
		String sid = null;
		WritableCellFormat format = null;

		HashMap reportCellStyles = reportTable.getReportCellStyles();

		ReportRow[] reportRows = reportTable.getReportRows();

		ReportCellStyle reportCellStyle = null;

		Iterator styleIter = reportCellStyles.keySet().iterator();
		// Only alignment and the four border styles are copied into each jxl format; a
		// jxl.write.WriteException from any setter stops the whole export.
		while (styleIter.hasNext()) {
			reportCellStyle = (ReportCellStyle) styleIter.next();
			sid = (String) reportCellStyles.get(reportCellStyle);
			format = new WritableCellFormat();

			try {
				format.setAlignment(reportCellStyle.getReportAlignment()
						.getAlignment());
				format.setBorder(Border.TOP, reportCellStyle.getBorder()
						.getTopStyle());
				format.setBorder(Border.LEFT, reportCellStyle.getBorder()
						.getLeftStyle());
				format.setBorder(Border.RIGHT, reportCellStyle.getBorder()
						.getRightStyle());
				format.setBorder(Border.BOTTOM, reportCellStyle.getBorder()
						.getBottomStyle());
			} catch (jxl.write.WriteException e) {
				throw new WriteException("单元格样式设置错误！", e);
			}
			// Formats are stored under the style ID so that each cell's sid can find its format in
			// the row loop.
			sidCellStyles.put(sid, format);
			// 释放掉
			sid = null;
			format = null;
			reportCellStyle = null;
		}
		// 单元格列坐标用来表示jxl坐标。xaec的列坐标为1,2，3，4...
		int cellCol = 0;
		String cellText = null;
		ReportCell reportCell = null;
		Label label = null;
		ReportRow reportRow = null;
		// The sheet row is the array index, while the column comes from the cell's own number;
		// every row slot must be non-null, and each row needs at least getCols() cells.
		for (int row = 0; row < reportRows.length; row++) {
			reportRow = reportRows[row];
			ReportCell[] reportCells = reportRow.getReportCells();
			// 表格有多少列cols 则每行有多少个单元格
			for (int col = 0; col < reportTable.getCols(); col++) {
				reportCell = reportCells[col];

				if (reportCell != null) {
					// reportcell的列号
					String colNo = reportCell.getColNo();
					// 替换jxl的列坐标
					cellCol = new Integer(colNo).intValue() - 1;
					cellText = reportCell.getCellText();
					sid = reportCell.getSid();

					if (sid != null) {
						// 通过sidCellStyles和sid得到单元格样式对应的format
						format = (WritableCellFormat) sidCellStyles.get(sid);
					} else
						format = new WritableCellFormat();
					// cellCol 列 row 行 用来表示当前单元格的开始的位置坐标。
					label = new Label(cellCol, row, cellText, format);
					// 单元格是否合并；空值捕获异常
					String spanRow, spanCol;
					// A null from either getter skips the merge below; non-null values are parsed
					// with Integer, so text that is not a number throws NumberFormatException.
					try {
						spanRow = reportCell.getSpanRow();
						spanCol = reportCell.getSpanCol();
					} catch (NullPointerException e1) {
						spanRow = null;
						spanCol = null;
					}

					try {
						dataSheet.addCell(label);
					} catch (Exception e) {
						throw new WriteException("单元格写入错误！", e);
					}
					// 合并单元格
					if (spanRow != null && spanCol != null) {
						// Span counts include the start cell: a cell with column number 2 (cellCol
						// 1) on row 3, SpanCol 3 and SpanRow 2, merges columns 1 to 3 and rows 3
						// to 4.
						int endCol = 0;
						int endRow = 0;
						// 用来记录结束位置的坐标
						endCol = new Integer(spanCol).intValue() + cellCol - 1;
						endRow = new Integer(spanRow).intValue() + row - 1;
						// A failed merge is printed and skipped, and the export carries on.
						try {
							// cellcol 和row 用来记录起始位置
							dataSheet.mergeCells(cellCol, row, endCol, endRow);
						} catch (RowsExceededException e) {
							e.printStackTrace();
						} catch (jxl.write.WriteException e) {
							e.printStackTrace();
						}
					}
					sid = null;
					format = null;
					label = null;
					cellText = null;
					spanCol = null;
					spanRow = null;
					colNo = null;
					cellCol = 0;
				}
				reportCell = null;
			}
			reportRow = null;
		}
		ReportColumn[] reportColumns = reportTable.getReportColumns();
		// 设置列宽
		ReportColumn reportColumn = null;
		// Each width goes through ExcelUtil.toExcelWidth; a RuntimeException for one column, such
		// as a null slot, is printed and the loop moves on to the next column.
		for (int col = 0; col < reportColumns.length; col++) {
			reportColumn = reportColumns[col];
			try {
				dataSheet.setColumnView(col, ExcelUtil.toExcelWidth(reportColumn
								.getWidth()));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
			reportColumn = null;
		}
		try {
			// An IOException from write becomes a WriteException, and the finally block closes the
			// workbook in both cases, ignoring close errors.
			workbook.write();
		} catch (IOException e) {
			throw new WriteException("文件未找到！");
		} finally {
			try {
				workbook.close();
			} catch (jxl.write.WriteException e) {

			} catch (IOException e) {
			}
		}
	}
	public void writeToFile(ReportTable reportTable, String fileType,
			String filePath,String enconding) throws WriteException {
		// fileType must be non-null; any value other than EXCEL or XML, in any letter case, writes
		// nothing and opens no file.
		fileType = fileType.toUpperCase();
		File file = new File(filePath);
		if (fileType.equals("EXCEL")) {
			FileOutputStream out = null;
				try {
					out = new FileOutputStream(file);
					// The stream is closed in the finally block whether or not writeEXCEL
					// succeeds, and a WriteException from writeEXCEL passes through unchanged.
					writeEXCEL(reportTable, out);
				} catch (FileNotFoundException e) {
					throw new WriteException("文件未找到！");
				}finally{
					try {
						if (out != null) {
							out.close();
						}
					} catch (IOException e) {
						throw new WriteException("文件关闭错误！");

					}
				}
			
		} else if (fileType.equals("XML")) {
			Document doc = writeXML(reportTable,enconding);
			Writer fileWriter = null;
			try {
				// 按XML声明的编码写文件，未指定编码时使用平台默认编码
				fileWriter = enconding == null ? new FileWriter(file) : new OutputStreamWriter(new FileOutputStream(file), enconding);
			} catch (IOException e1) {
				throw new WriteException("文件写入失败！");

			}
			try {
				// asXML turns the whole document into one string before it is written.
				fileWriter.write(doc.asXML());
			} catch (IOException e2) {
				throw new WriteException("文件关闭错误！");
			}finally{
				try {
					// fileWriter is non-null here, because a failure to open it has already
					// thrown.
					fileWriter.close();
				} catch (IOException e) {
					throw new WriteException("文件写入失败！");

				}
			}
			

		}
	}
}
