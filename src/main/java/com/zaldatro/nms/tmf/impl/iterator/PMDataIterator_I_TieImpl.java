/*
 * Serves a copied tail of a PMData_T array in batches. createElements has to run before next_n,
 * which hands out up to how_many entries from a shared position per call. The copy is dropped once
 * the last entry has been returned or after destroy(), and any later call yields an empty list
 * with false.
 */
package com.zaldatro.nms.tmf.impl.iterator;

import globaldefs.ProcessingFailureException;

import performance.PMDataIterator_I_Tie;
import performance.PMDataList_THolder;
import performance.PMData_T;

/**
 * 性能数据迭代器的实现类
 */
public class PMDataIterator_I_TieImpl extends PMDataIterator_I_Tie {

	// 迭代器元素数组
	private PMData_T[] elements;

	// 迭代器当前下标
	private int index;

	/**
	 * 当前实例化迭代器中包含的数据
	 */
	public void createElements(PMData_T[] elements, int index) {
		// The parameter index selects where copying starts and must not exceed elements.length;
		// for example, 6 entries with index 4 keep 2.
		PMData_T[] remain = new PMData_T[elements.length - index];
		for (int i = 0; i < remain.length; i++) {
			remain[i] = elements[index++];
		}
		this.elements = remain;
	}

	// 销毁迭代器
	public void destroy() throws ProcessingFailureException {
		elements = null;
	}

	public int getLength() throws ProcessingFailureException {
		// Reports how many entries were copied, not how many remain; it returns 0 once the array
		// has been released.
		if (elements == null) {
			return 0;
		}
		return elements.length;
	}

	// 取出相应的数据
	public boolean next_n(int how_many, PMDataList_THolder pmDataList)
			throws ProcessingFailureException {
		if (elements == null) {
			pmDataList.value = new PMData_T[0];
			return false;
		}
		PMData_T[] list = null;
		boolean hasMore = false;
		// Example: 6 entries with how_many 4 give 4 with true, then 2 with false. An exact fit
		// returns true and leaves one trailing empty call.
		if ((how_many + index) > elements.length) {
			list = new PMData_T[elements.length - index];
			hasMore = false;
		} else {
			list = new PMData_T[how_many];
			hasMore = true;
		}
		for (int i = 0; i < list.length; i++) {
			list[i] = elements[index++];
		}
		// 如果已经是最后一条信息，为了释放资源，需要在返回之前，销毁此迭代器
		if (!hasMore) {
			elements = null;
		}
		pmDataList.value = list;
		return hasMore;
	}
}
