/*
 * Builds and holds the Axis port type stub through which the subclass reaches the service,
 * together with the lock that guards it. Both constructors pass the endpoint and credential to the
 * security client first, then create the lock and the stub, so portType is ready before any
 * operation runs.
 */
package org.bradabex.pca.client;

import gov.nih.nci.cagrid.introduce.security.client.ServiceSecurityClient;

import java.io.InputStream;
import java.rmi.RemoteException;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.AxisClient;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.message.addressing.EndpointReferenceType;
import org.apache.axis.types.URI;
import org.bradabex.pca.stubs.PCAPortType;
import org.bradabex.pca.stubs.service.PCAServiceAddressingLocator;
import org.globus.gsi.GlobusCredential;
import org.globus.wsrf.NotificationConsumerManager;

/**
 * Base client holding the port type used to access the grid service.
 */
public abstract class PCAClientBase extends ServiceSecurityClient  {
  
    protected PCAPortType portType;
    protected Object portTypeMutex;
  
    protected NotificationConsumerManager consumer = null;
    protected EndpointReferenceType consumerEPR = null;
  
    public PCAClientBase(String url, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
    	super(url,proxy);
        initialize();
    }
  
    public PCAClientBase(EndpointReferenceType epr, GlobusCredential proxy) throws URI.MalformedURIException, RemoteException {
        super(epr,proxy);
        initialize();
    }
  
    /**
     * The mutex is created first; the subclass synchronises on it around every stub call.
     */
    private void initialize() throws RemoteException {
    	portTypeMutex = new Object();
        this.portType = createPortType();
    }
  
    /**
     * Looks up client-config.wsdd relative to the runtime class's package and, if found,
     * configures the locator's Axis engine from it; otherwise the locator keeps its default
     * engine. Any failure to obtain the port is rethrown as a RemoteException that keeps the
     * cause.
     */
    private PCAPortType createPortType() throws RemoteException {
  
        PCAServiceAddressingLocator locator = new PCAServiceAddressingLocator();
        // attempt to load our context sensitive wsdd file
        InputStream resourceAsStream = this.getClass().getResourceAsStream("client-config.wsdd");
        if (resourceAsStream != null) {
            // we found it, so tell axis to configure an engine to use it
            EngineConfiguration engineConfig = new FileProvider(resourceAsStream);
            // set the engine of the locator
            locator.setEngine(new AxisClient(engineConfig));
        }
        PCAPortType port = null;
        try {
            port = locator.getPCAPortTypePort(getEndpointReference());
        }catch(Exception e){
            throw new RemoteException("Unable to locate portType:" + e.getMessage(),e);
        }
  		return port;
    }
  

}
