/* Stand-in for Easemob's EMMessageBody (Easemob IM is not served here): the base of the text and image bodies. */
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
