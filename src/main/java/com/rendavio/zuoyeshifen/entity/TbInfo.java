/*
 * Serializable holder for a notice or message row: numeric id, kind, title, content and create
 * time, with plain accessors and no checks. Unlike TbStar it does not extend BaseEntity, so it has
 * no audit or sync fields.
 */
package com.rendavio.zuoyeshifen.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 说明信息（公告、消息） 实体类
 */
public class TbInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Numeric id, unlike the string ids used by TbStar.
	 */
	private Long    oid;

	/** 种类，如 公告 */
	private String    sort;

	private String    title;

	private String    content;

	private Date    createTime;

	public void setOid(Long oid)
	{
		this.oid = oid;
	}

	public Long getOid()
	{
		return oid;
	}

	public void setSort(String sort)
	{
		this.sort = sort;
	}

	public String getSort()
	{
		return sort;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getContent()
	{
		return content;
	}

	public void setCreateTime(Date createTime)
	{
		this.createTime = createTime;
	}

	public Date getCreateTime()
	{
		return createTime;
	}
}
