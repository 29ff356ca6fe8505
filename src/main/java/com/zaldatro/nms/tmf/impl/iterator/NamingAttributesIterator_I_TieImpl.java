/*
 * Serves a copied tail of an array of naming-attribute lists, one NameAndStringValue_T[] per
 * entry, in batches. createElements must be called before next_n. Each call hands out up to
 * how_many entries from a running position, and the copy is released once the last entry is handed
 * out or destroy() runs.
 */
package com.zaldatro.nms.tmf.impl.iterator;

import globaldefs.NameAndStringValue_T;
import globaldefs.NamingAttributesIterator_I_Tie;
import globaldefs.NamingAttributesList_THolder;
import globaldefs.ProcessingFailureException;

/**
 * 地址迭代器的实现类
 */
public class NamingAttributesIterator_I_TieImpl extends
		NamingAttributesIterator_I_Tie {

	// 迭代器元素数组
	private NameAndStringValue_T[][] elements;

	// 迭代器当前下标
	private int index;

	/**
	 * 当前实例化迭代器中包含的数据
	 */
	public void createElements(NameAndStringValue_T[][] elements, int index) {
		// Only the outer array is new; each inner NameAndStringValue_T[] is shared with the
		// caller's array. With 5 entries and index 1, entries 1 to 4 are kept.
		NameAndStringValue_T[][] remain = new NameAndStringValue_T[elements.length
				- index][];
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
		// A null array, whether from destroy() or from the final batch, reads as length 0.
		// Otherwise the full copied count is reported, not the remaining one.
		if (elements == null) {
			return 0;
		}
		return elements.length;
	}

	// 取出相应的数据
	public boolean next_n(int how_many, NamingAttributesList_THolder nameList)
			throws ProcessingFailureException {
		if (elements == null) {
			nameList.value = new NameAndStringValue_T[0][];
			return false;
		}
		NameAndStringValue_T[][] list = null;
		boolean hasMore = false;
		// Example: 4 entries with how_many 3 give 3 entries and true, then 1 entry and false. 3
		// entries with how_many 3 give true, followed by an empty call that returns false.
		if ((how_many + index) > elements.length) {
			list = new NameAndStringValue_T[elements.length - index][];
			hasMore = false;
		} else {
			list = new NameAndStringValue_T[how_many][];
			hasMore = true;
		}
		for (int i = 0; i < list.length; i++) {
			list[i] = elements[index++];
		}
		// 如果已经是最后一条信息，为了释放资源，需要在返回之前，销毁此迭代器
		if (!hasMore) {
			elements = null;
		}
		nameList.value = list;
		return hasMore;
	}
}
