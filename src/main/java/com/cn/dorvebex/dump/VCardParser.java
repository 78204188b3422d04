/*
 * Reads vCard text from a stream and hands each contact to the handlers in the configuration.
 */
package com.cn.dorvebex.dump;

import java.io.IOException;
import java.io.InputStream;

/**
 * vCard解析器:每解析出一个联系人交给配置中的处理者
 */
public interface VCardParser {

	void setConfig(VCardImportConfig config);

	void parse(InputStream in) throws IOException;
}
