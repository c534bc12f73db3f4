/*
 * The constructor builds an Axis engine from client-config.wsdd, looked up beside PCAClient, and
 * keeps the binding stub that PCAServiceAddressingLocator aims at the reference's address. Each
 * public method passes its operation name and argument to invoke. invoke applies that operation's
 * security setup to the shared stub and then calls it, synchronized so that one thread's setup and
 * call do not interleave with another's. Replies are cast to the method's return type, so a reply
 * of another type raises ClassCastException.
 */
package org.bradabex.pca.context.client;

import gov.nih.nci.cagrid.introduce.security.client.ServiceSecurityClient;

import java.rmi.RemoteException;

import org.apache.axis.client.AxisClient;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.types.URI;
import org.bradabex.pca.client.PCAClient;
import org.bradabex.pca.context.common.PCAContextI;
import org.bradabex.pca.context.stubs.types.*;
import org.bradabex.pca.stubs.bindings.PCAPortTypeSOAPBindingStub;
import org.bradabex.pca.stubs.service.PCAServiceAddressingLocator;
import org.cabig.icr.asbp.parameter.ParameterList;
import org.cagrid.transfer.context.stubs.types.TransferServiceContextReference;
import org.oasis.wsrf.lifetime.*;

/**
 * Client of one analysis context; every call goes by SOAP to the context's own address.
 */
public class PCAContextClient extends ServiceSecurityClient implements PCAContextI {

    private final PCAPortTypeSOAPBindingStub port;

    public PCAContextClient(EndpointReferenceType epr) throws URI.MalformedURIException, RemoteException {
        // No credential is given, so the security base receives a null proxy.
        super(epr, null);
        PCAServiceAddressingLocator locator = new PCAServiceAddressingLocator();
        locator.setEngine(new AxisClient(new FileProvider(PCAClient.class.getResourceAsStream("client-config.wsdd"))));
        try {
            port = (PCAPortTypeSOAPBindingStub) locator.getPCAPortTypePort(epr);
        } catch (Exception e) {
            // Any locator failure, such as an address that is not a URL, reaches the caller as
            // RemoteException with the cause kept.
            throw new RemoteException("Unable to locate portType:" + e.getMessage(), e);
        }
    }

    private synchronized Object invoke(String operation, Object... params) throws RemoteException {
        configureStubSecurity(port, operation);
        return port.invoke(operation, params);
    }

    public DestroyResponse destroy(Destroy params) throws RemoteException {
        return (DestroyResponse) invoke("destroy", params);
    }

    public SetTerminationTimeResponse setTerminationTime(SetTerminationTime params) throws RemoteException {
        return (SetTerminationTimeResponse) invoke("setTerminationTime", params);
    }

    public TransferServiceContextReference submitData(ParameterList parameterList) throws RemoteException, CannotLocateResource {
        return (TransferServiceContextReference) invoke("submitData", parameterList);
    }

    public TransferServiceContextReference getResult() throws RemoteException, AnalysisNotComplete, CannotLocateResource {
        return (TransferServiceContextReference) invoke("getResult");
    }
}
