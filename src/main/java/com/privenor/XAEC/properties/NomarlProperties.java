package com.privenor.XAEC.properties;

import com.privenor.XAEC.Constants;
import com.privenor.XAEC.exception.NotSupportedPropertiesInput;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NomarlProperties extends ReportProperties {
	private static final long serialVersionUID = 1612906573134322676L;

	public synchronized void load(Object input) throws IOException,
			NotSupportedPropertiesInput {
		if (!(input instanceof InputStream)) {
			throw new NotSupportedPropertiesInput(Constants.ERROR_MESSAGE_NOTINPUTSTREAM);
		}
		InputStreamReader inputReader = new InputStreamReader(
				(InputStream) input);
		BufferedReader bufReader = new BufferedReader(inputReader);
		int c = 0;
		// read() consumes the first character of each line, so it is prepended back before the
		// rest from readLine(). A blank line is skipped, so it does not join the next line.
		while ((c = bufReader.read()) != -1) {
			if (c == '\n')
				continue;
			String line = new StringBuffer(String.valueOf((char) c)).append(
					bufReader.readLine()).toString();
			// Lines starting with "#" are comments; "/n" is compared as the literal two
			// characters.
			if (line.indexOf("#") != 0 && !(line.equals("")) && !(line.equals("/n"))) {
				parseKeyValues(line);
			}
		}
	}
}
