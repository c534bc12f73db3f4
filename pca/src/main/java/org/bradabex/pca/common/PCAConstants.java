/*
 * Shared XML qualified names, three of them built on the SERVICE_NS namespace string, used to
 * identify this PCA resource.
 */
package org.bradabex.pca.common;

import javax.xml.namespace.QName;

public interface PCAConstants {
	
	public final static String SERVICE_NS = "http://pca.bradabex.org/PCA";

	public final static QName RESOURCE_KEY = new QName(SERVICE_NS, "PCAKey");
	
	public final static QName RESOURCE_PROPERTY_SET = new QName(SERVICE_NS, 
		    "PCAResourceProperties");

	/**
	 * Built in its own namespace, unlike the two names above.
	 */
	public final static QName SERVICEMETADATA = new QName("gme://caGrid.caBIG/1.0/gov.nih.nci.cagrid.metadata","ServiceMetadata");

}
