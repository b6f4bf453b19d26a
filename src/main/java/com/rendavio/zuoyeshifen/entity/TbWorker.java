/*
 * Represents one worker as a bean with its own id, two user ids linking it to other users, star
 * totals, a work counter with the last work time, a display name and image, an order number and
 * two flags. Only accessors are present, so nothing updates stars, workTimes and lastWorkTime
 * together.
 */
package com.rendavio.zuoyeshifen.entity;

import java.util.Date;

/**
 * 孩子 实体类
 */
public class TbWorker extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String    workerId;

	/**
	 * Both ids are plain strings that may be null; neither is checked against a user here.
	 */
	private String    bindUserId;

	private String    parentUserId;

	/**
	 * stars and currectStars are independent; no method here derives one from the other.
	 */
	private Long    stars;

	private Long    currectStars;
	/**
	 * workTimes is a boxed Long, so getWorkTimes() + 1 throws NullPointerException while it is
	 * still null.
	 */
	private Long    workTimes;

	/**
	 * Stored and returned by reference, like every Date in these entities.
	 */
	private Date    lastWorkTime;

	private Integer    delFlag;

	private Long    status;

	private String headimg;
	private String nikeName;
	private Integer orderNum;

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public void setWorkerId(String workerId)
	{
		this.workerId = workerId;
	}

	public String getWorkerId()
	{
		return workerId;
	}

	public void setBindUserId(String bindUserId)
	{
		this.bindUserId = bindUserId;
	}

	public String getBindUserId()
	{
		return bindUserId;
	}

	public void setParentUserId(String parentUserId)
	{
		this.parentUserId = parentUserId;
	}

	public String getParentUserId()
	{
		return parentUserId;
	}

	public void setNikeName(String nikeName)
	{
		this.nikeName = nikeName;
	}

	public String getNikeName()
	{
		return nikeName;
	}

	public void setHeadimg(String headimg)
	{
		this.headimg = headimg;
	}

	public String getHeadimg()
	{
		return headimg;
	}

	public void setStars(Long stars)
	{
		this.stars = stars;
	}

	public Long getStars()
	{
		return stars;
	}

	public void setCurrectStars(Long currectStars)
	{
		this.currectStars = currectStars;
	}

	public Long getCurrectStars()
	{
		return currectStars;
	}

	public void setWorkTimes(Long workTimes)
	{
		this.workTimes = workTimes;
	}

	public Long getWorkTimes()
	{
		return workTimes;
	}

	public void setLastWorkTime(Date lastWorkTime)
	{
		this.lastWorkTime = lastWorkTime;
	}

	public Date getLastWorkTime()
	{
		return lastWorkTime;
	}

	public void setDelFlag(Integer delFlag)
	{
		this.delFlag = delFlag;
	}

	public Integer getDelFlag()
	{
		return delFlag;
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
