/*
 * Runs an Excel round trip: the file is parsed into a table, written as an XML document, reparsed
 * from that document and written as Excel, while the first table is also written directly so both
 * outputs can be compared.
 */
package com.privenor.XAEC.demo;

import com.privenor.XAEC.ParseFactory;
import com.privenor.XAEC.ReportTable;
import com.privenor.XAEC.WriteFactory;
import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.ParseException;
import com.privenor.XAEC.exception.WriteException;

import java.io.File;

import org.dom4j.Document;

public class E_X_E_Demo {

	public static void main(String[] args) {
		// All three file names derive from this prefix: it reads testFile//A0101c.xls and writes
		// testFile//A0101cOut.xls through XML and testFile//A0101cOut1.xls directly.
		String preName = "testFile//A0101c";
		File file = new File(preName+".xls");
		
		ReportTable reportTable;
		try {
			//Parser
			reportTable = ParseFactory.getInstance().parseEXCEL(file,false);
			//writeXML
			Document doc = WriteFactory.getInstance().writeXML(reportTable ,"gb2312");
			//ParseXML
			ReportTable newReportTable = ParseFactory.getInstance().parseXML(doc);
			//writeEXCEL - 从XML生成
			WriteFactory.getInstance().writeToFile(newReportTable,
					"EXCEL", preName+"Out"+".xls", "gb2312");
			//writeEXCEL 从内部表格生成
			WriteFactory.getInstance().writeToFile(reportTable,
					"EXCEL", preName+"Out1"+".xls", "gb2312");
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (MetaDataCheckException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
		
	}
}
