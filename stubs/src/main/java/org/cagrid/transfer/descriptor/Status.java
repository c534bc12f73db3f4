package org.cagrid.transfer.descriptor;

/** Stand-in for caGrid Transfer's data status. */
public enum Status {
    Staged
}
