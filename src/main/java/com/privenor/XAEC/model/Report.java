/*
 * Abstract report holding its info, title, zl and bl descriptions and area description, plus three
 * dictionary sets that reportCheck can test entries against. Subclasses define the checks and how
 * cell data is pulled from a jxl sheet.
 */
package com.privenor.XAEC.model;

import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.ParseException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jxl.Sheet;

public abstract class Report {

	protected ReportInfo reportInfo;

	/**
	 * Its data object, if any, feeds every cell's counts in ArrayReport.
	 */
	protected ReportTitle reportTitle;

	/**
	 * In ArrayReport the zl objects give row numbers and the bl objects column indexes; together
	 * they name each data cell.
	 */
	protected ReportDescriptions zlReportDescriptions;

	protected ReportDescriptions blReportDescriptions;

	protected AreaDescription areaDescription;
	
	/**
	 * 指标词典集合
	 */
	protected Set indicatorCollection = new HashSet();

	/**
	 * 分组词典集合
	 */
	protected Set groupCollection = new HashSet();

	/**
	 * 属性集合
	 */
	protected Set propertyCollection = new HashSet();

	/**
	 * @param propertyCollection
	 *            设置 propertyCollection。
	 */
	public void setPropertyCollection(Set propertyCollection) {
		// Stores the given set itself, not a copy, and unlike the two setters below it also
		// accepts null.
		this.propertyCollection = propertyCollection;
	}

	/**
	 * @param groupCollection
	 *            设置 groupCollection。
	 */
	public void setGroupCollection(Set groupCollection) {
		// A null argument is ignored, keeping the current set, which is an empty HashSet until
		// first set; the set is shared, not copied.
		if (groupCollection != null)
			this.groupCollection = groupCollection;
	}

	/**
	 * @param indicatorCollection
	 *            设置 indicatorCollection。
	 */
	public void setIndicatorCollection(Set indicatorCollection) {
		// Follows the same null rule as setGroupCollection.
		if (indicatorCollection != null)
			this.indicatorCollection = indicatorCollection;
	}

	public AreaDescription getAreaDescription() {
		return areaDescription;
	}

	public void setAreaDescription(AreaDescription areaDescription) {
		this.areaDescription = areaDescription;
	}

	public ReportDescriptions getBlReportDescriptions() {
		return blReportDescriptions;
	}

	public void setBlReportDescriptions(
			ReportDescriptions blReportDescriptions) {
		this.blReportDescriptions = blReportDescriptions;
	}

	public ReportDescriptions getZlReportDescriptions() {
		return zlReportDescriptions;
	}

	public void setZlReportDescriptions(ReportDescriptions zlReportDescriptions) {
		this.zlReportDescriptions = zlReportDescriptions;
	}

	public ReportInfo getReportInfo() {
		return reportInfo;
	}

	public void setReportInfo(ReportInfo reportInfo) {
		this.reportInfo = reportInfo;
	}

	public ReportTitle getReportTitle() {
		return reportTitle;
	}

	public void setReportTitle(ReportTitle reportTitle) {
		this.reportTitle = reportTitle;
	}

	/**
	 * 检测报表 isCheckMetaData true 检测指标元数据(字典/属性/)
	 * 
	 * @return boolean 检测报表 true 通过 false 未通过
	 * @throws ParseException
	 *             解析错误
	 * @throws MetaDataCheckException
	 *             元数据检验错误
	 */
	public abstract boolean reportCheck(boolean isCheckMetaData)
			throws ParseException, MetaDataCheckException;
	
	/**
	 * 取指标列表
	 */
	public abstract List getMetaDatas(Sheet dataSheet);
}
