/*
 * Receives one contact from DumpTarget.dump as sections of keys and items.
 */
package com.cn.dorvebex.dump;

/**
 * 逐字段输出一个联系人条目(见{@link DumpTarget#dump(DumpSink)})
 */
interface DumpSink {

	void begin();

	void writeKey(DumpKey key);

	boolean writeItem(DumpItem item);

	void end();

	void newLine();
}
