/*
 * Sends each operation as an Axis Call. The constructor stores the endpoint URL and the owning
 * service. invoke creates a fresh Call for every request, aims it at the stored endpoint and names
 * the operation in the PCA service namespace. Each typed port method passes its name and argument
 * to invoke and casts the reply. Because the operation name is a free string, PCAContextClient
 * reuses invoke for context operations that the port type does not declare.
 */
package org.bradabex.pca.stubs.bindings;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Stub;
import org.bradabex.pca.common.PCAConstants;
import org.bradabex.pca.stubs.*;
import org.oasis.wsrf.properties.*;

/** Makes the SOAP calls (RPC, encoded) to its endpoint. */
public class PCAPortTypeSOAPBindingStub extends Stub implements PCAPortType {

    public PCAPortTypeSOAPBindingStub(URL endpointURL, javax.xml.rpc.Service service) {
        this.cachedEndpoint = endpointURL;
        this.service = service;
    }

    public Object invoke(String operation, Object... params) throws RemoteException {
        Call call;
        try {
            // _createCall asks the owning service for the Call, so the engine and configuration
            // set on the locator apply to every request.
            call = _createCall();
        } catch (ServiceException e) {
            throw new RemoteException("Unable to create call: " + e.getMessage(), e);
        }
        call.setTargetEndpointAddress(cachedEndpoint);
        call.setOperationName(new QName(PCAConstants.SERVICE_NS, operation));
        return call.invoke(params);
    }

    public GetMultipleResourcePropertiesResponse getMultipleResourceProperties(GetMultipleResourceProperties_Element params) throws RemoteException {
        return (GetMultipleResourcePropertiesResponse) invoke("getMultipleResourceProperties", params);
    }

    public GetResourcePropertyResponse getResourceProperty(QName params) throws RemoteException {
        return (GetResourcePropertyResponse) invoke("getResourceProperty", params);
    }

    public QueryResourcePropertiesResponse queryResourceProperties(QueryResourceProperties_Element params) throws RemoteException {
        return (QueryResourcePropertiesResponse) invoke("queryResourceProperties", params);
    }

    public PerformAnalysisResponse performAnalysis(PerformAnalysisRequest params) throws RemoteException {
        return (PerformAnalysisResponse) invoke("performAnalysis", params);
    }

    public CreateAnalysisResponse createAnalysis(CreateAnalysisRequest params) throws RemoteException {
        return (CreateAnalysisResponse) invoke("createAnalysis", params);
    }
}
