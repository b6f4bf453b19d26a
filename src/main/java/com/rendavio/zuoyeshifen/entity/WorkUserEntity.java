/*
 * Holds a worker profile with statistics: linking user ids, a display name and image, a state
 * string, star counts, BigDecimal averages, a work counter and two timestamps. Unlike TbWorker it
 * does not extend BaseEntity, and it uses a Long id, Integer star and work counters, a String
 * state and the spelling headImg. Values moved between the two therefore need converting.
 */
package com.rendavio.zuoyeshifen.entity;

import java.math.BigDecimal;
import java.util.Date;

public class WorkUserEntity {
   /**
    * workUserId is a Long where TbWorker uses a String workerId. Long.valueOf("42") yields 42L,
    * while a non-numeric id throws NumberFormatException.
    */
   private Long workUserId;
   /** 关联ID */
   private String bindUserId;
   /** 上级用户ID */
   private String parentUserId;
   /** 昵称 */
   private String nikeName;
   /** 头像图像 */
   private String headImg;
   /** 状态 */
   private String state;
   /** 总星数 */
   private Integer stars;
   /** 当前星数 */
   private Integer currectStars;
   /** 平均达标率 */
   private BigDecimal avgScale;
   /** 平均预计用时 */
   private BigDecimal avgPlanTime;
   /** 平均实际用时 */
   private BigDecimal avgRealTime;
   /** 完成任务次数 */
   private Integer workTimes;
   /** 最后完成任务时间 */
   private Date lastWorkTime;
   /** 创建时间 */
   private Date createTime;

   public Long getWorkUserId() {
      return workUserId;
   }

   public void setWorkUserId(Long workUserId) {
      this.workUserId = workUserId;
   }

   public String getBindUserId() {
      return bindUserId;
   }

   public void setBindUserId(String bindUserId) {
      this.bindUserId = bindUserId;
   }

   public String getParentUserId() {
      return parentUserId;
   }

   public void setParentUserId(String parentUserId) {
      this.parentUserId = parentUserId;
   }

   public String getNikeName() {
      return nikeName;
   }

   public void setNikeName(String nikeName) {
      this.nikeName = nikeName;
   }

   public String getHeadImg() {
      return headImg;
   }

   public void setHeadImg(String headImg) {
      this.headImg = headImg;
   }

   public String getState() {
      return state;
   }

   public void setState(String state) {
      this.state = state;
   }

   /**
    * Integer here but Long in TbWorker. Long.intValue() wraps values past Integer.MAX_VALUE, so
    * 2147483648L becomes -2147483648.
    */
   public Integer getStars() {
      return stars;
   }

   public void setStars(Integer stars) {
      this.stars = stars;
   }

   public Integer getCurrectStars() {
      return currectStars;
   }

   public void setCurrectStars(Integer currectStars) {
      this.currectStars = currectStars;
   }

   /**
    * Compare these averages with compareTo, because BigDecimal.equals also checks scale, so 1.0
    * and 1.00 are not equal.
    */
   public BigDecimal getAvgScale() {
      return avgScale;
   }

   public void setAvgScale(BigDecimal avgScale) {
      this.avgScale = avgScale;
   }

   public BigDecimal getAvgPlanTime() {
      return avgPlanTime;
   }

   public void setAvgPlanTime(BigDecimal avgPlanTime) {
      this.avgPlanTime = avgPlanTime;
   }

   public BigDecimal getAvgRealTime() {
      return avgRealTime;
   }

   public void setAvgRealTime(BigDecimal avgRealTime) {
      this.avgRealTime = avgRealTime;
   }

   public Integer getWorkTimes() {
      return workTimes;
   }

   public void setWorkTimes(Integer workTimes) {
      this.workTimes = workTimes;
   }

   /**
    * The Date is returned by reference, so changes to it show in this object.
    */
   public Date getLastWorkTime() {
      return lastWorkTime;
   }

   public void setLastWorkTime(Date lastWorkTime) {
      this.lastWorkTime = lastWorkTime;
   }

   public Date getCreateTime() {
      return createTime;
   }

   public void setCreateTime(Date createTime) {
      this.createTime = createTime;
   }
}
