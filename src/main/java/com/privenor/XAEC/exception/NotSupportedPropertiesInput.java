/*
 * Throwable whose getMessage returns the constructor's message unchanged; being no Exception,
 * catch(Exception) does not take it.
 */
package com.privenor.XAEC.exception;

public class NotSupportedPropertiesInput extends Throwable {
	
	private static final long serialVersionUID = 7707960664845467934L;
	
	private String message;
	
	public NotSupportedPropertiesInput(String message){
		this.message = message;
	}
	
	@Override
	public String getMessage(){
		return this.message;
	}
}
