/*
 * Lombok data holder for one message, with its timestamp in both numeric and formatted form.
 */
package galmeren.com.haiLive.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class MessageBean implements Serializable {

    private int typeId;

    private String context;
    private String title;
    private long dateTime;
    private String dataTimeFmt;
}
