/*
 * Models one task as a bean holding planned and actual timing, pause counters, star counts, a
 * summary and the worker's display fields. It has accessors and no other logic, so nothing keeps
 * related fields consistent. Many fields share names and types with TbTaskWorker (realTime, the
 * real begin and end times, stopTimes, stopTotal, realStars, summary, summaryImg, workerId,
 * nikeName, headimg), so values can move between the two through matching getters and setters.
 */
package com.rendavio.zuoyeshifen.entity;

import java.util.Date;

/**
 * 任务 实体类
 */
public class TbTask extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * taskSortName is set separately from taskSortId; nothing here checks that the name belongs to
	 * that sort.
	 */
	private String    taskSortName;

	private String    taskId;

	private String    taskSortId;

	private String    taskContent;

	private String    taskImg;

	/**
	 * planTime and realTime are independent Longs; this class does not compute realTime from
	 * realBeginTime and realEndTime.
	 */
	private Long    planTime;

	private Long    realTime;

	/**
	 * All four Date fields here (planBeginTime, realBeginTime, realEndTime, lastBeginTime) are
	 * stored and returned by reference, so mutating a returned Date alters this task.
	 */
	private Date planBeginTime;

	private Date    realBeginTime;

	private Date    realEndTime;

	/**
	 * stopTimes and stopTotal are separate boxed counters; no setter derives one from the other.
	 */
	private Long    stopTimes;

	private Long    stopTotal;

	private Long    stars;
	/**
	 * delFlag is Integer and status is Long; unboxing either while null throws
	 * NullPointerException.
	 */
	private Integer    delFlag;
	private Long    status;
	private String summary;
	private String summaryImg;
	/**
	 * realStars is kept apart from stars; setting one never changes the other.
	 */
	private Long realStars;
	private String workerId;
	private String nikeName;
	private String headimg;
	private Date lastBeginTime;
	public Date getLastBeginTime() {
		return lastBeginTime;
	}

	public void setLastBeginTime(Date lastBeginTime) {
		this.lastBeginTime = lastBeginTime;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getSummaryImg() {
		return summaryImg;
	}

	public void setSummaryImg(String summaryImg) {
		this.summaryImg = summaryImg;
	}

	public String getWorkerId() {
		return workerId;
	}

	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}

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

	public String getTaskSortName() {
		return taskSortName;
	}

	public void setTaskSortName(String taskSortName) {
		this.taskSortName = taskSortName;
	}




	public void setTaskId(String taskId)
	{
		this.taskId = taskId;
	}

	public String getTaskId()
	{
		return taskId;
	}

	public void setTaskSortId(String taskSortId)
	{
		this.taskSortId = taskSortId;
	}

	public String getTaskSortId()
	{
		return taskSortId;
	}

	public void setTaskContent(String taskContent)
	{
		this.taskContent = taskContent;
	}

	public String getTaskContent()
	{
		return taskContent;
	}

	public void setTaskImg(String taskImg)
	{
		this.taskImg = taskImg;
	}

	public String getTaskImg()
	{
		return taskImg;
	}

	public void setPlanTime(Long planTime)
	{
		this.planTime = planTime;
	}

	public Long getPlanTime()
	{
		return planTime;
	}

	public void setRealTime(Long realTime)
	{
		this.realTime = realTime;
	}

	public Long getRealTime()
	{
		return realTime;
	}

	public void setPlanBeginTime(Date planBeginTime)
	{
		this.planBeginTime = planBeginTime;
	}

	public Date getPlanBeginTime()
	{
		return planBeginTime;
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

	public void setStars(Long stars)
	{
		this.stars = stars;
	}

	public Long getStars()
	{
		return stars;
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
