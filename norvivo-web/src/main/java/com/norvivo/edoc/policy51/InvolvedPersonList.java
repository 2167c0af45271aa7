package com.norvivo.edoc.policy51;

import com.norvivo.core.common.info.CoreList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanComparator;
import org.apache.commons.collections.comparators.NullComparator;

/**
 * A list that holds only InvolvedPerson objects and hands out system ids as they are added.
 */
public class InvolvedPersonList extends CoreList {
	public InvolvedPersonList() {
		super();
	}

	public InvolvedPersonList(InvolvedPersonList aList) {
		super(aList);
	}

	/**
	 *  add a new InvolvedPerson object
	 */
	@Override
	public boolean add(Object object) {
		// Other types are rejected here so the casts in the methods below cannot fail.
		if (!(object instanceof InvolvedPerson)) {
			throw new IllegalArgumentException(
			"PersonInvolvedList only deals with PersonInvolved objects");
		}
		InvolvedPerson info = (InvolvedPerson) object;
		// An existing id is kept as is; only a missing one is filled in.
		if (info.getSystemId() == null) {
			info.setSystemId(getNextSystemId());
		}
		return super.add(object);
	}

	/**
	 * Generates the next available system id.
	 *
	 * @return the next system id
	 */
	public Integer getNextSystemId() {
		// Passes are repeated until one finds no element matching id, so the result is the
		// smallest unused id whatever the list order. Ids 1,2,3 give 4, and the order 2,1 gives 3.
		int id = 1;
		boolean taken = true;
		while (taken) {
			taken = false;
			Iterator it = iterator();
			while (it.hasNext()) {
				InvolvedPerson info = (InvolvedPerson) it.next();
				if (info.getSystemId() != null && info.getSystemId().intValue() == id) {
					id++;
					taken = true;
				}
			}
		}
		return new Integer(id);
	}

	/**
	 * Finds the InvolvedPerson with the given personIdNumber.
	 *
	 * @param thePersonId The personIdNumber to find the person by.
	 * @return the InvolvedPerson with the given personIdNumber, null if no such InvolvedPerson exists
	 */
	public InvolvedPerson findByPersonId(String thePersonId) {
		InvolvedPerson info;
		Iterator it = iterator();
		while (it.hasNext()) {
			info = (InvolvedPerson) it.next();
			// thePersonId must not be null, or a NullPointerException is thrown. The first match
			// is returned.
			if (thePersonId.equals(info.getPersonIdNumber())) {
				return info;
			}
		}
		return null;
	}

	public InvolvedPersonList getInmatesInvolved(){
		InvolvedPersonList returnList = new InvolvedPersonList();
		Iterator it = this.iterator();
		while(it.hasNext()){
			InvolvedPerson info = (InvolvedPerson) it.next();
			if ("Inmate".equals(info.getPersonType())){
				// The same objects are shared, not copied, and add keeps their existing system
				// ids.
				returnList.add(info);
			}
		}
		return returnList;
	}

	public InvolvedPersonList getEmployeesInvolved(){
		InvolvedPersonList returnList = new InvolvedPersonList();
		Iterator it = this.iterator();
		while(it.hasNext()){
			InvolvedPerson info = (InvolvedPerson) it.next();
			if ("Employee".equals(info.getPersonType())){
				returnList.add(info);
			}
		}
		return returnList;
	}

	public InvolvedPersonList getInjuredInvolved(){
		InvolvedPersonList returnList = new InvolvedPersonList();
		Iterator it = this.iterator();
		while(it.hasNext()){
			InvolvedPerson info = (InvolvedPerson) it.next();
			if ("Yes".equals(info.getInjury())){
				returnList.add(info);
			}
		}
		return returnList;
	}

	public InvolvedPersonList getParticipantsInvolved(){
		InvolvedPersonList returnList = new InvolvedPersonList();
		Iterator it = this.iterator();
		while(it.hasNext()){
			InvolvedPerson info = (InvolvedPerson) it.next();
			if (InvolvedPerson.PERSON_INVOLVEMENT_TYPE_PARTICIPANT.equals(info.getPersonInvolvementType())){
				returnList.add(info);
			}
		}
		// Sorted by personType, with nulls handled by NullComparator so that null types do not
		// throw.
		Collections.sort (returnList, new BeanComparator("personType", new NullComparator()));
		return returnList;
	}

	public Collection getSuggestionList(){

		Collection suggestList = new ArrayList();
		Iterator it = this.iterator();
		while(it.hasNext()){
			InvolvedPerson info = (InvolvedPerson) it.next();
			// Gives one entry per person, in list order, with "null" for missing suggestions.
			suggestList.add(info.getSuggestString());
		}

		return suggestList;
	}

}
