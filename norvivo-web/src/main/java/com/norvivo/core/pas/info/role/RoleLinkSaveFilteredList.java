/*
 * Saves a batch of context-role assignments and returns the saved person's refreshed role
 * relations. execute walks the addEmployeeList maps, normalises each row's ids, resolves its
 * context type through getContextId and a role-config search, and saves the row through
 * CoreContextRoleServiceHelper. A failing row is recorded in an error buffer so the other rows
 * still save. It then reloads the relations for the last personId read, appends a root node, adds
 * them to this list, and at the end throws one ApplicationException holding all row errors, if
 * there are any.
 */
package com.norvivo.core.pas.info.role;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.core.common.util.StandardCalendar;
import com.norvivo.core.common.util.filterbuilder.FilteredDomainList;
import com.norvivo.core.lookup.info.LookUp;
import com.norvivo.core.lookup.info.LookUpType;
import com.norvivo.core.lookup.sh.LookupServiceHelper;
import com.norvivo.core.pas.info.ContextRoleTypePersonInfo;
import com.norvivo.core.pas.info.ContextRoleTypePersonList;
import com.norvivo.core.pas.info.CoreContextRoleConfigInfo;
import com.norvivo.core.pas.info.CoreContextRoleConfigList;
import com.norvivo.core.pas.info.CoreContextRoleConfigSearch;
import com.norvivo.core.pas.info.CoreContextRoleInfo;
import com.norvivo.core.pas.info.CoreContextRoleSearch;
import com.norvivo.core.pas.sh.CoreContextRoleServiceHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class RoleLinkSaveFilteredList extends FilteredDomainList {


	@Override
	protected void execute(Map initialDomainCriteria)
			throws ApplicationException {
		// Collects one HTML-formatted line per failed row; it is thrown only after every row and
		// the reload are done.
		StringBuffer errorBuf = new StringBuffer();
		try{
			Long facilityId = (Long)initialDomainCriteria.get("employerErpAddressBookNbr");
			// Declared outside the loop, so it keeps the value from the last row that set it, and
			// that is the person reloaded after the loop; a personId of a type other than Long or
			// Integer leaves the previous row's value in place.
			Integer personId = null;
			List addEmployeeList = (List)initialDomainCriteria.get("addEmployeeList");
			if( addEmployeeList != null ){
				for( int i = 0; i < addEmployeeList.size(); i++ ){
					Map employeeMap = (Map) addEmployeeList.get(i);
					
					// Each row has its own try, so an exception skips only that row.
					try{
						
						if( employeeMap.get("personId") == null ){
							personId = null;
						}else {
							if( employeeMap.get("personId") instanceof Long ){
								personId = ((Long) employeeMap.get("personId")).intValue();
							}else if( employeeMap.get("personId") instanceof Integer ){
								personId = (Integer) employeeMap.get("personId");
							}
						}
						String roleTypeId = null;
						if( employeeMap.get("roleTypeId") == null ){
							roleTypeId = null;
						}else{
							if( employeeMap.get("roleTypeId") instanceof Integer ){
								roleTypeId = ((Integer) employeeMap.get("roleTypeId")).toString();
							}else if( employeeMap.get("roleTypeId") instanceof String ){
								roleTypeId = (String) employeeMap.get("roleTypeId");
							}
						}
						Integer roleTypePersonId = null;
						if( employeeMap.get("roleTypePersonId") == null ){
							roleTypePersonId = null;
						} else{
							if( employeeMap.get("roleTypePersonId") instanceof Long ){
								roleTypePersonId = ((Long)employeeMap.get("roleTypePersonId")).intValue();
							}else if( employeeMap.get("roleTypePersonId") instanceof Integer ){
								roleTypePersonId = (Integer)employeeMap.get("roleTypePersonId");
							}
						}
						
						// A missing or blank ContextType falls back to "PES.EvalRoles" before it
						// is resolved to a lookup id.
						String contextType = (String)employeeMap.get("ContextType");
						if( contextType == null || contextType.trim().length() == 0 ){
							contextType = "PES.EvalRoles";
						}
						Integer contextTypeId = getContextId(contextType);
						Integer contextRoleConfId = (Integer)employeeMap.get("contextRoleConfId");
						Integer displaySeq = (Integer)employeeMap.get("displaySeq");
						Date effectiveDate = (Date)employeeMap.get("effectiveDate");
						Date expirationDate = (Date)employeeMap.get("expirationDate");
						Integer contextRoleId = (Integer) employeeMap.get("contextRoleId");
						
						CoreContextRoleInfo info = new CoreContextRoleInfo();
						// A row without a personId throws here and is recorded as a failed row.
						info.setPersonId(new Integer(personId.intValue()));
						info.setContextTypeDescription(contextType);
						if(roleTypeId != null)
							info.setRoleTypeId(new Integer(roleTypeId));			
						if(roleTypePersonId != null)
							info.setRoleTypePersonId(roleTypePersonId);
						info.setContextRoleConfId(contextRoleConfId);
						
						info.setDisplaySeq(displaySeq);
						if(effectiveDate != null)
							info.setEffectiveDate(new StandardCalendar(effectiveDate));
						if(expirationDate != null)
							info.setExpirationDate(new StandardCalendar(expirationDate));
						if( contextRoleId != null ){
							info.setContextRoleId(contextRoleId);
						}
						
						CoreContextRoleConfigInfo cfgInfo = null;
						CoreContextRoleConfigSearch cfgSearch = new CoreContextRoleConfigSearch();
						cfgSearch.setContextTypeId(contextTypeId);
						// A null or non-numeric roleTypeId throws here, so a save needs a role
						// type even though the info above allows it to be absent.
						cfgSearch.setRoleTypeId(Integer.parseInt(roleTypeId));
						CoreContextRoleServiceHelper roleSH = new CoreContextRoleServiceHelper();
						CoreContextRoleConfigList list = roleSH.searchContextRoleConfig(cfgSearch);
						if(list!=null && !list.isEmpty()){
							cfgInfo = (CoreContextRoleConfigInfo)list.get(0);
						}
						// With no matching configuration cfgInfo stays null and this line throws,
						// which fails the row; with several matches the first one is used.
						info.setContextTypeId(cfgInfo.getContextTypeId());
						
						roleSH.saveContextRole(info);
					}catch(Exception e ){
						// A message containing "null" from index 2 onward gets a short line with
						// only the person name; for example "x is null" gives "Null Pointer
						// Exception on record: " followed by the name. Other messages list the
						// name, message, role type description and role-type person name.
						if( e.getMessage() != null && e.getMessage().indexOf("null") > 1 ){
							errorBuf.append("Null Pointer Exception on record: ");
							errorBuf.append(employeeMap.get("personAlphaName"));
							errorBuf.append(" <br><br>\r\n");
						}else{
							errorBuf.append(employeeMap.get("personAlphaName"));
							errorBuf.append(" ");
							errorBuf.append(e.getMessage());
							errorBuf.append(" ");
							errorBuf.append(employeeMap.get("roleTypeDesc"));
							errorBuf.append(" ");
							errorBuf.append(employeeMap.get("roleTypePersonAlphaName"));
							errorBuf.append(" <br><br>\r\n");
						}
					}
				}
			}
			//re-search to get updated list
			if( personId != null ){
			CoreContextRoleSearch search = new CoreContextRoleSearch();
			search.setPersonId(new Integer(personId.intValue()));
			CoreContextRoleServiceHelper roleSH = new CoreContextRoleServiceHelper();
			
			// Find the evaluations/employees
			ContextRoleTypePersonList list = roleSH.getEmployeeRoleRelationPerPerson(personId,new StandardCalendar());
			// Add root information
			ContextRoleTypePersonInfo employee = new ContextRoleTypePersonInfo();
			int i = 0;
			// The root node is added only when the reload returned rows, and its name, job and
			// department details are copied from the first row; personId 1 and contextRoleId -1
			// mark it as the synthetic root.
			if(i<list.size()){
				ContextRoleTypePersonInfo row = (ContextRoleTypePersonInfo)list.get(i);
				employee.setPersonAlphaName(row.getPersonAlphaName());
				employee.setPersonId(new Integer(1));
				employee.setContextRoleId(new Integer(-1));
				employee.setRoleTypePersonAlphaName(row.getPersonAlphaName());
				employee.setRoleTypePersonId(row.getPersonId());
				employee.setCurrentJobInformation(row.getCurrentJobInformation());
				employee.setDepartmentName(row.getDepartmentName());
				employee.setJobCode(row.getJobCode());
				employee.setRoleTyepPersonDeptName(row.getDepartmentName());
				employee.setRoleTypePersonJobDesc(row.getCurrentJobInformation());
				list.add(employee);
			}

			this.addAll(list);
			}
			
			// Throwing after addAll means rows already saved stay saved and this list is already
			// filled when the caller sees the error; the catch below turns it into an
			// ApplicationException with the same text.
			if( errorBuf.length() > 0 ){
				throw new Exception( errorBuf.toString() );
			}
		}catch(Exception e){
			throw new ApplicationException( e.getMessage() );
		}
	}
	
	/**
	 * Resolves a context description to its lookup id in two steps: it fetches the lookup type
	 * described as "ContextType" and parses its id, then finds the lookup with this description
	 * under that type. Returns null when no such lookup exists; a SystemException from either step
	 * is wrapped in an ApplicationException.
	 */
	private Integer getContextId(String contextDescription) throws ApplicationException{
		Integer contextId = null;
		
		LookupServiceHelper lsh = new LookupServiceHelper();
		LookUpType lookupType;
		try {
			lookupType = lsh.getLookUpTypeByDescription("ContextType");
		} catch (SystemException e) {
			throw new ApplicationException(e);
		}
		Integer contextTypeId = Integer.parseInt(lookupType.getID());
		LookUp lookup;
		try {
			lookup = lsh.getLookUpByDescription(contextDescription, contextTypeId);
			if( lookup != null ){
				contextId = Integer.parseInt(lookup.getID());
			}
		} catch (SystemException e) {
			throw new ApplicationException(e);
		}
		
		return contextId;
	}

}
