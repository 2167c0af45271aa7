/*
 * Reads, writes and deletes contribution requests and their contribution records through iBATIS
 * mapped statements in the Contributions namespace, keyed by request id. Every request read,
 * single or searched, passes each row through setDescriptions, which fills employee, contributor
 * and requester names, job and department text from employee master records. Saving a request
 * first reads the row to choose between update and insert, then rereads it so the caller gets the
 * described form. Contribution records follow the same update-or-insert rule but are returned
 * without rereading or descriptions.
 */
package com.norvivo.hr.pes.interaction.dao;

import com.norvivo.core.common.dao.CoreSqlMapDao;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.erp.hr.info.EmployeeMaster;
import com.norvivo.core.pas.sh.EmployeeServiceHelper;
import com.norvivo.hr.pes.interaction.info.ContributionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionInfo;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionList;
import com.norvivo.hr.pes.interaction.info.ContributionRequestInteractionSearch;
import com.norvivo.hr.pes.interaction.info.ContributionSearch;
import com.ibatis.dao.client.DaoException;
import com.ibatis.dao.client.DaoManager;

public class ContributionRequestSqlMapDao extends CoreSqlMapDao implements IContributionRequestDao {

	public ContributionRequestSqlMapDao(DaoManager daoManager) {
		super(daoManager);
	}

	@Override
	public ContributionRequestInteractionInfo get(Integer requestId)
			throws DaoException, ApplicationException {
		// Reuses the search statement with only the request id set, expecting at most one row.
		// Descriptions are added only when a row is found, so an unknown id returns null.
		ContributionRequestInteractionSearch search = new ContributionRequestInteractionSearch();
		search.setRequestId(requestId);
		ContributionRequestInteractionInfo info = (ContributionRequestInteractionInfo)queryForObject("Contributions.getContributionRequest", search);
		if (info!=null) {
			info = setDescriptions(info);
		}
		return info;
	}

	@Override
	public ContributionRequestInteractionList search(ContributionRequestInteractionSearch search) throws DaoException, ApplicationException {
		ContributionRequestInteractionList returnList = new ContributionRequestInteractionList();
		// Each returned row is run through setDescriptions and copied into a new list, so each row
		// costs three employee lookups; ten rows mean thirty lookups. An empty result gives an
		// empty list.
		returnList.addAll(queryForList("Contributions.getContributionRequest", search));
		if (returnList!=null) {
			ContributionRequestInteractionList updatedList = new ContributionRequestInteractionList(); 
			for (Object obj: returnList) {
				ContributionRequestInteractionInfo info = (ContributionRequestInteractionInfo)obj;
				info = setDescriptions(info);
				updatedList.add(info);
			}
			return updatedList;
		} else {
			return returnList;
		}
	}

	@Override
	public ContributionRequestInteractionInfo save(ContributionRequestInteractionInfo info) throws DaoException, ApplicationException {
		Integer requestId = info.getRequestId();
		// Updates only when the id is set and a row already exists. A null id, or an id with no
		// stored row, takes the insert path and uses the key the insert returns.
		if (requestId!=null && get(requestId)!=null) {
			update("Contributions.updateContributionRequest", info);
		} else {
			requestId = (Integer) insert("Contributions.insertContributionRequest", info);
		}
		// Rereads by id so the result carries stored values and descriptions rather than the
		// caller's object.
		return get(requestId);
	}

	@Override
	public void delete(Integer requestId) throws DaoException {
		// The parameter object carries only the request id, which is all the delete statement is
		// given.
		ContributionRequestInteractionInfo info = new ContributionRequestInteractionInfo();
		info.setRequestId(requestId);
		delete("Contributions.deleteContributionRequest", info);
	}

	
	@Override
	public ContributionInfo getContribution(Integer requestId) throws DaoException {
		ContributionSearch search = new ContributionSearch();
		search.setRequestId(requestId);
		return (ContributionInfo)queryForObject("Contributions.getContribution", search);
	}

	@Override
	public ContributionInfo saveContribution(ContributionInfo info) throws DaoException {
		Integer requestId = info.getRequestId();
		// Same update-or-insert choice as for requests, tested by reading the contribution stored
		// for this request id.
		if (requestId!=null && getContribution(requestId)!=null) {
			update("Contributions.updateContribution", info);
		} else {
			requestId = (Integer)insert("Contributions.insertContribution", info); 
		}
		// Returns the caller's object as passed, not a reread copy.
		return info;
	}

	@Override
	public void deleteContribution(Integer requestId) throws DaoException {
		ContributionInfo info = new ContributionInfo();
		info.setRequestId(requestId);
		delete("Contributions.deleteContribution", info);
	}

	
	/**
	 * Looks up three people in turn by address number: employee, contributor and requester. A
	 * person with no master record leaves that person's fields unset. Any exception, including one
	 * raised by a null id on info, is rethrown as ApplicationException.
	 */
	public ContributionRequestInteractionInfo setDescriptions(ContributionRequestInteractionInfo info) throws ApplicationException {
		try {
			EmployeeServiceHelper esh = new EmployeeServiceHelper();
			EmployeeMaster empMaster = esh.getEmployeeMasterByAddrNbr(info.getEmployeeId().longValue());
			if (empMaster!=null) {
				// Job text is set only when current job information exists; department and name
				// are set either way.
				if (empMaster.getCurrentJobInformation() != null)
					info.setJobCodeIdDesc(empMaster.getCurrentJobInformation().getFormattedDescription());
				info.setDepartmentDesc(empMaster.getFormattedHomeCostCenterDesc());
				info.setEmployeeAlphaName(empMaster.getFormattedName());
			}
			empMaster = esh.getEmployeeMasterByAddrNbr(info.getContributorId().longValue());
			if (empMaster!=null) {
				info.setContributorAlphaName(empMaster.getFormattedName());
				// A contributor with a termination date, or with no current job information, gets
				// the text TERMINATED instead of a job description. For example, a contributor who
				// is terminated but still has a job record is shown as TERMINATED.
				if (empMaster.getCurrentJobInformation() != null && empMaster.getDateTerminated()==null)
					info.setContributorCurrentJobDesc( empMaster.getCurrentJobInformation().getFormattedDescription() );
				else
					info.setContributorCurrentJobDesc( "TERMINATED" );
				info.setContributorDepartmentDesc(empMaster.getFormattedHomeCostCenterDesc());
			}
			empMaster = esh.getEmployeeMasterByAddrNbr(info.getRequesterId().longValue());
			if (empMaster!=null) {
				info.setRequesterAlphaName(empMaster.getFormattedName());
				// Same terminated rule as for the contributor.
				if (empMaster.getCurrentJobInformation() != null && empMaster.getDateTerminated()==null)
					info.setRequesterCurrentJobDesc( empMaster.getCurrentJobInformation().getFormattedDescription() );
				else
					info.setRequesterCurrentJobDesc( "TERMINATED" );
				info.setRequesterDepartmentDesc(empMaster.getFormattedHomeCostCenterDesc());
			}
			return info;
		} catch (Exception e) {
			throw new ApplicationException(e);
		}
	}

	
}
