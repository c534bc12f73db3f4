package org.cabig.icr.asbp.parameter;

/** Stand-in for the analytical service text parameter. */
public class StringParameter extends Parameter {
    private String value;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
