/*
 * Holds ResponseFilters in insertion order and asks all of them about each response.
 */
package com.garsarix.paysdk.g.request;

import java.util.ArrayList;
import java.util.List;

public class FilterChain {
	private List filters = new ArrayList();

	public FilterChain() {
	}

	public FilterChain(ResponseFilter... filtersArr) {
		if (filtersArr == null) {
			throw new IllegalArgumentException("filters is Null");
		}
		for (ResponseFilter filter : filtersArr) {
			addFilter(filter);
		}
	}

	public void addFilter(ResponseFilter filter) {
		this.filters.add(filter);
	}

	public boolean applyFilters(Object response) {
		boolean flag = false;
		// Every filter runs even after one returns true. The result is true if any filter returned
		// true, and false for an empty chain.
		for (ResponseFilter filter : (List<ResponseFilter>) filters) {
			boolean tmp = filter.doFilter(response);
			if (tmp) {
				flag = true;
			}
		}
		return flag;
	}
}
