/*
 * Backend replacement (stand-in): the list of each area's Routes class, registered on every reset.
 */
package com.cn.dorvebex.stub;

final class RouteRegistry {

	static void registerAll(BackendServer server) {
		StartRoutes.register(server);
		BusinessRoutes.register(server);
		KnowRoutes.register(server);
		IndexRoutes.register(server);
		UserRoutes.register(server);
		QueryRoutes.register(server);
		ServicesRoutes.register(server);
	}
}
