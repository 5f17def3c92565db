/*
 * A plain bean for one ticket type. The getter and setter names keep the underscores of the JSON
 * keys, so the property names fastjson derives from them (getNum_stock becomes num_stock) match
 * those keys one to one.
 */
package pop.hl.com.poplibrary.bean;

/**
 * One ticket type of an event, parsed with fastjson from "ticketInfos". type 1 is free,
 * is_limit 1 turns on the per-user limits.
 */
public class TicketItemBean {
    private int id;
    private String name;
    /**
     * Compared with 1 to tell a free ticket, per the class comment. It defaults to 0 when the key
     * is absent.
     */
    private int type;
    /**
     * A String, so the price text is kept exactly as received, with no number parsing or rounding.
     */
    private String price;
    private int num_stock;
    /**
     * An int flag, not a boolean: 1 turns on the limits below, and a missing key leaves it at 0.
     */
    private int is_limit;
    private int user_buy_limit;
    private int num_for_one;
    private String intro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum_stock() {
        return num_stock;
    }

    public void setNum_stock(int num_stock) {
        this.num_stock = num_stock;
    }

    public int getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(int is_limit) {
        this.is_limit = is_limit;
    }

    public int getUser_buy_limit() {
        return user_buy_limit;
    }

    public void setUser_buy_limit(int user_buy_limit) {
        this.user_buy_limit = user_buy_limit;
    }

    public int getNum_for_one() {
        return num_for_one;
    }

    public void setNum_for_one(int num_for_one) {
        this.num_for_one = num_for_one;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}
