/*
 * A serializable record of one viewing: channel and sub-item, when, its PlayType, the address, and
 * the saved position against the duration; toString joins these into one readable line.
 */
package org.welbenix.android.beans;

import org.welbenix.android.Constants;

import java.io.Serializable;
import java.util.Date;

/** One watched channel, programme or title. */
public class HistoryBean implements Serializable {
    /**
     * Fixed, so stored histories stay readable while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;
    public int chid;
    public String name;
    public String subId;
    public String subTitle;
    public Date date;
    public Constants.PlayType type;
    public String address;
    public int lastPosition;
    public int duration;

    @Override
    public String toString() {
        return type + " " + chid + "/" + subId + " " + name + " " + lastPosition + "/" + duration;
    }
}
