/*
 * Star record row. It extends BaseEntity's audit and sync fields with a string id, a kind, a
 * title, the child and task it concerns, a star count and a status. StarRecordActivity sorts by
 * oid descending to put new records first, so oid values must sort in insertion order.
 */
package com.rendavio.zuoyeshifen.entity;

/**
 * 加星记录 实体类
 */
public class TbStar extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 唯一标识 */
	private String    oid;

	/** 加星种类，如 手动加星 */
	private String    sort;

	private String    title;

	private String    workerId;

	private String    taskId;

	/**
	 * Long wrapper, so an unset count is null rather than 0.
	 */
	private Long    stars;

	private Long    status;

	public void setOid(String oid)
	{
		this.oid = oid;
	}

	public String getOid()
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

	public void setWorkerId(String workerId)
	{
		this.workerId = workerId;
	}

	public String getWorkerId()
	{
		return workerId;
	}

	public void setTaskId(String taskId)
	{
		this.taskId = taskId;
	}

	public String getTaskId()
	{
		return taskId;
	}

	public void setStars(Long stars)
	{
		this.stars = stars;
	}

	public Long getStars()
	{
		return stars;
	}

	public void setStatus(Long status)
	{
		this.status = status;
	}

	public Long getStatus()
	{
		return status;
	}
}
