/*
 * Loads properties from a jxl Sheet by passing the first-column text of every row to
 * parseKeyValues as a key=value line.
 */
package com.privenor.XAEC.properties;

import com.privenor.XAEC.Constants;
import com.privenor.XAEC.exception.NotSupportedPropertiesInput;

import java.io.IOException;

import jxl.Cell;
import jxl.Sheet;

/**
 * <SheetProperties> 从sheet第一列读取键值对属性
 */
public class SheetProperties extends ReportProperties {

	private static final long serialVersionUID = 1612902213134322676L;

	public synchronized void load(Object input) throws IOException,
			NotSupportedPropertiesInput {
		// Input of any other type is rejected before anything is read.
		if (!(input instanceof Sheet)) {
			throw new NotSupportedPropertiesInput(Constants.ERROR_MESSAGE_NOTSHEET);
		}
		Sheet propertiesSheet = (Sheet) input;
		int rows = propertiesSheet.getRows();
		for (int row = 0; row < rows; row++) {
			// Only column 0 is read; cells whose text has no '=', empty cells included, add
			// nothing.
			Cell cell = propertiesSheet.getCell(0, row);
			String cellText = cell.getContents();
			parseKeyValues(cellText);
		}

	}

}
