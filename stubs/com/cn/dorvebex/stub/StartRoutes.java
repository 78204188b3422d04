/*
 * Backend replacement (stand-in): the paths of the start chain and the home screen's login.
 */
package com.cn.dorvebex.stub;

final class StartRoutes {

	static void register(BackendServer server) {
	}
}
