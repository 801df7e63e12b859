/*
 * One page of results together with its paging counters and totals.
 */
package com.evsavo.app.water.bean.response;

import java.util.List;

public class RespList<T> {
    public int currentPage;
    public int pageSize;
    public int totalCount;
    public int totalPage;
    public List<T> result;
}
