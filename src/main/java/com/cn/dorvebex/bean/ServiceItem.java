/*
 * One reminder service from a product's service list, keeping seven of the thirteen fields the
 * server sends.
 */
package com.cn.dorvebex.bean;

import java.util.List;

/**
 * 提醒服务的一项(getServForProductsList.action的resultMsg)
 */
public final class ServiceItem {

	private String serviceId;
	private String serviceName;
	private String curAffectedObj;
	private String serviceInstId;
	private String description;
	/** 是否在用,"1"/"0"(isUse) */
	private String status;
	/** 可设置的阈值组(ItemGroup) */
	private List attrList;

	/**
	 * Leaves every field null, so every getter returns null.
	 */
	public ServiceItem() {
	}

	/**
	 * Arguments follow the server's field names. canAffectedObj, intefaceInfo, intefaceInst,
	 * intefaceType, isOpenAction and sum are dropped. servId, servName, serviceInsId, isUse and
	 * servValveValueList are stored under new names, and the list is kept as given, not copied.
	 */
	public ServiceItem(String canAffectedObj, String curAffectedObj, String description,
			String intefaceInfo, String intefaceInst, String intefaceType, String isOpenAction,
			String isUse, String servId, String servName, List servValveValueList,
			String serviceInsId, String sum) {
		this.serviceId = servId;
		this.serviceName = servName;
		this.curAffectedObj = curAffectedObj;
		this.serviceInstId = serviceInsId;
		this.description = description;
		this.status = isUse;
		this.attrList = servValveValueList;
	}

	public final String getServiceId() { return serviceId; }
	public final String getServiceName() { return serviceName; }
	public final String getCurAffectedObj() { return curAffectedObj; }
	public final String getServiceInstId() { return serviceInstId; }
	public final String getDescription() { return description; }
	public final String getStatus() { return status; }
	public final List getAttrList() { return attrList; }
}
