/*
 * Static lookup from type codes "1" through "4" to inventory name strings, filled once when the
 * class loads.
 */
package com.cn.dorvebex.util;

import java.util.HashMap;
import java.util.Map;

public final class InventoryTypes {
	public static final Map typeNames = new HashMap();
	
	static {
		typeNames.put("1", "call_inventory");
		typeNames.put("2", "message_inventory");
		typeNames.put("3", "appreciation_inventory");
		typeNames.put("4", "network_inventory");
	}
}
