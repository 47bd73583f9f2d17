/*
 * Orders sales-rank entries by ascending rank for the sort in SalesRankCallback.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.SalesRankBean;

import java.util.Comparator;

class SalesRankComparator implements Comparator<SalesRankBean> {
	final SalesRankCallback owner;

	SalesRankComparator(SalesRankCallback salesRankCallback) {
		this.owner = salesRankCallback;
	}

	// null entries compare as equal
	public int compareByRank(SalesRankBean first,
			SalesRankBean second) {
		// Boxing and compareTo give the natural integer order, so rank 2 against rank 5 returns a
		// negative value and 2 sorts first.
		return first != null && second != null
				? Integer.valueOf(first.rank).compareTo(Integer.valueOf(second.rank))
				: 0;
	}

	@Override
	public int compare(SalesRankBean first, SalesRankBean second) {
		return compareByRank(first, second);
	}
}
