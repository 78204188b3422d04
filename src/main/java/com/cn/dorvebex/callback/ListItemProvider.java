package com.cn.dorvebex.callback;

import java.util.List;

/**
 * A second-level menu page that supplies its rows (maps of title and icon) to SecondPageAdapter.
 */
public interface ListItemProvider {
	List buildImageList();
}
