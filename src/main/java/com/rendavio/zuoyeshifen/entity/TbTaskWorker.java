/*
 * Records one worker's run of one task. A row of its own, keyed by oid, pairs a taskId with a
 * workerId and holds the actual timing, pause counters, realStars and summary for that pair. These
 * fields match TbTask by name and type, and nikeName and headimg repeat the worker's display
 * fields.
 */
package com.rendavio.zuoyeshifen.entity;

import java.util.Date;

/**
 * 孩子任务 实体类
 */
public class TbTaskWorker extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Nothing here stops two rows from naming the same taskId and workerId pair.
	 */
	private String    oid;

	//任务id
	private String    taskId;

	private String    workerId;

	private Long    realTime;

	/**
	 * Dates are held by reference: the setter keeps the caller's instance and the getter hands it
	 * back.
	 */
	private Date    realBeginTime;

	private Date    realEndTime;

	private Long    realStars;
	/**
	 * These accessors come before the nikeName and headimg declarations below; Java lets methods
	 * use fields declared anywhere in the class body.
	 */
	public Long getRealStars() {
		return realStars;
	}

	public void setRealStars(Long realStars) {
		this.realStars = realStars;
	}

	public String getNikeName() {
		return nikeName;
	}

	public void setNikeName(String nikeName) {
		this.nikeName = nikeName;
	}

	public String getHeadimg() {
		return headimg;
	}

	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}

	private String nikeName;
	private String  headimg;

	/**
	 * stopTimes and stopTotal are boxed and set independently, not derived from the begin and end
	 * times.
	 */
	private Long    stopTimes;

	private Long    stopTotal;

	private String summary;
	private String summaryImg;
	private Integer    delFlag;
	private Long    status;


	public void setOid(String oid)
	{
		this.oid = oid;
	}

	public String getOid()
	{
		return oid;
	}

	public void setTaskId(String taskId)
	{
		this.taskId = taskId;
	}

	public String getTaskId()
	{
		return taskId;
	}

	public void setWorkerId(String workerId)
	{
		this.workerId = workerId;
	}

	public String getWorkerId()
	{
		return workerId;
	}

	public void setRealTime(Long realTime)
	{
		this.realTime = realTime;
	}

	public Long getRealTime()
	{
		return realTime;
	}

	public void setRealBeginTime(Date realBeginTime)
	{
		this.realBeginTime = realBeginTime;
	}

	public Date getRealBeginTime()
	{
		return realBeginTime;
	}

	public void setRealEndTime(Date realEndTime)
	{
		this.realEndTime = realEndTime;
	}

	public Date getRealEndTime()
	{
		return realEndTime;
	}


	public void setStopTimes(Long stopTimes)
	{
		this.stopTimes = stopTimes;
	}

	public Long getStopTimes()
	{
		return stopTimes;
	}

	public void setStopTotal(Long stopTotal)
	{
		this.stopTotal = stopTotal;
	}

	public Long getStopTotal()
	{
		return stopTotal;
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

	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	public String getSummary()
	{
		return summary;
	}

	public void setSummaryImg(String summaryImg)
	{
		this.summaryImg = summaryImg;
	}

	public String getSummaryImg()
	{
		return summaryImg;
	}
}
