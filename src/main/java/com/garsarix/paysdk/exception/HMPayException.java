/*
 * Unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package com.garsarix.paysdk.exception;

public class HMPayException extends RuntimeException {

    public HMPayException(String message) {
        super(message);
    }
}
