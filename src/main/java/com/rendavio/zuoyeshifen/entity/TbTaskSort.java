/*
 * Names one task category by id and name, with an ordering number, a delete flag and a status, and
 * no behaviour beyond accessors.
 */
package com.rendavio.zuoyeshifen.entity;

/**
 * 任务种类 实体类
 */
public class TbTaskSort extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String    taskSortId;

	private String    taskSortName;
	/**
	 * orderNum is a boxed Integer, so a comparator sorting by it must handle null wherever it was
	 * never set.
	 */
	private Integer  orderNum;

	private Integer    delFlag;

	private Long    status;

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public void setTaskSortId(String taskSortId)
	{
		this.taskSortId = taskSortId;
	}

	public String getTaskSortId()
	{
		return taskSortId;
	}

	public void setTaskSortName(String taskSortName)
	{
		this.taskSortName = taskSortName;
	}

	public String getTaskSortName()
	{
		return taskSortName;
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
