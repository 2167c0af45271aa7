/*
 * A list restricted to TranslationTableValue entries. Its linear scans find an entry by its three
 * inputs, filter entries by output, and collect distinct first inputs in first-seen order.
 */
package com.norvivo.ims.connectr.info;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

public class TranslationTableValueList extends CoreList {

	public TranslationTableValueList() {
		super();
	}

	public TranslationTableValueList(TranslationTableValueList list) {
		super(list);
	}

	public boolean add(Object object) {
		// Null also fails instanceof, so adding null throws IllegalArgumentException like any
		// other wrong type.
		if (!(object instanceof TranslationTableValue))
			throw new IllegalArgumentException(
					"TranslationTableValueList only deals with TranslationTableValue objects");

		return super.add(object);
	}

	/**
	 * Finds and returns the TranslationTableValue when the specified
	 * parameters match
	 * 
	 * @param input1
	 * @param input2
	 * @param input3
	 */
	public TranslationTableValue findByTableInput(String input1, String input2,
			String input3) {
		TranslationTableValue info = null;
		Iterator it = this.iterator();
		while (it.hasNext()) {
			info = (TranslationTableValue) it.next();
			// StringUtils.equals treats two nulls as equal, so a null argument matches entries
			// whose input is null. The first match in iteration order wins, and no match gives
			// null.
			if (StringUtils.equals(input1, info.getTableInput1())
					&& StringUtils.equals(input2, info.getTableInput2())
					&& StringUtils.equals(input3, info.getTableInput3())) {
				return info;
			}

		}
		return null;
	}

	public TranslationTableValueList getListByOutput(String output) {
		TranslationTableValue info = null;
		TranslationTableValueList returnList = new TranslationTableValueList();
		Iterator it = this.iterator();
		while (it.hasNext()) {
			info = (TranslationTableValue) it.next();
			if (info.getTableOutput().equals(output)) {
				// Goes through the checked add above; the result is a new list holding the same
				// entry objects.
				returnList.add(info);
			}
		}

		return returnList;
	}

	public ArrayList getDistinctTableInput1() {
		TranslationTableValue info = null;
		ArrayList returnList = new ArrayList();
		Iterator it = this.iterator();
		while (it.hasNext()) {
			info = (TranslationTableValue) it.next();
			// contains uses equals, so duplicates collapse and a null input1 is kept once; for
			// example, inputs A, B, A give [A, B].
			if (!returnList.contains(info.getTableInput1())) {
				returnList.add(info.getTableInput1());
			}
		}

		return returnList;
	}
}
