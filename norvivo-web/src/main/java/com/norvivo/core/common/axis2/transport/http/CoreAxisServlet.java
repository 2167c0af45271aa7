/*
 * Extends the Axis2 servlet in two ways: it rebuilds the schema of any service that declares an
 * extraClass parameter at startup, and it handles SOAP POSTs with its own status and fault logic.
 * init lets the superclass load the configuration first, then replaces the schema and type table
 * of each service that has extraClass. doPost passes non-REST posts to HTTPTransportUtils and
 * waits when processing is suspended or held. It answers 202 when nothing was written, and turns
 * faults into 500, a binding-defined code, or 202 when addressing redirects them. closeReader
 * starts true and can be changed by initParams.
 */
package com.norvivo.core.common.axis2.transport.http;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.axiom.om.impl.builder.StAXBuilder;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.AddressingHelper;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.OperationContext;
import org.apache.axis2.description.AxisBindingMessage;
import org.apache.axis2.description.AxisBindingOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.Parameter;
import org.apache.axis2.engine.Handler;
import org.apache.axis2.transport.RequestResponseTransport;
import org.apache.axis2.transport.http.AxisServlet;
import org.apache.axis2.transport.http.HTTPTransportUtils;
import org.apache.axis2.util.JavaUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.ws.java2wsdl.SchemaGenerator;

public class CoreAxisServlet extends AxisServlet {

    /**
     * Set on the response before anything is written, because the servlet API allows setBufferSize
     * only before output begins.
     */
    private static final int BUFFER_SIZE = 8192; // use 8K buffers

    private static final Log log = LogFactory.getLog(CoreAxisServlet.class);

    /**
     * Decides whether closeStaxBuilder closes the request's builder. It is true by default, and
     * once axis2.close.reader is present only an explicitly true value keeps it true.
     */
    private boolean closeReader;

    /**
     * Runs from the constructor, so the default is in place before init or initParams.
     */
    private void initFields() {
        closeReader = true;
    }

    /**
     * Axis2 1.2 names the superclass of a bean as the base of its schema type, but describes only
     * the classes that operations and properties reach and reads no extraClass parameter. The schema
     * of a service whose services.xml names one (InmateWebService: PreBookAbstractInfo, the fields
     * of PreBookWSInfo) is generated again with that class.
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        // Runs after super.init so that axisConfiguration already holds the deployed services; a
        // service without extraClass keeps its schema unchanged.
        for (Iterator it = axisConfiguration.getServices().values().iterator(); it.hasNext();) {
            AxisService service = (AxisService) it.next();
            Parameter extraClass = service.getParameter("extraClass");
            if (extraClass != null) {
                try {
                    // Uses the service's own target namespace and prefix, so the rebuilt schema
                    // keeps the namespace of the one it replaces. A missing or non-String
                    // ServiceClass throws here and ends in the ServletException below.
                    SchemaGenerator generator = new SchemaGenerator(service.getClassLoader(), ((String) service.getParameterValue("ServiceClass")).trim(),
                            service.getSchematargetNamespace(), service.getSchematargetNamespacePrefix());
                    ArrayList extraClasses = new ArrayList();
                    // The whole trimmed value becomes a single list entry, so only one class name
                    // is taken from extraClass.
                    extraClasses.add(((String) extraClass.getValue()).trim());
                    generator.setExtraClasses(extraClasses);
                    // The old schemas are cleared so the service does not carry both versions. The
                    // type table is swapped as well, so type lookups match the new schema.
                    service.getSchema().clear();
                    service.addSchema(generator.generateSchema());
                    service.setTypeTable(generator.getTypeTable());
                } catch (Exception e) {
                    // Any failure aborts servlet initialization.
                    throw new ServletException(e);
                }
            }
        }
    }

    /**
     * Processes the POST request. <p/> This is used to handle the 'raw' XML POST
     * requests.
     *
     * @param req the servlet request
     * @param res the servlet response
     * @throws javax.servlet.ServletException
     * @throws java.io.IOException
     */

    protected void doPost(HttpServletRequest req, HttpServletResponse res)
            throws ServletException, IOException {

        // set response buffersize
        res.setBufferSize(BUFFER_SIZE);

        initContextRoot(req);

        MessageContext msgContext = null;
        OutputStream out = res.getOutputStream();

        String contentType = req.getContentType();
        // REST content types go to the branches at the end; every other content type is processed
        // as SOAP.
        if (!HTTPTransportUtils.isRESTRequest(contentType)) {

            msgContext = createMessageContext(req, res);
            msgContext.setProperty("ContentType", contentType);

            try {

                String requestSoapAction = req.getHeader("SOAPAction");
                if (requestSoapAction == null) {
                    // A request without the SOAPAction header is processed with this literal
                    // two-quote value instead of null.
                    requestSoapAction = "\"\""; // to be passed into the method
                }                

                Handler.InvocationResponse pi = HTTPTransportUtils.processHTTPPostRequest(
                        msgContext,
                        new BufferedInputStream(req.getInputStream()),
                        new BufferedOutputStream(out),
                        contentType,
                        requestSoapAction,
                        req.getRequestURL().toString());

                Boolean holdResponse =
                        (Boolean) msgContext.getProperty("HoldResponse");

                // In either case the thread blocks in awaitResponse, so doPost does not return and
                // commit the response before the reply is ready.
                if(pi.equals(Handler.InvocationResponse.SUSPEND) || (holdResponse != null && Boolean.TRUE.equals(holdResponse))) {
                    ((RequestResponseTransport) msgContext.getProperty("RequestResponseTransportControl")).awaitResponse();
                }

                Object contextWritten = null;

                OperationContext operationContext = msgContext.getOperationContext();
                if (operationContext != null) {
                    contextWritten = operationContext.getProperty("CONTENT_WRITTEN");
                }

                // The charset is read from the message context, and string concatenation turns an
                // unset property into the text null.
                res.setContentType("text/xml; charset=" + msgContext.getProperty("CHARACTER_SET_ENCODING"));

                // Only the exact String "true" counts as written. A Boolean TRUE, a missing
                // property or a null operation context all leave status 202.
                if ( (contextWritten == null) ||
                        !"true".equals(contextWritten)) {
                    // Nothing to write, so set the response SC to 202
                    res.setStatus(HttpServletResponse.SC_ACCEPTED);
                }
            } catch (AxisFault e) {
                log.debug(e);
                if (msgContext == null) {
                    throw new ServletException(e);
                }

                // A failure while writing this fault is only logged inside processAxisFault, so
                // doPost still returns normally.
                processAxisFault(msgContext, res, out, e);

            } catch (Throwable t) {
                // Any other error is wrapped in a new AxisFault and written the same way, but a
                // failure while writing it is rethrown as ServletException.
                log.error(t);

                if (msgContext == null) {
                    throw new ServletException(t);
                }

                try {
                    // A redirected fault gets 202, because its body goes to another endpoint and
                    // not back in this response.
                    if (AddressingHelper.isFaultRedirected(msgContext)) {
                        res.setStatus(HttpServletResponse.SC_ACCEPTED);
                    } else {
                        // 500 is the default. If the binding declares an HTTP code for the fault
                        // named by faultName, that code replaces it; a whttp:code of 400 ends as
                        // status 400.
                        res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                        AxisBindingOperation axisBindingOperation = (AxisBindingOperation) msgContext.getProperty("AxisBindingOperation");
                        if (axisBindingOperation != null) {
                            AxisBindingMessage message = axisBindingOperation.getFault((String) msgContext.getProperty("faultName"));
                            if (message != null) {
                                Integer code = (Integer) message.getProperty("whttp:code");
                                if (code != null) res.setStatus(code.intValue());
                            }
                        }
                    }
                    handleFault(msgContext, out, new AxisFault(t.toString(), t));
                } catch (AxisFault e1) {
                    log.info(e1);
                    throw new ServletException(e1);
                }
                // The request's builder is closed here after the fault is written, subject to
                // closeReader.
                closeStaxBuilder(msgContext);
            }

        } else if (!disableREST) {
            // With REST enabled, a REST content type is handed to ProcessRESTRequest as a POST.
            new ProcessRESTRequest(
                    "POST",
                    req,
                    res).processXMLRequest();
        } else {
            // With REST disabled, a REST post gets the superclass's disabled-REST error response.
            disableRESTErrorMessage(res);
        }

    }

    /**
     * Chooses the status the same way as doPost's Throwable branch, but writes the given AxisFault
     * and only logs a failure to write it.
     */
    private void processAxisFault(MessageContext msgContext, HttpServletResponse res, OutputStream out, AxisFault e) {
        try {
            if (AddressingHelper.isFaultRedirected(msgContext)) {
                res.setStatus(HttpServletResponse.SC_ACCEPTED);
            } else {
                res.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                AxisBindingOperation axisBindingOperation = (AxisBindingOperation) msgContext.getProperty("AxisBindingOperation");
                if (axisBindingOperation != null) {
                    AxisBindingMessage message = axisBindingOperation.getFault((String) msgContext.getProperty("faultName"));
                    if (message != null) {
                        Integer code = (Integer) message.getProperty("whttp:code");
                        if (code != null) res.setStatus(code.intValue());
                    }
                }

            }
            handleFault(msgContext, out, e);
        } catch (AxisFault e2) {
            log.info(e2);
        }
    }

    /**
     * Does nothing when closeReader is false or the context is null. Any failure while getting,
     * casting or closing the envelope's builder becomes a ServletException.
     */
    private void closeStaxBuilder(MessageContext messageContext) throws ServletException {
        if (closeReader && (messageContext != null)) {
            try {
                StAXBuilder builder =
                        ((StAXBuilder) messageContext.getEnvelope().getBuilder());
                if (builder != null) {
                    builder.close();
                }
            } catch (Exception e) {
                log.debug(e);
                throw new ServletException(e);
            }
        }
    }

    /**
     * Reads axis2.close.reader after the superclass has read its own parameters; if the parameter
     * is absent, closeReader keeps the value set in the constructor.
     */
    protected void initParams() {
        super.initParams();

        Parameter closeReaderParam =
                axisConfiguration.getParameter("axis2.close.reader");

        if (closeReaderParam != null) {
            closeReader = JavaUtils.isTrueExplicitly(closeReaderParam.getValue());
        }
    }


    public CoreAxisServlet() {
        super();
        initFields();
    }


}
