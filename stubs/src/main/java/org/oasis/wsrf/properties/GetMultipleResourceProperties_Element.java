package org.oasis.wsrf.properties;

import javax.xml.namespace.QName;

/** Stand-in for WS-ResourceProperties' GetMultipleResourceProperties. */
public class GetMultipleResourceProperties_Element {
    private QName[] resourceProperty;

    public QName[] getResourceProperty() { return resourceProperty; }
    public void setResourceProperty(QName[] resourceProperty) { this.resourceProperty = resourceProperty; }
}
