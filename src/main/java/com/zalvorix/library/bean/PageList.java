/*
 * Holds one page of items with the total record count, and derives the page count from the shared
 * page size.
 */
package com.zalvorix.library.bean;

import java.util.List;

/**
 * 分页集合
 */
public class PageList<T> {

	/**
	 * Static, so one page size applies to every PageList and to BaseRecyclerContract's end-of-data
	 * check.
	 */
	public static int limit = 10;
	/**
	 * 总记录数
	 */
	public long count;
	/**
	 * 分页数据
	 */
	public List<T> list;

	/**
	 * 获取总页数
	 *
	 * @return 总页数
	 */
	public int getTotalPageSize() {

		long totalCount = getTotalCount();
		if (totalCount <= 0) {
			return 0;
		}
		// Ceiling division: 23 records at limit 10 give 2 + 1 = 3 pages.
		return (int) (totalCount % limit == 0 ? totalCount / limit : totalCount / limit + 1);
	}

	public List<T> getList() {
		return list;
	}

	public long getTotalCount() {
		return count;
	}
}
