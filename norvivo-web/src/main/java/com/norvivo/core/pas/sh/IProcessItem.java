package com.norvivo.core.pas.sh;

import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.opensymphony.workflow.InvalidEntryStateException;
import com.opensymphony.workflow.InvalidInputException;
import com.opensymphony.workflow.WorkflowException;

/**
 * One unit of work run for a process id; implementations may fail with workflow exceptions as well
 * as application and system ones.
 */
public interface IProcessItem {

	/**
	 * @param procId process id
	 * @throws ApplicationException
	 * @throws SystemException
	 * @throws InvalidInputException
	 * @throws WorkflowException
	 * @throws InvalidEntryStateException
	 */
	public void execute(Integer procId)
		throws ApplicationException,
			SystemException,
			InvalidInputException,
			WorkflowException,
			InvalidEntryStateException;

}
