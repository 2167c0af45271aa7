package com.norvivo.core.moss.ws.client;

import com.microsoft.webservices.officeServer.queryService.GetPortalSearchInfoResponseDocument;
import com.microsoft.webservices.officeServer.queryService.GetSearchMetadataResponseDocument;
import com.microsoft.webservices.officeServer.queryService.QueryExResponseDocument;

import search.microsoft.QueryResponseDocument;
import search.microsoft.RecordClickResponseDocument;
import search.microsoft.RegistrationResponseDocument;
import search.microsoft.StatusResponseDocument;

/**
 *  QueryServiceQueryServiceSoapCallbackHandler Callback class, Users can extend this class and implement
 *  their own receiveResult and receiveError methods.
 */
public abstract class QueryServiceQueryServiceSoapCallbackHandler{



    /**
     * Caller data kept for the handler and returned unchanged by getClientData.
     */
    protected Object clientData;

    /**
    * User can pass in any object that needs to be accessed once the NonBlocking
    * Web service call is finished and appropriate method of this CallBack is called.
    * @param clientData Object mechanism by which the user can pass in user data
    * that will be avilable at the time this callback is called.
    */
    public QueryServiceQueryServiceSoapCallbackHandler(Object clientData){
        // Stored as given, null included.
        this.clientData = clientData;
    }

    /**
    * Please use this constructor if you don't want to set any clientData
    */
    public QueryServiceQueryServiceSoapCallbackHandler(){
        // Gives the same state as passing null to the other constructor.
        this.clientData = null;
    }

    /**
     * Get the client data
     */

     public Object getClientData() {
        // Returns whatever object was passed at construction, or null.
        return clientData;
     }

        
           /**
            * auto generated Axis2 call back method for Query method
            * override this method for handling normal response from Query operation
            */
           public void receiveResultQuery(
                    QueryResponseDocument result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from Query operation
           */
            public void receiveErrorQuery(Exception e) {
            }
        
           /**
            * auto generated Axis2 call back method for QueryEx method
            * override this method for handling normal response from QueryEx operation
            */
           public void receiveResultQueryEx(
                    QueryExResponseDocument result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from QueryEx operation
           */
            public void receiveErrorQueryEx(Exception e) {
            }
        
           /**
            * auto generated Axis2 call back method for Registration method
            * override this method for handling normal response from Registration operation
            */
           public void receiveResultRegistration(
                    RegistrationResponseDocument result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from Registration operation
           */
            public void receiveErrorRegistration(Exception e) {
            }
        
           /**
            * auto generated Axis2 call back method for Status method
            * override this method for handling normal response from Status operation
            */
           public void receiveResultStatus(
                    StatusResponseDocument result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from Status operation
           */
            public void receiveErrorStatus(Exception e) {
            }
        
           /**
            * auto generated Axis2 call back method for GetPortalSearchInfo method
            * override this method for handling normal response from GetPortalSearchInfo operation
            */
           public void receiveResultGetPortalSearchInfo(
                    GetPortalSearchInfoResponseDocument result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from GetPortalSearchInfo operation
           */
            public void receiveErrorGetPortalSearchInfo(Exception e) {
            }
        
           /**
            * auto generated Axis2 call back method for GetSearchMetadata method
            * override this method for handling normal response from GetSearchMetadata operation
            */
           public void receiveResultGetSearchMetadata(
                    GetSearchMetadataResponseDocument result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from GetSearchMetadata operation
           */
            public void receiveErrorGetSearchMetadata(Exception e) {
            }
        
           /**
            * auto generated Axis2 call back method for RecordClick method
            * override this method for handling normal response from RecordClick operation
            */
           public void receiveResultRecordClick(
                    RecordClickResponseDocument result
                        ) {
           }

          /**
           * auto generated Axis2 Error handler
           * override this method for handling error response from RecordClick operation
           */
            public void receiveErrorRecordClick(Exception e) {
            }
        


}
