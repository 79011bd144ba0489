/*
 * Holds a title in two languages plus an optional DataObject, remembers whether that object
 * carries a report indicator, and hands metadata checking to it.
 */
package com.privenor.XAEC.model;

import com.privenor.XAEC.exception.MetaDataCheckException;

import java.util.Set;

/**
 * <ReportTitle> 包括标题</ReportTitle>
 */
public class ReportTitle {

	private String title;

	private String title_EN;

	private boolean isDataObject;

	private DataObject dataObject;

	private boolean hasIndicator;

	public DataObject getDataObject() {
		return dataObject;
	}

	/**
	 * A null argument fails with NullPointerException at the indicator test. The flag is only ever
	 * set, so replacing an object that had an indicator with one that has none leaves hasIndicator
	 * true.
	 */
	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
		if (this.dataObject.getReportIndicator() != null) {
			this.hasIndicator = true;
		}
	}

	public String getTitle_EN() {
		return title_EN;
	}

	public void setTitle_EN(String title_EN) {
		this.title_EN = title_EN;
	}

	public boolean isDataObject() {
		return isDataObject;
	}

	/**
	 * This boolean overload sets only the isDataObject flag; it neither stores nor clears the
	 * DataObject.
	 */
	public void setDataObject(boolean isDataObject) {
		this.isDataObject = isDataObject;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean hasIndicator() {
		return hasIndicator;
	}

	/**
	 * <ReportTitle> 检查表头对象中的指标元数据
	 * 
	 * @param indicatorCollection
	 *            指标集合
	 * @param groupCollection 组集合
	 * @param propertyCollection
	 *            property文件集合
	 * @throws MetaDataCheckException
	 */
	public void checkMetaData(Set indicatorCollection, Set groupCollection,
			Set propertyCollection) throws MetaDataCheckException {
		// MetaDataCheckException from the object propagates, but any RuntimeException, including
		// the NullPointerException when no object was set, is swallowed and the check returns
		// normally.
		try {
			dataObject.checkMetaData(indicatorCollection, groupCollection,
					propertyCollection);
		} catch (RuntimeException e) {
			// 运行时异常被忽略
		}
	}
}
