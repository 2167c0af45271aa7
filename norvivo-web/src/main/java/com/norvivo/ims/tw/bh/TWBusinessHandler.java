/*
 * Wraps a TW data access object and a remote HTTP endpoint for login, session checks, lookups,
 * searches, saving appointments and registering patients. The constructor picks a DAO context from
 * a static host-to-context table and builds the endpoint URL from the environment host, so both
 * depend on the environment string given at construction. Login and session validation post small
 * XML documents to that endpoint and read the XML reply with an XmlCursor, treating any
 * Error/Description element as a failure. Most methods log errors and wrap them in
 * ApplicationException.
 */
package com.norvivo.ims.tw.bh;

import com.norvivo.core.common.dao.CoreDaoConfig;
import com.norvivo.core.common.services.exception.ApplicationException;
import com.norvivo.core.common.services.exception.SystemException;
import com.norvivo.ims.connectr.dao.TranslationTableLookUpDao;
import com.norvivo.ims.ims2.inmate.info.Inmate;
import com.norvivo.ims.tw.dao.TWDAO;
import com.norvivo.ims.tw.info.Appointment;
import com.norvivo.ims.tw.info.AppointmentList;
import com.norvivo.ims.tw.info.AppointmentSearch;
import com.norvivo.ims.tw.info.HousingList;
import com.norvivo.ims.tw.info.HousingSearch;
import com.norvivo.ims.tw.info.PatientList;
import com.norvivo.ims.tw.info.PatientSearch;
import com.norvivo.ims.tw.info.ProviderList;
import com.norvivo.ims.tw.info.ProviderSearch;
import com.norvivo.ims.tw.info.User;
import com.ibatis.dao.client.DaoManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

/**
 * Business handler for TW lookups, searches and remote session handling.
 */
public class TWBusinessHandler {

	private static Log m_logger = LogFactory.getLog(TWBusinessHandler.class);

	/**
	 * Set by initDaoManager, which the constructor calls before getDao needs it.
	 */
	private DaoManager daoManager;

    private TWDAO twDao;

    /**
     * Fixed in the constructor; setEnvironment changes only m_environment, not this URL.
     */
    private String m_server; // The server to connect to for remote web actions.

	private String m_environment;

    private void initDaoManager() {
        daoManager = CoreDaoConfig.getDaomanager();
    }

	/**
	 * Maps an environment host to a DAO context name; every entry maps to the same context, which
	 * is also the default for unknown hosts.
	 */
	private static Map contextMap = null;

	private TranslationTableLookUpDao translationDao;
	
	public static String ENVIRONMENT_PROD = "medweb.example";

	static{
		contextMap = new HashMap();
		contextMap.put("10.99.101.85", "ims.tw.nobop");
		contextMap.put("medweb.example", "ims.tw.nobop");

		contextMap.put("app-03.example", "ims.tw.nobop");	
		contextMap.put("10.1.1.213", "ims.tw.nobop");

		contextMap.put("app-04.example", "ims.tw.nobop");	
		contextMap.put("10.1.1.214", "ims.tw.nobop");

		contextMap.put("10.1.1.166", "ims.tw.nobop");
		contextMap.put("10.1.1.167", "ims.tw.nobop");
	}

    public TWBusinessHandler(String environment) throws SystemException, ApplicationException {
        initDaoManager();
		m_environment = environment;

		try{
			m_server = "http://" + environment + "/ahsweb/IDXWFData.asp";
			
			String context = (String)contextMap.get(environment);
			if(context == null){
				context = "ims.tw.nobop";
			}
			// A failure here is logged and surfaces as SystemException, so no handler is built
			// without a DAO.
			twDao = (TWDAO)daoManager.getDao(TWDAO.class, context);

		} catch (Exception e) {
			m_logger.error("Error initializing twDao. ", e);
			throw new SystemException(e);
		}
	}

	public void setEnvironment(String environment){
		m_environment = environment;
	}

	public String getEnvironment(){
		return m_environment;
	}

	/**
	 * Posts the string as the raw request body to m_server with a new HttpClient per call and
	 * returns the response body as text; any failure is logged and wrapped in
	 * ApplicationException.
	 */
	private String sendHTTPRequest(String post) throws ApplicationException {
		try {
			PostMethod postMethod = new PostMethod(m_server);
			ByteArrayRequestEntity xmlRequest = new ByteArrayRequestEntity(post.getBytes());
			postMethod.setRequestEntity(xmlRequest);
			postMethod.setRequestHeader("Content-type", "application/x-www-form-urlencoded");
			HttpClient client = new HttpClient();
			client.executeMethod(postMethod);
			String strXMLResponse = postMethod.getResponseBodyAsString();
			postMethod.releaseConnection();
			return strXMLResponse;
		}
		catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
	}

	/**
	 * The user has to exist in the DAO before the remote check runs; on success the given session
	 * id is stored on the returned user. Every exception, including the ones thrown inside, comes
	 * out rewrapped as ApplicationException.
	 */
	public User validateSession(String userName, String sessionId) throws SystemException, ApplicationException {
        try {
			User user = twDao.getUserInfo(userName);
			
			if (user == null) {
				throw new ApplicationException("Invalid user name.");
			}

			user.setUsername(userName);

			StringBuilder xmlRequest = new StringBuilder();
			xmlRequest.append("<UI.ObjectGet>");
			xmlRequest.append("<Type>User</Type>");

			// escapeXml keeps user-supplied text from changing the structure of the request XML.
			xmlRequest.append("<Key>").append(StringEscapeUtils.escapeXml(userName)).append("</Key>");
			xmlRequest.append("<WFHeader>");
			xmlRequest.append("<Session>").append(StringEscapeUtils.escapeXml(sessionId)).append("</Session>");
			xmlRequest.append("</WFHeader>");
			xmlRequest.append("</UI.ObjectGet>");
			String xmlResponse = sendHTTPRequest(xmlRequest.toString());
			XmlObject xmlObj = XmlObject.Factory.parse(xmlResponse);
			XmlCursor cursor = xmlObj.newCursor();
			// push and pop restore the cursor position around each path selection.
			cursor.push();
			cursor.selectPath("$this/Error/Description");
			if (cursor.hasNextSelection()) {
				cursor.toNextSelection();
				throw new ApplicationException(cursor.getTextValue());
			}
			cursor.clearSelections();
			cursor.pop();

			user.setTwSessionId(sessionId);

			return user;
		}
		catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
    }

	public User login(String userName, String password) throws SystemException, ApplicationException {
        try {
			User user = twDao.getUserInfo(userName);

			if (user == null) {
				throw new ApplicationException("Invalid user name.");
			}

			user.setUsername(userName);
			user.setPassword(password);

			boolean authenticate = true;

			if (authenticate) {
				StringBuilder xmlRequest = new StringBuilder();
				xmlRequest.append("<User.Login>");
				// Username and password are trimmed before sending; a null password throws here
				// and is rewrapped like any other failure.
				xmlRequest.append("<Username>").append(StringEscapeUtils.escapeXml(userName.trim())).append("</Username>");
				xmlRequest.append("<Password>").append(StringEscapeUtils.escapeXml(password.trim())).append("</Password>");
				xmlRequest.append("<System/>");
				xmlRequest.append("<Role/>");
				xmlRequest.append("<UI>IDXWF</UI>");
				xmlRequest.append("<CLR>F</CLR>");		

				xmlRequest.append("<WFHeader>");
				xmlRequest.append("<Session/>");					
				xmlRequest.append("</WFHeader>");

				xmlRequest.append("</User.Login>");					

				String xmlResponse = sendHTTPRequest(xmlRequest.toString());
				XmlObject xmlObj = XmlObject.Factory.parse(xmlResponse);

				XmlCursor cursor = xmlObj.newCursor();

				cursor.push();
				cursor.selectPath("$this/Error/Description");
				if (cursor.hasNextSelection()) {
					cursor.toNextSelection();
					throw new ApplicationException(cursor.getTextValue());
				}
				cursor.clearSelections();
				cursor.pop();

				// The session id is read from this path of the login reply; login fails when it is
				// absent.
				cursor.selectPath("$this/User.LoginResponse/CONTEXT/ACTIVE/SES");
				if (!cursor.hasNextSelection()) {
					throw new ApplicationException("Could not get session id.");
				}
				cursor.toNextSelection();

				user.setTwSessionId(cursor.getTextValue());

				cursor.clearSelections();
				cursor.pop();
			}
	
			return user;
		}
		catch (Exception e) {
			m_logger.error(e);
			throw new ApplicationException(e);
		}
    }

    public List getLookupValues(String aTableName) throws SystemException, ApplicationException{
    	try{
    		return twDao.getLookupValues(aTableName);
    	} catch (Exception e) {
			m_logger.error(e);
    		throw new ApplicationException(e);
    	}
    }

    /**
	 * Returns the appointment list for a lookup appointment search.
	 *
	 * @param search
	 * @return AppointmentList
	 * @throws SystemException
	 * @throws ApplicationException
	 */
	public AppointmentList searchAppointment(AppointmentSearch search) throws SystemException, ApplicationException{
    	try{
			// Each appointment is tagged with this handler's environment and the search's client
			// time zone value.
			AppointmentList list = twDao.searchAppointment(search);

			Iterator it = list.iterator();
			while(it.hasNext()){
				Appointment appt = (Appointment)it.next();
				appt.setEnvironment(this.getEnvironment());
				appt.setClientSTDTZ(search.getClientSTDTZ());
			}
			return list;
    	} catch (Exception e) {
			m_logger.error(e);
    		throw new ApplicationException(e);
    	}
	}

    public Appointment saveAppointment(Appointment info) throws SystemException, ApplicationException{
    	try {
			return twDao.saveAppointment(info);
		} catch (Exception e) {
			m_logger.error(e);
    		// Only the cause's message is passed on, not the exception itself.
    		throw new ApplicationException(e.getCause().getMessage());
		}
    }

    public ProviderList searchProvider(ProviderSearch search) throws SystemException, ApplicationException{
    	try{
    		return twDao.searchProvider(search);
    	} catch (Exception e) {
			m_logger.error(e);
    		throw new ApplicationException(e);
    	}
    }

	public HousingList searchHousing(HousingSearch search) throws SystemException, ApplicationException{
		try{
    		return twDao.searchHousing(search);
    	} catch (Exception e) {
			m_logger.error(e);
    		throw new ApplicationException(e);
    	}
	}

    public PatientList searchPatient(PatientSearch search) throws SystemException, ApplicationException{
    	try{
    		return twDao.searchPatient(search);
    	} catch (Exception e) {
			m_logger.error(e);
    		throw new ApplicationException(e);
    	}
    }

	/**
	 * Unlike the other methods, failures are only logged and the method returns null instead of
	 * throwing.
	 */
	public String registerPatient(Inmate ims2Inmate, int messageType)
	{
		String result = null;

		try {
			result = twDao.registerPatient(ims2Inmate, messageType);
		} catch (Exception e) {
			m_logger.error(e);
		} 
		return result;
	}

}
