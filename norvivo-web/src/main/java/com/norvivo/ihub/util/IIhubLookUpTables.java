/*
 * Five status table key constants, each string equal to its field name; interface fields are
 * implicitly final, so implementers share these values unchanged.
 */
package com.norvivo.ihub.util;

public interface IIhubLookUpTables {
	
	public static String IHUB_ENDPOINT_STATUS = "IHUB_ENDPOINT_STATUS";
	public static String IHUB_ENDPOINT_LOG_STATUS = "IHUB_ENDPOINT_LOG_STATUS";
	public static String IHUB_EVENT_STATUS = "IHUB_EVENT_STATUS";
	public static String IHUB_SUBSCRIPTION_STATUS = "IHUB_SUBSCRIPTION_STATUS";
	public static String IHUB_NOTIFICATION_STATUS = "IHUB_NOTIFICATION_STATUS";

}
