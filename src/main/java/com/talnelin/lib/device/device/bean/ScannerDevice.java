/*
 * Serializable bean describing one scanner device: an id, a data version number, a name, a model,
 * a scan type and a category, each with a plain getter and setter and no validation.
 */
package com.talnelin.lib.device.device.bean;

import java.io.Serializable;

/**
 * @Description：扫描仪设备对象
 */
public class ScannerDevice implements Serializable {
	/**
	 * A fixed value lets stored instances still deserialize after compatible class changes,
	 * instead of failing on a recomputed identifier.
	 */
	private static final long serialVersionUID = -7828680846874184803L;

	private String id;// 设备id

	private long versionNo;// 数据版本

	private String name;// 名称

	private String mode;// 型号

	private String scanType;// 扫描类型

	private String type;// 设备分类

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public long getVersionNo() {
		return versionNo;
	}

	public void setVersionNo(long versionNo) {
		this.versionNo = versionNo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getScanType() {
		return scanType;
	}

	public void setScanType(String scanType) {
		this.scanType = scanType;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
