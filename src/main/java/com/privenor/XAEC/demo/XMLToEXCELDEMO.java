/*
 * Parses one XML report and writes it as an Excel file in gb2312 beside the input; any failure
 * only prints a stack trace.
 */
package com.privenor.XAEC.demo;

import com.privenor.XAEC.ParseFactory;
import com.privenor.XAEC.ReportTable;
import com.privenor.XAEC.WriteFactory;
import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.ParseException;
import com.privenor.XAEC.exception.WriteException;

public class XMLToEXCELDEMO {

	public static void main(String[] args) {
		ReportTable reportTable;
		try {
			// Both paths are relative to the working directory; "/" serves on every system.
			reportTable = ParseFactory.getInstance().parseXML("testFile/A0101c.xml");
			// Reached only when parsing succeeded, so a parse failure means this run writes no
			// output file.
			WriteFactory.getInstance().writeToFile(reportTable,
						"EXCEL", "testFile/out1.xls", "gb2312");
			
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (MetaDataCheckException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}

	}
}
