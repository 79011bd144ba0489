package com.privenor.XAEC.exception;

public class WriteException extends Exception {

	private static final long serialVersionUID = -6762314926656116541L;

	/**
	 * Uses the same prefix text as ParseException.
	 */
	private static final String ERROR_MESSAGE_PRE = "解析错误：";

	private String message;

	/**
	 * Cause is stored only in this field and not passed to the Throwable cause.
	 */
	private Throwable parentException;

	public WriteException() {

	}

	/**
	 * Constructor for WriteException.
	 * 
	 * @param message
	 */
	public WriteException(String message) {
		super();
		this.message = message;
	}

	/**
	 * Constructor for WriteException.
	 * 
	 * @param message
	 * 
	 * @param e
	 */
	public WriteException(String message, Throwable e) {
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
		// Appends the stored message to the prefix; a missing message gives the prefix followed by
		// "null".
		return ERROR_MESSAGE_PRE + this.message;
	}

}
