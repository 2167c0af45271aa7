/*
 * Declares an empty public class with no fields or methods.
 */
package com.norvivo.core.erp.hr.interaction;

public class EmployeeInteractionHelper {

}
