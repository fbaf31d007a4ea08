/*
 * Holds one order's fields, set by the game through the setters, and flattens them with getData
 * into a name-to-string map whose keys match the field names. Fields left null drop out of that
 * map. pay_money is always present, because a double defaults to 0.0 and is turned into text.
 */
package com.android.mk.game.sdk.entity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** One order the game pays for; getData gives its fields, by name, for the pay page request. */
public class MKOrderInfo {

    private String game_order_id;
    private String desc;
    private String server_id;
    private String server_name;
    private String role_id;
    private String role_name;
    private double pay_money;
    private String product_id;
    private String product_detail;
    private String extra;

    /**
     * Builds a new HashMap on each call, so a caller may change the result without touching the
     * order.
     */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        data.put("game_order_id", game_order_id);
        data.put("desc", desc);
        data.put("server_id", server_id);
        data.put("server_name", server_name);
        data.put("role_id", role_id);
        data.put("role_name", role_name);
        // String.valueOf on a double never gives null: 6 becomes "6.0", and an unset amount
        // becomes "0.0".
        data.put("pay_money", String.valueOf(pay_money));
        data.put("product_id", product_id);
        data.put("product_detail", product_detail);
        data.put("extra", extra);
        // Removes every null value through the values view, so an unset field such as extra is
        // left out rather than mapped to null; an empty string stays in.
        data.values().removeAll(Collections.singleton(null));
        return data;
    }

    public String getGame_order_id() { return game_order_id; }
    public void setGame_order_id(String game_order_id) { this.game_order_id = game_order_id; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setServer_id(String server_id) { this.server_id = server_id; }
    public void setServer_name(String server_name) { this.server_name = server_name; }
    public void setRole_id(String role_id) { this.role_id = role_id; }
    public void setRole_name(String role_name) { this.role_name = role_name; }
    public double getPay_money() { return pay_money; }
    public void setPay_money(double pay_money) { this.pay_money = pay_money; }
    public String getProduct_id() { return product_id; }
    public void setProduct_id(String product_id) { this.product_id = product_id; }
    public void setProduct_detail(String product_detail) { this.product_detail = product_detail; }
    public void setExtra(String extra) { this.extra = extra; }
}
