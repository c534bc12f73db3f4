package org.cabig.icr.asbp.parameter;

/** Stand-in for the analytical service parameter list. */
public class ParameterList {
    private Parameter[] parameterCollection;

    public Parameter[] getParameterCollection() { return parameterCollection; }
    public void setParameterCollection(Parameter[] parameterCollection) { this.parameterCollection = parameterCollection; }
}
