/*
 * A plain bean with getters and setters for an event's ticket screen: four display strings and the
 * list of TicketItemBean entries, one per ticket type. All fields are stored as they are given,
 * and unset fields stay null.
 */
package pop.hl.com.poplibrary.bean;

import java.util.List;

/**
 * What the ticket pop shows: the event's title, time, location, guest count and ticket types.
 */
public class TicketBean {
    private String title;
    private String time;
    private String location;
    /**
     * Kept as a String, so any count in it is shown as received, not computed.
     */
    private String guest;
    /**
     * One TicketItemBean per ticket type. Callers get the same list object that was set, not a
     * copy.
     */
    private List<TicketItemBean> ticketInfos;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getGuest() {
        return guest;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public List<TicketItemBean> getTicketInfos() {
        return ticketInfos;
    }

    public void setTicketInfos(List<TicketItemBean> ticketInfos) {
        this.ticketInfos = ticketInfos;
    }
}
