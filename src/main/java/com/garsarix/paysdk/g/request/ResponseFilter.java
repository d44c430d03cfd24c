/*
 * Single-method hook a filter implements; returning false leaves the response for the later steps.
 */
package com.garsarix.paysdk.g.request;

/**
 * One step of a FilterChain. Returns true when it has consumed the response, so the request's
 * callback is skipped.
 */
public interface ResponseFilter {

	boolean doFilter(Object response);
}
