package org.oasis.wsrf.properties;

/** Stand-in for WS-ResourceProperties' QueryResourceProperties: an XPath 1.0 query. */
public class QueryResourceProperties_Element {
    private String queryExpression;

    public String getQueryExpression() { return queryExpression; }
    public void setQueryExpression(String queryExpression) { this.queryExpression = queryExpression; }
}
