package com.privenor.XAEC.exception;

public class ParseException extends Exception {

	private static final long serialVersionUID = 7219924715357445682L;

	/**
	 * This prefix is prepended to every message returned by getMessage.
	 */
	private static final String ERROR_MESSAGE_PRE = "解析错误：";

	private String message;

	/**
	 * Cause is kept here rather than passed to super, so getCause() returns null.
	 */
	private Throwable parentException;

	public ParseException() {

	}

	/**
	 * Constructor for ParseException.
	 * 
	 * @param message
	 */
	public ParseException(String message) {
		super();
		this.message = message;
	}

	/**
	 * Constructor for ParseException.
	 * 
	 * @param message
	 * 
	 * @param e
	 */
	public ParseException(String message, Throwable e) {
		super();
		this.message = message;
		this.parentException = e;
	}

	/**
	 * Returns the parentException.
	 * 
	 * @return Throwable
	 */
	public Throwable getParentException() {
		return parentException;
	}

	/**
	 * Title: 取错误信息 Description: 取错误信息
	 * 
	 * @return String
	 */
	public String getMessage() {
		// With no message set this returns the prefix followed by "null".
		return ERROR_MESSAGE_PRE + this.message;
	}

}
