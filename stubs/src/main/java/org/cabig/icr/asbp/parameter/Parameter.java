package org.cabig.icr.asbp.parameter;

/** Stand-in for the analytical service parameter. */
public class Parameter {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
