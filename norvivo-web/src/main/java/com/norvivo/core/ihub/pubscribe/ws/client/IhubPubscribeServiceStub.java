
        /**
        * IhubPubscribeServiceStub.java
        *
        * This file was auto-generated from WSDL
        * by the Apache Axis2 version: 1.2 Apr 27, 2007 (04:14:19 IST)
        */
        package com.norvivo.core.ihub.pubscribe.ws.client;

        

        /*
        *  IhubPubscribeServiceStub java implementation
        */

        
        public class IhubPubscribeServiceStub extends org.apache.axis2.client.Stub
        {
        /**
         * Holds one request-response operation per service call, filled by populateAxisService in
         * a fixed order. Each public method picks its operation by a hard index: 0 submitEvent, 1
         * getNotifications, 2 updateNotificationStatus, 3 updateNotificationListStatus, 4
         * logEndpointError, 5 logEndpointInfo. The order here and those indices must change
         * together.
         */
        protected org.apache.axis2.description.AxisOperation[] _operations;

        //hashmaps to keep the fault mapping
        private java.util.HashMap faultExceptionNameMap = new java.util.HashMap();
        /**
         * Maps a fault detail QName to the fully qualified name of the exception class that the
         * blocking methods build by reflection. It is read only after faultExceptionNameMap has
         * confirmed the QName. A class name that cannot be loaded falls back to rethrowing the
         * original fault.
         */
        private java.util.HashMap faultExceptionClassNameMap = new java.util.HashMap();
        /**
         * Maps the same detail QName to the class that fromOM parses the detail element into,
         * before the result goes to the exception's setFaultMessage. Every key in
         * faultExceptionNameMap needs an entry here and in the class-name map.
         */
        private java.util.HashMap faultMessageMap = new java.util.HashMap();

    
    /**
     * Builds the service description this stub sends through: a new AxisService and six
     * request-response operations, each added to the service and also kept in _operations. It must
     * run before the constructor creates the ServiceClient, because that client is built around
     * _service and later resolves operations by name from it.
     */
    private void populateAxisService() throws org.apache.axis2.AxisFault {

     //creating the Service with a unique name
     _service = new org.apache.axis2.description.AxisService("IhubPubscribeService" + this.hashCode());
     
    

        //creating the operations
        org.apache.axis2.description.AxisOperation __operation;
    


        // Sized for exactly the six operations created below. Another operation needs a larger
        // array and its own index, used the same way in both of its public methods.
        _operations = new org.apache.axis2.description.AxisOperation[6];
        
                   // OutInAxisOperation models one request followed by one response. This matches
                   // how every public method sends a single envelope and then reads, or is called
                   // back with, a single reply.
                   __operation = new org.apache.axis2.description.OutInAxisOperation();
                

            // The operation name has an empty namespace. The public methods pass this same QName
            // to createClient through _operations[0].getName(), so the name is written only once.
            __operation.setName(new javax.xml.namespace.QName("", "submitEvent"));
	    // Adding the operation to _service is what lets ServiceClient.createClient find it by name
	    // later. An operation kept only in the array could not be resolved.
	    _service.addOperation(__operation);
	    
	    
	    
            // Slot 0 is the one read by submitEvent and startsubmitEvent.
            _operations[0]=__operation;
            
        
                   __operation = new org.apache.axis2.description.OutInAxisOperation();
                

            // The name for slot 1. getNotifications and its asynchronous form resolve their
            // OperationClient through it.
            __operation.setName(new javax.xml.namespace.QName("", "getNotifications"));
	    _service.addOperation(__operation);
	    
	    
	    
            // Slot 1 belongs to getNotifications and startgetNotifications.
            _operations[1]=__operation;
            
        
                   __operation = new org.apache.axis2.description.OutInAxisOperation();
                

            // The name for slot 2, the single-notification status update.
            __operation.setName(new javax.xml.namespace.QName("", "updateNotificationStatus"));
	    _service.addOperation(__operation);
	    
	    
	    
            // Slot 2 belongs to updateNotificationStatus and startupdateNotificationStatus.
            _operations[2]=__operation;
            
        
                   __operation = new org.apache.axis2.description.OutInAxisOperation();
                

            // The name for slot 3, the list form of the status update.
            __operation.setName(new javax.xml.namespace.QName("", "updateNotificationListStatus"));
	    _service.addOperation(__operation);
	    
	    
	    
            // Slot 3 belongs to updateNotificationListStatus and its asynchronous form.
            _operations[3]=__operation;
            
        
                   __operation = new org.apache.axis2.description.OutInAxisOperation();
                

            // The name for slot 4.
            __operation.setName(new javax.xml.namespace.QName("", "logEndpointError"));
	    _service.addOperation(__operation);
	    
	    
	    
            // Slot 4 belongs to logEndpointError and startlogEndpointError.
            _operations[4]=__operation;
            
        
                   __operation = new org.apache.axis2.description.OutInAxisOperation();
                

            // The name for slot 5, the last of the six.
            __operation.setName(new javax.xml.namespace.QName("", "logEndpointInfo"));
	    _service.addOperation(__operation);
	    
	    
	    
            // Slot 5 belongs to logEndpointInfo and startlogEndpointInfo. Any operation added
            // after it would take index 6.
            _operations[5]=__operation;
            
        
        }

    //populates the faults
    private void populateFaults(){
         


    }

   /**
    Constructor that takes in a configContext
    */
   public IhubPubscribeServiceStub(org.apache.axis2.context.ConfigurationContext configurationContext,
        java.lang.String targetEndpoint)
        throws org.apache.axis2.AxisFault {
         //To populate AxisService
         populateAxisService();
         // Fills the fault maps after the operations exist and before any call can be made. Only
         // QNames placed there by this step are turned into typed exceptions by the blocking
         // methods.
         populateFaults();

        // The client is created around the finished service description, so populateAxisService
        // must already have run. The configuration context is null here when the endpoint-only
        // constructor is used.
        _serviceClient = new org.apache.axis2.client.ServiceClient(configurationContext,_service);
        
	
        // Takes the context the ServiceClient actually uses. When null was passed in, this is the
        // one the ServiceClient set up itself.
        configurationContext = _serviceClient.getServiceContext().getConfigurationContext();

        // Points every request at targetEndpoint. It is set once on the shared ServiceClient
        // options, and each per-call OperationClient is created from that ServiceClient.
        _serviceClient.getOptions().setTo(new org.apache.axis2.addressing.EndpointReference(
                targetEndpoint));
        
    
    }

    /**
     * Default Constructor
     */
    public IhubPubscribeServiceStub() throws org.apache.axis2.AxisFault {
        
                    // Delegates with a built-in default endpoint. Deployments at any other
                    // location use one of the constructors that take the endpoint.
                    this("http://127.0.0.1:8080/ccanet/services/IhubPubscribeService" );
                
    }

    /**
     * Constructor taking the target endpoint
     */
    public IhubPubscribeServiceStub(java.lang.String targetEndpoint) throws org.apache.axis2.AxisFault {
        // Passes null as the configuration context, leaving the ServiceClient to set one up.
        this(null,targetEndpoint);
    }



        
                    /**
                    * Auto generated method signature
                    * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#submitEvent
                        * @param submitEvent0
                    
                    */

                    
                            public  ihubPubscribe.SubmitEventResponseDocument submitEvent(

                            ihubPubscribe.SubmitEventDocument submitEvent0)
                        

                    throws java.rmi.RemoteException
                    
                    {

              // One try covers the whole exchange. Any AxisFault, including one raised for a SOAP
              // fault reply, therefore ends in the fault handling below instead of escaping
              // directly.
              try{
               // A new OperationClient per call keeps this exchange's message contexts apart from
               // other calls. It is resolved by the operation name stored in slot 0.
               org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[0].getName());
              // The action value is urn: followed by the operation name, and each method uses its
              // own. Copying a method means changing both this value and the slot index.
              _operationClient.getOptions().setAction("urn:submitEvent");
              // With this option, a SOAP fault reply makes execute throw an AxisFault instead of
              // returning the fault as an ordinary response. That is what routes faults into the
              // catch block.
              _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  // addPropertyToOperationClient is inherited from Stub. It stores the separator
                  // that Axis2's HTTP binding places between query parameters when it builds a
                  // request URL.
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

              // create a message context
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

              

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env = null;
                    
                                                    
                                                    // Wraps the request document in an envelope from the
                                                    // factory that matches the SOAP version set in the
                                                    // options. A null request produces an envelope with
                                                    // an empty body, which is still sent.
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    submitEvent0,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "submitEvent")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // set the message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);

        //execute the operation client
        _operationClient.execute(true);

         
               // After the blocking execute finishes, the reply is stored in the operation client
               // under the inbound message label, and this retrieves it.
               org.apache.axis2.context.MessageContext _returnMessageContext = _operationClient.getMessageContext(
                                           org.apache.axis2.wsdl.WSDLConstants.MESSAGE_LABEL_IN_VALUE);
                // The whole response envelope is kept because both its body and its namespace
                // declarations are needed for parsing.
                org.apache.axiom.soap.SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
                
                
                           // Parses the first element of the reply body into the response document
                           // type. The envelope's namespace declarations are passed along, so
                           // prefixes declared only there still resolve once the body element is
                           // parsed on its own. A binding failure surfaces as the RuntimeException
                           // from fromOM.
                           java.lang.Object object = fromOM(
                                        _returnEnv.getBody().getFirstElement() ,
                                        ihubPubscribe.SubmitEventResponseDocument.class,
                                         getEnvelopeNamespaces(_returnEnv));
                           // Releases the transport's resources for this exchange. It has to
                           // follow fromOM because the body is read from the stream without
                           // caching, so cleaning up first would cut off data still to be parsed.
                           _messageContext.getTransportOut().getSender().cleanup(_messageContext);
                          
                                   // The cast holds because fromOM returns either an instance of
                                   // the requested class or null. A null result passes through as
                                   // a null return.
                                   return (ihubPubscribe.SubmitEventResponseDocument)object;
                              
         }catch(org.apache.axis2.AxisFault f){

            // The detail element carries the typed fault payload, if the reply had one.
            org.apache.axiom.om.OMElement faultElt = f.getDetail();
            // Without a detail there is nothing to map, and control goes to the final else, which
            // rethrows the fault as it came.
            if (faultElt!=null){
                // Only a detail QName listed in faultExceptionNameMap becomes a typed exception.
                // Any other fault reaches the caller as the original AxisFault, which is itself a
                // RemoteException and so fits the throws clause.
                if (faultExceptionNameMap.containsKey(faultElt.getQName())){
                    //make the fault by reflection
                    try{
                        // The lookup uses the detail element's QName as the key, the same key
                        // tested just above.
                        java.lang.String exceptionClassName = (java.lang.String)faultExceptionClassNameMap.get(faultElt.getQName());
                        // Class.forName loads the class by name at run time. If it is absent, the
                        // ClassNotFoundException branch below rethrows the original fault.
                        java.lang.Class exceptionClass = java.lang.Class.forName(exceptionClassName);
                        // newInstance needs an accessible no-argument constructor, otherwise
                        // InstantiationException or IllegalAccessException leads to rethrowing the
                        // fault. A class that is not an Exception ends in the ClassCastException
                        // branch.
                        java.lang.Exception ex=
                                (java.lang.Exception) exceptionClass.newInstance();
                        //message class
                        java.lang.String messageClassName = (java.lang.String)faultMessageMap.get(faultElt.getQName());
                        // The message class is loaded the same way. fromOM can only return a
                        // parsed object for the XMLBeans document classes it tests for by
                        // equality.
                        java.lang.Class messageClass = java.lang.Class.forName(messageClassName);
                        // No extra namespaces are passed, so fromOM parses the detail element
                        // without additional namespace options.
                        java.lang.Object messageObject = fromOM(faultElt,messageClass,null);
                        // The setter must take exactly the message class as its one parameter.
                        // Without it, NoSuchMethodException sends control to rethrowing the
                        // original fault.
                        java.lang.reflect.Method m = exceptionClass.getMethod("setFaultMessage",
                                   new java.lang.Class[]{messageClass});
                        // An exception thrown inside setFaultMessage arrives as
                        // InvocationTargetException and also falls back to the original fault.
                        m.invoke(ex,new java.lang.Object[]{messageObject});
                        

                        // The typed exception becomes the cause of a RemoteException with the same
                        // message. RemoteException is not among the caught types below, so it
                        // leaves the method as thrown.
                        throw new java.rmi.RemoteException(ex.getMessage(), ex);
                    }catch(java.lang.ClassCastException e){
                       // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.ClassNotFoundException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }catch (java.lang.NoSuchMethodException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }  catch (java.lang.IllegalAccessException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }   catch (java.lang.InstantiationException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }
                }else{
                    // A detail whose QName is not mapped is passed on exactly as received.
                    throw f;
                }
            }else{
                // A fault with no detail element is rethrown unchanged as well.
                throw f;
            }
        }
        }
            
                /**
                * Auto generated method signature for Asynchronous Invocations
                * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#startsubmitEvent
                    * @param submitEvent0
                
                */
                public  void startsubmitEvent(

                 ihubPubscribe.SubmitEventDocument submitEvent0,

                  final com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceCallbackHandler callback)

                throws java.rmi.RemoteException{

              // Builds and configures the OperationClient the same way submitEvent does. The reply
              // or error is delivered later to the callback, and nothing about the response is
              // returned or thrown from here.
              org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[0].getName());
             // The same action value as the blocking form, since both send the same operation.
             _operationClient.getOptions().setAction("urn:submitEvent");
             // As in the blocking form, a SOAP fault reply becomes an AxisFault. Here it reaches
             // the handler through onError.
             _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  // The same separator setting as in submitEvent, made on this call's own
                  // operation client.
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

          

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env=null;
              // The message context is created before the envelope here, unlike submitEvent. Both
              // orders work because it receives the envelope only after toEnvelope returns.
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

                    
                                    //Style is Doc.
                                    
                                                    
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    submitEvent0,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "submitEvent")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // create message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);


                    
                           // The callback is attached before execute(false), so even a reply that
                           // arrives quickly finds its handler. The anonymous class only adapts
                           // Axis2's generic callback to the operation-specific methods of the
                           // handler.
                           _operationClient.setCallback(new org.apache.axis2.client.async.Callback() {
                    // Called with the completed exchange; the reply envelope is read from the
                    // AsyncResult rather than from the operation client.
                    public void onComplete(
                            org.apache.axis2.client.async.AsyncResult result) {
                        // Parses the reply the same way as the blocking call. A binding failure
                        // throws fromOM's RuntimeException out of onComplete and is not passed to
                        // receiveErrorsubmitEvent.
                        java.lang.Object object = fromOM(result.getResponseEnvelope().getBody().getFirstElement(),
                               ihubPubscribe.SubmitEventResponseDocument.class,
                               getEnvelopeNamespaces(result.getResponseEnvelope())
                            );
                        // The handler receives the parsed response document, or null when fromOM
                        // returned null.
                        callback.receiveResultsubmitEvent(
                            
                                   (ihubPubscribe.SubmitEventResponseDocument)object);
                                

                    }

                    // Failures of the exchange, SOAP faults included, go to the handler unchanged.
                    // The fault-map translation of the blocking method is not applied here.
                    public void onError(java.lang.Exception e) {
                        callback.receiveErrorsubmitEvent(e);
                    }
                });
                        

          // Stays null when an existing receiver is kept or no separate listener is used.
          org.apache.axis2.util.CallbackReceiver _callbackReceiver = null;
        // A reply on a separate listener needs a message receiver on the operation to hand it to
        // the registered callback. Because _operations is shared by every call on this stub, the
        // receiver is installed on the first such call and reused after that.
        if ( _operations[0].getMessageReceiver()==null &&  _operationClient.getOptions().isUseSeparateListener()) {
           _callbackReceiver = new org.apache.axis2.util.CallbackReceiver();
          _operations[0].setMessageReceiver(
                    _callbackReceiver);
        }

           //execute the operation client
           _operationClient.execute(false);

                    }
                
                    /**
                    * Auto generated method signature
                    * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#getNotifications
                        * @param getNotifications2
                    
                    */

                    
                            public  ihubPubscribe.GetNotificationsResponseDocument getNotifications(

                            ihubPubscribe.GetNotificationsDocument getNotifications2)
                        

                    throws java.rmi.RemoteException
                    
                    {

              // The same exchange as submitEvent, for slot 1: build the request envelope, send it
              // and block, then parse the reply. Every AxisFault goes through the catch below.
              try{
               // Resolves the client for the getNotifications operation, the second entry of
               // _operations.
               org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[1].getName());
              _operationClient.getOptions().setAction("urn:getNotifications");
              // A SOAP fault reply then raises an AxisFault from execute, which the catch below
              // maps or rethrows.
              _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  // The same query-parameter separator setting as the other methods, applied to
                  // this call's operation client.
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

              // create a message context
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

              

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env = null;
                    
                                                    
                                                    // The request document becomes the only child of the
                                                    // envelope body. The factory is chosen on each call
                                                    // from the configured SOAP version, so changing the
                                                    // version in the options affects later calls.
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    getNotifications2,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "getNotifications")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // set the message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);

        //execute the operation client
        _operationClient.execute(true);

         
               // Reads the reply kept under the inbound label once the blocking execute has
               // finished.
               org.apache.axis2.context.MessageContext _returnMessageContext = _operationClient.getMessageContext(
                                           org.apache.axis2.wsdl.WSDLConstants.MESSAGE_LABEL_IN_VALUE);
                org.apache.axiom.soap.SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
                
                
                           // Turns the first body element into a GetNotificationsResponseDocument.
                           // The namespace map from the envelope lets prefixes declared only on
                           // the envelope resolve.
                           java.lang.Object object = fromOM(
                                        _returnEnv.getBody().getFirstElement() ,
                                        ihubPubscribe.GetNotificationsResponseDocument.class,
                                         getEnvelopeNamespaces(_returnEnv));
                           // Runs only after parsing, as in submitEvent, because the body is
                           // consumed from the unbuffered stream.
                           _messageContext.getTransportOut().getSender().cleanup(_messageContext);
                          
                                   // Returns the parsed document; a null from fromOM comes back as
                                   // null.
                                   return (ihubPubscribe.GetNotificationsResponseDocument)object;
                              
         }catch(org.apache.axis2.AxisFault f){

            // From here the handling matches submitEvent: the detail QName selects a typed
            // exception if the fault maps know it.
            org.apache.axiom.om.OMElement faultElt = f.getDetail();
            if (faultElt!=null){
                if (faultExceptionNameMap.containsKey(faultElt.getQName())){
                    //make the fault by reflection
                    try{
                        java.lang.String exceptionClassName = (java.lang.String)faultExceptionClassNameMap.get(faultElt.getQName());
                        java.lang.Class exceptionClass = java.lang.Class.forName(exceptionClassName);
                        java.lang.Exception ex=
                                (java.lang.Exception) exceptionClass.newInstance();
                        //message class
                        java.lang.String messageClassName = (java.lang.String)faultMessageMap.get(faultElt.getQName());
                        java.lang.Class messageClass = java.lang.Class.forName(messageClassName);
                        // Parses the fault detail into the fault message type without extra
                        // namespaces.
                        java.lang.Object messageObject = fromOM(faultElt,messageClass,null);
                        java.lang.reflect.Method m = exceptionClass.getMethod("setFaultMessage",
                                   new java.lang.Class[]{messageClass});
                        m.invoke(ex,new java.lang.Object[]{messageObject});
                        

                        // Wrapped so the typed fault arrives as the cause of a RemoteException.
                        throw new java.rmi.RemoteException(ex.getMessage(), ex);
                    }catch(java.lang.ClassCastException e){
                       // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.ClassNotFoundException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }catch (java.lang.NoSuchMethodException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }  catch (java.lang.IllegalAccessException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }   catch (java.lang.InstantiationException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }
                }else{
                    // An unmapped detail QName lets the original fault propagate.
                    throw f;
                }
            }else{
                // The same happens when the fault has no detail at all.
                throw f;
            }
        }
        }
            
                /**
                * Auto generated method signature for Asynchronous Invocations
                * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#startgetNotifications
                    * @param getNotifications2
                
                */
                public  void startgetNotifications(

                 ihubPubscribe.GetNotificationsDocument getNotifications2,

                  final com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceCallbackHandler callback)

                throws java.rmi.RemoteException{

              // The asynchronous form of getNotifications. It shares slot 1, and with it the
              // message receiver setting, with the blocking method.
              org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[1].getName());
             _operationClient.getOptions().setAction("urn:getNotifications");
             // Makes SOAP faults for this call surface as exceptions, which the callback then
             // receives through onError.
             _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

          

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env=null;
              // A fresh message context for this call only; it carries the request envelope built
              // next.
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

                    
                                    //Style is Doc.
                                    
                                                    
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    getNotifications2,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "getNotifications")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // create message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);


                    
                           // Results and errors for this call go to the getNotifications-specific
                           // methods of the handler.
                           _operationClient.setCallback(new org.apache.axis2.client.async.Callback() {
                    public void onComplete(
                            org.apache.axis2.client.async.AsyncResult result) {
                        // The same parsing as the blocking form, but a binding failure here is
                        // thrown out of onComplete instead of being delivered to
                        // receiveErrorgetNotifications.
                        java.lang.Object object = fromOM(result.getResponseEnvelope().getBody().getFirstElement(),
                               ihubPubscribe.GetNotificationsResponseDocument.class,
                               getEnvelopeNamespaces(result.getResponseEnvelope())
                            );
                        callback.receiveResultgetNotifications(
                            
                                   (ihubPubscribe.GetNotificationsResponseDocument)object);
                                

                    }

                    public void onError(java.lang.Exception e) {
                        // SOAP faults arrive here as the raw exception, not translated through the
                        // fault maps.
                        callback.receiveErrorgetNotifications(e);
                    }
                });
                        

          org.apache.axis2.util.CallbackReceiver _callbackReceiver = null;
        // Installs the CallbackReceiver on slot 1 only once, on the first call that uses a
        // separate listener.
        if ( _operations[1].getMessageReceiver()==null &&  _operationClient.getOptions().isUseSeparateListener()) {
           _callbackReceiver = new org.apache.axis2.util.CallbackReceiver();
          _operations[1].setMessageReceiver(
                    _callbackReceiver);
        }

           //execute the operation client
           _operationClient.execute(false);

                    }
                
                    /**
                    * Auto generated method signature
                    * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#updateNotificationStatus
                        * @param updateNotificationStatus4
                    
                    */

                    
                            public  ihubPubscribe.UpdateNotificationStatusResponseDocument updateNotificationStatus(

                            ihubPubscribe.UpdateNotificationStatusDocument updateNotificationStatus4)
                        

                    throws java.rmi.RemoteException
                    
                    {

              // The blocking call for slot 2. It follows the same send, parse and fault-mapping
              // steps as submitEvent.
              try{
               // Looks up the status-update operation by the name stored in slot 2.
               org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[2].getName());
              _operationClient.getOptions().setAction("urn:updateNotificationStatus");
              // Turns a SOAP fault reply into an AxisFault for the catch block.
              _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

              // create a message context
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

              

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env = null;
                    
                                                    
                                                    // Builds the envelope for the status-update request.
                                                    // The flag from optimizeContent is passed through to
                                                    // toOM.
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    updateNotificationStatus4,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "updateNotificationStatus")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // set the message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);

        //execute the operation client
        _operationClient.execute(true);

         
               // Picks up the reply under the inbound label after the blocking execute.
               org.apache.axis2.context.MessageContext _returnMessageContext = _operationClient.getMessageContext(
                                           org.apache.axis2.wsdl.WSDLConstants.MESSAGE_LABEL_IN_VALUE);
                org.apache.axiom.soap.SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
                
                
                           // Parsed as UpdateNotificationStatusResponseDocument using the
                           // envelope's declared namespaces.
                           java.lang.Object object = fromOM(
                                        _returnEnv.getBody().getFirstElement() ,
                                        ihubPubscribe.UpdateNotificationStatusResponseDocument.class,
                                         getEnvelopeNamespaces(_returnEnv));
                           // Transport cleanup after parsing, as for the other blocking calls.
                           _messageContext.getTransportOut().getSender().cleanup(_messageContext);
                          
                                   // Returns the typed response, or null if fromOM found no
                                   // matching class.
                                   return (ihubPubscribe.UpdateNotificationStatusResponseDocument)object;
                              
         }catch(org.apache.axis2.AxisFault f){

            // Fault detail handling is the same as in submitEvent.
            org.apache.axiom.om.OMElement faultElt = f.getDetail();
            if (faultElt!=null){
                if (faultExceptionNameMap.containsKey(faultElt.getQName())){
                    //make the fault by reflection
                    try{
                        java.lang.String exceptionClassName = (java.lang.String)faultExceptionClassNameMap.get(faultElt.getQName());
                        java.lang.Class exceptionClass = java.lang.Class.forName(exceptionClassName);
                        java.lang.Exception ex=
                                (java.lang.Exception) exceptionClass.newInstance();
                        //message class
                        java.lang.String messageClassName = (java.lang.String)faultMessageMap.get(faultElt.getQName());
                        java.lang.Class messageClass = java.lang.Class.forName(messageClassName);
                        // Detail element parsed into the message class named in faultMessageMap.
                        java.lang.Object messageObject = fromOM(faultElt,messageClass,null);
                        java.lang.reflect.Method m = exceptionClass.getMethod("setFaultMessage",
                                   new java.lang.Class[]{messageClass});
                        m.invoke(ex,new java.lang.Object[]{messageObject});
                        

                        // The mapped exception leaves as the cause of a RemoteException.
                        throw new java.rmi.RemoteException(ex.getMessage(), ex);
                    }catch(java.lang.ClassCastException e){
                       // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.ClassNotFoundException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }catch (java.lang.NoSuchMethodException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }  catch (java.lang.IllegalAccessException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }   catch (java.lang.InstantiationException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }
                }else{
                    throw f;
                }
            }else{
                // A fault with no detail goes back to the caller unchanged.
                throw f;
            }
        }
        }
            
                /**
                * Auto generated method signature for Asynchronous Invocations
                * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#startupdateNotificationStatus
                    * @param updateNotificationStatus4
                
                */
                public  void startupdateNotificationStatus(

                 ihubPubscribe.UpdateNotificationStatusDocument updateNotificationStatus4,

                  final com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceCallbackHandler callback)

                throws java.rmi.RemoteException{

              // The asynchronous form of updateNotificationStatus on slot 2. The method returns
              // once execute(false) has started the exchange, and the handler gets the outcome.
              org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[2].getName());
             _operationClient.getOptions().setAction("urn:updateNotificationStatus");
             // Fault replies become exceptions and reach receiveErrorupdateNotificationStatus.
             _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

          

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env=null;
              // This call's own message context, filled with the envelope before it is added to
              // the client.
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

                    
                                    //Style is Doc.
                                    
                                                    
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    updateNotificationStatus4,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "updateNotificationStatus")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // create message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);


                    
                           // Routes the outcome to the updateNotificationStatus methods of the
                           // handler.
                           _operationClient.setCallback(new org.apache.axis2.client.async.Callback() {
                    public void onComplete(
                            org.apache.axis2.client.async.AsyncResult result) {
                        // Parses with the envelope's namespace map, as the blocking call does.
                        java.lang.Object object = fromOM(result.getResponseEnvelope().getBody().getFirstElement(),
                               ihubPubscribe.UpdateNotificationStatusResponseDocument.class,
                               getEnvelopeNamespaces(result.getResponseEnvelope())
                            );
                        // Hands over the typed response document, or null.
                        callback.receiveResultupdateNotificationStatus(
                            
                                   (ihubPubscribe.UpdateNotificationStatusResponseDocument)object);
                                

                    }

                    public void onError(java.lang.Exception e) {
                        // Any failure of the exchange is passed on without translation.
                        callback.receiveErrorupdateNotificationStatus(e);
                    }
                });
                        

          org.apache.axis2.util.CallbackReceiver _callbackReceiver = null;
        // The receiver for slot 2 is set only when none exists and a separate listener is in use.
        if ( _operations[2].getMessageReceiver()==null &&  _operationClient.getOptions().isUseSeparateListener()) {
           _callbackReceiver = new org.apache.axis2.util.CallbackReceiver();
          _operations[2].setMessageReceiver(
                    _callbackReceiver);
        }

           //execute the operation client
           _operationClient.execute(false);

                    }
                
                    /**
                    * Auto generated method signature
                    * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#updateNotificationListStatus
                        * @param updateNotificationListStatus6
                    
                    */

                    
                            public  ihubPubscribe.UpdateNotificationListStatusResponseDocument updateNotificationListStatus(

                            ihubPubscribe.UpdateNotificationListStatusDocument updateNotificationListStatus6)
                        

                    throws java.rmi.RemoteException
                    
                    {

              // The blocking call for slot 3, the list form of the status update. Its steps match
              // submitEvent.
              try{
               // Resolves the operation client through the name held in slot 3.
               org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[3].getName());
              _operationClient.getOptions().setAction("urn:updateNotificationListStatus");
              // SOAP fault replies raise an AxisFault, handled by the catch block.
              _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

              // create a message context
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

              

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env = null;
                    
                                                    
                                                    // The list-status request document is placed as the
                                                    // only body child of a new envelope.
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    updateNotificationListStatus6,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "updateNotificationListStatus")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // set the message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);

        //execute the operation client
        _operationClient.execute(true);

         
               // The reply message context comes from the inbound label after the blocking
               // execute.
               org.apache.axis2.context.MessageContext _returnMessageContext = _operationClient.getMessageContext(
                                           org.apache.axis2.wsdl.WSDLConstants.MESSAGE_LABEL_IN_VALUE);
                org.apache.axiom.soap.SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
                
                
                           // Parsed into UpdateNotificationListStatusResponseDocument with the
                           // envelope's namespaces added.
                           java.lang.Object object = fromOM(
                                        _returnEnv.getBody().getFirstElement() ,
                                        ihubPubscribe.UpdateNotificationListStatusResponseDocument.class,
                                         getEnvelopeNamespaces(_returnEnv));
                           // Frees the transport only after the unbuffered body has been parsed.
                           _messageContext.getTransportOut().getSender().cleanup(_messageContext);
                          
                                   // A null from fromOM would be returned as null.
                                   return (ihubPubscribe.UpdateNotificationListStatusResponseDocument)object;
                              
         }catch(org.apache.axis2.AxisFault f){

            // The fault detail decides whether a typed exception can be built, as in submitEvent.
            org.apache.axiom.om.OMElement faultElt = f.getDetail();
            if (faultElt!=null){
                if (faultExceptionNameMap.containsKey(faultElt.getQName())){
                    //make the fault by reflection
                    try{
                        java.lang.String exceptionClassName = (java.lang.String)faultExceptionClassNameMap.get(faultElt.getQName());
                        java.lang.Class exceptionClass = java.lang.Class.forName(exceptionClassName);
                        java.lang.Exception ex=
                                (java.lang.Exception) exceptionClass.newInstance();
                        //message class
                        java.lang.String messageClassName = (java.lang.String)faultMessageMap.get(faultElt.getQName());
                        java.lang.Class messageClass = java.lang.Class.forName(messageClassName);
                        // Parses the detail into the registered fault message class.
                        java.lang.Object messageObject = fromOM(faultElt,messageClass,null);
                        java.lang.reflect.Method m = exceptionClass.getMethod("setFaultMessage",
                                   new java.lang.Class[]{messageClass});
                        m.invoke(ex,new java.lang.Object[]{messageObject});
                        

                        // The typed fault travels as the cause of the RemoteException.
                        throw new java.rmi.RemoteException(ex.getMessage(), ex);
                    }catch(java.lang.ClassCastException e){
                       // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.ClassNotFoundException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }catch (java.lang.NoSuchMethodException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }  catch (java.lang.IllegalAccessException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }   catch (java.lang.InstantiationException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }
                }else{
                    throw f;
                }
            }else{
                // Faults without a detail propagate as the original AxisFault.
                throw f;
            }
        }
        }
            
                /**
                * Auto generated method signature for Asynchronous Invocations
                * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#startupdateNotificationListStatus
                    * @param updateNotificationListStatus6
                
                */
                public  void startupdateNotificationListStatus(

                 ihubPubscribe.UpdateNotificationListStatusDocument updateNotificationListStatus6,

                  final com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceCallbackHandler callback)

                throws java.rmi.RemoteException{

              // The asynchronous form of updateNotificationListStatus on slot 3, reporting through
              // the callback handler.
              org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[3].getName());
             _operationClient.getOptions().setAction("urn:updateNotificationListStatus");
             // Fault replies go to receiveErrorupdateNotificationListStatus as exceptions.
             _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

          

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env=null;
              // A new message context per call, so concurrent calls do not share request state.
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

                    
                                    //Style is Doc.
                                    
                                                    
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    updateNotificationListStatus6,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "updateNotificationListStatus")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // create message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);


                    
                           // Forwards the result or error to the list-status methods of the
                           // handler.
                           _operationClient.setCallback(new org.apache.axis2.client.async.Callback() {
                    public void onComplete(
                            org.apache.axis2.client.async.AsyncResult result) {
                        // Parses the reply with the envelope's namespaces. A parse failure is
                        // thrown from onComplete rather than passed to the error method.
                        java.lang.Object object = fromOM(result.getResponseEnvelope().getBody().getFirstElement(),
                               ihubPubscribe.UpdateNotificationListStatusResponseDocument.class,
                               getEnvelopeNamespaces(result.getResponseEnvelope())
                            );
                        callback.receiveResultupdateNotificationListStatus(
                            
                                   (ihubPubscribe.UpdateNotificationListStatusResponseDocument)object);
                                

                    }

                    public void onError(java.lang.Exception e) {
                        // Errors are passed on as they are, without the fault maps.
                        callback.receiveErrorupdateNotificationListStatus(e);
                    }
                });
                        

          org.apache.axis2.util.CallbackReceiver _callbackReceiver = null;
        // Installs the callback receiver on slot 3 once, when a separate listener is used.
        if ( _operations[3].getMessageReceiver()==null &&  _operationClient.getOptions().isUseSeparateListener()) {
           _callbackReceiver = new org.apache.axis2.util.CallbackReceiver();
          _operations[3].setMessageReceiver(
                    _callbackReceiver);
        }

           //execute the operation client
           _operationClient.execute(false);

                    }
                
                    /**
                    * Auto generated method signature
                    * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#logEndpointError
                        * @param logEndpointError8
                    
                    */

                    
                            public  ihubPubscribe.LogEndpointErrorResponseDocument logEndpointError(

                            ihubPubscribe.LogEndpointErrorDocument logEndpointError8)
                        

                    throws java.rmi.RemoteException
                    
                    {

              // The blocking call for slot 4, following the submitEvent steps.
              try{
               // The operation client comes from the logEndpointError operation in slot 4.
               org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[4].getName());
              _operationClient.getOptions().setAction("urn:logEndpointError");
              // Lets SOAP faults arrive as AxisFault in the catch block.
              _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

              // create a message context
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

              

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env = null;
                    
                                                    
                                                    // Wraps the error-log request in an envelope of the
                                                    // configured SOAP version.
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    logEndpointError8,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "logEndpointError")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // set the message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);

        //execute the operation client
        _operationClient.execute(true);

         
               // Retrieves the inbound reply after the blocking execute returns.
               org.apache.axis2.context.MessageContext _returnMessageContext = _operationClient.getMessageContext(
                                           org.apache.axis2.wsdl.WSDLConstants.MESSAGE_LABEL_IN_VALUE);
                org.apache.axiom.soap.SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
                
                
                           // Parsed as LogEndpointErrorResponseDocument, with the envelope's
                           // namespace map.
                           java.lang.Object object = fromOM(
                                        _returnEnv.getBody().getFirstElement() ,
                                        ihubPubscribe.LogEndpointErrorResponseDocument.class,
                                         getEnvelopeNamespaces(_returnEnv));
                           // Cleans up the transport once parsing has consumed the body.
                           _messageContext.getTransportOut().getSender().cleanup(_messageContext);
                          
                                   // Returns the response document, or null if fromOM found no
                                   // matching class.
                                   return (ihubPubscribe.LogEndpointErrorResponseDocument)object;
                              
         }catch(org.apache.axis2.AxisFault f){

            // Fault detail handling mirrors submitEvent.
            org.apache.axiom.om.OMElement faultElt = f.getDetail();
            if (faultElt!=null){
                if (faultExceptionNameMap.containsKey(faultElt.getQName())){
                    //make the fault by reflection
                    try{
                        java.lang.String exceptionClassName = (java.lang.String)faultExceptionClassNameMap.get(faultElt.getQName());
                        java.lang.Class exceptionClass = java.lang.Class.forName(exceptionClassName);
                        java.lang.Exception ex=
                                (java.lang.Exception) exceptionClass.newInstance();
                        //message class
                        java.lang.String messageClassName = (java.lang.String)faultMessageMap.get(faultElt.getQName());
                        java.lang.Class messageClass = java.lang.Class.forName(messageClassName);
                        // Converts the fault detail into the mapped message class.
                        java.lang.Object messageObject = fromOM(faultElt,messageClass,null);
                        java.lang.reflect.Method m = exceptionClass.getMethod("setFaultMessage",
                                   new java.lang.Class[]{messageClass});
                        m.invoke(ex,new java.lang.Object[]{messageObject});
                        

                        // The typed exception is wrapped and thrown past the catches below.
                        throw new java.rmi.RemoteException(ex.getMessage(), ex);
                    }catch(java.lang.ClassCastException e){
                       // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.ClassNotFoundException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }catch (java.lang.NoSuchMethodException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }  catch (java.lang.IllegalAccessException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }   catch (java.lang.InstantiationException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }
                }else{
                    throw f;
                }
            }else{
                // A fault without detail is rethrown unchanged.
                throw f;
            }
        }
        }
            
                /**
                * Auto generated method signature for Asynchronous Invocations
                * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#startlogEndpointError
                    * @param logEndpointError8
                
                */
                public  void startlogEndpointError(

                 ihubPubscribe.LogEndpointErrorDocument logEndpointError8,

                  final com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceCallbackHandler callback)

                throws java.rmi.RemoteException{

              // The asynchronous form of logEndpointError on slot 4.
              org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[4].getName());
             _operationClient.getOptions().setAction("urn:logEndpointError");
             // Fault replies reach receiveErrorlogEndpointError as exceptions.
             _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

          

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env=null;
              // A message context for this call only.
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

                    
                                    //Style is Doc.
                                    
                                                    
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    logEndpointError8,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "logEndpointError")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // create message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);


                    
                           // Connects the exchange's completion and failure to the
                           // logEndpointError methods of the handler.
                           _operationClient.setCallback(new org.apache.axis2.client.async.Callback() {
                    public void onComplete(
                            org.apache.axis2.client.async.AsyncResult result) {
                        // Same parsing as the blocking call; a binding failure escapes onComplete.
                        java.lang.Object object = fromOM(result.getResponseEnvelope().getBody().getFirstElement(),
                               ihubPubscribe.LogEndpointErrorResponseDocument.class,
                               getEnvelopeNamespaces(result.getResponseEnvelope())
                            );
                        callback.receiveResultlogEndpointError(
                            
                                   (ihubPubscribe.LogEndpointErrorResponseDocument)object);
                                

                    }

                    public void onError(java.lang.Exception e) {
                        // The raw exception goes to the handler.
                        callback.receiveErrorlogEndpointError(e);
                    }
                });
                        

          org.apache.axis2.util.CallbackReceiver _callbackReceiver = null;
        // Slot 4 gets a callback receiver on the first separate-listener call.
        if ( _operations[4].getMessageReceiver()==null &&  _operationClient.getOptions().isUseSeparateListener()) {
           _callbackReceiver = new org.apache.axis2.util.CallbackReceiver();
          _operations[4].setMessageReceiver(
                    _callbackReceiver);
        }

           //execute the operation client
           _operationClient.execute(false);

                    }
                
                    /**
                    * Auto generated method signature
                    * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#logEndpointInfo
                        * @param logEndpointInfo10
                    
                    */

                    
                            public  ihubPubscribe.LogEndpointInfoResponseDocument logEndpointInfo(

                            ihubPubscribe.LogEndpointInfoDocument logEndpointInfo10)
                        

                    throws java.rmi.RemoteException
                    
                    {

              // The blocking call for slot 5, the last operation, with the same steps as
              // submitEvent.
              try{
               // Resolves the client from the logEndpointInfo operation in slot 5.
               org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[5].getName());
              _operationClient.getOptions().setAction("urn:logEndpointInfo");
              // Turns fault replies into AxisFault for the catch block.
              _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

              // create a message context
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

              

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env = null;
                    
                                                    
                                                    // Places the info-log request in the body of a new
                                                    // envelope.
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    logEndpointInfo10,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "logEndpointInfo")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // set the message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);

        //execute the operation client
        _operationClient.execute(true);

         
               // Fetches the reply stored under the inbound label.
               org.apache.axis2.context.MessageContext _returnMessageContext = _operationClient.getMessageContext(
                                           org.apache.axis2.wsdl.WSDLConstants.MESSAGE_LABEL_IN_VALUE);
                org.apache.axiom.soap.SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
                
                
                           // Parsed as LogEndpointInfoResponseDocument using the envelope's
                           // namespaces.
                           java.lang.Object object = fromOM(
                                        _returnEnv.getBody().getFirstElement() ,
                                        ihubPubscribe.LogEndpointInfoResponseDocument.class,
                                         getEnvelopeNamespaces(_returnEnv));
                           // Transport cleanup follows parsing of the unbuffered body.
                           _messageContext.getTransportOut().getSender().cleanup(_messageContext);
                          
                                   // A null from fromOM comes back as null.
                                   return (ihubPubscribe.LogEndpointInfoResponseDocument)object;
                              
         }catch(org.apache.axis2.AxisFault f){

            // Fault handling is identical to submitEvent.
            org.apache.axiom.om.OMElement faultElt = f.getDetail();
            if (faultElt!=null){
                if (faultExceptionNameMap.containsKey(faultElt.getQName())){
                    //make the fault by reflection
                    try{
                        java.lang.String exceptionClassName = (java.lang.String)faultExceptionClassNameMap.get(faultElt.getQName());
                        java.lang.Class exceptionClass = java.lang.Class.forName(exceptionClassName);
                        java.lang.Exception ex=
                                (java.lang.Exception) exceptionClass.newInstance();
                        //message class
                        java.lang.String messageClassName = (java.lang.String)faultMessageMap.get(faultElt.getQName());
                        java.lang.Class messageClass = java.lang.Class.forName(messageClassName);
                        // The detail is parsed into the fault message class from faultMessageMap.
                        java.lang.Object messageObject = fromOM(faultElt,messageClass,null);
                        java.lang.reflect.Method m = exceptionClass.getMethod("setFaultMessage",
                                   new java.lang.Class[]{messageClass});
                        m.invoke(ex,new java.lang.Object[]{messageObject});
                        

                        // The mapped fault reaches the caller as the cause of a RemoteException.
                        throw new java.rmi.RemoteException(ex.getMessage(), ex);
                    }catch(java.lang.ClassCastException e){
                       // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.ClassNotFoundException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }catch (java.lang.NoSuchMethodException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }  catch (java.lang.IllegalAccessException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }   catch (java.lang.InstantiationException e) {
                        // we cannot intantiate the class - throw the original Axis fault
                        throw f;
                    }
                }else{
                    throw f;
                }
            }else{
                // A fault without detail propagates unchanged.
                throw f;
            }
        }
        }
            
                /**
                * Auto generated method signature for Asynchronous Invocations
                * @see com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeService#startlogEndpointInfo
                    * @param logEndpointInfo10
                
                */
                public  void startlogEndpointInfo(

                 ihubPubscribe.LogEndpointInfoDocument logEndpointInfo10,

                  final com.norvivo.core.ihub.pubscribe.ws.client.IhubPubscribeServiceCallbackHandler callback)

                throws java.rmi.RemoteException{

              // The asynchronous form of logEndpointInfo on slot 5.
              org.apache.axis2.client.OperationClient _operationClient = _serviceClient.createClient(_operations[5].getName());
             _operationClient.getOptions().setAction("urn:logEndpointInfo");
             // Fault replies reach receiveErrorlogEndpointInfo as exceptions.
             _operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

              
              
                  addPropertyToOperationClient(_operationClient,org.apache.axis2.description.WSDL2Constants.ATTR_WHTTP_QUERY_PARAMETER_SEPARATOR,"&");
              

          

              // create SOAP envelope with that payload
              org.apache.axiom.soap.SOAPEnvelope env=null;
              // A fresh message context carrying this call's envelope.
              org.apache.axis2.context.MessageContext _messageContext = new org.apache.axis2.context.MessageContext();

                    
                                    //Style is Doc.
                                    
                                                    
                                                    env = toEnvelope(getFactory(_operationClient.getOptions().getSoapVersionURI()),
                                                    logEndpointInfo10,
                                                    optimizeContent(new javax.xml.namespace.QName("",
                                                    "logEndpointInfo")));
                                                
        //adding SOAP soap_headers
         _serviceClient.addHeadersToEnvelope(env);
        // create message context with that soap envelope
        _messageContext.setEnvelope(env);

        // add the message contxt to the operation client
        _operationClient.addMessageContext(_messageContext);


                    
                           // Delivers the outcome to the logEndpointInfo methods of the handler.
                           _operationClient.setCallback(new org.apache.axis2.client.async.Callback() {
                    public void onComplete(
                            org.apache.axis2.client.async.AsyncResult result) {
                        // Same parsing as the blocking form; a parse failure is not routed to the
                        // error method.
                        java.lang.Object object = fromOM(result.getResponseEnvelope().getBody().getFirstElement(),
                               ihubPubscribe.LogEndpointInfoResponseDocument.class,
                               getEnvelopeNamespaces(result.getResponseEnvelope())
                            );
                        callback.receiveResultlogEndpointInfo(
                            
                                   (ihubPubscribe.LogEndpointInfoResponseDocument)object);
                                

                    }

                    public void onError(java.lang.Exception e) {
                        // Errors are forwarded without fault-map translation.
                        callback.receiveErrorlogEndpointInfo(e);
                    }
                });
                        

          org.apache.axis2.util.CallbackReceiver _callbackReceiver = null;
        // Installs a callback receiver on slot 5 only if none is set and a separate listener is
        // used.
        if ( _operations[5].getMessageReceiver()==null &&  _operationClient.getOptions().isUseSeparateListener()) {
           _callbackReceiver = new org.apache.axis2.util.CallbackReceiver();
          _operations[5].setMessageReceiver(
                    _callbackReceiver);
        }

           //execute the operation client
           _operationClient.execute(false);

                    }
                


       /**
        *  A utility method that copies the namepaces from the SOAPEnvelope
        */
       private java.util.Map getEnvelopeNamespaces(org.apache.axiom.soap.SOAPEnvelope env){
        // Collects prefix-to-URI pairs from the namespaces declared on the envelope element. The
        // map goes to XMLBeans as additional namespaces, so a body element parsed on its own still
        // knows those prefixes. If a prefix repeats, the URI seen last wins.
        java.util.Map returnMap = new java.util.HashMap();
        java.util.Iterator namespaceIterator = env.getAllDeclaredNamespaces();
        while (namespaceIterator.hasNext()) {
            org.apache.axiom.om.OMNamespace ns = (org.apache.axiom.om.OMNamespace) namespaceIterator.next();
            // Keyed by prefix, which is the form setLoadAdditionalNamespaces expects.
            returnMap.put(ns.getPrefix(),ns.getNamespaceURI());
        }
       // The map is never null, even when empty, so fromOM takes the branch with extra namespaces
       // for every reply.
       return returnMap;
    }

    
    
    /**
     * Names of operations whose content would be sent optimized. It stays null until
     * setOpNameArray assigns it.
     */
    private javax.xml.namespace.QName[] opNameArray = null;
    /**
     * Returns true only when opName equals an entry of opNameArray, and false for a null array or
     * no match. For example, with the empty array that setOpNameArray assigns, submitEvent gives
     * false.
     */
    private boolean optimizeContent(javax.xml.namespace.QName opName) {
        

        // A null array means no operation is optimized.
        if (opNameArray == null) {
            return false;
        }
        for (int i = 0; i < opNameArray.length; i++) {
            // QName equality compares namespace URI and local part. The empty-namespace names
            // built in the public methods therefore match only entries with the same empty
            // namespace.
            if (opName.equals(opNameArray[i])) {
                return true;   
            }
        }
        return false;
    }
     //http://127.0.0.1:8080/ccanet/services/IhubPubscribeService

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.SubmitEventDocument param, boolean optimizeContent){
            // Turns the XMLBeans document into an Axiom element by letting StAXOMBuilder read from
            // the document's own stream reader. StreamWrapper adapts that reader for the builder.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            // The builder's document element is the root of the XMLBeans document, here the
            // submitEvent payload element.
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            // Returned only after the setParent call above has detached it from the builder's
            // document. That detachment is what lets toEnvelope attach it as a child of the SOAP
            // body.
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.SubmitEventResponseDocument param, boolean optimizeContent){
            // The same conversion, applied to SubmitEventResponseDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            // Detached before return, as in the request overload.
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.LogEndpointErrorDocument param, boolean optimizeContent){
            // The same stream-based conversion for LogEndpointErrorDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.LogEndpointErrorResponseDocument param, boolean optimizeContent){
            // The same conversion for LogEndpointErrorResponseDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.LogEndpointInfoDocument param, boolean optimizeContent){
            // The same conversion for LogEndpointInfoDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.LogEndpointInfoResponseDocument param, boolean optimizeContent){
            // The same conversion for LogEndpointInfoResponseDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.GetNotificationsDocument param, boolean optimizeContent){
            // The same conversion for GetNotificationsDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.GetNotificationsResponseDocument param, boolean optimizeContent){
            // The same conversion for GetNotificationsResponseDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.UpdateNotificationListStatusDocument param, boolean optimizeContent){
            // The same conversion for UpdateNotificationListStatusDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.UpdateNotificationListStatusResponseDocument param, boolean optimizeContent){
            // The same conversion for UpdateNotificationListStatusResponseDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.UpdateNotificationStatusDocument param, boolean optimizeContent){
            // The same conversion for UpdateNotificationStatusDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        

            private  org.apache.axiom.om.OMElement  toOM(ihubPubscribe.UpdateNotificationStatusResponseDocument param, boolean optimizeContent){
            // The same conversion for UpdateNotificationStatusResponseDocument.
            org.apache.axiom.om.impl.builder.StAXOMBuilder builder = new org.apache.axiom.om.impl.builder.StAXOMBuilder
            (org.apache.axiom.om.OMAbstractFactory.getOMFactory(),new org.apache.axis2.util.StreamWrapper(param.newXMLStreamReader())) ;
            org.apache.axiom.om.OMElement documentElement = builder.getDocumentElement();

            

            ((org.apache.axiom.om.impl.OMNodeEx)documentElement).setParent(null);
            return documentElement;
            }
        
                                
                                /**
                                 * Creates a default envelope from the factory and, when a request
                                 * document is given, adds it as the single body child; a null
                                 * request leaves the body empty. The factory, chosen by the caller
                                 * from the configured SOAP version, decides which SOAP version the
                                 * envelope uses.
                                 */
                                private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.SubmitEventDocument param, boolean optimizeContent){
                                org.apache.axiom.soap.SOAPEnvelope envelope = factory.getDefaultEnvelope();
                                if (param != null){
                                // toOM returns a detached element, which is what allows it to be
                                // attached to the body here.
                                envelope.getBody().addChild(toOM(param, optimizeContent));
                                }
                                return envelope;
                                }
                            
                                
                                /**
                                 * The envelope builder for LogEndpointErrorDocument, with the same
                                 * null rule as for submitEvent.
                                 */
                                private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.LogEndpointErrorDocument param, boolean optimizeContent){
                                org.apache.axiom.soap.SOAPEnvelope envelope = factory.getDefaultEnvelope();
                                if (param != null){
                                envelope.getBody().addChild(toOM(param, optimizeContent));
                                }
                                return envelope;
                                }
                            
                                
                                /**
                                 * The envelope builder for LogEndpointInfoDocument; a null request
                                 * yields an empty body.
                                 */
                                private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.LogEndpointInfoDocument param, boolean optimizeContent){
                                org.apache.axiom.soap.SOAPEnvelope envelope = factory.getDefaultEnvelope();
                                if (param != null){
                                envelope.getBody().addChild(toOM(param, optimizeContent));
                                }
                                return envelope;
                                }
                            
                                
                                /**
                                 * The envelope builder for GetNotificationsDocument, with the same
                                 * rules.
                                 */
                                private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.GetNotificationsDocument param, boolean optimizeContent){
                                org.apache.axiom.soap.SOAPEnvelope envelope = factory.getDefaultEnvelope();
                                if (param != null){
                                envelope.getBody().addChild(toOM(param, optimizeContent));
                                }
                                return envelope;
                                }
                            
                                
                                /**
                                 * The envelope builder for UpdateNotificationListStatusDocument.
                                 */
                                private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.UpdateNotificationListStatusDocument param, boolean optimizeContent){
                                org.apache.axiom.soap.SOAPEnvelope envelope = factory.getDefaultEnvelope();
                                if (param != null){
                                envelope.getBody().addChild(toOM(param, optimizeContent));
                                }
                                return envelope;
                                }
                            
                                
                                /**
                                 * The envelope builder for UpdateNotificationStatusDocument, the
                                 * last request type.
                                 */
                                private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory, ihubPubscribe.UpdateNotificationStatusDocument param, boolean optimizeContent){
                                org.apache.axiom.soap.SOAPEnvelope envelope = factory.getDefaultEnvelope();
                                if (param != null){
                                envelope.getBody().addChild(toOM(param, optimizeContent));
                                }
                                return envelope;
                                }
                            


        /**
        *  get the default envelope
        */
        private org.apache.axiom.soap.SOAPEnvelope toEnvelope(org.apache.axiom.soap.SOAPFactory factory){
        // Returns an empty default envelope for the given factory, with nothing added to the body.
        return factory.getDefaultEnvelope();
        }

        /**
         * Parses an Axiom element into the XMLBeans document class named by type, testing each
         * known class by equality in turn; the first match parses and returns. A type outside the
         * list falls through to the final null return. Any exception from parsing is rethrown as a
         * RuntimeException with the cause kept.
         */
        public org.apache.xmlbeans.XmlObject fromOM(
        org.apache.axiom.om.OMElement param,
        java.lang.Class type,
        java.util.Map extraNamespaces){
        // The single try covers every branch, so a parse error in any of them ends in the catch
        // below.
        try{
        

            // Class equality is exact, so a subclass or any other type does not match this branch.
            if (ihubPubscribe.SubmitEventDocument.class.equals(type)){
            // With a namespace map, XMLBeans also loads those prefixes while parsing. The fault
            // path passes null and takes the plain parse.
            if (extraNamespaces!=null){
            // getXMLStreamReaderWithoutCaching reads the element once without keeping a copy in
            // the tree, so the same element cannot be parsed a second time afterwards.
            return ihubPubscribe.SubmitEventDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.SubmitEventDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // The branch used by submitEvent and startsubmitEvent for their replies.
            if (ihubPubscribe.SubmitEventResponseDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.SubmitEventResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.SubmitEventResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // Matches the logEndpointError request type, with the same two parse forms.
            if (ihubPubscribe.LogEndpointErrorDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.LogEndpointErrorDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.LogEndpointErrorDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // The branch that parses logEndpointError replies.
            if (ihubPubscribe.LogEndpointErrorResponseDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.LogEndpointErrorResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.LogEndpointErrorResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // Matches the logEndpointInfo request type.
            if (ihubPubscribe.LogEndpointInfoDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.LogEndpointInfoDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.LogEndpointInfoDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // The branch that parses logEndpointInfo replies.
            if (ihubPubscribe.LogEndpointInfoResponseDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.LogEndpointInfoResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.LogEndpointInfoResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // Matches the getNotifications request type.
            if (ihubPubscribe.GetNotificationsDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.GetNotificationsDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.GetNotificationsDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // The branch that parses getNotifications replies.
            if (ihubPubscribe.GetNotificationsResponseDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.GetNotificationsResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.GetNotificationsResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // Matches the updateNotificationListStatus request type.
            if (ihubPubscribe.UpdateNotificationListStatusDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.UpdateNotificationListStatusDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.UpdateNotificationListStatusDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // The branch that parses updateNotificationListStatus replies.
            if (ihubPubscribe.UpdateNotificationListStatusResponseDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.UpdateNotificationListStatusResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.UpdateNotificationListStatusResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // Matches the updateNotificationStatus request type.
            if (ihubPubscribe.UpdateNotificationStatusDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.UpdateNotificationStatusDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.UpdateNotificationStatusDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        

            // The branch that parses updateNotificationStatus replies, the last of the twelve.
            if (ihubPubscribe.UpdateNotificationStatusResponseDocument.class.equals(type)){
            if (extraNamespaces!=null){
            return ihubPubscribe.UpdateNotificationStatusResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching(),
            new org.apache.xmlbeans.XmlOptions().setLoadAdditionalNamespaces(extraNamespaces));
            }else{
            return ihubPubscribe.UpdateNotificationStatusResponseDocument.Factory.parse(
            param.getXMLStreamReaderWithoutCaching());
            }
            }

        
        }catch(java.lang.Exception e){
        // Every exception from the parse, checked or not, is wrapped, so callers see only a
        // RuntimeException with the original as its cause.
        throw new RuntimeException("Data binding error",e);
        }
        // Reached only when type matches none of the twelve classes above; callers that cast the
        // result then get null.
        return null;
        }

        
        
            /**
             * Assigns an empty name list. After that, optimizeContent returns false for every
             * operation, the same answer it gives while the field is null.
             */
            private void setOpNameArray(){
            opNameArray = new javax.xml.namespace.QName[] {
            
            };
           }
           
   }
   
