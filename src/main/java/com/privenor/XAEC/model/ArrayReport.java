/*
 * Report whose zl descriptions hold row numbers and whose bl descriptions hold column indexes,
 * with the title as a third area. reportCheck walks every zl and bl pair, that is every data cell,
 * to enforce per-cell rules, then optionally checks each area against the dictionary sets
 * inherited from Report. getMetaDatas walks the same pairs to find each cell in a jxl sheet.
 */
package com.privenor.XAEC.model;

import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.ParseException;
import com.privenor.XAEC.properties.ReportProperties;
import com.privenor.XAEC.util.ExcelUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jxl.Cell;
import jxl.Sheet;

public class ArrayReport extends Report {

	/**
	 * The report's own checks always run; the metadata checks against the dictionaries run only
	 * when isCheckMetaData is true.
	 */
	public boolean reportCheck(boolean isCheckMetaData)
			throws ParseException, MetaDataCheckException {
		
		boolean passFlag = true;

		// The area-level rule comes first: exactly one of title, zl and bl may hold an indicator.
		// If the title and bl both have one, the count is 2 and the second exception is thrown.
		boolean titleIndicatorFlag = this.reportTitle.hasIndicator();
		boolean zlIndicatorFlag = this.zlReportDescriptions.hasIndicator();
		boolean blIndicatorFlag = this.blReportDescriptions.hasIndicator();
		
		this.reportInfo.checkNecessary();
		
		int indicatorCount = 0;
		int groupCount = 0;
		int propertyCount = 0;
		int measureCount = 0;

		if (titleIndicatorFlag)
			indicatorCount++;
		
		if (zlIndicatorFlag)
			indicatorCount++;
		
		if (blIndicatorFlag)
			indicatorCount++;

		if (indicatorCount < 1) {
			throw new ParseException("标题、主栏和宾栏都未找到指标项！");
		} else if (indicatorCount > 1) {
			throw new ParseException("指标只能存在于标题，主栏或宾栏中，且仅有一项！");
		}

		Set zlDataObjects = zlReportDescriptions.getDataObjects();
		Set blDataObjects = blReportDescriptions.getDataObjects();

		Iterator zlIterator = zlDataObjects.iterator();
		Iterator blIterator;
		DataObject zlDataObject;
		DataObject blDataObject;
		
		DataObject titleDataObject = this.reportTitle.getDataObject();
		

		// Each zl and bl pair is one data cell; if either set is empty no pair exists and no
		// per-cell rule runs.
		while (zlIterator.hasNext()) {
			zlDataObject = (DataObject) zlIterator.next();
			blIterator = blDataObjects.iterator();
			while (blIterator.hasNext()) {
				blDataObject = (DataObject) blIterator.next();
				// Counters restart for each cell; without this, indicatorCount would still hold
				// the area-level count of 1.
				indicatorCount = 0;
				groupCount = 0;
				propertyCount = 0;
				measureCount = 0;
				// The title object, when present, adds its indicator, groups and measure to every
				// cell; its indicator property is not counted.
				if(titleDataObject!=null){
					if(titleDataObject.getReportIndicator()!=null){
						indicatorCount++;
					}
					groupCount+=titleDataObject.getGroups().size();
					if (titleDataObject.getMeasure() != null)
						measureCount++;
				}
				
				if (zlDataObject.getReportIndicator() != null)
					indicatorCount++;				
				if (blDataObject.getReportIndicator() != null)
					indicatorCount++;
				
				if (zlDataObject.getReportIndicatorProperty() != null)
					propertyCount++;
				if (blDataObject.getReportIndicatorProperty() != null)
					propertyCount++;
				
				if (zlDataObject.getMeasure() != null)
					measureCount++;
				if (blDataObject.getMeasure() != null)
					measureCount++;			
				
				groupCount+=zlDataObject.getGroups().size();
				groupCount+=blDataObject.getGroups().size();

				// Rules are tested in this order, so only the first broken one is reported: one
				// indicator, at least one group, at most one property, one measure. The prefix
				// joins the bl and zl indexes, so column "C" and row "7" give "C7".
				if (indicatorCount < 1) {
					throw new ParseException(blDataObject.getExcelIndex()
							+ zlDataObject.getExcelIndex() + ":未找到指标！");
				} else if (indicatorCount > 1) {
					throw new ParseException(blDataObject.getExcelIndex()
							+ zlDataObject.getExcelIndex() + ":指标有且仅有一项！");
				} else if (groupCount < 1) {
					throw new ParseException(blDataObject.getExcelIndex()
							+ zlDataObject.getExcelIndex() + ":没有找到一项分组！");
				}else if (propertyCount > 1) {
					throw new ParseException(blDataObject.getExcelIndex()
							+ zlDataObject.getExcelIndex() + ":指标属性最多只能有一项！");
				} else if (measureCount < 1) {
					throw new ParseException(blDataObject.getExcelIndex()
							+ zlDataObject.getExcelIndex() + ":缺少单位！");
				} else if (measureCount > 1) {
					throw new ParseException(blDataObject.getExcelIndex()
							+ zlDataObject.getExcelIndex() + ":单位有且仅有一项！");
				}
			}
		}

		// Without the metadata check, passing the structural rules is enough.
		if (!isCheckMetaData)
			return true;

		Set indicators = new HashSet();
		Set groups = new HashSet();
		Set properties = new HashSet();

		// Each area is checked in its own try, so a failure in one doesn't skip the others; their
		// unknown items are merged and thrown once at the end.
		try {
			this.reportTitle.checkMetaData(this.indicatorCollection,
					this.groupCollection, this.propertyCollection);
		} catch (MetaDataCheckException e) {
			indicators.addAll(e.getIndicators());
			groups.addAll(e.getGroups());
			properties.addAll(e.getProperties());
			if(passFlag)
				passFlag = false;
		}
		
		try {
			this.zlReportDescriptions.checkMetaData(this.indicatorCollection,
					this.groupCollection, this.propertyCollection);
		} catch (MetaDataCheckException e) {
			indicators.addAll(e.getIndicators());
			groups.addAll(e.getGroups());
			properties.addAll(e.getProperties());
			if(passFlag)
				passFlag = false;
		}
		
		try {
			this.blReportDescriptions.checkMetaData(this.indicatorCollection,
					this.groupCollection, this.propertyCollection);
		} catch (MetaDataCheckException e) {
			indicators.addAll(e.getIndicators());
			groups.addAll(e.getGroups());
			properties.addAll(e.getProperties());
			if(passFlag)
				passFlag = false;
		}

		if (!passFlag) {
			throw new MetaDataCheckException(indicators, groups, properties);
		}

		return true;
	}
	
	/**
	 * Does nothing for this report type.
	 */
	public void loadProperties(ReportProperties reportProperties){}

	/**
	 * Walks the same zl and bl pairs as reportCheck to read each data cell from dataSheet.
	 */
	public List getMetaDatas(Sheet dataSheet) {
		List metaDataList = new ArrayList();
		
		Set zlDataObjects = zlReportDescriptions.getDataObjects();
		Set blDataObjects = blReportDescriptions.getDataObjects();
		
		DataObject titleDataObject = this.reportTitle.getDataObject();
		
		Cell cell;
		
		Iterator zlIterator = zlDataObjects.iterator();
		Iterator blIterator;
		
		String titleIndicatorId="";
		String titleIndicatorPropertId="";
		String titleMeasureId="";
		String titleGroupIds="";
		
		String zlIndicatorId="";
		String zlIndicatorPropertId="";
		String zlMeasureId="";
		String zlGroupIds="";	
		
		String blIndicatorId="";
		String blIndicatorPropertId="";
		String blMeasureId="";
		String blGroupIds="";		
		
		String zlExcelIndex;
		String blExcelIndex;
		String cellStr;
		double data=0;
		int row,col;
		DataObject zlDataObject;
		DataObject blDataObject;
		
		while (zlIterator.hasNext()) {
			zlDataObject = (DataObject) zlIterator.next();
			blIterator = blDataObjects.iterator();
			zlExcelIndex = zlDataObject.getExcelIndex();
			// zl indexes are 1-based row numbers, so "7" gives jxl row 6, and a non-numeric index
			// throws NumberFormatException. The row is computed once per zl object because every
			// cell in that row shares it.
			row = (new Integer(zlExcelIndex)).intValue()-1;
			while (blIterator.hasNext()) {
				blDataObject = (DataObject) blIterator.next();
				
				//分组IDS
				Set titleGroups = null;				
				if(titleDataObject!=null){
					titleGroups = titleDataObject.getGroups();
				}
				
				blExcelIndex = blDataObject.getExcelIndex();
				// CharToNum's result is taken as 1-based, so subtracting one gives jxl's 0-based
				// column; getCell takes the column first, then the row.
				col = ExcelUtil.CharToNum(blExcelIndex)-1;
				cell = dataSheet.getCell(col , row);
				cellStr = cell.getContents();
				// Empty or non-numeric cell text, such as a blank cell, is read as 0 instead of
				// failing.
				try{
					data = (new Double(cellStr)).doubleValue();
				}catch(NumberFormatException e){
					data=0;
				}				
				//指标ID
				new StringBuffer(titleIndicatorId).append(zlIndicatorId).append(blIndicatorId).toString();
				//指标属性ID
				new StringBuffer(titleIndicatorPropertId).append(zlIndicatorPropertId).append(blIndicatorPropertId).toString();
				//单位ID
				new StringBuffer(titleMeasureId).append(zlMeasureId).append(blMeasureId).toString();
				//分组IDS
				new StringBuffer(titleGroupIds).append(zlGroupIds).append(blGroupIds).toString();
				
			}
		}		
		return metaDataList;
	}	
}
