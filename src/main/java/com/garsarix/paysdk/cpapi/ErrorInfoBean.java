/*
 * Carries a numeric state code and a message to the SDK's failure callbacks.
 */
package com.garsarix.paysdk.cpapi;

public final class ErrorInfoBean {
	private int stateCode;
	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getStateCode() {
		return stateCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setStateCode(int stateCode) {
		
		// Codes 1001 and 1002 are translated to 40001 and 40002; any other value is stored
		// unchanged.
		switch (stateCode) {
		case 1001:
			stateCode = 40001;
			break;
		case 1002:
			stateCode = 40002;
			break;
		}
		this.stateCode = stateCode;
	}

}
