package com.norvivo.ims.common.ui;

import com.norvivo.core.common.info.CoreFileObject;
import com.norvivo.ims.common.info.IInteraction;
import com.norvivo.ims.common.info.InteractionList;
import com.jenkov.prizetags.tree.itf.ITreeNode;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Orders interaction file nodes by the structure sort sequence of the matching interaction, and
 * falls back to node type and then name.
 */
public class InteractionFileNodeComparator implements Comparator {

	/**
	 * Map of interaction sequence for reference no.
	 */
	Map intRefMap = new HashMap();

	/**
	 * The keys are interaction references, so they must match the trimmed, extension-free URIs
	 * built in compare; a duplicate reference keeps the last sequence.
	 */
	public InteractionFileNodeComparator(InteractionList anIntList) {
		Iterator it = anIntList.iterator();
		while (it.hasNext()) {
			IInteraction anInt = (IInteraction) it.next();
			intRefMap.put(anInt.getInteractionReference(), anInt.getStructureSortSeq());
		}
	}

	/**
	 * (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 * @param o1
	 * @param o2
	 * @return
	 */
	@Override
	public int compare(Object o1, Object o2) {
		ITreeNode node1 = (ITreeNode) o1; // jenkov.com stuff
		ITreeNode node2 = (ITreeNode) o2; // jenkov.com stuff
		CoreFileObject coreFile1 = (CoreFileObject) node1.getObject();
		CoreFileObject coreFile2 = (CoreFileObject) node2.getObject();
		//keep only the part from "/Inmate/" on - we don't want to sort differently whenever inmate details in file URIs change
		String file1URI = "/Inmate/" + StringUtils.substringAfter(coreFile1.getFileObject().getName().getURI(), "/Inmate/");
		String file2URI = "/Inmate/" + StringUtils.substringAfter(coreFile2.getFileObject().getName().getURI(), "/Inmate/");

		try {
			//remove file extension
			String fileExt1 = coreFile1.getFileExtension();
			String fileExt2 = coreFile2.getFileExtension();
			if (fileExt1 != null) {
				// This replaces every occurrence of ".ext", not only the suffix.
				file1URI = StringUtils.replace(file1URI, "." + fileExt1, "");
			}
			if (fileExt2 != null) {
				file2URI = StringUtils.replace(file2URI, "." + fileExt2, "");
			}
		} catch (Exception e) {
		}

		Integer interactionSeq1 = (Integer) intRefMap.get(file1URI);
		Integer interactionSeq2 = (Integer) intRefMap.get(file2URI);
		// Sequence order is used only when both files map to an interaction; a mapped file sorts
		// before an unmapped one, and the fallback orders unmapped files among themselves.
		if (interactionSeq1 != null && interactionSeq2 != null) {
			if (interactionSeq1.intValue() == interactionSeq2.intValue()) {
				return 0;
			} else if (interactionSeq1.intValue() > interactionSeq2.intValue()) {
				return 1;
			} else {
				return -1;
			}
		}
		if (interactionSeq1 != null || interactionSeq2 != null) {
			return interactionSeq1 != null ? -1 : 1;
		}
		// Compare node types
		int theOrder = String.CASE_INSENSITIVE_ORDER.compare(node2.getType(), node1.getType());
		// If node types match, compare names
		if (theOrder == 0)
			return String.CASE_INSENSITIVE_ORDER.compare(node1.getName(), node2.getName());
		return theOrder;
	}

}
