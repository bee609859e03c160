/*
 * One page of stock tickets with the current page, total page count and entries.
 */
package com.pelvavik.baogu.entity;

import java.util.List;

public class StockTicketBean {

    private int currPage;
    private int totalPage;
    private List<Ticket> list;

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<Ticket> getList() {
        return list;
    }
}
