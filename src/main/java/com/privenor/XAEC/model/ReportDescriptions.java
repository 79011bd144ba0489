/*
 * Collects the data objects of one descriptive area in a set and keeps a flag saying whether any
 * of them carries a report indicator. addDataObject can only raise the flag, while
 * removeDataObject rescans the remaining objects to recompute it. checkMetaData runs each object's
 * own check against the given indicator, group and property sets and merges every failure into a
 * single MetaDataCheckException.
 */
package com.privenor.XAEC.model;

import com.privenor.XAEC.exception.MetaDataCheckException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * <ReportDescriptions> 描述性栏位描述信息相关</ReportDescriptions>
 * 
 */
public class ReportDescriptions {

	private String type;

	private boolean hasIndicator;
   
	/**
	 * Duplicates are dropped according to DataObject's equals and hashCode; objects added or
	 * removed through the set returned by getDataObjects do not update the indicator flag.
	 */
	protected Set dataObjects = new HashSet();

	public ReportDescriptions(String type) {
		this.type = type;
	}

	public void addDataObject(DataObject dataObject) {
		// The flag is only switched on here; once true it stays true until a removal triggers a
		// rescan.
		if (!this.hasIndicator && dataObject.getReportIndicator() != null) {
			this.hasIndicator = true;
		}
		this.dataObjects.add(dataObject);
	}

	public void removeDataObject(DataObject dataObject) {
		this.dataObjects.remove(dataObject);
		// 重新统计剩余对象中是否还有指标
		this.hasIndicator = false;
		// Example: removing the only object with an indicator from three objects leaves the flag
		// false after this scan; removing from an empty set also leaves it false.
		Iterator iter = dataObjects.iterator();
		while (iter.hasNext()) {
			if (((DataObject) iter.next()).getReportIndicator() != null)
				this.hasIndicator = true;
		}
	}

	public Set getDataObjects() {
		return dataObjects;
	}
	
	
	public boolean hasIndicator() {
		return hasIndicator;
	}

	/**
	 * <ReportDescription> 检查描述栏位中的指标是否存在
	 * @param indicatorCollection
	 * @param groupCollection
	 * @param propertyCollection
	 * @throws MetaDataCheckException
	 */
	public void checkMetaData(Set indicatorCollection, Set groupCollection,
			Set propertyCollection) throws MetaDataCheckException {
		// 遍历所有描述栏位对象，汇总检查失败的指标和组，最后统一抛出
		Iterator iter = dataObjects.iterator();
		Set indicators = new HashSet();
		Set groups = new HashSet();
		Set properties = new HashSet();
		boolean passFlag = true;
		while (iter.hasNext()) {
			DataObject dataObject = (DataObject) iter.next();
			// Each object is checked even after a failure, so one exception reports every bad
			// indicator, group and property at once.
			try {
				dataObject.checkMetaData(indicatorCollection, groupCollection,
						propertyCollection);
			} catch (MetaDataCheckException e) {
				// A name reported by several objects appears once, because the merged collections
				// are HashSets.
				indicators.addAll(e.getIndicators());
				passFlag = false;
				groups.addAll(e.getGroups());
				properties.addAll(e.getProperties());
			}
		}
		// The flag, not whether the merged sets are empty, decides the throw, so a failure whose
		// exception carries no names still fails the whole check.
		if (!passFlag) {
			throw new MetaDataCheckException(indicators, groups,
					properties);
		}
	}

	

}
