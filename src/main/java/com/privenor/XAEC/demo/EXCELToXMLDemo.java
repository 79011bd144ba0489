/*
 * Reads a fixed-path Excel file into a report table and writes that table as XML in gb2312
 * encoding.
 */
package com.privenor.XAEC.demo;

import com.privenor.XAEC.ParseFactory;
import com.privenor.XAEC.ReportTable;
import com.privenor.XAEC.WriteFactory;
import com.privenor.XAEC.exception.MetaDataCheckException;
import com.privenor.XAEC.exception.ParseException;

import java.io.File;

public class EXCELToXMLDemo {

	public static void main(String[] args) {
		try {
			File file = new File("C:/test.xls");

			ReportTable reportTable = ParseFactory.getInstance().parseEXCEL(file, false);

			String outFilePath = "C:/test1.xml";
			WriteFactory.getInstance().writeToFile(reportTable, "XML", outFilePath, "gb2312");
			
		} catch (ParseException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		} catch (MetaDataCheckException e) {
			// MetaDataCheckException extends Throwable rather than Exception, so the final catch
			// of Exception would not take it; it needs this clause.
			System.out.println(e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
