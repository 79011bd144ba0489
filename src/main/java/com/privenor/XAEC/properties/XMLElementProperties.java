/*
 * Loads properties from the child elements of a dom4j element, taking each child's key and value
 * attributes.
 */
package com.privenor.XAEC.properties;

import com.privenor.XAEC.Constants;
import com.privenor.XAEC.exception.NotSupportedPropertiesInput;

import java.io.IOException;
import java.util.Iterator;

import org.dom4j.Element;

public class XMLElementProperties extends ReportProperties {

	private static final long serialVersionUID = 8843894765595281956L;

	public void load(Object input) throws IOException, NotSupportedPropertiesInput {
		if (!(input instanceof Element)) {
			throw new NotSupportedPropertiesInput(Constants.ERROR_MESSAGE_NOTINFOELEMENT);
		}
		Element reportInfoElement = (Element) input;
		for (Iterator iterator = reportInfoElement.elementIterator(); iterator
				.hasNext();) {
			// Every child needs a key attribute, or toUpperCase throws NullPointerException, and a
			// value attribute, since Properties rejects null values. Example: key="code"
			// value="A01" stores "CODE" -> "A01"; a later child with the same key overwrites it.
			Element infoNameElement = (Element) iterator.next();
			String key = infoNameElement.attributeValue("key");
			String value = infoNameElement.attributeValue("value");
			key = key.toUpperCase();
			put(key, value);
		}
	}

}
