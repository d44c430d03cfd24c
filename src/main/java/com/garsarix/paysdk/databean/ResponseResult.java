/*
 * Mutable holder for a response code, message and payload; data is a plain Object, so readers must
 * cast it to whatever type the setter stored.
 */
package com.garsarix.paysdk.databean;

public class ResponseResult{
    private int code;
    private String message;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
