/*
 * Carries a single public name string, assigned by the constructor.
 */
package galmeren.com.haiLive.sense.view;

public class BeautyOptionsItem {
    public String name;

    public BeautyOptionsItem(String name) {
        this.name = name;
    }
}
