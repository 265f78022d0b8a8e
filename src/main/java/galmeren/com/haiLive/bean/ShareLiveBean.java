/*
 * Carries an id plus an icon, url, description and title; Lombok @Data adds accessors, equals and
 * hashCode.
 */
package galmeren.com.haiLive.bean;

import lombok.Data;

@Data
public class ShareLiveBean {

    private Long id;

    private String icon;
    private String url;
    private String description;
    private String title;

    /**
     * Written by hand, so Lombok keeps it; id is left out.
     */
    @Override
    public String toString() {
        return "ShareLiveBean{" +
                "icon='" + icon + '\'' +
                ", url='" + url + '\'' +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    /**
     * Leaves id null.
     */
    public ShareLiveBean(String icon, String url, String description, String title) {
        this.icon = icon;
        this.url = url;
        this.description = description;
        this.title = title;
    }

    public ShareLiveBean() {
    }
}
