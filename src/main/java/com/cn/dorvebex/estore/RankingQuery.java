/*
 * Mutable request settings shared by the activity and AppListLoadTask, with startIndex rewritten
 * for each page. ApiClient sends only startIndex, maxNum, appCategoryId, orderDirec and condition.
 */
package com.cn.dorvebex.estore;

public final class RankingQuery {
	public int startIndex = 0;// 期望返回的数据内容起始下标，如：0
	public int maxNum = 0x9;// 期望获取的数据内容个数
	public String priceFilter = "all";// 计费类型，all代表所有
	public String appCategoryId = "all";// 应用业务分类Id，all表示所有
	public String platformFilter = "all";// 平台分类ID，all表示所有
	public String versionFilter = "all";// 运行环境分类ID，all表示所有
	public String resolutionFilter = "all";// 分辨率分类ID，all表示所有
	public String brandFilter = "all";// 品牌分类ID，all表示所有
	public String orderBy = "addTime";// 排序类型：addTime代表按应用添加时间排序
	public String orderDirec = "desc";// 排序方向，desc为降序，asc为升序
	public String condition = "popularApp";// 查询条件popularApp代表热门应用

}
