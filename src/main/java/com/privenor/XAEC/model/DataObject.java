/*
 * One entry of a report area: an optional indicator, indicator property and measure, a set of
 * groups, and the index locating it in the sheet. ArrayReport counts these per cell and calls
 * checkMetaData to test them against the dictionary sets.
 */
package com.privenor.XAEC.model;

import com.privenor.XAEC.exception.MetaDataCheckException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DataObject  {

	private ReportIndicator reportIndicator;

	private ReportIndicatorProperty reportIndicatorProperty;
	
	private Measure measure;

	/**
	 * A HashSet, so adding a group equal to one already held changes nothing; getGroups returns
	 * this live set.
	 */
	private Set groups = new HashSet();

	/**
	 * In ArrayReport, zl objects hold a row number here and bl objects a column index.
	 */
	private String excelIndex;

	public String getExcelIndex() {
		return excelIndex;
	}

	public void setExcelIndex(String excelIndex) {
		this.excelIndex = excelIndex;
	}

	public void addGroup(ReportGroup reportGroup) {
		groups.add(reportGroup);
	}

	public void removeGroup(ReportGroup reportGroup) {
		groups.remove(reportGroup);
	}

	public Set getGroups() {
		return groups;
	}

	public ReportIndicator getReportIndicator() {
		return reportIndicator;
	}

	public Measure getMeasure() {
		return measure;
	}

	public void setMeasure(Measure measure) {
		this.measure = measure;
	}

	public void setReportIndicator(ReportIndicator reportIndicator) {
		this.reportIndicator = reportIndicator;
	}

	/**
	 * Throws when the indicator, the property or any group is not in its dictionary, carrying each
	 * unknown one.
	 */
	public void checkMetaData(Set indicatorCollection, Set groupCollection,
                              Set propertyCollection) throws MetaDataCheckException {
		boolean indicatorPass = true;
		boolean groupPass = true;
		boolean propertyPass = true;
		Set indicators = new HashSet();
		Set groups = new HashSet();
		Set properties = new HashSet();

		// A null indicator or property is skipped, not reported; only values that are set get
		// looked up.
		if ((null != reportIndicator)) {
			if (!(indicatorCollection.contains(this.reportIndicator))) {
				indicators.add(this.reportIndicator);
				indicatorPass = false;
			}
		}
		
		if (reportIndicatorProperty != null) {
			if (!(propertyCollection.contains(this.reportIndicatorProperty))) {
				properties.add(this.reportIndicatorProperty);
				propertyPass = false;
			}
		}

		// this.groups is needed because the local groups set above shadows the field and collects
		// only unknown groups.
		Iterator iter = this.groups.iterator();
		ReportGroup group;
		

		while (iter.hasNext()) {
			group = (ReportGroup) iter.next();
			if (!groupCollection.contains(group)) {
				groups.add(group);
				groupPass = false;
			}
		}

		// Every unknown item is gathered before this single throw, so one call reports all of
		// them.
		if (indicatorPass == false || groupPass == false || propertyPass==false)
			throw new MetaDataCheckException(indicators, groups, properties);
	}

	public ReportIndicatorProperty getReportIndicatorProperty() {
		return reportIndicatorProperty;
	}

	public void setReportIndicatorProperty(
			ReportIndicatorProperty reportIndicatorProperty) {
		this.reportIndicatorProperty = reportIndicatorProperty;
	}
}
