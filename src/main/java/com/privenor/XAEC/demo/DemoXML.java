/*
 * Parses an XML report from a path relative to the working directory and writes it as an Excel
 * file in gb2312; a failure at any step only prints its stack trace.
 */
package com.privenor.XAEC.demo;

import com.privenor.XAEC.ParseFactory;
import com.privenor.XAEC.ReportTable;
import com.privenor.XAEC.WriteFactory;
import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.ParseException;
import com.privenor.XAEC.exception.WriteException;

public class DemoXML {
	
	public static void main(String[] args) {
		ReportTable reportTable;
		try {
			reportTable = ParseFactory.getInstance().parseXML("testFile/全部独立核算工业企业主要经济指标.xml");
					WriteFactory.getInstance().writeToFile(reportTable,
						"EXCEL", "D:\\out.xls", "gb2312");
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (MetaDataCheckException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}

	}
}
