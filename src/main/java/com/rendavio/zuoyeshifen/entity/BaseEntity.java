/*
 * Holds the audit and sync fields that entities such as TbStar extend: who created and last
 * updated a row and when, a sync flag and a sync time. It is Serializable, so subclasses can be
 * put into a Bundle or Intent as whole objects. The accessors are plain holders with no checks.
 */
package com.rendavio.zuoyeshifen.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 实体类公共字段：创建、修改和同步信息
 */
public class BaseEntity implements Serializable {

	/**
	 * Fixed version id, so serialized objects stay readable while the fields are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * SetWorkActivity fills both creator and updater from Global.userId.
	 */
	private String    createBy;

	private Date    createTime;

	private String    updateBy;

	private Date    updateTime;

	/** 同步标志 0未同步 1已同步 */
	private Integer    syncFlag;

	private Date    syncTime;

	public String getCreateBy()
	{
		return createBy;
	}

	public void setCreateBy(String createBy)
	{
		this.createBy = createBy;
	}

	public Date getCreateTime()
	{
		return createTime;
	}

	public void setCreateTime(Date createTime)
	{
		this.createTime = createTime;
	}

	public String getUpdateBy()
	{
		return updateBy;
	}

	public void setUpdateBy(String updateBy)
	{
		this.updateBy = updateBy;
	}

	public Date getUpdateTime()
	{
		return updateTime;
	}

	public void setUpdateTime(Date updateTime)
	{
		this.updateTime = updateTime;
	}

	public Integer getSyncFlag()
	{
		return syncFlag;
	}

	public void setSyncFlag(Integer syncFlag)
	{
		this.syncFlag = syncFlag;
	}

	public Date getSyncTime()
	{
		return syncTime;
	}

	public void setSyncTime(Date syncTime)
	{
		this.syncTime = syncTime;
	}
}
