/*
 * Returns a new empty header map for any url, so no headers are added.
 */
package com.danikula.videocache.t;

import java.util.HashMap;
import java.util.Map;

public class a implements b {

	@Override
	public Map<String, String> addHeaders(String url) {
		return new HashMap<>();
	}
}
