/*
 * An empty class, so only the type itself can carry meaning.
 */
package galmeren.com.haiLive.event;

public class CloseRoomEvent {
}
