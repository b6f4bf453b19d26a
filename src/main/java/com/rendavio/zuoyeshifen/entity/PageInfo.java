/*
 * Tracks paging for list loads. reset returns to page 1, nextPage advances after each load, and
 * isFirstPage tells a caller to replace the list rather than append to it. The order fields only
 * hold values for callers.
 */
package com.rendavio.zuoyeshifen.entity;

/**
 * 分页信息
 */
public class PageInfo {
    /** 页码，从1开始 */
    private int pageNum = 1;
    /**
     * No setter, so every caller pages in blocks of ten.
     */
    private int pageSize = 10;
    private String orderByColumn = "";
    private String isAsc = "desc";

    public void reset() {
        pageNum = 1;
    }

    public void nextPage() {
        pageNum++;
    }

    public boolean isFirstPage() {
        return pageNum == 1;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getOrderByColumn() {
        return orderByColumn;
    }

    public void setOrderByColumn(String orderByColumn) {
        this.orderByColumn = orderByColumn;
    }

    public String getIsAsc() {
        return isAsc;
    }
}
