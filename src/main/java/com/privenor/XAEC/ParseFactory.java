/*
 * Turns either a spreadsheet read through jxl or an XML report document read through dom4j into a
 * ReportTable of columns, rows, cells and cell styles. On the spreadsheet path the parseEXCEL
 * overloads open a Workbook, close it when done, and hand the first sheet plus an optional sheet
 * named "properties" to parse, which builds columns, merged-cell spans and rows. When properties
 * were loaded, parseProperties then builds a Report (title, info, data area, row and column
 * descriptions) through parseDataObject and checkDataObject. On the XML path the parseXML
 * overloads read a Document with a reader from createSAXReader and parseReportNode builds styles
 * first, then rows with their cells, then columns. Warnings about half-filled property pairs
 * collect in one static set shared by every caller until clearWarnMessage empties it.
 */
package com.privenor.XAEC;

import com.privenor.XAEC.cell.ReportCell;
import com.privenor.XAEC.cell.ReportSCell;
import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.NotSupportedPropertiesInput;
import com.privenor.XAEC.exception.ParseException;
import com.privenor.XAEC.model.AreaDescription;
import com.privenor.XAEC.model.ArrayReport;
import com.privenor.XAEC.model.DataObject;
import com.privenor.XAEC.model.Measure;
import com.privenor.XAEC.model.Report;
import com.privenor.XAEC.model.ReportDescriptions;
import com.privenor.XAEC.model.ReportGroup;
import com.privenor.XAEC.model.ReportIndicator;
import com.privenor.XAEC.model.ReportIndicatorProperty;
import com.privenor.XAEC.model.ReportInfo;
import com.privenor.XAEC.model.ReportTitle;
import com.privenor.XAEC.properties.ReportProperties;
import com.privenor.XAEC.properties.SheetProperties;
import com.privenor.XAEC.properties.XMLElementProperties;
import com.privenor.XAEC.style.ReportCellStyle;
import com.privenor.XAEC.util.ExcelUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jxl.Cell;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.format.Colour;
import jxl.read.biff.BiffException;
import jxl.write.WritableCellFormat;
import jxl.write.WriteException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 数据表格文件解析工厂类，工厂模式实现的单例模式.
 * 
 */
public class ParseFactory {

	/**
	 * Created on the first getInstance call and reused afterwards; the constructor is private, so
	 * getInstance is the only way to obtain one.
	 */
	private static ParseFactory parseFactory = null;
	/**
	 * Warnings from parseDataObject, held statically, so they persist across parses until
	 * clearWarnMessage is called; being a HashSet, a repeated message is stored only once.
	 */
	private static Set wranMessage = new HashSet();
	/**
	 * 返回解析工厂的一个实例.
	 * 
	 * @return 解析工厂的一个实例
	 */
	public static ParseFactory getInstance() {
		if (parseFactory == null)
			parseFactory = new ParseFactory();
		return parseFactory;
	}

	/**
	 * 私有构造函数
	 */
	private ParseFactory() {
		// do nothing
	}

	/**
	 * 获取文件并解析为ReportTable实例
	 * 
	 * @param file File
	 * @throws ParseException
	 * @throws MetaDataCheckException 
	 * @return ReportTable
	 */
	public ReportTable parseEXCEL(File file, boolean hasProperties) throws ParseException, MetaDataCheckException {
		// Used by the finally block below, which closes the workbook whether parsing returns or
		// throws.
		Workbook workbook;

		try {
			// A BiffException (not a readable workbook) and an IOException (file unreadable) are
			// reported with different messages.
			workbook = Workbook.getWorkbook(file);
		} catch (BiffException e) {
			throw new ParseException("文件格式错误！");
		} catch (IOException e) {
			throw new ParseException("文件读取错误！");
		}
		try {
			return parseEXCEL(workbook,hasProperties);
		} finally {
			workbook.close();
		}
	}

	/**
	 * 获取文件流并解析为ReportTable实例
	 * 
	 * @param input  InputStream
	 * @throws ParseException
	 * @throws MetaDataCheckException 
	 * @return ReportTable
	 */
	public ReportTable parseEXCEL(InputStream input, boolean hasProperties) throws ParseException, MetaDataCheckException {
		// Same flow as the File overload: open, parse, always close.
		Workbook workbook;

		try {
			workbook = Workbook.getWorkbook(input);
		} catch (BiffException e) {
			throw new ParseException("EXCEL文件格式错误！");
		} catch (IOException e) {
			throw new ParseException("文件读取错误！");
		}
		try {
			return parseEXCEL(workbook,hasProperties);
		} finally {
			workbook.close();
		}
	}

	/**
	 * 解析jxl Workbook为ReportTable实例
	 * 
	 * @param workbook  Workbook jxl Workbook
	 * @throws ParseException
	 * @throws MetaDataCheckException 
	 * @return ReportTable
	 */
	public ReportTable parseEXCEL(Workbook workbook, boolean hasProperties) throws ParseException, MetaDataCheckException {
		Sheet dataSheet;
		Sheet propertiesSheet = null; // 属性描述页面（sheet）
		// The first sheet by position always holds the data, and its name doubles as the report
		// period code stored under REPORT.BGQ.
		dataSheet = workbook.getSheet(0);
		String bgq=dataSheet.getName();
		// jxl returns null when no sheet has this name; that null is rejected below only when
		// hasProperties is true.
		propertiesSheet = workbook.getSheet("properties");
		ReportProperties reportProperties = new SheetProperties();

		if(hasProperties){
			// With properties required, the sheet name must be exactly 8 characters and parse as
			// an Integer, so "12345678" passes while "1234567" or "1234567A" fails with the same
			// message.
			if(bgq.length()!=8){
				throw new ParseException("数据文件名称应为8位的报告期代码！");
			}
			try{
				new Integer(bgq);
			}catch(NumberFormatException e){
				throw new ParseException("数据文件名称应为8位的报告期代码！");
			}
			if (propertiesSheet == null)
				throw new ParseException(Constants.ERROR_MESSAGE_NOPROPERTIES);			
		}
		
		// If load throws IOException or NotSupportedPropertiesInput, the put is skipped and the
		// properties stay as they are; parse then only builds the Report when at least one
		// property exists.
		try {
			reportProperties.load(propertiesSheet);
			reportProperties.put("REPORT.BGQ", bgq);
		} catch (IOException e) {
			// 属性页无法读取时忽略，不解析属性
		}catch (NotSupportedPropertiesInput e) {
			// 属性页无法读取时忽略，不解析属性
		}
		// Column, row and cell building happen in parse regardless of whether any properties were
		// loaded.
		return parse(dataSheet, reportProperties);
	}

	/**
	 * 真正解析功能程序
	 * @param dataSheet
	 * @param reportProperties
	 * @throws ParseException
	 * @throws MetaDataCheckException 
	 * @return ReportTable
	 */
	private ReportTable parse(Sheet dataSheet, ReportProperties reportProperties) throws ParseException, MetaDataCheckException {

		int rows = 0;
		int cols = 0;
		ReportColumn reportColumn = null;
		ReportRow reportRow = null;
		// Table size comes from the sheet's used extent as reported by jxl.
		rows = dataSheet.getRows();
		cols = dataSheet.getColumns();
		ReportTable reportTable = new ReportTable(rows, cols);

		// 首先处理列（列宽，索引）
		for (int col = 0; col < cols; col++) {

			// Column indexes are 1-based strings, so column 0 becomes "1".
			String colIndex = new Integer(col + 1).toString();

			// jxl gives column width in 1/256ths of a character; integer division turns 2560 into
			// 10 before ExcelUtil.toPixel converts it.
			int columnWidth = ExcelUtil.toPixel(dataSheet.getColumnView(col).getSize() / 256);

			reportColumn = new ReportColumn(colIndex, columnWidth);
			reportTable.addColumn(col, reportColumn);
			colIndex = null;
			columnWidth = 0;
			reportColumn = null;
		}

		// 处理合并单元格，维护一个HashMap
		Range[] mergedCells = dataSheet.getMergedCells();
		// Keyed by the zero-based "row,col" of each merged range's top-left cell, e.g. a range
		// starting at B3 gets key "2,1", so the cell loop can find a range by the cell it starts
		// at.
		HashMap mergeMap = new HashMap(); // 用来存放合并单元格范围
		// key=beginRow,beginCol ; value=Range 以格式（x,y）表示的行列坐标为key的HashMap
		// 中的每一个元素对应一个合并单元格范围
		String spanRow = null; // 跨行宽
		String spanCol = null; // 跨列宽
		int beginCol = 0;
		int beginRow = 0;
		int endCol = 0;
		int endRow = 0;
		// Only top-left corners go in the map; the other covered cells are handled through skipSet
		// while rows are built.
		for (int i = 0; i < mergedCells.length; i++) {
			Range mergedCell = mergedCells[i];
			Cell topLeft = mergedCell.getTopLeft();
			beginCol = topLeft.getColumn();
			beginRow = topLeft.getRow();
			String key = new StringBuffer(String.valueOf(beginRow)).append(",").append(beginCol).toString();

			mergeMap.put(key, mergedCell);
			key = null;
			mergedCell = null;
		}

		// 处理合并单元格，维护一个HashMap完成

		Set skipSet = new HashSet();

		// 之后处理行，并在行中完成单元格的处理

		for (int row = 0; row < rows; row++) {
			// Row indexes are 1-based strings, matching the column numbering.
			String rowIndex = new Integer(row + 1).toString(); // 行索引
			reportRow = new ReportRow(rowIndex, cols);
			for (int col = 0; col < cols; col++) {
				// jxl takes the column first, then the row.
				Cell cell = dataSheet.getCell(col, row);

				// 处理样式
				CellFormat cellFormat = cell.getCellFormat();
				String sid = null;
				// Each cell's style is registered with the table before the skip check, so cells
				// hidden by a merge still contribute a style; addCellStyle supplies the id the
				// cell refers to.
				if (cellFormat != null) {
					ReportCellStyle reportCellStyle = new ReportCellStyle(cellFormat);
					sid = reportTable.addCellStyle(reportCellStyle); // 样式ID
					// 在表中维护
				}

				String key = new StringBuffer(String.valueOf(row)).append(",").append(col).toString();
				// Cells are visited row by row, left to right, so a range's top-left cell is
				// always reached before any cell it covers; once marked here, every covered cell
				// is left without a ReportCell.
				if (!skipSet.contains(key)) {
					// 处理单元格
					if (mergeMap.containsKey(key)) {
						Range mergedCell = (Range) mergeMap.get(key);
						Cell topLeft = mergedCell.getTopLeft();
						Cell bottomRight = mergedCell.getBottomRight();
						beginCol = topLeft.getColumn();
						beginRow = topLeft.getRow();
						endCol = bottomRight.getColumn();
						endRow = bottomRight.getRow();
						// Spans count cells inclusively: a merge from B2 to C4 has beginRow 1,
						// endRow 3, beginCol 1, endCol 2, giving spanRow "3" and spanCol "2".
						spanRow = new Integer(endRow - beginRow + 1).toString();
						spanCol = new Integer(endCol - beginCol + 1).toString();
						key = null;
						// Marks every cell in the range, the top-left one included; that one is
						// already being processed, so marking it has no effect.
						for (int i = beginRow; i <= endRow; i++) {
							for (int j = beginCol; j <= endCol; j++) {
								key = new StringBuffer(String.valueOf(i)).append(",").append(j).toString();
								skipSet.add(key);
							}
						}
					}

					// Unmerged cells get null spans; the cell text is jxl's displayed contents
					// string.
					ReportCell reportCell = new ReportSCell(new Integer(col + 1).toString(), sid, cell.getContents(), spanRow, spanCol);
					reportRow.addReportCell(col, reportCell);
					reportCell = null;
					// Reset after each cell so the spans of a merged cell never carry over to the
					// next cell in the row.
					spanRow = null;
					spanCol = null;
				}
			}
			reportTable.addRow(row, reportRow);
			reportRow = null;
		}

		// Report metadata is built only when the property store holds at least one entry.
		if (reportProperties.size() > 0)
			parseProperties(reportProperties, reportTable);
		return reportTable;
	}

	/**
	 * 按路径读取XML文件并解析为ReportTable实例
	 * @param filePath
	 * @throws ParseException
	 * @throws MetaDataCheckException 
	 */
	public ReportTable parseXML(String filePath) throws ParseException, MetaDataCheckException {
		// Path strings are wrapped in a File and parsed the same way as a File argument.
		File file = new File(filePath);
		return parseXML(file);
	}

	public ReportTable parseXML(File xmlFile) throws ParseException, MetaDataCheckException {
		SAXReader saxReader = createSAXReader();
		Document doc = null;
		try {
			// DocumentException covers both I/O and well-formedness errors; its message is
			// appended to the ParseException text.
			doc = saxReader.read(xmlFile);
		} catch (DocumentException e) {
			throw new ParseException(new StringBuffer("错误的XML格式！").append(e.getMessage()).toString());
		}
		return parseXML(doc);
	}

	public ReportTable parseXML(InputStream input) throws ParseException, MetaDataCheckException {

		SAXReader saxReader = createSAXReader();
		Document doc = null;
		try {
			// Same reader set-up and error mapping as the File overload.
			doc = saxReader.read(input);
		} catch (DocumentException e) {
			throw new ParseException(new StringBuffer("错误的XML格式！").append(e.getMessage()).toString());
		}
		return parseXML(doc);
	}

	/**
	 * 创建不解析外部实体的SAXReader
	 */
	private SAXReader createSAXReader() {
		// Turns off external general entities, external parameter entities and external DTD
		// loading, so the document is parsed without fetching outside resources.
		SAXReader saxReader = new SAXReader();
		// A parser that rejects one of these features throws SAXException; the reader is then
		// returned with whatever features were already applied.
		try {
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// 解析器不支持时保持默认设置
		}
		return saxReader;
	}

	public ReportTable parseXML(Document doc) throws ParseException, MetaDataCheckException {

		// Relative XPath from the document node: the first Report element under a root element
		// named Reports.
		Element reportElement = (Element) doc.selectSingleNode("Reports/Report");
		return parseReportNode(reportElement);
	}

	/**
	 * 按照Report节点文件解析XML值
	 * @param reportElement
	 * @return
	 * @throws ParseException
	 * @throws MetaDataCheckException 
	 */
	private ReportTable parseReportNode(Element reportElement) throws ParseException, MetaDataCheckException {

		ReportProperties xmlProperties = null;
		ReportTable reportTable = null;
		ReportRow reportRow = null;
		ReportColumn reportColumn = null;
		ReportCell reportCell = null;
		// The ReportInfo child is loaded into XMLElementProperties; its load failures become
		// ParseExceptions, unlike the spreadsheet path where they are ignored.
		Element reportInfoElement = (Element) reportElement.selectSingleNode(Constants.XML_ELEMENT_REPORTINFO);
		xmlProperties = new XMLElementProperties();
		try {
			xmlProperties.load(reportInfoElement);
		} catch (IOException e) {
			throw new ParseException("IO读取错误！");
		} catch (NotSupportedPropertiesInput e) {
			throw new ParseException("不正确的ReportInfo节点对象！");
		}

		List rowElementList = reportElement.selectNodes("Style/Table/Row");
		List colElementList = reportElement.selectNodes("Style/Table/Col");
		List cellStyleElementList = reportElement.selectNodes("Style/CellStyles/CellStyle");
		// Table size is the number of Row and Col elements, not the largest NO attribute.
		int rows = rowElementList.size();
		int cols = colElementList.size();

		reportTable = new ReportTable(rows, cols);
		// Styles are registered before any row so that cells can refer to them by id.
		for (int i = 0; i < cellStyleElementList.size(); i++) {
			Element cellStyleElement = (Element) cellStyleElementList.get(i);
			String styleId = cellStyleElement.attributeValue(Constants.XML_ATTRIBUTE_ID);
			Element alignmentElement = (Element) cellStyleElement.selectSingleNode(Constants.XML_ELEMENT_ALIGNMENT);
			Element interiorElement = (Element) cellStyleElement.selectSingleNode(Constants.XML_ELEMENT_INTERIOR);
			List borderElementList = cellStyleElement.selectNodes("Borders/Border");
			WritableCellFormat cellFormat = new WritableCellFormat();

			String horizontal; // 水平对齐
			// Only "center", "right" and "left" set an alignment; any other value, or no
			// horizontal attribute, keeps the format's default.
			if (alignmentElement != null && alignmentElement.attributes().size() > 0) {
				horizontal = alignmentElement.attributeValue(Constants.XML_ATTRIBUTE_HORIZONTAL);
				if (horizontal != null) {
					try {
						if (horizontal.equals("center"))
							cellFormat.setAlignment(Alignment.CENTRE);
						else if (horizontal.equals("right"))
							cellFormat.setAlignment(Alignment.RIGHT);
						else if (horizontal.equals("left"))
							cellFormat.setAlignment(Alignment.LEFT);
					} catch (WriteException e) {
					}
				}
				horizontal = null;
			}
			if (interiorElement != null && interiorElement.attributes().size() > 0) {
				try {
					// The background is not read from the Interior attributes; it is picked by the
					// style's position, so the style at i = 2 gets internal colour 22.
					cellFormat.setBackground(Colour.getInternalColour(i + 20));
				} catch (WriteException e) {
					e.printStackTrace();
				}
			}
			// Every Border with Position Left, Top, Right or Bottom gets a thin line on that side;
			// other positions, and any further border attributes, are ignored.
			for (int j = 0; j < borderElementList.size(); j++) {
				Element borderElement = (Element) borderElementList.get(j);
				String borderPosition = borderElement.attributeValue(Constants.XML_ATTRIBUTE_POSITION);
				if (borderPosition != null) {
					try {
						if (borderPosition.equals("Left")) {
							cellFormat.setBorder(Border.LEFT, BorderLineStyle.THIN);
						} else if (borderPosition.equals("Top")) {
							cellFormat.setBorder(Border.TOP, BorderLineStyle.THIN);
						} else if (borderPosition.equals("Right")) {
							cellFormat.setBorder(Border.RIGHT, BorderLineStyle.THIN);
						} else if (borderPosition.equals("Bottom")) {
							cellFormat.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
						}
					} catch (WriteException e) {
						e.printStackTrace();
					}
				}
				borderPosition = null;
				borderElement = null;
			}

			// Registered under the id written in the XML so that the StyleID attributes on cells
			// resolve to it.
			ReportCellStyle reportCellStyle = new ReportCellStyle(cellFormat);
			reportCellStyle.setSid(styleId);
			reportTable.addCellStyle(reportCellStyle, styleId);
			styleId = null;
		}

		// 样式建立完成，之后处理行、单元格和列

		for (int row = 0; row < rows; row++) {
			// Rows are placed by their 1-based NO attribute, not by list order: NO "3" goes to
			// index 2; a missing or non-numeric NO throws NumberFormatException.
			Element rowElement = (Element) rowElementList.get(row);
			String rowNo = rowElement.attributeValue(Constants.XML_ATTRIBUTE_NO);
			reportRow = new ReportRow(rowNo, cols);
			reportTable.addRow(new Integer(rowNo).intValue() - 1, reportRow);
			List cellElementList = rowElement.selectNodes(Constants.XML_ELEMENT_CELL);
			for (int j = 0; j < cellElementList.size(); j++) {
				Element cellElement = (Element) cellElementList.get(j);
				String cellText = cellElement.getText();
				String colNo = cellElement.attributeValue(Constants.XML_ATTRIBUTE_NO);
				// Span and style attributes are passed as strings and are null when absent.
				String spanRow = cellElement.attributeValue(Constants.XML_ATTRIBUTE_SPANROW);
				String spanCol = cellElement.attributeValue(Constants.XML_ATTRIBUTE_SPANCOL);
				String styleId = cellElement.attributeValue(Constants.XML_ATTRIBUTE_STYLEID);
				reportCell = new ReportSCell(colNo, styleId, cellText, spanRow, spanCol);
				// Cells are placed by their 1-based NO attribute, as rows and columns are.
				reportRow.addReportCell(new Integer(colNo).intValue() - 1, reportCell);
				cellElement = null;
				reportCell = null;
				cellText = null;
				colNo = null;
				spanRow = null;
				spanCol = null;
				styleId = null;
			}
			rowElement = null;
			rowNo = null;
			reportRow = null;
		}
		for (int col = 0; col < cols; col++) {
			// Columns come last; each is placed by its 1-based NO and needs a numeric Width, or a
			// NumberFormatException is thrown.
			Element colElement = (Element) colElementList.get(col);
			String colNo = colElement.attributeValue(Constants.XML_ATTRIBUTE_NO);
			String width = colElement.attributeValue(Constants.XML_ATTRIBUTE_WIDTH);
			int colWidth = new Integer(width);
			reportColumn = new ReportColumn(colNo, colWidth);
			reportTable.addColumn(new Integer(colNo).intValue() - 1, reportColumn);
		}
		return reportTable;
	}

	/**
	 * 分析属性项，并将分析结果添加到表实例中 . <Em>属性项的命名规则见模版属性</Em>
	 * 
	 * @param reportProperties  报表属性
	 * @param reportTable  报表表格
	 * @throws ParseException
	 * @throws MetaDataCheckException 
	 */
	private void parseProperties(ReportProperties reportProperties, ReportTable reportTable) throws ParseException, MetaDataCheckException {
		// Builds the Report attached to the table from the loaded property store.
		Report report = new ArrayReport();

		// 报表标题
		String title = null, bgq = null, version = null, code = null, majorid = null, foot_zhCn = null, foot_EN = null, suveryClassId = null, periodId = null, securityLevel = null;
		ReportTitle reportTitle = new ReportTitle();
		title = reportProperties.getProperty("report.title");
		boolean isDataObject;
		try {
			// new Boolean(String) is true only for "true" in any letter case; null or any other
			// text gives false.
			isDataObject = new Boolean(reportProperties.getProperty("report.title.isDataObject")).booleanValue();
		} catch (RuntimeException e) {
			isDataObject = false;
		}
		reportTitle.setTitle(title);
		reportTitle.setDataObject(isDataObject); // 设置此bool值，如果为true，按照dataObject设置值
		if (isDataObject) {
			// The title's data object uses the "report.title" prefix with no Excel index and must
			// still contain an indicator or at least one group.
			DataObject dataObject = parseDataObject(reportProperties, "report.title", null);
			checkDataObject(dataObject,"report.title");			
			reportTitle.setDataObject(dataObject);
		}
		report.setReportTitle(reportTitle);

		// 报表信息
		ReportInfo reportInfo = new ReportInfo();

		// REPORT.BGQ is the sheet name stored by parseEXCEL, not a key read from the properties
		// sheet itself.
		bgq = reportProperties.getProperty("REPORT.BGQ");
		version = reportProperties.getProperty("report.version");
		code = reportProperties.getProperty("report.code");
		majorid = reportProperties.getProperty("report.majorid");
		foot_zhCn = reportProperties.getProperty("report.foot_zhCn");
		foot_EN = reportProperties.getProperty("report.foot_EN");
		suveryClassId = reportProperties.getProperty("report.suveryClassId");
		periodId = reportProperties.getProperty("report.periodId");
		securityLevel = reportProperties.getProperty("report.securityLevel");
		reportInfo.setBgq(bgq);
		reportInfo.setCode(code);
		reportInfo.setFoot_EN(foot_EN);
		reportInfo.setFoot_zhCn(foot_zhCn);
		reportInfo.setMajorid(majorid);
		reportInfo.setPeriodId(periodId);
		reportInfo.setSecurityLevel(securityLevel);
		reportInfo.setSuveryClassId(suveryClassId);
		reportInfo.setVersion(version);
		report.setReportInfo(reportInfo);

		String startCellStr, endCellStr; // 开始行列及结束行列
		int rowBegin = 0, rowEnd = 0, colBegin = 0, colEnd = 0;
		// Both corner cells of the data area are required and are converted to row and column
		// indexes by ExcelUtil.getExcelIndex.
		startCellStr = reportProperties.getProperty("EXCEL.data.startCell");
		endCellStr = reportProperties.getProperty("EXCEL.data.endCell");

		if (startCellStr != null && endCellStr != null) {
			rowBegin = ExcelUtil.getExcelIndex(startCellStr).getRowIndex();
			rowEnd = ExcelUtil.getExcelIndex(endCellStr).getRowIndex();
			colBegin = ExcelUtil.getExcelIndex(startCellStr).getColIndex();
			colEnd = ExcelUtil.getExcelIndex(endCellStr).getColIndex();
		} else
			throw new ParseException("缺少数据描述信息！");
		// The start cell may not lie below or to the right of the end cell; a single-cell area,
		// with start equal to end, is accepted.
		if (rowBegin > rowEnd || colBegin > colEnd)
			throw new ParseException("数据区描述信息不正确！");

		// 数据区
		AreaDescription areaDescription = new AreaDescription(rowBegin, rowEnd, colBegin, colEnd);

		report.setAreaDescription(areaDescription);

		ReportDescriptions zlReportDescriptions = new ReportDescriptions("zl");
		// One row description per data-area row, read under "EXCEL.row" plus the row index, so row
		// 5 reads keys such as "EXCEL.row5.indicator" with Excel index "5"; each must pass
		// checkDataObject.
		for (int row = rowBegin; row <= rowEnd; row++) {
			String excelIndex = new Integer(row).toString();
			String dIndex = new StringBuffer("EXCEL.row").append(row).toString();
			DataObject dataObject = parseDataObject(reportProperties, dIndex, excelIndex);
			checkDataObject(dataObject,dIndex);			
			zlReportDescriptions.addDataObject(dataObject);
			excelIndex = null;
			dIndex = null;
		}
		report.setZlReportDescriptions(zlReportDescriptions);
		ReportDescriptions blReportDescriptions = new ReportDescriptions("bl");
		// Columns use ExcelUtil.NumToChar to turn the index into its letter form, and that letter
		// form is both the key suffix after "EXCEL.col" and the Excel index.
		for (int col = colBegin; col <= colEnd; col++) {
			String excelIndex = ExcelUtil.NumToChar(col);
			String dIndex = new StringBuffer("EXCEL.col").append(excelIndex).toString();
			DataObject dataObject = parseDataObject(reportProperties, dIndex, excelIndex);
			checkDataObject(dataObject,dIndex);
			blReportDescriptions.addDataObject(dataObject);
			dIndex = null;
			excelIndex = null;
		}
		report.setBlReportDescriptions(blReportDescriptions);

		// The Report is attached only after all descriptions have been read; any ParseException
		// above leaves the table without one.
		reportTable.setReport(report);
	}

	/**
	 * A data object passes when it has an indicator or at least one group; a measure or indicator
	 * property alone does not count.
	 */
	private void checkDataObject(DataObject dataObject,String dIndex) throws ParseException{
		if(dataObject.getReportIndicator()==null&&dataObject.getGroups().size()==0)
			throw new ParseException(new StringBuffer(String.valueOf(dIndex)).append(":至少要有一项指标或分组！").toString());						
	}
	
	/**
	 * 分析属性实体
	 * @param reportProperties
	 * @param prefix
	 * @param excelIndex
	 * @return
	 * @throws ParseException
	 */
	private DataObject parseDataObject(ReportProperties reportProperties, String prefix, String excelIndex) throws ParseException {

		// All ten values are read as prefix plus a fixed suffix, e.g. "report.title.measureId"; a
		// missing key gives null.
		String indicatorName, indicatorId, parentIndicatorName, parentIndicatorId, measureName, measureId, groupNames, groupIds;
		String indicatorPropertyId, indicatorPropertyName;
		DataObject dataObject = new DataObject();
		if (excelIndex != null)
			dataObject.setExcelIndex(excelIndex);

		indicatorName = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".indicator").toString());
		indicatorId = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".indicatorId").toString());
		parentIndicatorName = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".parentIndicator").toString());
		parentIndicatorId = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".parentIndicatorId").toString());
		measureName = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".measure").toString());
		measureId = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".measureId").toString());
		groupNames = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".groups").toString());
		groupIds = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".groupIds").toString());
		indicatorPropertyId = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".indicatorPropertyId").toString());
		indicatorPropertyName = reportProperties.getProperty(new StringBuffer(String.valueOf(prefix)).append(".indicatorPropertyName").toString());

		// Each name/id pair is used only when both halves are present; a single half adds a
		// warning to the shared set instead of failing.
		if(indicatorName != null && indicatorId != null){
			ReportIndicator reportIndicator = new ReportIndicator(indicatorId, indicatorName);
			dataObject.setReportIndicator(reportIndicator);

			// A parent indicator is attached only when the indicator itself was built and both
			// parent values are present; otherwise the parent values are dropped without a
			// warning.
			if(parentIndicatorName != null && parentIndicatorId != null){
				ReportIndicator parentIndicator = new ReportIndicator(parentIndicatorId, parentIndicatorName);
				reportIndicator.setParentIndicator(parentIndicator);
			}
		}
		else if (indicatorName != null || indicatorId != null){
			wranMessage.add(new StringBuffer("警告：").append(prefix).append("中指标项不全！").toString());
			//信息未完整，记录警告。
		}

		if(measureName != null && measureId != null){
			Measure measure = new Measure();
			measure.setMeasureId(measureId);
			measure.setMeasureName(measureName);
			dataObject.setMeasure(measure);
		}
		else if (measureName != null || measureId != null){
			wranMessage.add(new StringBuffer("警告：").append(prefix).append("中单位项不全！").toString());
			//信息未完整，记录警告。
		}

		if(indicatorPropertyId != null && indicatorPropertyName != null){
			ReportIndicatorProperty reportIndicatorProperty = new ReportIndicatorProperty();
			reportIndicatorProperty.setPropertyId(indicatorPropertyId);
			reportIndicatorProperty.setPropertyName(indicatorPropertyName);
			dataObject.setReportIndicatorProperty(reportIndicatorProperty);
		}
		else if (indicatorPropertyId != null || indicatorPropertyName != null){
			wranMessage.add(new StringBuffer("警告：").append(prefix).append("中指标属性项不全！").toString());
			//信息未完整，记录警告。
		}


		// Groups are paired by position after splitting on "/": names "A/B" with ids "1/2" give
		// the groups (A,1) then (B,2).
		if(groupNames != null &&groupIds != null ){
			String[] groupNameArray= groupNames.split("/");
			String[] groupIdArray= groupIds.split("/");
			// String.split drops trailing empty strings, so a value made only of slashes, such as
			// "/" or "//", yields an empty array and is rejected below.
			if(groupNameArray.length>0 && groupIdArray.length>0){
				{
					// Unequal level counts are an error, e.g. names "A/B" with ids "1".
					if(groupNameArray.length != groupIdArray.length)
						throw new ParseException(new StringBuffer(String.valueOf(prefix)).append("：分组集或分组代码集层次数不一致！").toString());
					for(int i=0;i<groupNameArray.length;i++){
						String groupName = groupNameArray[i];
						String groupId = groupIdArray[i];
						// Empty names are skipped while positions still line up: "A//C" with
						// "1//3" adds only (A,1) and (C,3).
						if(groupName!=null && !groupName.equals("")){
							ReportGroup reportGroup =new ReportGroup();
							reportGroup.setGroupId(groupId);
							reportGroup.setGroupName(groupName);
							dataObject.addGroup(reportGroup);
						}
					}
				}								
				// Returns the same object as the final return; the group branch is the last step
				// either way.
				return dataObject;
			}else{
				throw new ParseException("分组集或分组代码集中有一项为空！");				
			}
		}else if (groupNames != null || groupIds != null){
			wranMessage.add(new StringBuffer("警告：").append(prefix).append("中分组项不全！").toString());
			//信息未完整，记录警告。
		}		
		return dataObject;
	}

	
	/**
	 * Empties the static set, so warnings gathered for every caller are discarded.
	 */
	public void clearWarnMessage(){
		wranMessage.clear();
	}
	
	/**
	 * Returns the static set itself, so later parses keep adding to it and changes made by the
	 * caller alter the shared warnings.
	 */
	public Set getWarnMessage(){
		return wranMessage;
	}
		
	
}
