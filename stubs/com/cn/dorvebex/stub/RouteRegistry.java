/*
 * Backend replacement (stand-in): the list of each area's Routes class, registered on every reset.
 */
package com.cn.dorvebex.stub;

final class RouteRegistry {

	static void registerAll(BackendServer server) {
		StartRoutes.register(server);
	}
}
