/*
 * Gift menu item whose fields are bound from JSON.
 */
package galmeren.com.haiLive.bean;

import com.fasterxml.jackson.annotation.JsonSetter;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class GiftMenu {

    private int id;

    private boolean isDef;
    private String name;
    private boolean isRule;

    /**
     * Binds the JSON key isDef here, because Lombok names the setter setDef, which Jackson would
     * map to the key def.
     */
    @JsonSetter("isDef")
    public void isDef(boolean isDef) {
        this.isDef = isDef;
    }
}
