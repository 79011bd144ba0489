package com.privenor.XAEC.able;

import org.dom4j.Element;

/**
 *         能够生成Element元素接口
 */
public interface MakeXMLNodeAble {

	/**
	 * 转换为Element
	 * 
	 * @param parentElement
	 *            父元素
	 */
	public void makeXML(Element parentElement);
}
