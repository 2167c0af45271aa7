package com.norvivo.ims.asgn.job;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.info.CoreMailInfo;
import com.norvivo.core.common.properties.ConfigProperties;
import com.norvivo.core.common.quartz.job.CoreJob;
import com.norvivo.ims.common.dao.CommonDao;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * This Job executes common inmate assignment maintenance functions. <br>
 * The parameters to this Job are read from the merged JobDataMap.
 * The required parameters are: <br>
 * - INV_ATTENDANCE: Auto invalidate attendance - Y/N
 * - INV_ASGN_STAT: Auto invalidate inmate assignment status - Y/N
 * 
 */

public class AsgnMaintenanceJob extends CoreJob {

  public final static String INV_ATTENDANCE = 
    "AsgnMaint: Invalid Attendance (Y/N)";
	public final static String INV_ASGN_STAT = 
  "AsgnMaint: Invalid Assignment Status (Y/N)";
	
  /**
   * Constructor - registers the INV_ATTENDANCE and INV_ASGN_STAT parameter
   * keys
   */
	public AsgnMaintenanceJob(){
	  this.getDataMapKeys().add(INV_ATTENDANCE);
	  this.getDataMapKeys().add(INV_ASGN_STAT);
	}
	
  /**
   * Job Driver method
   *
   * @param context - The JobExecutionContext.  This contains the JobDataMap with
   *  two of the required parameters - INV_ATTENDANCE and INV_ASGN_STAT.
   * @exception JobExecutionException - thrown when the job fails, after an
   * error e-mail has been sent to the admin list.
   */	
	@Override
	public void doExecute(JobExecutionContext context) 
	                          throws JobExecutionException {

		ArrayList<String> adminEmailList = new ArrayList<String>();
		StringBuffer emailMessage = new StringBuffer();
		
		try {
			
			// The admin list is filled first so the error e-mail in the catch block has
			// recipients; if this step itself fails, that e-mail goes to an empty list.
			adminEmailList.addAll(
			    Arrays.asList(
			        StringUtils.split(
			            ConfigProperties.getPropAsString(
			                "CCANet.Admin.EmailList"), ",")));
			
			JobDataMap data = mergeJobDataMaps(context);
			
			String attendance = data.getString(INV_ATTENDANCE);
			String asgnStat = data.getString(INV_ASGN_STAT);
		 
			CommonDao commonDao = (CommonDao) 
			  ((CoreDaoConfig.getDaomanager()).getDao(CommonDao.class, 
																							  "ims"));
			// Each task runs only when its parameter is exactly "Y"; a missing key, "y" or "N"
			// skips it.
			if ("Y".equals(attendance)){
			  emailMessage.append(commonDao.autoInvalidEventAttend());
			}
			if ("Y".equals(asgnStat)){
			  emailMessage.append(commonDao.autoInvalidInmateAsgnStat());
			}
			// The information e-mail is sent only when the DAO calls returned non-blank text, so a
			// run with nothing to report sends no mail.
			if ((StringUtils.trimToNull(emailMessage.toString()))!= null){
        CoreMailInfo mailInfo = new CoreMailInfo();
        mailInfo.setFrom("asgn.maintenance.job@mailer.example");
        mailInfo.setToList(adminEmailList);
        mailInfo.setSubject("CCANet Inmate Assignment Maintenance - Information");
        StringBuffer message = new StringBuffer(this.getSupportEmailMessage());
        message.append(emailMessage.toString());
        mailInfo.setTextMessage(message.toString());
        mailInfo.sendMail();
			}
		}
		catch (Exception e){
			CoreMailInfo mailInfo = new CoreMailInfo();
      mailInfo.setFrom("asgn.maintenance.job@mailer.example");
      mailInfo.setToList(adminEmailList);
      mailInfo.setSubject("CCANet Inmate Assignment Maintenance - Error");
      StringBuffer message = new StringBuffer(this.getSupportEmailMessage());
      message.append(e.getMessage());
      mailInfo.setTextMessage(message.toString());
      // If sending the error e-mail fails, the mail exception is thrown instead and the original
      // exception is not rethrown.
      try {
        mailInfo.sendMail();
      }
      catch (Exception mailE){
        throw new JobExecutionException(mailE);
      }
   		// The original failure is rethrown after the admins have been told, so the scheduler sees
   		// the job as failed.
   		throw new JobExecutionException(e);
	  }
	}
	
}
