package org.oasis.wsrf.lifetime;

import java.util.Calendar;

/** Stand-in for WS-ResourceLifetime's SetTerminationTime. */
public class SetTerminationTime {
    private Calendar requestedTerminationTime;

    public Calendar getRequestedTerminationTime() { return requestedTerminationTime; }
    public void setRequestedTerminationTime(Calendar requestedTerminationTime) { this.requestedTerminationTime = requestedTerminationTime; }
}
