/*
 * Passes each parsed contact to the handlers in the order they were added. With no handlers, the
 * entry is dropped.
 */
package com.cn.dorvebex.dump;

import java.util.ArrayList;
import java.util.List;

/**
 * vCard导入配置:保存处理者,解析出的每个联系人条目依次交给它们
 */
public final class VCardImportConfig {

	private final List<ResolverSource> handlers = new ArrayList<ResolverSource>();

	public final void addHandler(ResolverSource handler) {
		handlers.add(handler);
	}

	final void commit(DumpTarget entry) {
		for (ResolverSource handler : handlers) {
			handler.onEntry(entry);
		}
	}
}
