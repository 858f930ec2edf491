package com.zalvorix.point_inspect.bean;

import java.util.List;

/**
 * One page from the server. The rows are in content; getList() returns the same list.
 */
public class PageInfo<T> {
    public int totalPages;
    public int totalElements;
    public boolean first;
    public List<T> content;

    public List<T> getList() {
        return content;
    }
}
