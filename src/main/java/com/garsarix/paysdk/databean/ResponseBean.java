/*
 * Plain holder for a response's code, message and success flag, each set and read through its own
 * accessor; a new instance starts with 0, null and false.
 */
package com.garsarix.paysdk.databean;

public class ResponseBean {
    private int code;
    private String message;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

}
