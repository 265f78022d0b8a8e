/*
 * Pairs a public name with an int drawable ID, both set by the constructor.
 */
package galmeren.com.haiLive.sense.view;

public class ObjectItem {
    public String name;
    public int drawableID;

    public ObjectItem(String name, int drawableID) {
        this.name = name;
        this.drawableID = drawableID;
    }
}
