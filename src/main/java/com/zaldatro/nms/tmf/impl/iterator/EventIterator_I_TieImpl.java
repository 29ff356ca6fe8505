/*
 * Serves a copied tail of a StructuredEvent array in batches. createElements must be called first.
 * Each next_n call then hands out up to how_many events from the current position and reports
 * whether more may follow. The array is dropped after the final batch or after destroy().
 */
package com.zaldatro.nms.tmf.impl.iterator;

import CosNotification.StructuredEvent;

import globaldefs.ProcessingFailureException;

import notifications.EventIterator_I_Tie;
import notifications.EventList_THolder;

/**
 * 事件迭代器的实现类
 */
public class EventIterator_I_TieImpl extends EventIterator_I_Tie {

	// 迭代器元素数组
	private StructuredEvent[] elements;

	// 迭代器当前下标
	private int index;

	/**
	 * 当前实例化迭代器中包含的数据
	 */
	public void createElements(StructuredEvent[] elements, int index) {
		// The index parameter shadows the field and must lie between 0 and elements.length. For
		// example, 10 events with index 3 copy elements[3..9] into a 7-slot array, and the field
		// index stays 0.
		StructuredEvent[] remain = new StructuredEvent[elements.length - index];
		for (int i = 0; i < remain.length; i++) {
			remain[i] = elements[index++];
		}
		this.elements = remain;
	}

	// 销毁迭代器
	public void destroy() throws ProcessingFailureException {
		elements = null;
	}

	/**
	 * Returns the size of the copied array, not what is left to read, and returns 0 once the array
	 * has been released.
	 */
	public int getLength() throws ProcessingFailureException {
		if (elements == null) {
			return 0;
		}
		return elements.length;
	}

	// 取出相应的数据
	public boolean next_n(int how_many, EventList_THolder eventList)
			throws ProcessingFailureException {
		if (elements == null) {
			eventList.value = new StructuredEvent[0];
			return false;
		}
		StructuredEvent[] list = null;
		boolean hasMore = false;
		// With 7 events and how_many 5, the first call returns 5 and true, and the second returns
		// 2 and false. If a batch ends exactly on the last event, true is returned and the
		// following call returns an empty batch with false.
		if ((how_many + index) > elements.length) {
			list = new StructuredEvent[elements.length - index];
			hasMore = false;
		} else {
			list = new StructuredEvent[how_many];
			hasMore = true;
		}
		for (int i = 0; i < list.length; i++) {
			list[i] = elements[index++];
		}
		// 如果已经是最后一条信息，为了释放资源，需要在返回之前，销毁此迭代器
		if (!hasMore) {
			elements = null;
		}
		eventList.value = list;
		return hasMore;
	}
}
