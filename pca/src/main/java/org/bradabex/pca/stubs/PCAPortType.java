/*
 * Remote operations of the PCA service itself: three WSRF resource property reads,
 * performAnalysis, which returns the result in its reply, and createAnalysis, which returns a
 * reference to an analysis context. Per-context operations are not declared here.
 */
package org.bradabex.pca.stubs;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.oasis.wsrf.properties.*;

public interface PCAPortType extends java.rmi.Remote {

    public GetMultipleResourcePropertiesResponse getMultipleResourceProperties(GetMultipleResourceProperties_Element params) throws RemoteException;

    public GetResourcePropertyResponse getResourceProperty(QName params) throws RemoteException;

    public QueryResourcePropertiesResponse queryResourceProperties(QueryResourceProperties_Element params) throws RemoteException;

    public PerformAnalysisResponse performAnalysis(PerformAnalysisRequest params) throws RemoteException;

    public CreateAnalysisResponse createAnalysis(CreateAnalysisRequest params) throws RemoteException;
}
