package org.oasis.wsrf.lifetime;

import java.util.Calendar;

/** Stand-in for WS-ResourceLifetime's SetTerminationTimeResponse. */
public class SetTerminationTimeResponse {
    private Calendar newTerminationTime;
    private Calendar currentTime;

    public Calendar getNewTerminationTime() { return newTerminationTime; }
    public void setNewTerminationTime(Calendar newTerminationTime) { this.newTerminationTime = newTerminationTime; }
    public Calendar getCurrentTime() { return currentTime; }
    public void setCurrentTime(Calendar currentTime) { this.currentTime = currentTime; }
}
