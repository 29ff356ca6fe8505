/*
 * Serves a copied tail of a ManagedElement_T array in batches. createElements must be called
 * first, after which next_n moves a shared position forward by up to how_many per call. The copy
 * is released when the last batch is returned or when destroy() is called, and later calls get an
 * empty list.
 */
package com.zaldatro.nms.tmf.impl.iterator;

import globaldefs.ProcessingFailureException;

import managedElement.ManagedElementIterator_I_Tie;
import managedElement.ManagedElementList_THolder;
import managedElement.ManagedElement_T;

/**
 * 管理设备迭代器的实现类
 */
public class ManagedElementIterator_I_TieImpl extends
		ManagedElementIterator_I_Tie {

	// 迭代器元素数组
	private ManagedElement_T[] elements;

	// 迭代器当前下标
	private int index;

	/**
	 * 当前实例化迭代器中包含的数据
	 */
	public void createElements(ManagedElement_T[] elements, int index) {
		// Here index is the parameter, not the field. It must be between 0 and elements.length;
		// for example, 8 elements with index 2 keep elements[2..7], 6 in all.
		ManagedElement_T[] remain = new ManagedElement_T[elements.length - index];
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
		// Reports the total number of copied elements rather than the remaining count; it is 0
		// after release.
		if (elements == null) {
			return 0;
		}
		return elements.length;
	}

	// 取出相应的数据
	public boolean next_n(int how_many, ManagedElementList_THolder meList)
			throws ProcessingFailureException {
		if (elements == null) {
			meList.value = new ManagedElement_T[0];
			return false;
		}
		ManagedElement_T[] list = null;
		boolean hasMore = false;
		// When how_many plus the position exceeds the length, only the remainder is returned with
		// false. An exact fit returns true, so one more call returns an empty list and false.
		if ((how_many + index) > elements.length) {
			list = new ManagedElement_T[elements.length - index];
			hasMore = false;
		} else {
			list = new ManagedElement_T[how_many];
			hasMore = true;
		}
		for (int i = 0; i < list.length; i++) {
			list[i] = elements[index++];
		}
		// 如果已经是最后一条信息，为了释放资源，需要在返回之前，销毁此迭代器
		if (!hasMore) {
			elements = null;
		}
		meList.value = list;
		return hasMore;
	}
}
