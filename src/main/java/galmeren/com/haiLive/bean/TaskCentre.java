/*
 * Holds one entry: an int icon, three text fields and an int status; Lombok @Data adds accessors.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class TaskCentre {
    private int icon;      //图标
    private String name;   //名称
    private String des;    //描述
    private String button;  //右侧引导
    private int status;   //状态

    /**
     * The only constructor, so each instance needs all five values.
     */
    public TaskCentre(int icon, String name, String des, String button, int status) {
        this.icon = icon;
        this.name = name;
        this.des = des;
        this.button = button;
        this.status = status;
    }
}
