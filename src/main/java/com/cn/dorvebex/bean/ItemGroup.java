package com.cn.dorvebex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本类主要用于组件记录存放和调用
 * 包含title、子数据项和底部footer部分
 */

public final class ItemGroup {

	/**
	 * Both constructors overwrite this initial list.
	 */
	private List items = new ArrayList();
	private String title;
	private String subtitle;
	private String summary;
	private String footer;
	
	
	
	/**
	 * 通过构造函数初始化渲染成员
	 * @param title 记录标题
	 * @param subtitle 记录副标题
	 * @param summary 记录摘要分析
	 * @param items 渲染记录数据
	 * @param footer 组脚记录
	 */
	public ItemGroup(String title,String subtitle,String summary,List items,String footer){
		this.title = title;
		this.subtitle = subtitle;
		this.summary = summary;
		// The list is stored by reference, so the caller's later changes show through getItems().
		this.items = items;
		this.footer = footer;
	}
	
	/**
	 * 构造函数初始化对象
	 * ，不包含数据
	 */
	public ItemGroup(){
		this.title = "";
		this.subtitle = "";
		this.summary = "";
		// The no-argument constructor leaves items null, so getItems() callers must check before
		// iterating.
		this.items = null;
		this.footer = "";
	}
	
	
	/**
	 * 本函数用以获取渲染的标题数据
	 * @return 返回获取到的title
	 */
	public final String getTitle() {
		return title;
	}
	
	/**
	 * 获取渲染的summary字段内容
	 * @return summary摘要说明字段
	 */
	public final String getSummary() {
		return summary;
	}
	
	
	/**
	 * 获取渲染出来的这个组的数据集
	 * @return 渲染数据集对象
	 */
	public final List getItems() {
		return items;
	}
	
	
	/**
	 * 本函数用以获取组脚记录
	 * @return 返回footer字段
	 */
	public final String getFooter() {
		return footer;
	}
	
	
}
