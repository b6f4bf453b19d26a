/*
 * Describes one kind of award by id, name, star count, content and image, plus a delete flag and a
 * status, with accessors only.
 */
package com.rendavio.zuoyeshifen.entity;

/**
 * 奖品种类 实体类
 */
public class TbAwardSort extends BaseEntity {

	private static final long serialVersionUID = 1L;

	private String    awardSortId;

	private String    awardSortName;

	/**
	 * Boxed Long: getStars() returns null when never set, so arithmetic on it needs a null check
	 * first.
	 */
	private Long    stars;

	/**
	 * delFlag (Integer) and status (Long) use the same types as in the other entities here; this
	 * class does not interpret their values.
	 */
	private Integer    delFlag;
	private Long    status;

	private String awardContent;
	private String awardImg;
	public void setAwardSortId(String awardSortId)
	{
		this.awardSortId = awardSortId;
	}

	public String getAwardSortId()
	{
		return awardSortId;
	}

	public void setAwardSortName(String awardSortName)
	{
		this.awardSortName = awardSortName;
	}

	public String getAwardSortName()
	{
		return awardSortName;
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

	public void setAwardContent(String awardContent)
	{
		this.awardContent = awardContent;
	}

	public String getAwardContent()
	{
		return awardContent;
	}

	public void setAwardImg(String awardImg)
	{
		this.awardImg = awardImg;
	}

	public String getAwardImg()
	{
		return awardImg;
	}
}
