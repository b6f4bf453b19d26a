/*
 * Carries one award exchange record as plain fields with accessors and no logic. Besides its own
 * id, worker id, use fields and status, it repeats fields that TbAwardSort also holds: sort id and
 * name, content, image and stars.
 */
package com.rendavio.zuoyeshifen.entity;

import java.util.Date;

/**
 * 兑换奖品 实体类
 */
public class TbAwardExchange extends BaseEntity {

	private static final long serialVersionUID = 1L;

	/** 唯一标识 */
	private String    oid;

	private String awardContent;
	private String awardImg;


	/**
	 * Holds a sort id of the same form as TbAwardSort.awardSortId; nothing here checks that such a
	 * sort exists or that awardSortName matches it.
	 */
	private String    awardSortId;

	private String    workerId;
	private String awardSortName;

	/**
	 * stars and status are boxed Long and useFlag is Integer, so each is null until set, and
	 * unboxing it then throws NullPointerException.
	 */
	private Long    stars;
	private Integer    useFlag;

	/**
	 * The Date is stored and returned by reference, so mutating a returned value changes this
	 * record too.
	 */
	private Date    useTime;

	private String    useImg;
	private Long    status;





	public String getAwardSortName() {
		return awardSortName;
	}

	public void setAwardSortName(String awardSortName) {
		this.awardSortName = awardSortName;
	}



	public String getAwardContent() {
		return awardContent;
	}

	public void setAwardContent(String awardContent) {
		this.awardContent = awardContent;
	}

	public String getAwardImg() {
		return awardImg;
	}

	public void setAwardImg(String awardImg) {
		this.awardImg = awardImg;
	}


	public void setOid(String oid)
	{
		this.oid = oid;
	}

	public String getOid()
	{
		return oid;
	}

	public void setAwardSortId(String awardSortId)
	{
		this.awardSortId = awardSortId;
	}

	public String getAwardSortId()
	{
		return awardSortId;
	}

	public void setWorkerId(String workerId)
	{
		this.workerId = workerId;
	}

	public String getWorkerId()
	{
		return workerId;
	}
	public void setStars(Long stars)
	{
		this.stars = stars;
	}

	public Long getStars()
	{
		return stars;
	}
	public void setUseFlag(Integer useFlag)
	{
		this.useFlag = useFlag;
	}

	public Integer getUseFlag()
	{
		return useFlag;
	}
	public void setUseTime(Date useTime)
	{
		this.useTime = useTime;
	}

	public Date getUseTime()
	{
		return useTime;
	}

	public void setUseImg(String useImg)
	{
		this.useImg = useImg;
	}

	public String getUseImg()
	{
		return useImg;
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
