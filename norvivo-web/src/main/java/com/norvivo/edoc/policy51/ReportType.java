package com.norvivo.edoc.policy51;

import java.io.Serializable;

/**
 * The report type selected on the incident report form.
 */
public class ReportType implements Serializable
{
}
